package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.network.PreCreateCityGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.PreCreateCityGUIMenu;
import net.mcreator.promptium_money.init.PromptiumMoneyModScreens;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Four-button menu. Each button sends its id to the server and also calls
 * PreCreateCityGUIButtonMessage.handleButtonAction with the same id on this side.
 */
public class PreCreateCityGUIScreen extends AbstractContainerScreen<PreCreateCityGUIMenu> implements PromptiumMoneyModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_my_cities;
	private Button button_my_city;
	private Button button_cities_list;
	private Button button_x;

	private static final ResourceLocation BACKGROUND = new ResourceLocation("money_city_addon:textures/screens/pre_create_city_gui.png");

	public PreCreateCityGUIScreen(PreCreateCityGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.f_97726_ = 110;
		this.f_97727_ = 100;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
		this.m_280072_(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void m_7286_(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.m_280163_(BACKGROUND, this.f_97735_, this.f_97736_, 0, 0, this.f_97726_, this.f_97727_, this.f_97726_, this.f_97727_);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean m_7933_(int key, int b, int c) {
		if (key == 256) {
			this.f_96541_.f_91074_.m_6915_();
			return true;
		}
		return super.m_7933_(key, b, c);
	}

	/**
	 * The empty body means this screen draws no labels of its own.
	 */
	@Override
	protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

	@Override
	public void m_7856_() {
		super.m_7856_();
		// Ids 0 to 3 follow creation order, not screen order. From the top, the buttons are
		// my_city at 12, cities_list at 39 and my_cities at 68.
		button_my_cities = Button.m_253074_(Component.m_237115_("gui.promptium_money.pre_create_city_gui.button_my_cities"), e -> {
			// These locals shadow the fields of the same name, while z is read from the field
			// directly.
			int x = this.x;
			int y = this.y;
			MoneyCityAddonMod.PACKET_HANDLER.sendToServer(new PreCreateCityGUIButtonMessage(0, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).m_252987_(this.f_97735_ + 18, this.f_97736_ + 68, 72, 20).m_253136_();
		this.m_142416_(button_my_cities);
		button_my_city = Button.m_253074_(Component.m_237115_("gui.promptium_money.pre_create_city_gui.button_my_city"), e -> {
			int x = this.x;
			int y = this.y;
			MoneyCityAddonMod.PACKET_HANDLER.sendToServer(new PreCreateCityGUIButtonMessage(1, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).m_252987_(this.f_97735_ + 23, this.f_97736_ + 12, 61, 20).m_253136_();
		this.m_142416_(button_my_city);
		button_cities_list = Button.m_253074_(Component.m_237115_("gui.promptium_money.pre_create_city_gui.button_cities_list"), e -> {
			int x = this.x;
			int y = this.y;
			MoneyCityAddonMod.PACKET_HANDLER.sendToServer(new PreCreateCityGUIButtonMessage(2, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).m_252987_(this.f_97735_ + 13, this.f_97736_ + 39, 82, 20).m_253136_();
		this.m_142416_(button_cities_list);
		// This button sits 9 above the panel top and spans 94 to 124, so it extends past the edge
		// of the 110-wide panel.
		button_x = Button.m_253074_(Component.m_237115_("gui.promptium_money.pre_create_city_gui.button_x"), e -> {
			int x = this.x;
			int y = this.y;
			MoneyCityAddonMod.PACKET_HANDLER.sendToServer(new PreCreateCityGUIButtonMessage(3, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).m_252987_(this.f_97735_ + 94, this.f_97736_ - 9, 30, 20).m_253136_();
		this.m_142416_(button_x);
	}
}
