package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Pre-create-city menu; it holds only the opener, level and block position from BlockPosMenu.
 */
public class PreCreateCityGUIMenu extends BlockPosMenu {
	public PreCreateCityGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.PRE_CREATE_CITY_GUI.get(), id, inv, extraData);
	}
}
