// Stand-in for Brigadier's CommandDispatcher: holds the registered command trees and runs a typed
// command by walking them word by word.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private static final String INCOMPLETE = "Unknown or incomplete command, see below for error";
	private final Map<String, LiteralArgumentBuilder<S>> roots = new LinkedHashMap<>();

	public LiteralArgumentBuilder<S> register(LiteralArgumentBuilder<S> command) {
		roots.put(command.getLiteral(), command);
		return command;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		// The input is split on runs of spaces, so a quoted string containing spaces is not kept
		// as one argument, unlike Brigadier's reader.
		String[] words = input.trim().split(" +");
		ArgumentBuilder<S, ?> node = roots.get(words[0]);
		if (node == null)
			throw new CommandSyntaxException(INCOMPLETE, 0);
		Map<String, Object> arguments = new HashMap<>();
		int cursor = words[0].length() + 1;
		for (int i = 1; i < words.length; i++) {
			node = child(node.getArguments(), words[i], cursor, arguments);
			cursor += words[i].length() + 1;
		}
		if (node.getCommand() == null)
			throw new CommandSyntaxException(INCOMPLETE, input.length());
		return node.getCommand().run(new CommandContext<>(source, arguments));
	}

	private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> children, String word, int cursor, Map<String, Object> arguments) throws CommandSyntaxException {
		for (ArgumentBuilder<S, ?> child : children)
			if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word))
				return child;
		// Only the first argument child is tried, and a parse failure is not retried on other
		// children. Brigadier instead tries every candidate node and keeps the best parse.
		for (ArgumentBuilder<S, ?> child : children)
			if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
				arguments.put(argument.getName(), argument.getType().parse(word, cursor));
				return child;
			}
		throw new CommandSyntaxException("Incorrect argument for command", cursor);
	}
}
