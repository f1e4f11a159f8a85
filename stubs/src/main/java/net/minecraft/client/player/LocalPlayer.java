// Stand-in for Minecraft's LocalPlayer: the client's player. It is not a ServerPlayer and lives in the
// client level, but shares its ServerPlayer's position, attachments and chat (one integrated game).
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ServerPlayer serverPlayer;

	public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
		super(level, serverPlayer.getScoreboardName(), serverPlayer.attachmentsOf(), serverPlayer.chat());
		this.serverPlayer = serverPlayer;
	}

	/** The server's player this client controls: where its packets arrive. */
	public ServerPlayer getServerPlayer() {
		return serverPlayer;
	}

	@Override
	public double getX() {
		return serverPlayer.getX();
	}

	@Override
	public double getY() {
		return serverPlayer.getY();
	}

	@Override
	public double getZ() {
		return serverPlayer.getZ();
	}

	/** Tells the server the menu closed, then closes the screen here. */
	@Override
	public void closeContainer() {
		serverPlayer.doCloseContainer();
		clientSideCloseContainer();
	}

	public void clientSideCloseContainer() {
		containerMenu = null;
		Minecraft.getInstance().setScreen(null);
	}
}
