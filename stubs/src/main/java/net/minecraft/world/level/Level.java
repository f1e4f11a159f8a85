// Stand-in for Minecraft's Level: a world, on the server or on the client, with its clock.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public abstract class Level implements LevelAccessor {
	public static final int TICKS_PER_DAY = 24000;

	private final boolean isClientSide;
	private final MinecraftServer server;
	protected long dayTime;
	protected long gameTime;

	protected Level(MinecraftServer server, boolean isClientSide) {
		this.server = server;
		this.isClientSide = isClientSide;
	}

	@Override
	public boolean isClientSide() {
		return isClientSide;
	}

	/** The integrated server; the client's level answers with it too, as one game holds both. */
	@Override
	public MinecraftServer getServer() {
		return server;
	}

	public long getDayTime() {
		return dayTime;
	}

	public long getGameTime() {
		return gameTime;
	}
}
