/*
 * Shows a small dialog where the player types a city name and presses a button to send that name
 * to the server. The constructor copies the world, block position and player from the menu, and
 * `init` builds the edit box and button. `init` also stores both widgets in the menu's shared
 * `guistate` map. The edit box is drawn by hand in `render` because it is registered only as an
 * input widget. Escape closes the container through the player, and other keys go to the edit box
 * while it has focus.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.moneycityaddon.network.CreatecityguiButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CreatecityguiMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class CreatecityguiScreen extends AbstractContainerScreen<CreatecityguiMenu> {
	/**
	 * This is the menu's static map, so the screen and the menu class share one instance; every
	 * `init` call overwrites the `text:` and `button:` entries with the newest widgets.
	 */
	private final static HashMap<String, Object> guistate = CreatecityguiMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Both widgets are created in `init` and stay null until then, so `render`, `keyPressed` and
	 * `resize` rely on `init` having already run.
	 */
	EditBox city_name_input;
	Button button_create;

	public CreatecityguiScreen(CreatecityguiMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// These 130x80 sizes set the size of the background blit, and `super.init` uses them to
		// centre `leftPos` and `topPos`.
		this.imageWidth = 130;
		this.imageHeight = 80;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/createcitygui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// The edit box was added with `addWidget`, not `addRenderableWidget`, so `super.render`
		// never draws it; this call draws it before the tooltip.
		city_name_input.render(guiGraphics, mouseX, mouseY, partialTicks);
		renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape closes the container through the player rather than just dismissing the screen.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		// While the edit box is focused, its result is returned directly, so unconsumed keys never
		// reach `super.keyPressed` while the player is typing.
		if (city_name_input.isFocused())
			return city_name_input.keyPressed(key, b, c);
		return super.keyPressed(key, b, c);
	}

	@Override
	public void containerTick() {
		super.containerTick();
	}

	@Override
	public void resize(Minecraft minecraft, int width, int height) {
		// `resize` re-runs `init`, which builds a fresh, empty edit box; the typed text is saved
		// first and restored afterwards so it survives a window resize.
		String city_name_inputValue = city_name_input.getValue();
		super.resize(minecraft, width, height);
		city_name_input.setValue(city_name_inputValue);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// -16777216 is 0xFF000000, opaque black; the position is relative to the panel because
		// labels are drawn in the container's translated space.
		guiGraphics.drawString(this.font, Component.translatable("gui.promptium_money.createcitygui.label_create_your_city"), 22, 5, -16777216, false);
	}

	@Override
	public void init() {
		super.init();
		city_name_input = new EditBox(this.font, this.leftPos + 6, this.topPos + 22, 118, 18, Component.translatable("gui.promptium_money.createcitygui.city_name_input")) {
			// Both overrides show the translated placeholder as a grey suggestion only while the
			// value is empty, and clear it as soon as text exists after an insert or cursor move.
			@Override
			public void insertText(String text) {
				super.insertText(text);
				if (this.getValue().isEmpty()) {
					this.setSuggestion(Component.translatable("gui.promptium_money.createcitygui.city_name_input").getString());
				} else {
					this.setSuggestion(null);
				}
			}

			@Override
			public void moveCursorTo(int pos, boolean select) {
				super.moveCursorTo(pos, select);
				if (this.getValue().isEmpty()) {
					this.setSuggestion(Component.translatable("gui.promptium_money.createcitygui.city_name_input").getString());
				} else {
					this.setSuggestion(null);
				}
			}
		};
		city_name_input.setSuggestion(Component.translatable("gui.promptium_money.createcitygui.city_name_input").getString()); //установка подсказки
		// This raises the limit well above `EditBox`'s default of 32 characters.
		city_name_input.setMaxLength(32767);
		guistate.put("text:city_name_input", city_name_input);
		this.addWidget(this.city_name_input);

		button_create = Button.builder(Component.translatable("gui.promptium_money.createcitygui.button_create"), e -> {
			// The name is trimmed, so blank or whitespace-only input sends nothing; otherwise
			// button id 0 is sent with the menu position and the trimmed name.
			String inputCityName = city_name_input.getValue().trim();

			if (!inputCityName.isEmpty()) {
				PacketDistributor.sendToServer(new CreatecityguiButtonMessage(0, x, y, z, inputCityName));
			}
		}).bounds(this.leftPos + 36, this.topPos + 48, 56, 20).build();
		guistate.put("button:button_create", button_create);
		this.addRenderableWidget(button_create);
	}
}
