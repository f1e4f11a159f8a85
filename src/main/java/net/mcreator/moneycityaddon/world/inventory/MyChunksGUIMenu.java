package net.mcreator.moneycityaddon.world.inventory;

import java.util.HashMap;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * My-chunks menu with a static guistate map shared across every instance.
 */
public class MyChunksGUIMenu extends BlockPosMenu {
	/**
	 * The map persists for as long as the class is loaded, not just while one menu is open.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public MyChunksGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.MY_CHUNKS_GUI.get(), id, inv, extraData);
	}
}
