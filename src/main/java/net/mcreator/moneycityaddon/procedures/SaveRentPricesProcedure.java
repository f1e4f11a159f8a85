/*
 * Stores the rent price of the player's mayor city in the shared chunk_rent_price string of
 * comma-separated "city:price" entries, replacing that city's entry or appending one, then marks
 * the map variables for sync. Text that is empty, null or not a number, or a player with no mayor
 * city, changes nothing.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Saves the rent price for the player's city.
 */
public class SaveRentPricesProcedure {

	public static void execute(LevelAccessor world, Entity entity, String rentPriceText) {
		if (entity == null || rentPriceText == null || rentPriceText.isEmpty()) {
			return;
		}

		double rentPrice;
		try {
			rentPrice = Double.parseDouble(rentPriceText);
		} catch (NumberFormatException ex) {
			return;
		}

		PromptiumMoneyModVariables.PlayerVariables playerVars = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES);
		String cityName = playerVars.mayor_city;

		if (cityName == null || cityName.isEmpty()) {
			return;
		}

		String currentPrices = PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price;
		StringBuilder updatedPrices = new StringBuilder();
		boolean cityFound = false;

		// Empty entries and ones without a colon are dropped. The result keeps a trailing comma
		// and writes the price with Double's default text, so storing "12" for town in
		// "town:10.0,other:5.0," gives "town:12.0,other:5.0,".
		String[] priceEntries = currentPrices.split(",");
		for (String entry : priceEntries) {
			if (entry.isEmpty())
				continue;

			String[] parts = entry.split(":");
			if (parts.length < 2)
				continue;

			if (parts[0].equals(cityName)) {
				updatedPrices.append(cityName).append(":").append(rentPrice).append(",");
				cityFound = true;
			} else {
				updatedPrices.append(entry).append(",");
			}
		}

		if (!cityFound) {
			updatedPrices.append(cityName).append(":").append(rentPrice).append(",");
		}

		PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price = updatedPrices.toString();
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();
	}
}
