/*
 * Menu for one city among the player's chunks. It holds a city name read after the base block
 * position. A static lookup, getChunkStatus, reports a chunk's status from the shared
 * chunk_availability map variable. That variable is a single string of ';'-separated
 * "coords:status" entries.
 */
package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.LevelAccessor;

public class SelectedCityInMyChunksGUIMenu extends BlockPosMenu {
	public final String cityName;

	public SelectedCityInMyChunksGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.SELECTED_CITY_IN_MY_CHUNKS_GUI.get(), id, inv, extraData);
		this.cityName = extraData.readUtf();
	}

	/**
	 * The status ("sell", "rent", ...) after "coords:" in chunk_availability, or "none". The ':' in
	 * the prefix keeps "1,2" from matching an entry for "1,23".
	 */
	public static String getChunkStatus(LevelAccessor world, String coords) {
		// For example, "1,2:sell;3,4:rent" splits into "1,2:sell" and "3,4:rent". An empty string
		// splits into one empty entry, so it matches nothing.
		for (String entry : PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability.split(";")) {
			// The first entry that matches is used, so a repeated key returns the earlier status.
			if (entry.startsWith(coords + ":")) {
				// Only the text between the first and second ':' is returned; for example,
				// "3,4:rent:x" yields "rent".
				return entry.split(":")[1];
			}
		}
		// This fallback is reached when no entry starts with the given coordinates.
		return "none";
	}
}
