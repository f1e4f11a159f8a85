/*
 * Opens the my-chunks menu for a server player at a block position built from integer coordinates.
 * The openMenu overload that takes a BlockPos sends only that position to the client, and the
 * server-side menu gets a fresh buffer holding the same position. A null or non-player entity does
 * nothing.
 */
package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.moneycityaddon.world.inventory.MyChunksGUIMenu;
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

public class OpenMyChunksGUIProcedure {
	public static void execute(LevelAccessor world, int x, int y, int z, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos blockPos = new BlockPos(x, y, z);
			serverPlayer.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("MyChunksGUI");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					// Only the position is written here, which matches what the BlockPos overload
					// sends to the client.
					return new MyChunksGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(blockPos));
				}
			}, blockPos);
		}
	}
}
