package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SetCitySpawnProcedure {
	/**
	 * Procedure that sets the spawn point of a city to the player's current
	 * position.
	 * 
	 * @param world  The level accessor (server/level).
	 * @param x      X coordinate of the block where player is standing.
	 * @param y      Y coordinate of the block where player is standing.
	 * @param z      Z coordinate of the block where player is standing.
	 * @param entity The player entity who triggered the procedure.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;

		String city = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		if (city == null || city.isEmpty())
			return;

		// Calculate chunk coordinates from player position
		int chunkX = entity.chunkPosition().x;
		int chunkZ = entity.chunkPosition().z;
		String chunkID = chunkX + "," + chunkZ;
		System.out.println("[SetCitySpawnProcedure] Chunk coords:" + chunkID);

		// Check if the chunk belongs to the city
		boolean chunkOwned = false;
		String allCityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		if (allCityChunks != null && !allCityChunks.isEmpty()) {
			for (String entry : allCityChunks.split(";")) {
				String[] parts = entry.split(":");
				if (parts.length == 2 && parts[0].equals(chunkID) && parts[1].equals(city)) {
					chunkOwned = true;
					break;
				}
			}
		}

		// Cancel if the chunk is not owned by the city
		if (!chunkOwned) {
			if (entity instanceof ServerPlayer player) {
				player.sendSystemMessage(Component.literal("This chunk does not belong to your city."));
			}
			return;
		}

		// Create the new spawn entry string
		String newSpawn = city + ":" + (int) x + ":" + (int) y + ":" + (int) z + ":" + chunkX + ":" + chunkZ;

		// Retrieve existing spawn data
		String existingData = PromptiumMoneyModVariables.MapVariables.get(world).city_spawns;
		StringBuilder updatedData = new StringBuilder();

		// Keep every entry except the one for this city
		if (existingData != null && !existingData.isEmpty()) {
			for (String spawnString : existingData.split(";")) {
				if (!spawnString.isEmpty() && !spawnString.startsWith(city + ":")) {
					updatedData.append(spawnString).append(";");
				}
			}
		}

		// Always replace with the new spawn
		updatedData.append(newSpawn).append(";");

		// Save updated data
		PromptiumMoneyModVariables.MapVariables.get(world).city_spawns = updatedData.toString();
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();

		// Notify player
		if (entity instanceof ServerPlayer player) {
			player.sendSystemMessage(Component.literal("City spawn for '" + city + "' set at X: " + (int) x + ", Y: " + (int) y + ", Z: " + (int) z));
		}
	}
}
