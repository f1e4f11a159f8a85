/*
 * Removes repeated coordinates from city_chunk and keeps the first city recorded for each "x,z"
 * key. The LinkedHashMap preserves the original entry order. Empty entries and entries without ':'
 * are dropped. Each rebuilt entry ends with ';', and the new string is marked for sync.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.level.LevelAccessor;

public class CleanDuplicateChunksProcedure {
	public static void execute(LevelAccessor world) {
		if (world == null)
			return;
		String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		if (allChunks == null || allChunks.isEmpty())
			return;
		String[] chunkEntries = allChunks.split(";");
		Map<String, String> uniqueChunks = new LinkedHashMap<>();
		for (String entry : chunkEntries) {
			if (entry.isEmpty())
				continue;
			String[] parts = entry.split(":");
			if (parts.length >= 2) {
				String coords = parts[0];
				String city = parts[1];
				// Later duplicates are ignored, so "1,1:A;1,1:B" becomes "1,1:A;".
				if (!uniqueChunks.containsKey(coords)) {
					uniqueChunks.put(coords, city);
				}
			}
		}
		StringBuilder cleaned = new StringBuilder();
		for (Map.Entry<String, String> entry : uniqueChunks.entrySet()) {
			cleaned.append(entry.getKey()).append(":").append(entry.getValue()).append(";");
		}
		PromptiumMoneyModVariables.MapVariables.get(world).city_chunk = cleaned.toString();
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();
	}
}
