package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * City menu that holds only the opener, level and block position read by BlockPosMenu.
 */
public class CityGUIMenu extends BlockPosMenu {
	public CityGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.CITY_GUI.get(), id, inv, extraData);
	}
}
