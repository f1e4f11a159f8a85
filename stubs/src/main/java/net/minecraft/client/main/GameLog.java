// Part of the stand-in game: what the game itself reports (a dropped connection, a menu with no
// screen), collected for the console to print after each step.
package net.minecraft.client.main;

import java.util.ArrayList;
import java.util.List;

public class GameLog {
	private static final List<String> LINES = new ArrayList<>();

	public static synchronized void say(String line) {
		LINES.add(line);
	}

	public static synchronized List<String> drain() {
		List<String> lines = new ArrayList<>(LINES);
		LINES.clear();
		return lines;
	}
}
