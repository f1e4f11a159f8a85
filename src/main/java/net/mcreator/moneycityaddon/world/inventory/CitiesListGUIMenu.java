/*
 * Cities-list menu; it holds only the opener, level and block position that BlockPosMenu reads.
 */
package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class CitiesListGUIMenu extends BlockPosMenu {
	public CitiesListGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.CITIES_LIST_GUI.get(), id, inv, extraData);
	}
}
