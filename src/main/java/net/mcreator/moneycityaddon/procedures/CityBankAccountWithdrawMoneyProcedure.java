/*
 * Moves an amount out of the calling mayor's city account into their personal balance, the reverse
 * of the deposit procedure. cities_account is rebuilt with the debit and stored first, then
 * players_money is rebuilt with the credit. The city must already have an entry with enough funds,
 * while a missing player entry is simply created.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.Locale;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class CityBankAccountWithdrawMoneyProcedure {
	public static void execute(LevelAccessor world, Player player, double amount) {
		if (!(player instanceof ServerPlayer))
			return;
		String playerName = player.getName().getString();
		// An empty or absent mayor_city means the player is not a mayor, so only the message is
		// sent.
		String cityName = player.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;

		if (cityName == null || cityName.isEmpty()) {
			player.sendSystemMessage(Component.literal("You must be the mayor of a city to perform this action."));
			return;
		}

		if (amount <= 0) {
			player.sendSystemMessage(Component.literal("Amount must be greater than 0."));
			return;
		}

		PromptiumMoneyModVariables.MapVariables vars = PromptiumMoneyModVariables.MapVariables.get(world);
		String accounts = vars.cities_account;
		if (accounts == null)
			accounts = "";

		StringBuilder updatedAccounts = new StringBuilder();
		boolean found = false;
		double cityBalance = 0.0;

		for (String entry : accounts.split(",")) {
			String[] parts = entry.split(":");
			if (parts.length < 2) {
				updatedAccounts.append(entry).append(",");
				continue;
			}

			// Example: Paris:300.00 with amount 50 becomes Paris:250.00 followed by a comma.
			if (parts[0].equals(cityName)) {
				try {
					cityBalance = Double.parseDouble(parts[1]);
				} catch (NumberFormatException e) {
					player.sendSystemMessage(Component.literal("Error reading city account."));
					return;
				}

				// Funds are checked before anything is written, so a short city balance leaves
				// both strings untouched.
				if (cityBalance < amount) {
					player.sendSystemMessage(Component.literal("The city doesn't have enough money."));
					return;
				}

				cityBalance -= amount;
				updatedAccounts.append(cityName).append(":").append(String.format(Locale.US, "%.2f", cityBalance)).append(",");
				found = true;
			} else {
				updatedAccounts.append(entry).append(",");
			}
		}

		// No matching city entry aborts here, before cities_account is stored.
		if (!found) {
			player.sendSystemMessage(Component.literal("No account found for city " + cityName + "."));
			return;
		}

		vars.cities_account = updatedAccounts.toString();

		String playersMoney = vars.players_money;
		if (playersMoney == null)
			playersMoney = "";

		String[] entries = playersMoney.split(",");
		StringBuilder updatedMoney = new StringBuilder();
		boolean playerFound = false;
		double playerBalance = 0.0;

		for (String entry : entries) {
			String[] parts = entry.split(":");
			if (parts.length < 2) {
				updatedMoney.append(entry).append(",");
				continue;
			}

			if (parts[0].equals(playerName)) {
				try {
					playerBalance = Double.parseDouble(parts[1]);
				} catch (NumberFormatException e) {
					player.sendSystemMessage(Component.literal("Error reading your balance."));
					return;
				}

				// Example: Alex:100.00 plus a withdrawal of 50 becomes Alex:150.00.
				playerBalance += amount;
				updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", playerBalance)).append(",");
				playerFound = true;
			} else {
				updatedMoney.append(entry).append(",");
			}
		}

		// A player with no entry gets one holding just the withdrawn amount.
		if (!playerFound) {
			updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", amount)).append(",");
		}

		// Both strings keep their trailing comma, and markSyncDirty is called once after both are
		// assigned.
		vars.players_money = updatedMoney.toString();
		vars.markSyncDirty();
		player.sendSystemMessage(Component.literal("Successfully withdrew $" + String.format("%.2f", amount) + " from " + cityName + "."));
	}
}
