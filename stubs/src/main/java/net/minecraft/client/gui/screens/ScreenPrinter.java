// Stand-in only (no Minecraft counterpart): prints a screen as text for the stand-in game's console.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.Blit;
import net.minecraft.client.gui.GuiGraphics.ButtonOp;
import net.minecraft.client.gui.GuiGraphics.DrawOp;
import net.minecraft.client.gui.GuiGraphics.EditBoxOp;
import net.minecraft.client.gui.GuiGraphics.Fill;
import net.minecraft.client.gui.GuiGraphics.MissingTexture;
import net.minecraft.client.gui.GuiGraphics.Text;
import net.minecraft.client.gui.GuiGraphics.Tooltip;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.events.GuiEventListener;

public final class ScreenPrinter {
	private ScreenPrinter() {
	}

	/**
	 * Renders the screen once into a fresh GuiGraphics and returns its class name and title, then
	 * one line per drawn op in draw order (lines end with '\n').
	 */
	public static String print(Screen screen, int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		screen.render(graphics, mouseX, mouseY, 0f);
		String name = screen.getClass().getSimpleName().isEmpty() ? screen.getClass().getName() : screen.getClass().getSimpleName();
		StringBuilder out = new StringBuilder();
		out.append(name).append(' ').append(quote(screen.getTitle().getString())).append('\n');
		for (DrawOp op : graphics.ops())
			out.append(describe(op)).append('\n');
		return out.toString();
	}

	/** One op as a line of text (no line break). */
	public static String describe(DrawOp op) {
		if (op instanceof Text t)
			return "text " + quote(t.text()) + " at " + t.x() + "," + t.y() + " color #" + String.format("%06X", t.color() & 0xFFFFFF) + (t.shadow() ? " shadow" : "");
		if (op instanceof Fill f)
			return "fill " + f.x1() + "," + f.y1() + "-" + f.x2() + "," + f.y2() + " #" + String.format("%08X", f.color());
		if (op instanceof Blit b)
			return "blit " + b.texture() + " at " + b.x() + "," + b.y() + " " + b.width() + "x" + b.height();
		if (op instanceof MissingTexture m)
			return "missing texture " + m.texture();
		if (op instanceof Tooltip t) {
			List<String> lines = new ArrayList<>();
			for (String line : t.lines())
				lines.add(quote(line));
			return "tooltip at " + t.x() + "," + t.y() + ": " + String.join(" | ", lines);
		}
		if (op instanceof ButtonOp b)
			return "button " + quote(b.label()) + " at " + b.x() + "," + b.y() + " " + b.width() + "x" + b.height() + (b.active() ? " active" : " inactive");
		if (op instanceof EditBoxOp e)
			return "editbox at " + e.x() + "," + e.y() + " " + e.width() + "x" + e.height() + " value " + quote(e.value()) + (e.suggestion() != null ? " suggestion " + quote(e.suggestion()) : "");
		throw new IllegalArgumentException("Unknown draw op " + op);
	}

	/** The screen's visible buttons, in the order they were added. */
	public static List<Button> buttons(Screen screen) {
		List<Button> buttons = new ArrayList<>();
		for (GuiEventListener child : screen.children()) {
			if (child instanceof Button button && button.visible)
				buttons.add(button);
		}
		return buttons;
	}

	/** The screen's visible edit boxes, in the order they were added. */
	public static List<EditBox> editBoxes(Screen screen) {
		List<EditBox> boxes = new ArrayList<>();
		for (GuiEventListener child : screen.children()) {
			if (child instanceof EditBox box && box.visible)
				boxes.add(box);
		}
		return boxes;
	}

	private static String quote(String text) {
		return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}
}
