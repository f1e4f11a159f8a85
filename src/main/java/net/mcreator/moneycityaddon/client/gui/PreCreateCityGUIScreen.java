/*
 * Client-side container screen for a 110 by 100 panel that draws a background texture and offers
 * four buttons. Each button sends a PreCreateCityGUIButtonMessage with its index, 0 to 3, and the
 * menu's coordinates to the server. It then runs the same handleButtonAction locally with the
 * menu's player. Level, position and player are copied from the menu once at construction, and
 * every button callback reuses them.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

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
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class PreCreateCityGUIScreen extends AbstractContainerScreen<PreCreateCityGUIMenu> implements PromptiumMoneyModScreens.ScreenAccessor {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private boolean menuStateUpdateActive = false;
	private Button button_my_cities;
	private Button button_my_city;
	private Button button_cities_list;
	private Button button_x;

	private static final ResourceLocation BACKGROUND = ResourceLocation.parse("money_city_addon:textures/screens/pre_create_city_gui.png");

	public PreCreateCityGUIScreen(PreCreateCityGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These sizes must be set before init runs, because super.init centres the panel by
		// deriving leftPos and topPos from them.
		this.imageWidth = 110;
		this.imageHeight = 100;
	}

	@Override
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Drawn after super.render so tooltips appear above the widgets.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The texture size passed equals the drawn region, so the whole image maps one to one onto
		// the 110 by 100 panel.
		guiGraphics.blit(BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		// Restores blend state so later rendering is not affected.
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			// Closes through the player, not just the screen, and returning true keeps Escape from
			// reaching the default handler.
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {}

	@Override
	public void init() {
		// Called first so leftPos and topPos exist before the button bounds below use them.
		super.init();
		button_my_cities = Button.builder(Component.translatable("gui.promptium_money.pre_create_city_gui.button_my_cities"), e -> {
			// Each button sends its index to the server and then runs the same action on the
			// client, passing the menu's fixed coordinates.
			PacketDistributor.sendToServer(new PreCreateCityGUIButtonMessage(0, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 18, this.topPos + 68, 72, 20).build();
		this.addRenderableWidget(button_my_cities);
		button_my_city = Button.builder(Component.translatable("gui.promptium_money.pre_create_city_gui.button_my_city"), e -> {
			PacketDistributor.sendToServer(new PreCreateCityGUIButtonMessage(1, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).bounds(this.leftPos + 23, this.topPos + 12, 61, 20).build();
		this.addRenderableWidget(button_my_city);
		button_cities_list = Button.builder(Component.translatable("gui.promptium_money.pre_create_city_gui.button_cities_list"), e -> {
			PacketDistributor.sendToServer(new PreCreateCityGUIButtonMessage(2, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).bounds(this.leftPos + 13, this.topPos + 39, 82, 20).build();
		this.addRenderableWidget(button_cities_list);
		button_x = Button.builder(Component.translatable("gui.promptium_money.pre_create_city_gui.button_x"), e -> {
			PacketDistributor.sendToServer(new PreCreateCityGUIButtonMessage(3, x, y, z));
			PreCreateCityGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).bounds(this.leftPos + 94, this.topPos - 9, 30, 20).build();
		this.addRenderableWidget(button_x);
	}
}
