/*
 * Marks a chunk as for sale in the shared chunk_availability list of ";"-terminated "chunk:status"
 * entries. Every entry for the chunk gets status "sell", or one is appended when none exists, and
 * the map variables are marked for sync.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SetChunkForSaleProcedure {
	public static void execute(LevelAccessor world, Entity entity, String chunk) {
		if (world == null || entity == null || chunk == null) {
			return;
		}

		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
		String raw = mapVars.chunk_availability;

		StringBuilder updated = new StringBuilder();
		String[] parts = raw.split(";");

		boolean found = false;

		for (String p : parts) {
			// The ":" in the prefix keeps "1,2" from matching an entry such as "1,20:rent".
			if (!p.startsWith(chunk + ":")) {
				updated.append(p).append(";");
			} else {
				updated.append(chunk).append(":sell;");
				found = true;
			}
		}

		// Si le chunk n’existe pas encore → l’ajouter
		if (!found) {
			updated.append(chunk).append(":sell;");
		}

		mapVars.chunk_availability = updated.toString();
		mapVars.markSyncDirty();
	}
}
