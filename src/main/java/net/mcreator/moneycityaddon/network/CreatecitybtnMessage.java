/*
 * Carries a key-mapping event to the server as two ints, eventType and pressedms. On the main
 * server thread, pressAction calls OpenPreCreateCityGUIProcedure for the sender at the sender's
 * own position when eventType is 0. It does nothing for other types.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.OpenPreCreateCityGUIProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record CreatecitybtnMessage(int eventType, int pressedms) implements CustomPacketPayload {

	public static final Type<CreatecitybtnMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "createcitybtn_message"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CreatecitybtnMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, CreatecitybtnMessage message) -> {
		buffer.writeInt(message.eventType);
		buffer.writeInt(message.pressedms);
	}, (RegistryFriendlyByteBuf buffer) -> new CreatecitybtnMessage(buffer.readInt(), buffer.readInt()));

	@Override
	public Type<CreatecitybtnMessage> type() {
		return TYPE;
	}

	public static void handleData(final CreatecitybtnMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// An exception thrown by pressAction disconnects the sender with the exception's
			// message.
			context.enqueueWork(() -> pressAction(context.player(), message.eventType, message.pressedms)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * Unlike the screen messages, no position travels in this packet; it is taken from the player
	 * on the server.
	 */
	public static void pressAction(Player entity, int type, int pressedms) {
		// The player's position is cast to int, which truncates toward zero: x = -3.7 becomes -3,
		// not -4.
		if (type == 0) {
			// Only a ServerPlayer gets the menu, so the local call from the key mapping does nothing.
			OpenPreCreateCityGUIProcedure.execute(entity.level(), (int) entity.getX(), (int) entity.getY(), (int) entity.getZ(), entity);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Registered through MoneyCityAddonMod, like the other messages.
		MoneyCityAddonMod.addNetworkMessage(CreatecitybtnMessage.TYPE, CreatecitybtnMessage.STREAM_CODEC, CreatecitybtnMessage::handleData);
	}
}
