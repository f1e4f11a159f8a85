// Part of the stand-in game: one integrated server and one client with the mods loaded, driven one
// console line a step. After each step it reports what the game said, the chat lines that arrived
// and, when it changed, the open screen as text.
package net.minecraft.client.main;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ScreenPrinter;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Each step runs one line and then appends, in order: the game log, the chat lines each player
 * received since the last step (tracked by count in chatSeen), and the open screen's text when it
 * differs from the last text shown. The screen is rendered up to FRAMES_PER_STEP times, and only
 * the last render is kept; a screen that has closed prints as closed. Lines starting with / go to
 * the server's command dispatcher as the controlled player, so a join must come first. Any
 * RuntimeException from a line is printed as an error and does not end the run.
 */
public class GameConsole {
	/** Frames rendered after each step, as a running game renders many between two inputs. */
	private static final int FRAMES_PER_STEP = 3;
	private final MinecraftServer server;
	private final Minecraft minecraft;
	private final Map<ServerPlayer, Integer> chatSeen = new HashMap<>();
	private int mouseX = -1, mouseY = -1;
	private String shownScreen = "";

	public GameConsole() {
		ModLoader.load();
		server = new MinecraftServer();
		minecraft = new Minecraft(server);
	}

	public MinecraftServer server() {
		return server;
	}

	/** Runs one console line and returns what it printed. */
	public String step(String line) {
		StringBuilder out = new StringBuilder();
		try {
			run(line.trim(), out);
		} catch (RuntimeException e) {
			out.append("error: ").append(e).append('\n');
		}
		GameLog.drain().forEach(said -> out.append("[game] ").append(said).append('\n'));
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			List<String> chat = player.chat();
			for (int i = chatSeen.getOrDefault(player, 0); i < chat.size(); i++)
				out.append('[').append(player.getScoreboardName()).append("] ").append(chat.get(i).replace("\n", "\n    ")).append('\n');
			chatSeen.put(player, chat.size());
		}
		String screen = "";
		for (int frame = 0; frame < FRAMES_PER_STEP && minecraft.screen != null; frame++)
			screen = ScreenPrinter.print(minecraft.screen, mouseX, mouseY);
		if (minecraft.screen == null)
			screen = "";
		if (!screen.equals(shownScreen))
			out.append(screen.isEmpty() ? "[screen closed]\n" : "[screen]\n" + screen + (screen.endsWith("\n") ? "" : "\n"));
		shownScreen = screen;
		return out.toString();
	}

	private void run(String line, StringBuilder out) {
		if (line.isEmpty() || line.startsWith("#"))
			return;
		String[] words = line.split(" +");
		String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
		if (line.startsWith("/")) {
			server.getCommands().performPrefixedCommand(controlled().createCommandSourceStack(), line);
			return;
		}
		switch (words[0]) {
			case "join" -> {
				ServerPlayer player = server.getPlayerList().getPlayerByName(rest);
				if (player == null) {
					player = new ServerPlayer(server.overworld(), rest);
					server.getPlayerList().placeNewPlayer(player);
					out.append(rest).append(" joined the game\n");
				}
				minecraft.joinAs(player);
			}
			case "tp" -> controlled().setPos(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
			case "key" -> key(keyCode(rest));
			case "esc" -> key(GLFW.GLFW_KEY_ESCAPE);
			case "click" -> click(rest, out);
			case "type" -> type(Integer.parseInt(words[1]), line.split(" ", 3).length > 2 ? line.split(" ", 3)[2] : "");
			case "mouse" -> {
				mouseX = Integer.parseInt(words[1]);
				mouseY = Integer.parseInt(words[2]);
			}
			case "tick" -> {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					server.tickServer();
					minecraft.tick();
				}
			}
			case "time" -> server.overworld().setDayTime(Long.parseLong(words[1]));
			case "break", "place" -> {
				BlockPos pos = new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
				ServerPlayer player = controlled();
				BlockEvent event = words[0].equals("break") ? new BlockEvent.BreakEvent(server.overworld(), pos, player) : new BlockEvent.EntityPlaceEvent(server.overworld(), pos, player);
				// Only the event is posted and its cancellation reported; unlike in the game, the
				// block itself is never broken or placed.
				NeoForge.EVENT_BUS.post(event);
				out.append(words[0]).append(((ICancellableEvent) event).isCanceled() ? " cancelled\n" : " allowed\n");
			}
			case "var" -> setVariable(words[1], line.split(" ", 3).length > 2 ? line.split(" ", 3)[2] : "");
			case "vars" -> {
				for (Field field : PromptiumMoneyModVariables.MapVariables.class.getFields())
					out.append(field.getName()).append(" = ").append(get(field)).append('\n');
			}
			default -> throw new IllegalArgumentException("unknown line: " + line);
		}
	}

	private ServerPlayer controlled() {
		if (minecraft.player == null)
			throw new IllegalStateException("no player: join NAME first");
		return minecraft.player.getServerPlayer();
	}

	/** A key press goes to the open screen if any, else to the key mappings; then a client tick. */
	private void key(int code) {
		if (minecraft.screen != null) {
			minecraft.screen.keyPressed(code, 0, 0);
			// The typed character arrives as its own event, whatever keyPressed answered.
			if (minecraft.screen != null && code >= GLFW.GLFW_KEY_A && code <= GLFW.GLFW_KEY_Z)
				minecraft.screen.charTyped((char) ('a' + code - GLFW.GLFW_KEY_A), 0);
		} else {
			KeyMapping.set(code, true);
			KeyMapping.click(code);
		}
		minecraft.tick();
		KeyMapping.set(code, false);
	}

	private static int keyCode(String name) {
		return switch (name.toUpperCase()) {
			case "ESC", "ESCAPE" -> GLFW.GLFW_KEY_ESCAPE;
			case "ENTER" -> GLFW.GLFW_KEY_ENTER;
			case "BACKSPACE" -> GLFW.GLFW_KEY_BACKSPACE;
			case "TAB" -> GLFW.GLFW_KEY_TAB;
			default -> {
				char c = name.toUpperCase().charAt(0);
				if (name.length() != 1 || !Character.isLetterOrDigit(c))
					throw new IllegalArgumentException("unknown key: " + name);
				yield c;
			}
		};
	}

	/** "click LABEL [N]": the Nth button (from 1) with that label, clicked at its centre. */
	private void click(String spec, StringBuilder out) {
		String label = spec;
		int index = 1;
		int space = spec.lastIndexOf(' ');
		if (space > 0 && spec.substring(space + 1).matches("\\d+")) {
			label = spec.substring(0, space);
			index = Integer.parseInt(spec.substring(space + 1));
		}
		String wanted = label;
		List<Button> buttons = ScreenPrinter.buttons(openScreen()).stream().filter(b -> b.getMessage().getString().equals(wanted)).toList();
		if (buttons.size() < index)
			throw new IllegalArgumentException("no button \"" + label + "\"" + (index > 1 ? " number " + index : "") + " on this screen");
		Button button = buttons.get(index - 1);
		if (!button.active)
			out.append("(button \"").append(label).append("\" is inactive)\n");
		press(button);
	}

	/** "type N TEXT": clicks the Nth edit box (from 1) to focus it, then types each character. */
	private void type(int index, String text) {
		List<EditBox> boxes = ScreenPrinter.editBoxes(openScreen());
		if (boxes.size() < index)
			throw new IllegalArgumentException("no edit box number " + index + " on this screen");
		press(boxes.get(index - 1));
		for (char c : text.toCharArray())
			if (minecraft.screen != null)
				minecraft.screen.charTyped(c, 0);
	}

	private void press(AbstractWidget widget) {
		minecraft.screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0);
	}

	private net.minecraft.client.gui.screens.Screen openScreen() {
		if (minecraft.screen == null)
			throw new IllegalStateException("no screen is open");
		return minecraft.screen;
	}

	private void setVariable(String name, String value) {
		try {
			PromptiumMoneyModVariables.MapVariables.class.getField(name).set(PromptiumMoneyModVariables.MapVariables.get(server.overworld()), value);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException("no map variable " + name);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	private Object get(Field field) {
		try {
			return field.get(PromptiumMoneyModVariables.MapVariables.get(server.overworld()));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
