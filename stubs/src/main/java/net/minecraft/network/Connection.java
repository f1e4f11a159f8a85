// Stand-in for Minecraft's Connection: here only the way to drop a player with a reason.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public interface Connection {
	void disconnect(Component reason);
}
