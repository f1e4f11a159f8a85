/*
 * Records the sell price of chunks in the player's mayor city inside the shared chunk_sell_price
 * string, a comma-separated list of "city:price" pairs. The city's pair is overwritten, or added
 * at the end when absent, and the map variables are marked for sync. A blank, null or non-numeric
 * price, or a player who is not mayor of any city, returns before anything is written.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SaveSellPricesProcedure {
	public static void execute(LevelAccessor world, Entity entity, String sellPriceText) {
		if (entity == null || sellPriceText == null || sellPriceText.isEmpty()) {
			return;
		}

		// ⚠️ Conversion sécurisée
		double sellPrice;
		try {
			sellPrice = Double.parseDouble(sellPriceText);
		} catch (NumberFormatException ex) {
			return;
		}

		PromptiumMoneyModVariables.PlayerVariables playerVars = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES);
		String cityName = playerVars.mayor_city;

		if (cityName == null || cityName.isEmpty()) {
			return;
		}

		String currentPrices = PromptiumMoneyModVariables.MapVariables.get(world).chunk_sell_price;
		StringBuilder updatedPrices = new StringBuilder();
		boolean cityFound = false;

		// Nettoyage défensif
		String[] priceEntries = currentPrices.split(",");
		for (String entry : priceEntries) {
			if (entry.isEmpty())
				continue;

			String[] parts = entry.split(":");
			if (parts.length < 2)
				continue;

			// Every pair for the city is rewritten with the new price, while empty or colon-less
			// entries are left out of the rebuilt string.
			if (parts[0].equals(cityName)) {
				updatedPrices.append(cityName).append(":").append(sellPrice).append(",");
				cityFound = true;
			} else {
				updatedPrices.append(entry).append(",");
			}
		}

		if (!cityFound) {
			updatedPrices.append(cityName).append(":").append(sellPrice).append(",");
		}

		PromptiumMoneyModVariables.MapVariables.get(world).chunk_sell_price = updatedPrices.toString();
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();
	}
}
