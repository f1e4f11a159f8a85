/*
 * Claims the chunk the calling server player stands in for the city they are mayor of, by
 * appending "x,z:city" to the ';'-separated city_chunk list. The claim is refused if the player
 * has no mayor_city or if the chunk's coordinates already appear in any entry. From the tenth
 * chunk on, 50,000 is first deducted from the city's balance in cities_account, and that list is
 * rebuilt. The chunk entry is stored and the sync mark set only after any required payment has
 * gone through.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.Locale;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.LevelAccessor;

public class ClaimChunkCommandProcedure {
	public static void execute(LevelAccessor world, CommandSourceStack source) {
		// Sources without a ServerPlayer entity, such as the console, return silently.
		if (source == null || !(source.getEntity() instanceof ServerPlayer player))
			return;
		String cityName = player.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		if (cityName == null || cityName.isEmpty()) {
			player.sendSystemMessage(Component.literal("You must be the mayor of a city to claim a chunk."));
			return;
		}
		int chunkX = player.chunkPosition().x;
		int chunkZ = player.chunkPosition().z;
		String chunkEntry = chunkX + "," + chunkZ + ":" + cityName;
		String cityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		if (cityChunks == null)
			cityChunks = "";
		if (cityChunks != null && !cityChunks.isEmpty()) {
			String[] chunks = cityChunks.split(";");
			for (String chunk : chunks) {
				String[] parts = chunk.split(":");
				// Only the coordinate part is compared, so a chunk held by any city blocks the
				// claim.
				if (parts.length >= 1 && parts[0].equals(chunkX + "," + chunkZ)) {
					player.sendSystemMessage(Component.literal("This chunk is already claimed by a city."));
					return;
				}
			}
		}

		// Count chunks already owned by this city
		int ownedChunks = 0;
		String[] chunks = cityChunks.split(";");
		for (String chunk : chunks) {
			String[] parts = chunk.split(":");
			// The first nine chunks are free; with nine entries already matching, ownedChunks is 9
			// and this claim is charged.
			if (parts.length == 2 && parts[1].equals(cityName)) {
				ownedChunks++;
			}
		}

		// If 9 or more, charge 50,000$
		if (ownedChunks >= 9) {
			String cityAccounts = PromptiumMoneyModVariables.MapVariables.get(world).cities_account;
			String[] accounts = cityAccounts.split(",");
			StringBuilder updatedAccounts = new StringBuilder();
			boolean paid = false;
			for (String acc : accounts) {
				String[] parts = acc.split(":");
				if (parts.length >= 2 && parts[0].equals(cityName)) {
					double balance = 0;
					try {
						balance = Double.parseDouble(parts[1]);
					} catch (NumberFormatException e) {
						player.sendSystemMessage(Component.literal("Error reading the city account."));
						return;
					}
					if (balance < 50000.0) {
						player.sendSystemMessage(Component.literal("The city doesn't have enough money to claim this chunk (50,000$ required)."));
						return;
					}
					balance -= 50000.0;
					// The rebuilt entry keeps two decimals and a trailing comma; for example,
					// 62000 becomes "Paris:12000.00,".
					updatedAccounts.append(cityName).append(":").append(String.format(Locale.US, "%.2f", balance)).append(",");
					paid = true;
				} else {
					updatedAccounts.append(acc).append(",");
				}
			}
			// If no account entry matched, nothing has been changed yet, so returning here leaves
			// both lists untouched.
			if (!paid) {
				player.sendSystemMessage(Component.literal("City account not found."));
				return;
			}
			PromptiumMoneyModVariables.MapVariables.get(world).cities_account = updatedAccounts.toString();
		}

		// The ';' separator is added only between entries, so an empty list gets no leading
		// separator.
		if (!cityChunks.isEmpty()) {
			cityChunks += ";" + chunkEntry;
		} else {
			cityChunks = chunkEntry;
		}
		PromptiumMoneyModVariables.MapVariables.get(world).city_chunk = cityChunks;
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();
		player.sendSystemMessage(Component.literal("Chunk claimed successfully for city " + cityName + "."));
	}
}
