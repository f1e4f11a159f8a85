package net.mcreator.moneycityaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.client.main.GameConsole;

/**
 * A fresh stand-in game (the mod loaded as the start command loads it) for each test, driven by
 * console lines. Rent days: DailyRentPaymentProcedure remembers the day of the last level tick for
 * the whole JVM, so a test ticks once in the day before the one it charges.
 */
abstract class GameTest {
	final GameConsole game = new GameConsole();
	/** The open screen as the console last printed it, "" when none is open. */
	private String screen = "";

	/** Runs console lines and returns all they printed; a line that fails fails the test. */
	String run(String... lines) {
		StringBuilder all = new StringBuilder();
		for (String line : lines) {
			String out = game.step(line);
			assertFalse(out.contains("error: ") || out.contains("[game] ") || out.contains("missing texture"), "> " + line + "\n" + out);
			int shown = out.lastIndexOf("[screen]\n");
			if (shown >= 0) {
				screen = out.substring(shown + 9);
				// The parent render draws the background with the panel, once a frame.
				assertTrue(count("blit ") <= 1, "> " + line + "\n" + screen);
			} else if (out.contains("[screen closed]"))
				screen = "";
			all.append(out);
		}
		return all.toString();
	}

	String screen() {
		return screen;
	}

	PromptiumMoneyModVariables.MapVariables vars() {
		return PromptiumMoneyModVariables.MapVariables.get(game.server().overworld());
	}

	/** Alice, mayor of Springfield (founded for 10,000 of her 20,000), has claimed chunks 0,0 to n-1,0; no screen open. */
	void springfield(int chunks) {
		run("var players_money Alice:20000", "join Alice", "key P", "click My city", "type 1 Springfield", "click Create", "esc");
		for (int i = 0; i < chunks; i++)
			run("tp " + (16 * i + 8) + " 64 8", "/claimchunk");
		assertEquals(chunks, vars().city_chunk.isEmpty() ? 0 : vars().city_chunk.split(";").length);
	}

	static void shows(String out, String... parts) {
		for (String part : parts)
			assertTrue(out.contains(part), "expected \"" + part + "\" in:\n" + out);
	}

	static void lacks(String out, String... parts) {
		for (String part : parts)
			assertFalse(out.contains(part), "unexpected \"" + part + "\" in:\n" + out);
	}

	/** "active"/"inactive" of each button with that label on the open screen, in order. */
	String states(String label) {
		StringBuilder states = new StringBuilder();
		for (String line : screen.split("\n"))
			if (line.startsWith("button \"" + label + "\" "))
				states.append(states.length() > 0 ? " " : "").append(line.substring(line.lastIndexOf(' ') + 1));
		return states.toString();
	}

	int count(String part) {
		return screen.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}
}
