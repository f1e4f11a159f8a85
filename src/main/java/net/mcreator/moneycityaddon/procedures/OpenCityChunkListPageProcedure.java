/*
 * Opens the city chunk list page menu for a server player at the given block position. For any
 * other entity, nothing happens.
 */
package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.moneycityaddon.world.inventory.CityChunkListPageMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OpenCityChunkListPageProcedure {
	public static void execute(LevelAccessor world, int x, int y, int z, Entity entity) {
		if (entity instanceof ServerPlayer serverPlayer) {
			BlockPos blockPos = new BlockPos(x, y, z);
			// The lambda's buffer holds only the block position, which is what the menu
			// constructor reads. The blockPos passed to openMenu sends that position to the client
			// side.
			serverPlayer.openMenu(new SimpleMenuProvider((id, inventory, player) -> new CityChunkListPageMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(blockPos)), Component.literal("CityChunkListPage")), blockPos);
		}
	}
}
