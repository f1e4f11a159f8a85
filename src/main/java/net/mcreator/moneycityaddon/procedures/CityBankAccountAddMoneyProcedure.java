/*
 * Moves an amount from the calling mayor's personal balance into the account of the city named in
 * their mayor_city player data. players_money is rebuilt with the debited entry and stored first.
 * Then cities_account is rebuilt with the credit, creating the city's entry if it has none. Any
 * validation or parse failure sends a message and returns.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.Locale;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CityBankAccountAddMoneyProcedure {
	public static void execute(LevelAccessor world, Player player, double amount) {
		// Only server-side players proceed, so a call with a client player does nothing.
		if (!(player instanceof ServerPlayer))
			return;
		String playerName = player.getName().getString();
		String cityName = player.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;

		if (cityName == null || cityName.isEmpty()) {
			player.sendSystemMessage(Component.literal("You must be the mayor of a city to perform this action."));
			return;
		}

		// Zero and negative amounts are rejected.
		if (amount <= 0) {
			player.sendSystemMessage(Component.literal("Amount must be greater than 0."));
			return;
		}

		PromptiumMoneyModVariables.MapVariables vars = PromptiumMoneyModVariables.MapVariables.get(world);
		String playersMoney = vars.players_money;
		if (playersMoney == null)
			playersMoney = "";

		String[] entries = playersMoney.split(",");
		StringBuilder updatedMoney = new StringBuilder();
		boolean found = false;
		double playerBalance = 0.0;

		for (String entry : entries) {
			String[] parts = entry.split(":");
			// Entries without a colon, including the empty piece from splitting an empty string,
			// are copied through unchanged.
			if (parts.length < 2) {
				updatedMoney.append(entry).append(",");
				continue;
			}

			// Example: entry Alex:120.00 with amount 20 becomes Alex:100.00 followed by a comma.
			if (parts[0].equals(playerName)) {
				try {
					playerBalance = Double.parseDouble(parts[1]);
				} catch (NumberFormatException e) {
					player.sendSystemMessage(Component.literal("Error reading your balance."));
					return;
				}

				// Both early returns in this branch happen before any map variable is written.
				if (playerBalance < amount) {
					player.sendSystemMessage(Component.literal("You don't have enough money."));
					return;
				}

				playerBalance -= amount;
				updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", playerBalance)).append(",");
				found = true;
			} else {
				updatedMoney.append(entry).append(",");
			}
		}

		if (!found) {
			player.sendSystemMessage(Component.literal("Your account was not found."));
			return;
		}

		// Stored with its trailing comma; String.split drops trailing empty strings, so that comma
		// adds no entry on the next read.
		vars.players_money = updatedMoney.toString();

		String accounts = vars.cities_account;
		if (accounts == null)
			accounts = "";

		StringBuilder updatedAccounts = new StringBuilder();
		boolean updated = false;

		for (String entry : accounts.split(",")) {
			String[] parts = entry.split(":");
			if (parts.length < 2) {
				updatedAccounts.append(entry).append(",");
				continue;
			}

			if (parts[0].equals(cityName)) {
				double current = 0.0;
				try {
					current = Double.parseDouble(parts[1]);
				} catch (NumberFormatException e) {
					player.sendSystemMessage(Component.literal("Error reading city account."));
					return;
				}

				current += amount;
				updatedAccounts.append(cityName).append(":").append(String.format(Locale.US, "%.2f", current)).append(",");
				updated = true;
			} else {
				updatedAccounts.append(entry).append(",");
			}
		}

		// A city with no account yet gets a fresh entry holding just this amount.
		if (!updated) {
			updatedAccounts.append(cityName).append(":").append(String.format(Locale.US, "%.2f", amount)).append(",");
		}

		vars.cities_account = updatedAccounts.toString();
		vars.markSyncDirty();

		// The message formats with the default locale, while stored values always use Locale.US.
		player.sendSystemMessage(Component.literal("Successfully deposited $" + String.format("%.2f", amount) + " into " + cityName + "."));
	}
}
