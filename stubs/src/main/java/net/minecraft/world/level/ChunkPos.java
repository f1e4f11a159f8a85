// Stand-in for Minecraft's ChunkPos: the 16x16 column a block lies in.
package net.minecraft.world.level;

public class ChunkPos {
	public final int x;
	public final int z;

	public ChunkPos(int x, int z) {
		this.x = x;
		this.z = z;
	}
}
