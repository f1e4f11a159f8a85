/*
 * Sets up one deferred registry of menu types under the money_city_addon namespace, along with
 * fourteen holders, one for each of the addon's GUI menus. Each holder stores a supplier that
 * builds its menu type from the matching menu class constructor. Nothing is built until the
 * registry fires during mod loading. After that, any code reading a holder through get(), such as
 * the client screen bindings, receives the registered menu type. Reading a holder before the
 * registry fires fails.
 */
package net.mcreator.moneycityaddon.init;

import net.mcreator.moneycityaddon.world.inventory.BuyChunkGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CitiesListGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CityBankAccountGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CityChunkListPageMenu;
import net.mcreator.moneycityaddon.world.inventory.CityChunkMapGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CityGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.CreatecityguiMenu;
import net.mcreator.moneycityaddon.world.inventory.MyChunksGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.PreCreateCityGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.RentChunkGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.ResidentsGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityChunkMapGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityGUIMenu;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityInMyChunksGUIMenu;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MoneyCityAddonModMenus {
	/**
	 * Every name registered here becomes an id in this namespace; for example, "createcitygui"
	 * becomes money_city_addon:createcitygui. Names must be unique within this registry, because a
	 * second register call with the same name throws instead of replacing the first entry.
	 */
	public static final DeferredRegister<MenuType<?>> REGISTRY = DeferredRegister.create(Registries.MENU, "money_city_addon");
	/**
	 * IMenuTypeExtension.create accepts a factory that takes a window id, the player inventory and
	 * a FriendlyByteBuf. This lets the server send extra data when it opens the menu, and the menu
	 * constructor reads that data on the client. The supplier lambda runs only when the registry
	 * fires, not when this class loads.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<CreatecityguiMenu>> CREATECITYGUI = REGISTRY.register("createcitygui", () -> IMenuTypeExtension.create(CreatecityguiMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CityChunkListPageMenu>> CITY_CHUNK_LIST_PAGE = REGISTRY.register("city_chunk_list_page", () -> IMenuTypeExtension.create(CityChunkListPageMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CityGUIMenu>> CITY_GUI = REGISTRY.register("city_gui", () -> IMenuTypeExtension.create(CityGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CityChunkMapGUIMenu>> CITY_CHUNK_MAP_GUI = REGISTRY.register("city_chunk_map_gui", () -> IMenuTypeExtension.create(CityChunkMapGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<CitiesListGUIMenu>> CITIES_LIST_GUI = REGISTRY.register("cities_list_gui", () -> IMenuTypeExtension.create(CitiesListGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SelectedCityGUIMenu>> SELECTED_CITY_GUI = REGISTRY.register("selected_city_gui", () -> IMenuTypeExtension.create(SelectedCityGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<BuyChunkGUIMenu>> BUY_CHUNK_GUI = REGISTRY.register("buy_chunk_gui", () -> IMenuTypeExtension.create(BuyChunkGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<RentChunkGUIMenu>> RENT_CHUNK_GUI = REGISTRY.register("rent_chunk_gui", () -> IMenuTypeExtension.create(RentChunkGUIMenu::new));
	/**
	 * Follows the same pattern as the single-line entries and is split over two lines only because
	 * of its length. The registered name is the string key, not the field name, and other code
	 * refers to the menu through the field.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<SelectedCityChunkMapGUIMenu>> SELECTED_CITY_CHUNK_MAP_GUI = REGISTRY.register("selected_city_chunk_map_gui",
			() -> IMenuTypeExtension.create(SelectedCityChunkMapGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<PreCreateCityGUIMenu>> PRE_CREATE_CITY_GUI = REGISTRY.register("pre_create_city_gui", () -> IMenuTypeExtension.create(PreCreateCityGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<MyChunksGUIMenu>> MY_CHUNKS_GUI = REGISTRY.register("my_chunks_gui", () -> IMenuTypeExtension.create(MyChunksGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<SelectedCityInMyChunksGUIMenu>> SELECTED_CITY_IN_MY_CHUNKS_GUI = REGISTRY.register("selected_city_in_my_chunks_gui",
			() -> IMenuTypeExtension.create(SelectedCityInMyChunksGUIMenu::new));
	public static final DeferredHolder<MenuType<?>, MenuType<ResidentsGUIMenu>> RESIDENTS_GUI = REGISTRY.register("residents_gui", () -> IMenuTypeExtension.create(ResidentsGUIMenu::new));
	/**
	 * This is the last of the fourteen holders. The screen class pairs each holder with a client
	 * screen, so a new menu added here also needs its own entry in that event handler before it
	 * can be drawn.
	 */
	public static final DeferredHolder<MenuType<?>, MenuType<CityBankAccountGUIMenu>> CITY_BANK_ACCOUNT_GUI = REGISTRY.register("city_bank_account_gui", () -> IMenuTypeExtension.create(CityBankAccountGUIMenu::new));
}
