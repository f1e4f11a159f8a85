// Stand-in for NeoForge's RegisterKeyMappingsEvent: mod-bus event where key mappings join the options.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
	public void register(KeyMapping key) {
		KeyMapping.ALL.add(key);
	}
}
