package net.mcreator.moneycityaddon.world.inventory;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

/**
 * Rent-chunk menu holding the block position plus a city name read from the extra data.
 */
public class RentChunkGUIMenu extends BlockPosMenu {
	public final String cityName;

	public RentChunkGUIMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(MoneyCityAddonModMenus.RENT_CHUNK_GUI.get(), id, inv, extraData);
		// The name must follow the position in the buffer, because super has already read the
		// position.
		this.cityName = extraData.readUtf();
	}
}
