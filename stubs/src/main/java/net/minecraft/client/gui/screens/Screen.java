// Stand-in for Minecraft's net.minecraft.client.gui.screens.Screen: a titled screen holding widgets that get the mouse and keys.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public abstract class Screen implements Renderable {
	protected final Component title;
	/** Everything that gets mouse and key events, in the order added. */
	private final List<GuiEventListener> children = new ArrayList<>();
	/** Everything render draws, in the order added. */
	private final List<Renderable> renderables = new ArrayList<>();
	protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private GuiEventListener focused;

	protected Screen(Component title) {
		this.title = title;
	}

	public Component getTitle() {
		return this.title;
	}

	/** Draws the background, then the renderable widgets in the order they were added. */
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : this.renderables)
			renderable.render(guiGraphics, mouseX, mouseY, partialTick);
	}

	/** The real one dims the world behind the screen; nothing is recorded here. */
	public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
	}

	/** Escape closes the screen; other keys go to the focused widget. */
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == GLFW.GLFW_KEY_ESCAPE && this.shouldCloseOnEsc()) {
			this.onClose();
			return true;
		}
		return this.focused != null && this.focused.keyPressed(keyCode, scanCode, modifiers);
	}

	public boolean charTyped(char codePoint, int modifiers) {
		return this.focused != null && this.focused.charTyped(codePoint, modifiers);
	}

	/** The first child (in the order added) that takes the click gets it, and the focus. */
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : this.children) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				this.setFocused(child);
				return true;
			}
		}
		return false;
	}

	public void setFocused(GuiEventListener listener) {
		if (this.focused != null)
			this.focused.setFocused(false);
		if (listener != null)
			listener.setFocused(true);
		this.focused = listener;
	}

	public boolean shouldCloseOnEsc() {
		return true;
	}

	public void onClose() {
		this.minecraft.setScreen(null);
	}

	/** Adds a widget that is both drawn and given events. */
	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		this.renderables.add(widget);
		this.children.add(widget);
		return widget;
	}

	/** Adds a widget that is given events but not drawn by render. */
	protected <T extends GuiEventListener> T addWidget(T listener) {
		this.children.add(listener);
		return listener;
	}

	protected void clearWidgets() {
		this.renderables.clear();
		this.children.clear();
	}

	public List<? extends GuiEventListener> children() {
		return Collections.unmodifiableList(this.children);
	}

	/** Opens the screen at the given size: sets the fields, drops old widgets and builds new ones. */
	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		this.rebuildWidgets();
	}

	protected void init() {
	}

	protected void rebuildWidgets() {
		this.clearWidgets();
		this.setFocused(null);
		this.init();
	}

	/** The window changed size: the widgets are built again for it. */
	public void resize(Minecraft minecraft, int width, int height) {
		this.width = width;
		this.height = height;
		this.rebuildWidgets();
	}

	public void tick() {
	}

	/** Called when the screen stops being shown. */
	public void removed() {
	}
}
