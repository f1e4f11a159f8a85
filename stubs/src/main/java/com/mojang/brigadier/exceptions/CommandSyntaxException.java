// Stand-in for Brigadier's CommandSyntaxException: a parse error with the position it occurred at.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
	private final String rawMessage;
	private final int cursor;

	public CommandSyntaxException(String rawMessage, int cursor) {
		super(rawMessage + " at position " + cursor);
		this.rawMessage = rawMessage;
		this.cursor = cursor;
	}

	public String getRawMessage() {
		return rawMessage;
	}

	public int getCursor() {
		return cursor;
	}
}
