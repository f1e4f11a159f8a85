package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Residents menu that keeps the block position as a BlockPos as well as the base x, y and z.
 */
public class ResidentsGUIMenu extends BlockPosMenu {
	public final BlockPos pos;

	public ResidentsGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.RESIDENTS_GUI.get(), id, inv, extraData);
		// The position is rebuilt from the coordinates that super already read, because the
		// buffer's position cannot be read a second time.
		this.pos = new BlockPos(x, y, z);
	}
}
