/*
 * Shows the city main menu: the player's mayor city name as a title, plus five buttons for chunk
 * map, create, reside, bank account and back. Each button press sends a CityGUIButtonMessage to
 * the server carrying its index 0 to 4 and the menu's block position. It also calls
 * CityGUIButtonMessage.handleButtonAction locally with the same values and the client-side player.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.moneycityaddon.network.CityGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CityGUIMenu;
import net.mcreator.promptium_money.init.PromptiumMoneyModScreens;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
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

public class CityGUIScreen extends AbstractContainerScreen<CityGUIMenu> implements PromptiumMoneyModScreens.ScreenAccessor {

	private final Level world;
	private final int x, y, z;
	private final Player entity;

	private boolean menuStateUpdateActive = false;

	private Button button_chunks_map;
	private Button button_create;
	private Button button_reside;
	private Button button_bank_accou;
	private Button button_back;

	private static final ResourceLocation BACKGROUND = ResourceLocation.parse("money_city_addon:textures/screens/city_gui.png");

	public CityGUIScreen(CityGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);

		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;

		// Panel size used by renderBg's 1:1 blit and by the container screen to center
		// leftPos/topPos.
		this.imageWidth = 150;
		this.imageHeight = 100;
	}

	// Method for accessing state updates from other parts of the mod
	public void updateMenuState(int elementType, String name, Object elementState) {
		menuStateUpdateActive = true;
		menuStateUpdateActive = false;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Draws the hovered slot's item tooltip on top of the widgets.
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(BACKGROUND, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape closes the container through the player and reports the key as handled. Other
		// keys get the default screen handling.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		String city = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		// A missing or empty mayor city falls back to the literal title City.
		if (city == null || city.isEmpty()) {
			city = "City";
		}
		// -16777216 is 0xFF000000, opaque black, drawn without shadow at panel-relative (66,5).
		guiGraphics.drawString(this.font, city, 66, 5, -16777216, false);
	}

	@Override
	public void init() {
		super.init();
		// The first four buttons form a 2x2 grid. The left column at x 7 is 56 wide, the right
		// column at x 66 is 77 wide, and the rows sit at y 33 and 56.
		button_chunks_map = Button.builder(Component.translatable("gui.promptium_money.city_gui.button_chunks_map"), e -> {
			// Index 0 runs on both sides: on the server through the packet and on the client
			// directly.
			PacketDistributor.sendToServer(new CityGUIButtonMessage(0, x, y, z));
			CityGUIButtonMessage.handleButtonAction(entity, 0, x, y, z);
		}).bounds(this.leftPos + 66, this.topPos + 33, 77, 20).build();
		this.addRenderableWidget(button_chunks_map);

		button_create = Button.builder(Component.translatable("gui.promptium_money.city_gui.button_create"), e -> {
			PacketDistributor.sendToServer(new CityGUIButtonMessage(1, x, y, z));
			CityGUIButtonMessage.handleButtonAction(entity, 1, x, y, z);
		}).bounds(this.leftPos + 7, this.topPos + 33, 56, 20).build();
		this.addRenderableWidget(button_create);

		button_reside = Button.builder(Component.translatable("gui.promptium_money.city_gui.button_reside"), e -> {
			PacketDistributor.sendToServer(new CityGUIButtonMessage(2, x, y, z));
			CityGUIButtonMessage.handleButtonAction(entity, 2, x, y, z);
		}).bounds(this.leftPos + 7, this.topPos + 56, 56, 20).build();
		this.addRenderableWidget(button_reside);

		button_bank_accou = Button.builder(Component.translatable("gui.promptium_money.city_gui.button_bank_accou"), e -> {
			PacketDistributor.sendToServer(new CityGUIButtonMessage(3, x, y, z));
			CityGUIButtonMessage.handleButtonAction(entity, 3, x, y, z);
		}).bounds(this.leftPos + 66, this.topPos + 56, 77, 20).build();
		this.addRenderableWidget(button_bank_accou);

		button_back = Button.builder(Component.translatable("gui.promptium_money.city_gui.button_back"), e -> {
			PacketDistributor.sendToServer(new CityGUIButtonMessage(4, x, y, z));
			CityGUIButtonMessage.handleButtonAction(entity, 4, x, y, z);
		}).bounds(this.leftPos + 99, this.topPos - 19, 46, 20).build();
		this.addRenderableWidget(button_back);
	}
}
