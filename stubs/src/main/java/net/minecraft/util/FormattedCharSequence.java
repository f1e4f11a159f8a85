// Stand-in for Minecraft's net.minecraft.util.FormattedCharSequence: display-ordered text (here plain, without styles).
package net.minecraft.util;

public interface FormattedCharSequence {
	/** The characters in display order (stand-in accessor: the real one feeds styled code points to a sink). */
	String getText();

	static FormattedCharSequence forward(String text) {
		String held = text == null ? "" : text;
		return () -> held;
	}
}
