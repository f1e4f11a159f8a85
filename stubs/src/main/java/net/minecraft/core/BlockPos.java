// Stand-in for Minecraft's BlockPos: integer block coordinates, packed into a long as the real one is.
package net.minecraft.core;

public class BlockPos {
	private static final int PACKED_XZ = 26;
	private static final int PACKED_Y = 12;
	private final int x, y, z;

	public BlockPos(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public static BlockPos containing(double x, double y, double z) {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public long asLong() {
		long mask = (1L << PACKED_XZ) - 1;
		return ((x & mask) << (PACKED_XZ + PACKED_Y)) | ((z & mask) << PACKED_Y) | (y & ((1L << PACKED_Y) - 1));
	}

	public static BlockPos of(long packed) {
		int x = (int) (packed << (64 - PACKED_XZ - PACKED_Y - PACKED_XZ) >> (64 - PACKED_XZ));
		int y = (int) (packed << (64 - PACKED_Y) >> (64 - PACKED_Y));
		int z = (int) (packed << (64 - PACKED_Y - PACKED_XZ) >> (64 - PACKED_XZ));
		return new BlockPos(x, y, z);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
	}

	/**
	 * Hashes the packed long, unlike the game's Vec3i hash of (y + 31z) * 31 + x; equal positions
	 * still hash equally.
	 */
	@Override
	public int hashCode() {
		return Long.hashCode(asLong());
	}

	@Override
	public String toString() {
		return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
	}
}
