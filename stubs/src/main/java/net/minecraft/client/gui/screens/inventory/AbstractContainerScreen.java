// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen: a screen for an open menu, laid out in a centred panel.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	/** GLFW code of E, the default inventory key, which closes a container screen. */
	private static final int KEY_INVENTORY = 69;

	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX;
	protected int titleLabelY;
	protected final T menu;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.titleLabelX = 8;
		this.titleLabelY = 6;
	}

	/** Centres the panel in the window. */
	@Override
	protected void init() {
		this.leftPos = (this.width - this.imageWidth) / 2;
		this.topPos = (this.height - this.imageHeight) / 2;
	}

	/** Background and widgets (Screen.render), then the labels drawn relative to the panel's corner. */
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.pose().pushPose();
		guiGraphics.pose().translate(this.leftPos, this.topPos, 0.0F);
		this.renderLabels(guiGraphics, mouseX, mouseY);
		guiGraphics.pose().popPose();
	}

	/** The screen's background, then the panel that renderBg draws. */
	@Override
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
	}

	protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

	/** Coordinates are relative to leftPos/topPos. */
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		guiGraphics.drawString(this.font, this.title, this.titleLabelX, this.titleLabelY, 4210752, false);
	}

	/** The tooltip of the hovered slot's item; there are no slots here, so nothing is drawn. */
	protected void renderTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	/** Escape (via Screen) and the inventory key close the container. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (super.keyPressed(keyCode, scanCode, modifiers))
			return true;
		if (keyCode == KEY_INVENTORY) {
			this.onClose();
			return true;
		}
		return true;
	}

	protected void containerTick() {
	}

	@Override
	public final void tick() {
		super.tick();
		this.containerTick();
	}

	@Override
	public void onClose() {
		this.minecraft.player.closeContainer();
	}
}
