// Stand-in for Brigadier's ArgumentType: parses one word of a command into a value.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
	/** Parses the word that starts at cursor in the command. */
	T parse(String word, int cursor) throws CommandSyntaxException;
}
