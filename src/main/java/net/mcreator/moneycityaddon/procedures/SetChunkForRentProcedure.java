/*
 * Marks one chunk as up for rent in the shared chunk_availability string, a ";"-separated list of
 * "chunk:status" entries, by replacing the status of any entry for that chunk or appending a new
 * entry.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SetChunkForRentProcedure {
	public static void execute(LevelAccessor world, Entity entity, String chunkId) {
		if (world == null || entity == null || chunkId == null) {
			return;
		}

		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
		String allChunks = mapVars.chunk_availability;

		StringBuilder updated = new StringBuilder();
		String[] chunks = allChunks.split(";");

		boolean found = false;

		for (String c : chunks) {
			if (!c.startsWith(chunkId + ":")) {
				updated.append(c).append(";");
			} else {
				// For example, "0,0:sell;1,2:rent;" with chunkId "0,0" becomes
				// "0,0:rent;1,2:rent;".
				updated.append(chunkId).append(":rent;");
				found = true;
			}
		}

		// Si le chunk n’existait pas encore → l’ajouter
		if (!found) {
			updated.append(chunkId).append(":rent;");
		}

		mapVars.chunk_availability = updated.toString();
		mapVars.markSyncDirty();
	}
}
