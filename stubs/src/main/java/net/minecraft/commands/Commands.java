// Stand-in for Minecraft's Commands: the server's command dispatcher and the builder shortcuts.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;

public class Commands {
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
		return LiteralArgumentBuilder.literal(name);
	}

	public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
		return RequiredArgumentBuilder.argument(name, type);
	}

	public CommandDispatcher<CommandSourceStack> getDispatcher() {
		return dispatcher;
	}

	/** Runs a typed command; a syntax error comes back as two failure lines, as in the game. */
	public void performPrefixedCommand(CommandSourceStack source, String command) {
		if (command.startsWith("/"))
			command = command.substring(1);
		try {
			dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.sendFailure(Component.literal(e.getRawMessage()));
			// The game keeps only the ten characters before the cursor, prefixed by "...", then
			// appends the rest of the input; here it shows all text up to the cursor.
			source.sendFailure(Component.literal(command.substring(0, Math.min(e.getCursor(), command.length())) + "<--[HERE]"));
		} catch (RuntimeException e) {
			source.sendFailure(Component.literal("An unexpected error occurred trying to execute that command"));
			e.printStackTrace();
		}
	}
}
