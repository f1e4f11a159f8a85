// Stand-in for NeoForge's DeferredRegister: collects entries and creates them when the registry's
// RegisterEvent reaches the mod bus it was registered on.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;

/**
 * Unlike NeoForge, which puts each entry into the game registry, this stub only creates the values
 * in insertion order and binds them to their holders.
 */
public class DeferredRegister<T> {
	private final ResourceKey<? extends Registry<T>> registryKey;
	private final String namespace;
	private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
	private boolean registeredOnBus;

	private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		this.registryKey = registryKey;
		this.namespace = namespace;
	}

	public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
		return new DeferredRegister<>(registryKey, namespace);
	}

	public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
		DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
		entries.put(holder, supplier);
		return holder;
	}

	public void register(IEventBus bus) {
		if (registeredOnBus)
			throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
		registeredOnBus = true;
		bus.addListener(RegisterEvent.class, this::addEntries);
	}

	@SuppressWarnings("unchecked")
	private void addEntries(RegisterEvent event) {
		if (!event.getRegistryKey().equals(registryKey))
			return;
		entries.forEach((holder, supplier) -> {
			T value = supplier.get();
			if (value instanceof MenuType<?> menuType)
				menuType.setId(holder.id());
			((DeferredHolder<T, T>) holder).bind(value);
		});
	}
}
