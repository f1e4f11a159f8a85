// Stand-in for Minecraft's MinecraftServer: the integrated server with one level, its players and
// its commands.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public class MinecraftServer {
	private final ServerLevel overworld = new ServerLevel(this);
	private final PlayerList playerList = new PlayerList();
	private final Commands commands = new Commands();

	/** Starting the server registers the commands, as the real one does when it loads its data. */
	public MinecraftServer() {
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public Commands getCommands() {
		return commands;
	}

	/** One server tick: every level ticks once. */
	public void tickServer() {
		overworld.tick();
	}
}
