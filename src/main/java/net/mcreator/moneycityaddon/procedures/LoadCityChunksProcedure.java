/*
 * Fills the static chunk list of CityChunkListPageMenu with the "x,z" coordinates of each chunk
 * that city_chunk, made of x,z:city entries, assigns to the city the player is mayor of.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.moneycityaddon.world.inventory.CityChunkListPageMenu;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class LoadCityChunksProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity != null && entity instanceof ServerPlayer player) {
			String city = player.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
			if (city == null || city.isEmpty())
				return;
			// The list is a static field, so all callers share it; it is cleared only after a
			// mayor city is found, so a player without one leaves the previous contents in place.
			CityChunkListPageMenu.chunkList.clear();
			String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
			if (allChunks == null || allChunks.isEmpty())
				return;
			String[] entries = allChunks.split(";");
			for (String entry : entries) {
				String[] parts = entry.split(":");
				if (parts.length == 2 && parts[1].equals(city)) {
					String[] coords = parts[0].split(",");
					// An entry whose coordinate part does not split into exactly two values is
					// skipped.
					if (coords.length == 2) {
						// Format "x,z"
						String formatted = coords[0] + "," + coords[1];
						CityChunkListPageMenu.chunkList.add(formatted);
					}
				}
			}
		}
	}
}
