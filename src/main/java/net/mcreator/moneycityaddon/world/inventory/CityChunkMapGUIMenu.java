package net.mcreator.moneycityaddon.world.inventory;

import java.util.HashMap;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Chunk map menu; it adds only a static guistate map that every instance shares.
 */
public class CityChunkMapGUIMenu extends BlockPosMenu {
	/**
	 * The map is static, so entries stay across menu openings until something removes them.
	 */
	public final static HashMap<String, Object> guistate = new HashMap<>();

	public CityChunkMapGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.CITY_CHUNK_MAP_GUI.get(), id, inv, extraData);
	}
}
