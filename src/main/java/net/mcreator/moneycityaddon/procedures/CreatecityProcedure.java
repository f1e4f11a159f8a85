/*
 * Creates a city for a player. It first rejects names that contain the list separators, players
 * who already have a mayor_city, and names already present in cities_account. It then charges
 * 10,000 from the player's entry in players_money. Only when that charge succeeds does it save the
 * new balance, set mayor_city, append "name:0," to cities_account and open the city menu for
 * server players. A failed check leaves all stored data unchanged, and messages go only to
 * server-side players.
 */
package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import java.util.Locale;

import net.mcreator.moneycityaddon.world.inventory.CityGUIMenu;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.LevelAccessor;

public class CreatecityProcedure {
	public static void createCityWithName(LevelAccessor world, double x, double y, double z, Entity entity, String cityName) {
		if (entity == null || cityName == null || cityName.isEmpty())
			return;

		// City names are stored in ':' / ',' / ';' separated lists
		if (cityName.indexOf(':') >= 0 || cityName.indexOf(',') >= 0 || cityName.indexOf(';') >= 0) {
			if (entity instanceof Player _player && !_player.level().isClientSide()) {
				_player.displayClientMessage(Component.literal("City name cannot contain ':', ',' or ';'."), false);
			}
			return;
		}

		// Check if player already has a city
		String currentCity = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		if (currentCity != null && !currentCity.isEmpty()) {
			if (entity instanceof Player _player && !_player.level().isClientSide()) {
				_player.displayClientMessage(Component.literal("You already have a city (" + currentCity + ")."), false);
			}
			return;
		}

		// Each city has one entry in cities_account, so a name found there is taken.
		String existingAccounts = PromptiumMoneyModVariables.MapVariables.get(world).cities_account;
		if (existingAccounts != null) {
			for (String account : existingAccounts.split(",")) {
				// An entry without ':' compares as a whole; a name only matches an entry whose
				// name part is exactly equal.
				if (account.split(":")[0].equals(cityName)) {
					if (entity instanceof Player _player && !_player.level().isClientSide()) {
						_player.displayClientMessage(Component.literal("A city named " + cityName + " already exists."), false);
					}
					return;
				}
			}
		}

		// players_money is keyed by player name, so the lookup needs an exact match with the
		// stored entry.
		String playerName = entity.getName().getString();
		String playersMoney = PromptiumMoneyModVariables.MapVariables.get(world).players_money;
		if (playersMoney == null)
			playersMoney = "";
		String[] entries = playersMoney.split(",");
		StringBuilder updatedMoney = new StringBuilder();
		boolean found = false;
		boolean deducted = false;
		for (String entry : entries) {
			String[] data = entry.split(":");
			if (data.length >= 2 && data[0].equals(playerName)) {
				double currentMoney = 0;
				try {
					// If parsing fails, currentMoney stays 0, so the 10,000 check below fails and
					// creation is refused.
					currentMoney = Double.parseDouble(data[1]);
				} catch (NumberFormatException e) {
					System.err.println("Erreur conversion $ pour " + playerName);
				}
				// For example, a balance of 12500 becomes 2500.00 with deducted set. A balance of
				// 9999 is rewritten into the buffer but never saved.
				if (currentMoney >= 10000) {
					currentMoney -= 10000;
					deducted = true;
				}
				// Every entry is re-emitted with a trailing comma; only this player's balance is
				// reformatted to two decimals.
				updatedMoney.append(playerName).append(":").append(String.format(Locale.US, "%.2f", currentMoney)).append(",");
				found = true;
			} else {
				updatedMoney.append(entry).append(",");
			}
		}
		// Both flags are required, so a missing entry and a short balance are both refused with
		// the same message.
		if (found && deducted) {
			PromptiumMoneyModVariables.MapVariables.get(world).players_money = updatedMoney.toString();
			PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();
			entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city = cityName;
			entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).markSyncDirty();

			// Add city to cities_account
			String currentAccounts = PromptiumMoneyModVariables.MapVariables.get(world).cities_account;
			if (currentAccounts == null)
				currentAccounts = "";
			// A separator is added before appending when one is missing. The new city starts with
			// a balance of 0.
			if (!currentAccounts.isEmpty() && !currentAccounts.endsWith(","))
				currentAccounts += ",";
			currentAccounts += cityName + ":0,";
			PromptiumMoneyModVariables.MapVariables.get(world).cities_account = currentAccounts;
			PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();

			if (entity instanceof Player _player && !_player.level().isClientSide()) {
				_player.displayClientMessage(Component.literal("City " + cityName + " created successfully!"), false);
			}
			if (entity instanceof ServerPlayer _ent) {
				// BlockPos.containing floors each coordinate; that position is written into the
				// menu's buffer and also passed to openMenu.
				BlockPos _bpos = BlockPos.containing(x, y, z);
				_ent.openMenu(new MenuProvider() {
					@Override
					public Component getDisplayName() {
						return Component.literal("CityGUI");
					}

					@Override
					public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
						return new CityGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(_bpos));
					}
				}, _bpos);
			}
		} else {
			if (entity instanceof Player _player && !_player.level().isClientSide()) {
				_player.displayClientMessage(Component.literal("Error: insufficient funds or account not found."), false);
			}
		}
	}
}
