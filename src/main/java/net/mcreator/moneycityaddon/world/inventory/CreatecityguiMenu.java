package net.mcreator.moneycityaddon.world.inventory;

import java.util.HashMap;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Create-city menu; besides the base fields, it has a static guistate map shared by all instances.
 */
public class CreatecityguiMenu extends BlockPosMenu {
	/**
	 * Static storage, so one open menu's entries are visible to the next opening.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public CreatecityguiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.CREATECITYGUI.get(), id, inv, extraData);
	}
}
