/*
 * Builds a chat report for the requesting player from the world-wide map variables and sends it
 * only on the server side; nothing is written back. The report lists every city from
 * cities_account, whose entries are "name:balance" pairs joined by commas. If the player's
 * mayor_city is set, it adds that city's claimed-chunk count from city_chunk, its sell and rent
 * prices from chunk_sell_price and chunk_rent_price, and its own account balance.
 */
package net.mcreator.moneycityaddon.procedures;

import java.text.NumberFormat;
import java.util.Locale;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CityinfoscmdProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player _player && !_player.level().isClientSide()) {
			StringBuilder message = new StringBuilder();
			String allCities = PromptiumMoneyModVariables.MapVariables.get(world).cities_account;
			String citiesBank = "Not set";

			message.append("[Cities List]\n");

			if (allCities != null && !allCities.isEmpty()) {
				// Each entry is one city, and the text after ':' is its balance.
				String[] cities = allCities.split(","); // Split cities by ","
				for (String entry : cities) {
					String[] data = entry.split(":"); // Split entry by ":"
					// citiesBank is only reassigned for entries that have an amount part.
					if (data.length >= 2) {
						try {
							double citiesBankAmount = Double.parseDouble(data[1]);
							// A Locale.US number instance groups thousands with commas, so
							// "Paris:12500" prints as "- Paris ($12,500)".
							citiesBank = NumberFormat.getNumberInstance(Locale.US).format(citiesBankAmount);
						} catch (NumberFormatException ee) {
							// An amount that does not parse is shown as "0.00" instead of aborting
							// the whole report.
							citiesBank = "0.00";
						}
					}
					message.append("- ").append(data[0]).append(" ($").append(citiesBank).append(")\n");
				}
			} else {
				message.append("No cities registered.\n");
			}

			// Check if the player is the mayor of any city
			String mayorCity = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
			if (mayorCity != null && !mayorCity.isEmpty()) {
				message.append("\n[Your City Info] ").append(mayorCity).append("\n\n");
				String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
				int chunkCount = 0;

				if (allChunks != null && !allChunks.isEmpty()) {
					// city_chunk entries have the form "x,z:city", so parts[1] is the owning city.
					// For example, "3,-2:Paris;4,-2:Paris;0,0:Rome" counts 2 for Paris.
					String[] chunkEntries = allChunks.split(";"); // Split chunks by ";"
					for (String chunk : chunkEntries) {
						String[] parts = chunk.split(":"); // Split each chunk data by ":"
						if (parts.length >= 2 && parts[1].equals(mayorCity)) {
							chunkCount++;
						}
					}
					// This can print 0 when chunks exist but none belong to the mayor's city.
					message.append("- Claimed chunks: ").append(String.valueOf(chunkCount)).append("\n");
				} else {
					message.append("- No claimed chunks.\n");
				}

				// Chunk prices
				String pricesSell = PromptiumMoneyModVariables.MapVariables.get(world).chunk_sell_price;
				String pricesRent = PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price;
				String sellPrice = "Not set";
				String rentPrice = "Not set";

				// chunk_sell_price holds "city:price" pairs joined by commas; the break keeps the
				// first match for the city.
				if (pricesSell != null && !pricesSell.isEmpty()) {
					String[] entries = pricesSell.split(",");
					for (String e : entries) {
						String[] parts = e.split(":");
						if (parts.length >= 2 && parts[0].equals(mayorCity)) {
							try {
								double sellPriceAmount = Double.parseDouble(parts[1]);
								sellPrice = NumberFormat.getNumberInstance(Locale.US).format(sellPriceAmount) + "$";
							} catch (NumberFormatException ee) {
								sellPrice = "$0.00";
							}
							break;
						}
					}
				}

				// The rent prices are read the same way as the sell prices, and the first matching
				// city entry wins.
				if (pricesRent != null && !pricesRent.isEmpty()) {
					String[] entries = pricesRent.split(",");
					for (String e : entries) {
						String[] parts = e.split(":");
						if (parts.length >= 2 && parts[0].equals(mayorCity)) {
							try {
								double rentPriceAmount = Double.parseDouble(parts[1]);
								rentPrice = NumberFormat.getNumberInstance(Locale.US).format(rentPriceAmount) + "$";
							} catch (NumberFormatException ee) {
								rentPrice = "$0.00";
							}
							break;
						}
					}
				}

				message.append("- Chunk sell price: ").append(sellPrice).append("\n");
				message.append("- Chunk rent price: ").append(rentPrice).append("\n");

				// This default stays when the mayor's city has no entry in cities_account.
				String cityAccountFormatted = "$0.00";
				if (allCities != null && !allCities.isEmpty()) {
					String[] cities = allCities.split(",");
					for (String c : cities) {
						String[] parts = c.split(":");
						if (parts.length >= 2 && parts[0].equals(mayorCity)) {
							try {
								double amount = Double.parseDouble(parts[1]);
								cityAccountFormatted = NumberFormat.getNumberInstance(Locale.US).format(amount) + "$";
							} catch (NumberFormatException e) {
								cityAccountFormatted = "$0.00";
							}
							break;
						}
					}
				}
				message.append("- City account: ").append(cityAccountFormatted);
				_player.displayClientMessage(Component.literal(message.toString()), false);
			} else {
				// Players who are not mayors still get the full city list, followed by this
				// notice.
				_player.displayClientMessage(Component.literal(message.toString() + "\nYou are not the mayor of a city."), false);
			}
		}
	}
}
