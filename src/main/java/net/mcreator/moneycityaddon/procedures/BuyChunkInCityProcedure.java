/*
 * Sells one chunk of a city to a player by reading and rewriting shared map variables that hold
 * all data as delimited strings. It first rejects coordinates already listed in player_chunk, then
 * looks up the player's balance in players_money and the city's price in chunk_sell_price. Only
 * when the price is positive and affordable does it debit the player, append the ownership entry,
 * credit cities_account and mark the variables dirty. Every other outcome sends a message and
 * writes nothing.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class BuyChunkInCityProcedure {
	public static void execute(LevelAccessor world, Player player, int chunkX, int chunkZ, String cityName) {
		if (player == null || world == null || cityName == null)
			return;

		String playerName = player.getName().getString();

		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);

		// Format chunk coordinates as "x,z"
		String coords = chunkX + "," + chunkZ;

		// 1. Prevent buying a chunk already bought by someone else
		{
			// Entries look like name:x,z:city separated by semicolons, so "Steve:3,-2:Paris"
			// splits into three parts with "3,-2" in the middle. A match on coordinates blocks the
			// sale whoever holds the entry and whatever city it names.
			String[] ownedChunks = mapVars.player_chunk.split(";");
			for (String entry : ownedChunks) {
				String[] parts = entry.split(":");
				if (parts.length == 3 && parts[1].equals(coords)) {
					player.sendSystemMessage(Component.literal("This chunk has already been bought by another player."));
					return;
				}
			}
		}

		// 2. Get player's current money
		double money = 0.0;
		boolean playerFound = false;
		StringBuilder updatedMoney = new StringBuilder();
		{
			String[] moneyEntries = mapVars.players_money.split(",");
			for (String entry : moneyEntries) {
				String[] parts = entry.split(":");
				// An unparsable balance counts as 0.0 but still marks the player as found.
				if (parts.length == 2 && parts[0].equals(playerName)) {
					try {
						money = Double.parseDouble(parts[1]);
					} catch (NumberFormatException e) {
						money = 0.0;
					}
					playerFound = true;
					break;
				}
			}
		}

		// 3. Get the sell price for the city
		double chunkPrice = 0.0;
		{
			String[] priceEntries = mapVars.chunk_sell_price.split(",");
			for (String entry : priceEntries) {
				// The first entry whose prefix is the city name plus a colon wins; no match or a
				// bad number leaves the price at 0.0, which the check below treats as unset.
				if (entry.startsWith(cityName + ":")) {
					try {
						chunkPrice = Double.parseDouble(entry.split(":")[1]);
					} catch (Exception e) {
						chunkPrice = 0.0;
					}
					break;
				}
			}
		}

		// 4. Check if the player has enough money
		if (money >= chunkPrice && chunkPrice > 0.0) {
			// Reached only when the price is positive and the balance covers it; for example,
			// balance 150 and price 100 give 50.00, while balance 80 falls to the not-enough-money
			// branch.
			double newBalance = money - chunkPrice;

			// Update the player's balance
			for (String entry : mapVars.players_money.split(",")) {
				// Every entry starting with the name and a colon is replaced, empty entries are
				// dropped, and the rest are copied in order.
				if (entry.startsWith(playerName + ":")) {
					updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", newBalance)).append(",");
				} else if (!entry.isEmpty()) {
					updatedMoney.append(entry).append(",");
				}
			}

			if (!playerFound) {
				updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", newBalance)).append(",");
			}

			// Strips the single trailing comma left by the loop.
			mapVars.players_money = updatedMoney.toString().replaceAll(",$", "");

			// 5. Add the chunk to player_chunk
			String newEntry = playerName + ":" + coords + ":" + cityName;
			if (mapVars.player_chunk == null || mapVars.player_chunk.isEmpty()) {
				mapVars.player_chunk = newEntry;
			} else {
				mapVars.player_chunk += ";" + newEntry;
			}

			// 6. Credit the price to the city's account
			{
				// Malformed city entries are silently dropped. The rebuilt string follows HashMap
				// iteration order rather than the original order, and every balance is reformatted
				// to two decimals.
				Map<String, Double> cityMoneyMap = new HashMap<>();
				String[] citiesEntries = mapVars.cities_account.split(",");
				for (String entry : citiesEntries) {
					String[] parts = entry.split(":");
					if (parts.length == 2) {
						try {
							cityMoneyMap.put(parts[0], Double.parseDouble(parts[1]));
						} catch (Exception e) {
							// Ignore malformed entries
						}
					}
				}

				// Example: Paris:200.00 plus a price of 100 becomes Paris:300.00; a city with no
				// entry starts from 0.0.
				cityMoneyMap.put(cityName, cityMoneyMap.getOrDefault(cityName, 0.0) + chunkPrice);

				StringBuilder updatedCitiesAccount = new StringBuilder();
				for (Map.Entry<String, Double> e : cityMoneyMap.entrySet()) {
					updatedCitiesAccount.append(e.getKey()).append(":").append(String.format(Locale.US, "%.2f", e.getValue())).append(",");
				}

				mapVars.cities_account = updatedCitiesAccount.toString().replaceAll(",$", "");
			}

			mapVars.markSyncDirty();

			player.sendSystemMessage(Component.literal("You bought chunk at " + coords + " in " + cityName + " for $" + String.format(Locale.US, "%.2f", chunkPrice)));
		} else if (chunkPrice <= 0.0) {
			player.sendSystemMessage(Component.literal("No sell price is set for chunks in " + cityName + "."));
		} else {
			player.sendSystemMessage(Component.literal("You don't have enough money to buy a chunk in " + cityName + " ($" + String.format(Locale.US, "%.2f", chunkPrice) + " required)"));
		}
	}
}
