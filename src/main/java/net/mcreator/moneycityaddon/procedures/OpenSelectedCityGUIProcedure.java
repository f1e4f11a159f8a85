package net.mcreator.moneycityaddon.procedures;

import io.netty.buffer.Unpooled;

import net.mcreator.moneycityaddon.world.inventory.SelectedCityGUIMenu;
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

public class OpenSelectedCityGUIProcedure {
    /**
     * Opens the SelectedCityGUI for a player with specified city details.
     * 
     * @param world      The game world
     * @param x          X coordinate of the block where GUI is opened
     * @param y          Y coordinate of the block where GUI is opened
     * @param z          Z coordinate of the block where GUI is opened
     * @param entity     The player opening the GUI
     * @param cityIdName Identifier and name for the city
     */
    public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String cityIdName) {
        if (entity instanceof ServerPlayer serverPlayer) {
            BlockPos blockPos = BlockPos.containing(x, y, z);

            serverPlayer.openMenu(new MenuProvider() {

                @Override
                public Component getDisplayName() {
                    return Component.literal("SelectedCityGUI");
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player p) {
                    return new SelectedCityGUIMenu(id, inventory,
                            new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(blockPos).writeUtf(cityIdName));
                }
            }, buf -> {
                buf.writeBlockPos(blockPos);
                buf.writeUtf(cityIdName);
            });
        }
    }
}
