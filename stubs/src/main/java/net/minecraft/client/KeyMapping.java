// Stand-in for Minecraft's KeyMapping: a named key binding with its down state and pending clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
	/** The mappings in the game's options, as RegisterKeyMappingsEvent adds them. */
	public static final List<KeyMapping> ALL = new ArrayList<>();
	private final int key;
	private int clickCount;

	public KeyMapping(String name, int keyCode, String category) {
		this.key = keyCode;
	}

	/** A key went down: every mapping bound to it counts a click. */
	public static void click(int keyCode) {
		for (KeyMapping mapping : ALL)
			if (mapping.key == keyCode)
				mapping.clickCount++;
	}

	public static void set(int keyCode, boolean down) {
		for (KeyMapping mapping : ALL)
			if (mapping.key == keyCode)
				mapping.setDown(down);
	}

	/** Subclasses react to the key going down or up; the plain mapping only counts clicks. */
	public void setDown(boolean down) {
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}
}
