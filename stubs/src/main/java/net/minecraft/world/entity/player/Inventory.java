// Stand-in for Minecraft's Inventory: here only the player it belongs to (no items are modelled).
package net.minecraft.world.entity.player;

public class Inventory {
	public final Player player;

	public Inventory(Player player) {
		this.player = player;
	}
}
