/*
 * Bootstraps the mod: the constructor registers the menu registry on the mod event bus and
 * subscribes registerNetworking. Message classes record a codec and handler for each payload type
 * through addNetworkMessage. registerNetworking then registers every recorded entry once, under
 * protocol version "1", as a play payload that may travel in both directions, so an entry added
 * after it has run is never registered.
 */
package net.mcreator.moneycityaddon;

import java.util.HashMap;
import java.util.Map;

import net.mcreator.moneycityaddon.init.MoneyCityAddonModMenus;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod("money_city_addon")
public class MoneyCityAddonMod {
	/**
	 * Filled by each message's FMLCommonSetupEvent subscriber, then registered on
	 * RegisterPayloadHandlersEvent.
	 */
	private static final Map<CustomPacketPayload.Type<?>, NetworkMessage<?>> MESSAGES = new HashMap<>();

	/**
	 * Pairs the codec and handler of one payload type so both can be stored under that type in
	 * MESSAGES.
	 */
	private record NetworkMessage<T extends CustomPacketPayload>(StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
	}

	public MoneyCityAddonMod(IEventBus modEventBus) {
		MoneyCityAddonModMenus.REGISTRY.register(modEventBus);
		modEventBus.addListener(this::registerNetworking);
	}

	public static <T extends CustomPacketPayload> void addNetworkMessage(CustomPacketPayload.Type<T> id, StreamCodec<? extends FriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
		// Keyed by type, so adding the same type twice keeps only the later codec and handler.
		MESSAGES.put(id, new NetworkMessage<>(reader, handler));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private void registerNetworking(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar("1");
		// The map's wildcards no longer tie a key's T to its entry's T, so raw casts are needed to
		// call playBidirectional.
		MESSAGES.forEach((id, message) -> registrar.playBidirectional((CustomPacketPayload.Type) id, (StreamCodec) message.reader(), (IPayloadHandler) message.handler()));
	}
}
