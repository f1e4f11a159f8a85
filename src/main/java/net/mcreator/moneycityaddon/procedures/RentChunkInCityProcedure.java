/*
 * Lets a player rent a chunk in a named city by editing four delimited strings in the shared map
 * variables. It refuses if any claim already lists the chunk, then reads the player's balance and
 * the city's rent price. Only when the price is positive and affordable does it deduct the price,
 * append the claim and credit the city account. All reads happen before any write, and
 * markSyncDirty runs only after every field has been rewritten, so a refused rent leaves the data
 * untouched.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class RentChunkInCityProcedure {
	public static void execute(LevelAccessor world, Player entity, int chunkX, int chunkZ, String cityName) {
		if (entity == null || world == null || cityName == null)
			return;

		String username = entity.getName().getString();
		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
		// Uses the same "x,z" form as the middle field of each player_chunk entry,
		// "owner:x,z:city", which is why claims are split on ";" rather than ",".
		String chunkCoords = chunkX + "," + chunkZ;

		// 1️⃣ Check if chunk is already taken
		String[] claims = mapVars.player_chunk.split(";");
		for (String claim : claims) {
			String[] parts = claim.split(":");
			// Matches on coordinates only, whoever the owner or city is, and entries without
			// exactly three fields are ignored.
			if (parts.length == 3 && parts[1].equals(chunkCoords)) {
				entity.sendSystemMessage(Component.literal("This chunk has already been taken by another player."));
				return;
			}
		}

		// 2️⃣ Get player's money
		String[] moneyEntries = mapVars.players_money.split(",");
		double playerMoney = 0;
		boolean playerFound = false;
		StringBuilder newPlayersMoney = new StringBuilder();

		// players_money holds comma-separated "name:amount" pairs; a missing or unparseable entry
		// leaves the balance at 0.
		for (String moneyEntry : moneyEntries) {
			String[] userMoney = moneyEntry.split(":");
			if (userMoney.length == 2 && userMoney[0].equals(username)) {
				try {
					playerMoney = Double.parseDouble(userMoney[1]);
				} catch (NumberFormatException ignored) {
					playerMoney = 0;
				}
				playerFound = true;
				break;
			}
		}

		// 3️⃣ Get the rent price for the selected city
		String[] rentPriceEntries = mapVars.chunk_rent_price.split(",");
		double rentPrice = 0;

		// A missing city or a malformed price leaves rentPrice at 0, which the checks below treat
		// as no price set.
		for (String entry : rentPriceEntries) {
			if (entry.startsWith(cityName + ":")) {
				try {
					rentPrice = Double.parseDouble(entry.split(":")[1]);
				} catch (Exception ignored) {
					rentPrice = 0;
				}
				break;
			}
		}

		// 4️⃣ Check sufficient money
		if (playerMoney >= rentPrice && rentPrice > 0) {
			// Deduct money
			double updatedMoney = playerMoney - rentPrice;
			for (String moneyEntry : moneyEntries) {
				if (moneyEntry.startsWith(username + ":")) {
					// Rewrites the balance with two decimals; for example "a:100,b:20" with a rent
					// of 25.5 becomes "a:74.50,b:20" once the trailing comma is trimmed.
					newPlayersMoney.append(username).append(":").append(String.format(Locale.US, "%.2f", updatedMoney)).append(",");
				} else if (!moneyEntry.isEmpty()) {
					newPlayersMoney.append(moneyEntry).append(",");
				}
			}
			if (!playerFound) {
				newPlayersMoney.append(username).append(":").append(String.format(Locale.US, "%.2f", updatedMoney)).append(",");
			}
			mapVars.players_money = newPlayersMoney.toString().replaceAll(",$", "");

			// 5️⃣ Register claimed chunk
			String claimEntry = username + ":" + chunkCoords + ":" + cityName;
			if (mapVars.player_chunk != null && !mapVars.player_chunk.isEmpty())
				mapVars.player_chunk = mapVars.player_chunk + ";" + claimEntry;
			else
				mapVars.player_chunk = claimEntry;

			// 6️⃣ Add money to city account
			Map<String, Double> cityMoneyMap = new HashMap<>();
			// Entries that do not split into two parsable parts are dropped. The account is
			// rebuilt from a HashMap, so the order of cities may change and every amount is
			// rewritten with two decimals.
			String[] citiesEntries = mapVars.cities_account.split(",");
			for (String cityEntry : citiesEntries) {
				String[] parts = cityEntry.split(":");
				if (parts.length == 2) {
					try {
						cityMoneyMap.put(parts[0], Double.parseDouble(parts[1]));
					} catch (Exception ignored) {
					}
				}
			}
			cityMoneyMap.put(cityName, cityMoneyMap.getOrDefault(cityName, 0.0) + rentPrice);

			StringBuilder updatedCitiesAccount = new StringBuilder();
			for (Map.Entry<String, Double> cityEntry : cityMoneyMap.entrySet()) {
				updatedCitiesAccount.append(cityEntry.getKey()).append(":").append(String.format(Locale.US, "%.2f", cityEntry.getValue())).append(",");
			}
			mapVars.cities_account = updatedCitiesAccount.toString().replaceAll(",$", "");

			mapVars.markSyncDirty();

			entity.sendSystemMessage(Component.literal("You rented chunk at " + chunkX + "," + chunkZ + " in " + cityName + " for $" + String.format(Locale.US, "%.2f", rentPrice)));
		} else if (rentPrice <= 0) {
			entity.sendSystemMessage(Component.literal("No rent price is set for chunks in " + cityName + "."));
		} else {
			entity.sendSystemMessage(Component.literal("You don't have enough money to rent a chunk in " + cityName + " ($" + String.format(Locale.US, "%.2f", rentPrice) + " required)"));
		}
	}
}
