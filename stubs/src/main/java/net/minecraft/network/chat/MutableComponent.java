// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent: a component built from literal text or a translation key.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	/** Exactly one of these is set. */
	private final String literal;
	private final String translationKey;

	MutableComponent(String literal, String translationKey) {
		this.literal = literal;
		this.translationKey = translationKey;
	}

	@Override
	public String getString() {
		return literal != null ? literal : Language.getInstance().getOrDefault(translationKey);
	}

	@Override
	public String toString() {
		return literal != null ? "literal{" + literal + "}" : "translation{key='" + translationKey + "'}";
	}
}
