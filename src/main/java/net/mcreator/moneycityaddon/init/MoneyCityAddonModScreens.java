/*
 * Binds each registered menu type to the client screen constructor that draws it, so when a menu
 * of that type opens, the client builds the matching screen around it. The class subscribes only
 * on the physical client through the mod event bus, which keeps the screen classes from being
 * loaded on a dedicated server.
 */
package net.mcreator.moneycityaddon.init;

import net.mcreator.moneycityaddon.client.gui.BuyChunkGUIScreen;
import net.mcreator.moneycityaddon.client.gui.CitiesListGUIScreen;
import net.mcreator.moneycityaddon.client.gui.CityBankAccountGUIScreen;
import net.mcreator.moneycityaddon.client.gui.CityChunkListPageScreen;
import net.mcreator.moneycityaddon.client.gui.CityChunkMapGUIScreen;
import net.mcreator.moneycityaddon.client.gui.CityGUIScreen;
import net.mcreator.moneycityaddon.client.gui.CreatecityguiScreen;
import net.mcreator.moneycityaddon.client.gui.MyChunksGUIScreen;
import net.mcreator.moneycityaddon.client.gui.PreCreateCityGUIScreen;
import net.mcreator.moneycityaddon.client.gui.RentChunkGUIScreen;
import net.mcreator.moneycityaddon.client.gui.ResidentsGUIScreen;
import net.mcreator.moneycityaddon.client.gui.SelectedCityChunkMapGUIScreen;
import net.mcreator.moneycityaddon.client.gui.SelectedCityGUIScreen;
import net.mcreator.moneycityaddon.client.gui.SelectedCityInMyChunksGUIScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/**
 * Bus.MOD is needed because RegisterMenuScreensEvent is fired on the mod event bus. Dist.CLIENT
 * limits this automatic subscription to the client side.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class MoneyCityAddonModScreens {
	/**
	 * The handler runs once during client loading, after the registries are filled, so each get()
	 * call below returns a bound menu type rather than failing.
	 */
	@SubscribeEvent
	public static void clientLoad(RegisterMenuScreensEvent event) {
		// Each call maps one menu type to a constructor that takes the menu, the player inventory
		// and the title. The fourteen calls match the fourteen holders one for one.
		event.register(MoneyCityAddonModMenus.CREATECITYGUI.get(), CreatecityguiScreen::new);
		event.register(MoneyCityAddonModMenus.CITY_CHUNK_LIST_PAGE.get(), CityChunkListPageScreen::new);
		event.register(MoneyCityAddonModMenus.CITY_GUI.get(), CityGUIScreen::new);
		event.register(MoneyCityAddonModMenus.CITY_CHUNK_MAP_GUI.get(), CityChunkMapGUIScreen::new);
		event.register(MoneyCityAddonModMenus.CITIES_LIST_GUI.get(), CitiesListGUIScreen::new);
		event.register(MoneyCityAddonModMenus.SELECTED_CITY_GUI.get(), SelectedCityGUIScreen::new);
		event.register(MoneyCityAddonModMenus.BUY_CHUNK_GUI.get(), BuyChunkGUIScreen::new);
		event.register(MoneyCityAddonModMenus.RENT_CHUNK_GUI.get(), RentChunkGUIScreen::new);
		event.register(MoneyCityAddonModMenus.SELECTED_CITY_CHUNK_MAP_GUI.get(), SelectedCityChunkMapGUIScreen::new);
		event.register(MoneyCityAddonModMenus.PRE_CREATE_CITY_GUI.get(), PreCreateCityGUIScreen::new);
		event.register(MoneyCityAddonModMenus.MY_CHUNKS_GUI.get(), MyChunksGUIScreen::new);
		event.register(MoneyCityAddonModMenus.SELECTED_CITY_IN_MY_CHUNKS_GUI.get(), SelectedCityInMyChunksGUIScreen::new);
		event.register(MoneyCityAddonModMenus.RESIDENTS_GUI.get(), ResidentsGUIScreen::new);
		event.register(MoneyCityAddonModMenus.CITY_BANK_ACCOUNT_GUI.get(), CityBankAccountGUIScreen::new);
	}
}
