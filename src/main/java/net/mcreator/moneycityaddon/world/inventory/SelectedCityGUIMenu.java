package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Selected-city menu holding the block position and a city name taken from the extra data.
 */
public class SelectedCityGUIMenu extends BlockPosMenu {
	public final String cityName;

	public SelectedCityGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.SELECTED_CITY_GUI.get(), id, inv, extraData);
		// This read expects the name immediately after the position that BlockPosMenu consumes.
		this.cityName = extraData.readUtf();
	}
}
