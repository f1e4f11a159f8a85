// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget: a rectangle on screen with a message that takes clicks.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	protected boolean isHovered;
	public boolean active = true;
	public boolean visible = true;
	private boolean focused;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		if (this.visible) {
			// Minecraft also requires the point to lie inside the current scissor area; this stub
			// has no scissor test.
			this.isHovered = mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getX() + this.width && mouseY < this.getY() + this.height;
			this.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
		}
	}

	protected abstract void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick);

	public void onClick(double mouseX, double mouseY) {
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (this.active && this.visible && this.isValidClickButton(button) && this.clicked(mouseX, mouseY)) {
			// Minecraft also plays the button click sound here; this stub plays none.
			this.onClick(mouseX, mouseY);
			return true;
		}
		return false;
	}

	protected boolean isValidClickButton(int button) {
		return button == 0;
	}

	protected boolean clicked(double mouseX, double mouseY) {
		return this.active && this.visible && mouseX >= this.getX() && mouseY >= this.getY() && mouseX < this.getX() + this.width && mouseY < this.getY() + this.height;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return this.clicked(mouseX, mouseY);
	}

	public boolean isHovered() {
		return this.isHovered;
	}

	public int getX() {
		return this.x;
	}

	public int getY() {
		return this.y;
	}

	public int getWidth() {
		return this.width;
	}

	public int getHeight() {
		return this.height;
	}

	public Component getMessage() {
		return this.message;
	}

	@Override
	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	@Override
	public boolean isFocused() {
		return this.focused;
	}
}
