// Stand-in for Minecraft's ServerLevel: the server's level; each tick advances its clocks and posts
// LevelTickEvent.Post.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public class ServerLevel extends Level {
	public ServerLevel(MinecraftServer server) {
		super(server, false);
	}

	public void setDayTime(long time) {
		this.dayTime = time;
	}

	public void tick() {
		gameTime++;
		dayTime++;
		NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(this));
	}
}
