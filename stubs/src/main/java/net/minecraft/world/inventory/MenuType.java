// Stand-in for Minecraft's MenuType: a registered kind of menu and the factory that builds its client half.
package net.minecraft.world.inventory;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.IContainerFactory;

public class MenuType<T extends AbstractContainerMenu> {
	private final IContainerFactory<T> factory;
	private ResourceLocation id;

	public MenuType(IContainerFactory<T> factory) {
		this.factory = factory;
	}

	public T create(int windowId, Inventory inventory, RegistryFriendlyByteBuf data) {
		return factory.create(windowId, inventory, data);
	}

	/** Set once, when the registry takes the entry. */
	public void setId(ResourceLocation id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
