package net.mcreator.moneycityaddon.world.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Chunk-list page menu with two static holders whose contents outlive any single open menu.
 */
public class CityChunkListPageMenu extends BlockPosMenu {
	/**
	 * A static map shared by every instance of this menu, so values persist between openings.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();
	/**
	 * A static, reassignable list; it starts empty and is shared by all instances.
	 */
	public static List<String> chunkList = new ArrayList<>();

	public CityChunkListPageMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.CITY_CHUNK_LIST_PAGE.get(), id, inv, extraData);
	}
}
