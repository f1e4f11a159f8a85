// Stand-in for Minecraft's net.minecraft.client.gui.Font: a fixed-width font, 6 px a character, 9 px a line.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	private static final int CHAR_WIDTH = 6;

	public final int lineHeight = 9;

	public Font() {
	}

	public int width(String text) {
		return text == null ? 0 : CHAR_WIDTH * text.codePointCount(0, text.length());
	}

	public int width(Component text) {
		return width(text.getString());
	}

	/** The longest start of text no wider than maxWidth. */
	public String plainSubstrByWidth(String text, int maxWidth) {
		return plainSubstrByWidth(text, maxWidth, false);
	}

	/** The longest start (or, when tail, end) of text no wider than maxWidth. */
	public String plainSubstrByWidth(String text, int maxWidth, boolean tail) {
		int codePoints = text.codePointCount(0, text.length());
		int fit = Math.max(0, Math.min(codePoints, maxWidth / CHAR_WIDTH));
		if (tail)
			return text.substring(text.offsetByCodePoints(text.length(), -fit));
		return text.substring(0, text.offsetByCodePoints(0, fit));
	}
}
