/*
 * Sends the player one chat message listing each player_chunk entry whose first field equals their
 * scoreboard name, as coords - type - city. The list is followed by counts of bought and rented
 * chunks, the summed base rent of the rented ones, and any late-rent record. A player with no
 * matching entries gets a single short message instead.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.Arrays;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ListPlayerChunksProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof Player player) {
			String playerName = player.getScoreboardName();
			String playerChunks = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
			String availabilityData = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
			int buyCount = 0;
			int rentCount = 0;
			double totalRentBase = 0.0;
			StringBuilder output = new StringBuilder();
			boolean hasChunks = false;
			for (String entry : playerChunks.split(";")) {
				String[] parts = entry.split(":");
				if (parts.length == 3 && parts[0].equals(playerName)) {
					String coords = parts[1];
					String city = parts[2];
					String type;
					// A chunk counts as rented only when chunk_availability holds "coords:rent";
					// any other case, including no availability entry at all, is shown as bought.
					if (Arrays.asList(availabilityData.split(";")).contains(coords + ":rent")) {
						type = "rent";
						rentCount++;
						String[] rentPrices = PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price.split(",");
						for (String priceEntry : rentPrices) {
							if (priceEntry.startsWith(city + ":")) {
								try {
									// This adds the first price entry for the city, the same
									// lookup the daily charge uses; an unparsable price adds
									// nothing.
									totalRentBase += Double.parseDouble(priceEntry.split(":")[1]);
								} catch (Exception e) {
									// Ignore
								}
								break;
							}
						}
					} else {
						type = "buy";
						buyCount++;
					}
					if (!hasChunks) {
						output.append("Your chunks :");
						hasChunks = true;
					}
					output.append("\n").append(coords).append(" - ").append(type).append(" - ").append(city);
				}
			}
			if (!hasChunks) {
				player.sendSystemMessage(Component.literal("You didn't buy or rent any chunks"));
				return;
			}
			// Résumé
			output.append("\n\n").append("Total owned chunks: ").append(buyCount).append("\nTotal rented chunks: ").append(rentCount).append("\nTotal base rent: $").append(String.format("%.2f", totalRentBase));
			// Infos retard global (même clé pour tous les chunks)
			String lateData = PromptiumMoneyModVariables.MapVariables.get(world).late_rent_chunk;
			// late_rent_chunk entries are player:amount:days; the amount shown is the stored
			// total, which already includes the rent of each unpaid day.
			for (String lateEntry : lateData.split(",")) {
				String[] parts = lateEntry.split(":");
				if (parts.length == 3 && parts[0].equals(playerName)) {
					String lateAmount = parts[1];
					String daysLate = parts[2];
					output.append("\n\u00d4\u00dc\u00e1 You are late on rent:").append("\n - Days late: ").append(daysLate).append("\n - Rent with delay: $").append(lateAmount);
					break;
				}
			}

			player.sendSystemMessage(Component.literal(output.toString()));
		}
	}
}
