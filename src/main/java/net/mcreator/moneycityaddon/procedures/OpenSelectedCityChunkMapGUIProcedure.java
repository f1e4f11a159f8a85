/*
 * Opens the city chunk map menu for a server player, carrying a block position and the selected
 * city name. Both values reach the client through the extra-data writer passed to openMenu, and
 * the server-side menu is built from a separate buffer written in the same way. A call for any
 * other entity type does nothing.
 */
package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.moneycityaddon.world.inventory.SelectedCityChunkMapGUIMenu;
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

public class OpenSelectedCityChunkMapGUIProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String cityName) {
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos blockPos = BlockPos.containing(x, y, z);
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Selected City Chunk Map");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					// The buffer is filled position first, then name, matching the client data
					// below, so both sides build the menu from the same values.
					return new SelectedCityChunkMapGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(blockPos).writeUtf(cityName));
				}
			}, buf -> {
				buf.writeBlockPos(blockPos);
				buf.writeUtf(cityName);
			});
		}
	}
}
