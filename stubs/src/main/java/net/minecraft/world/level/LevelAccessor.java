// Stand-in for Minecraft's LevelAccessor: what the procedures may ask of any level.
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public interface LevelAccessor {
	boolean isClientSide();

	MinecraftServer getServer();
}
