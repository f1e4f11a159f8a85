// Stand-in for Minecraft's net.minecraft.network.chat.Component: a literal or translated piece of text.
package net.minecraft.network.chat;

import net.minecraft.util.FormattedCharSequence;

public interface Component {
	/** The plain text; a translatable component is resolved through the current Language now. */
	String getString();

	/** The text in display order (no styles or bidirectional reordering are modelled). */
	default FormattedCharSequence getVisualOrderText() {
		return FormattedCharSequence.forward(getString());
	}

	static MutableComponent empty() {
		return new MutableComponent("", null);
	}

	static MutableComponent literal(String text) {
		if (text == null)
			throw new NullPointerException("literal text");
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key) {
		if (key == null)
			throw new NullPointerException("translation key");
		return new MutableComponent(null, key);
	}
}
