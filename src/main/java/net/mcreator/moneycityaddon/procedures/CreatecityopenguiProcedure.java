/*
 * Opens one of two menus for a server player, chosen by whether their mayor_city is set. Mayors
 * get the city menu and everyone else gets the city-creation menu. Both menus receive the block
 * position derived from x, y and z, written into a fresh buffer for the menu constructor and also
 * passed to openMenu. Entities that are not server players get no menu.
 */
package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.moneycityaddon.world.inventory.CityGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CreatecityguiMenu;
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

public class CreatecityopenguiProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// The doubles are floored, so (1.7, 64.0, -0.3) becomes (1, 64, -1).
		BlockPos _bpos = BlockPos.containing(x, y, z);
		if (entity instanceof ServerPlayer _ent) {
			// Check if player has a city (mayor_city)
			String mayorCity = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
			// An empty string counts as no city, the same test CreatecityProcedure uses before
			// allowing a new city.
			if (mayorCity != null && !mayorCity.isEmpty()) {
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
			} else {
				_ent.openMenu(new MenuProvider() {
					@Override
					public Component getDisplayName() {
						return Component.literal("Createcitygui");
					}

					@Override
					public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
						return new CreatecityguiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(_bpos));
					}
				}, _bpos);
			}
		}
	}
}
