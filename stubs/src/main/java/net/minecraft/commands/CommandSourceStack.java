// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, and where replies go.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
	private final ServerPlayer player;

	public CommandSourceStack(ServerPlayer player) {
		this.player = player;
	}

	public Entity getEntity() {
		return player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}

	public ServerLevel getLevel() {
		return player.serverLevel();
	}

	public Vec3 getPosition() {
		return new Vec3(player.getX(), player.getY(), player.getZ());
	}

	/**
	 * Sent unstyled here, unlike the game, which colours failures red.
	 */
	public void sendFailure(Component message) {
		player.sendSystemMessage(message);
	}
}
