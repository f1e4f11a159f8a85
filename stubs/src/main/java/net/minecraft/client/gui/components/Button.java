// Stand-in for Minecraft's net.minecraft.client.gui.components.Button: a labelled widget that runs its OnPress when clicked while active.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Extends AbstractWidget directly; Minecraft's Button extends AbstractButton, which holds key
 * handling and drawing.
 */
public class Button extends AbstractWidget {
	protected final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public void onPress() {
		this.onPress.onPress(this);
	}

	@Override
	public void onClick(double mouseX, double mouseY) {
		this.onPress();
	}

	/** Enter (257), space (32) or keypad Enter (335) presses a focused, active button. */
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		// Minecraft also plays the click sound on a key press; this stub plays none.
		if (this.active && this.visible && (keyCode == 257 || keyCode == 32 || keyCode == 335)) {
			this.onPress();
			return true;
		}
		return false;
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		guiGraphics.recordButton(this.getMessage(), this.getX(), this.getY(), this.width, this.height, this.active);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() {
			return new Button(this.x, this.y, this.width, this.height, this.message, this.onPress);
		}
	}
}
