// Stand-in for NeoForge's PayloadRegistrar: records each payload type with its codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	private static final Map<CustomPacketPayload.Type<?>, Registration<?>> REGISTERED = new HashMap<>();
	/** The version is the protocol version of the mod's payloads; one game here always agrees with itself. */
	public PayloadRegistrar(String version) {
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		if (REGISTERED.containsKey(type))
			throw new IllegalArgumentException("Payload " + type.id() + " is already registered");
		REGISTERED.put(type, new Registration<>(codec, handler));
		return this;
	}

	/** The registration of a payload type, or null when none was made. */
	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> Registration<T> find(CustomPacketPayload.Type<T> type) {
		return (Registration<T>) REGISTERED.get(type);
	}
}
