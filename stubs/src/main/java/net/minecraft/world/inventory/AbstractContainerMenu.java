// Stand-in for Minecraft's AbstractContainerMenu: the server or client half of an open menu.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	private final MenuType<?> menuType;
	public final int containerId;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null)
			throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	public abstract boolean stillValid(Player player);

	/** Shift-click of a slot: what moved (these menus have no slots). */
	public abstract ItemStack quickMoveStack(Player player, int index);
}
