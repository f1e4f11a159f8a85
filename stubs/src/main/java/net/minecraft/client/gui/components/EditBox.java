// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox: a one-line text field with cursor, selection, suggestion and responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
	private static final int KEY_BACKSPACE = 259, KEY_DELETE = 261, KEY_RIGHT = 262, KEY_LEFT = 263, KEY_HOME = 268, KEY_END = 269;
	private static final int MOD_SHIFT = 1;

	private final Font font;
	private String value = "";
	private int maxLength = 32;
	/** Whether typing and deleting change the text (always, here: the project never turns it off). */
	private final boolean isEditable = true;
	/** First character shown when the text is wider than the box. */
	private int displayPos;
	private int cursorPos;
	/** The other end of the selection; equal to cursorPos when nothing is selected. */
	private int highlightPos;
	private String suggestion;
	private Consumer<String> responder;

	public EditBox(Font font, int x, int y, int width, int height, Component message) {
		super(x, y, width, height, message);
		this.font = font;
	}

	public void setResponder(Consumer<String> responder) {
		this.responder = responder;
	}

	public void setValue(String text) {
		this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
		this.moveCursorToEnd(false);
		this.setHighlightPos(this.cursorPos);
		this.onValueChange(this.value);
	}

	public String getValue() {
		return this.value;
	}

	/** Replaces the selection (or inserts at the cursor) with text, cut to what maxLength leaves room for. */
	public void insertText(String textToWrite) {
		int start = Math.min(this.cursorPos, this.highlightPos);
		int end = Math.max(this.cursorPos, this.highlightPos);
		int room = this.maxLength - this.value.length() - (start - end);
		if (room > 0) {
			String text = filterText(textToWrite);
			int length = text.length();
			if (room < length) {
				if (Character.isHighSurrogate(text.charAt(room - 1)))
					room--;
				text = text.substring(0, room);
				length = room;
			}
			this.value = new StringBuilder(this.value).replace(start, end, text).toString();
			this.setCursorPosition(start + length);
			this.setHighlightPos(this.cursorPos);
			this.onValueChange(this.value);
		}
	}

	private void onValueChange(String newText) {
		if (this.responder != null)
			this.responder.accept(newText);
	}

	/** Deletes count characters after the cursor (before it when negative), or the selection. */
	public void deleteText(int count) {
		this.deleteChars(count);
	}

	public void deleteChars(int num) {
		this.deleteCharsToPos(this.getCursorPos(num));
	}

	public void deleteCharsToPos(int num) {
		if (!this.value.isEmpty()) {
			if (this.highlightPos != this.cursorPos) {
				this.insertText("");
			} else {
				int start = Math.min(num, this.cursorPos);
				int end = Math.max(num, this.cursorPos);
				if (start != end) {
					this.value = new StringBuilder(this.value).delete(start, end).toString();
					this.moveCursorTo(start, false);
				}
			}
		}
	}

	/** The position delta code points away from the cursor, kept inside the text. */
	private int getCursorPos(int delta) {
		int pos = this.cursorPos;
		int length = this.value.length();
		if (delta >= 0) {
			for (int i = 0; pos < length && i < delta; i++) {
				if (Character.isHighSurrogate(this.value.charAt(pos++)) && pos < length && Character.isLowSurrogate(this.value.charAt(pos)))
					pos++;
			}
		} else {
			for (int i = delta; pos > 0 && i < 0; i++) {
				pos--;
				if (Character.isLowSurrogate(this.value.charAt(pos)) && pos > 0 && Character.isHighSurrogate(this.value.charAt(pos - 1)))
					pos--;
			}
		}
		return pos;
	}

	public void moveCursor(int delta, boolean select) {
		this.moveCursorTo(this.getCursorPos(delta), select);
	}

	/** Moves the cursor (keeping the selection's other end when select) and tells the responder. */
	public void moveCursorTo(int pos, boolean select) {
		this.setCursorPosition(pos);
		if (!select)
			this.setHighlightPos(this.cursorPos);
		this.onValueChange(this.value);
	}

	public void setCursorPosition(int pos) {
		this.cursorPos = Math.max(0, Math.min(pos, this.value.length()));
		this.scrollTo(this.cursorPos);
	}

	public void moveCursorToStart(boolean select) {
		this.moveCursorTo(0, select);
	}

	public void moveCursorToEnd(boolean select) {
		this.moveCursorTo(this.value.length(), select);
	}

	public int getCursorPosition() {
		return this.cursorPos;
	}

	public void setHighlightPos(int position) {
		this.highlightPos = Math.max(0, Math.min(position, this.value.length()));
	}

	/** Keeps position inside the visible part of the text. */
	private void scrollTo(int position) {
		this.displayPos = Math.min(this.displayPos, this.value.length());
		int innerWidth = this.getInnerWidth();
		int shown = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), innerWidth).length();
		if (position < this.displayPos)
			this.displayPos = position;
		else if (position > this.displayPos + shown)
			this.displayPos = position - this.font.plainSubstrByWidth(this.value.substring(0, position), innerWidth, true).length();
		this.displayPos = Math.max(0, Math.min(this.displayPos, this.value.length()));
	}

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (!this.canConsumeInput())
			return false;
		boolean shift = (modifiers & MOD_SHIFT) != 0;
		switch (keyCode) {
			case KEY_BACKSPACE:
				if (this.isEditable)
					this.deleteText(-1);
				return true;
			case KEY_DELETE:
				if (this.isEditable)
					this.deleteText(1);
				return true;
			case KEY_RIGHT:
				this.moveCursor(1, shift);
				return true;
			case KEY_LEFT:
				this.moveCursor(-1, shift);
				return true;
			case KEY_HOME:
				this.moveCursorToStart(shift);
				return true;
			case KEY_END:
				this.moveCursorToEnd(shift);
				return true;
			default:
				return false;
		}
	}

	public boolean canConsumeInput() {
		return this.visible && this.isFocused() && this.isEditable;
	}

	@Override
	public boolean charTyped(char codePoint, int modifiers) {
		if (!this.canConsumeInput())
			return false;
		if (isAllowedChatCharacter(codePoint)) {
			if (this.isEditable)
				this.insertText(Character.toString(codePoint));
			return true;
		}
		return false;
	}

	/** A click puts the cursor at the character under the mouse. */
	@Override
	public void onClick(double mouseX, double mouseY) {
		// The text starts 4 px inside the border.
		int offset = (int) Math.floor(mouseX) - this.getX() - 4;
		String shown = this.font.plainSubstrByWidth(this.value.substring(this.displayPos), this.getInnerWidth());
		this.moveCursorTo(this.font.plainSubstrByWidth(shown, offset).length() + this.displayPos, false);
	}

	@Override
	protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		// As the real box: the suggestion is drawn after the text only while the cursor is at the end
		// and there is room for more.
		boolean suggestionShown = this.suggestion != null && this.cursorPos >= this.value.length() && this.value.length() < this.maxLength;
		guiGraphics.recordEditBox(this.getX(), this.getY(), this.width, this.height, this.value, suggestionShown ? this.suggestion : null, this.isFocused());
	}

	public void setMaxLength(int length) {
		this.maxLength = length;
		if (this.value.length() > length) {
			this.value = this.value.substring(0, length);
			this.onValueChange(this.value);
		}
	}

	/** The width left for text inside the border. */
	public int getInnerWidth() {
		return this.width - 8;
	}

	/** The grey hint drawn after the text; null clears it. */
	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	private static boolean isAllowedChatCharacter(char c) {
		return c != 167 && c >= ' ' && c != 127;
	}

	private static String filterText(String text) {
		StringBuilder out = new StringBuilder();
		for (char c : text.toCharArray()) {
			if (isAllowedChatCharacter(c))
				out.append(c);
		}
		return out.toString();
	}
}
