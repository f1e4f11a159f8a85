/*
 * Carries a button press from the chunk-buying screen to the server, with the button id, a block
 * position, a chunk coord string and a city name. The codec writes four ints and then two UTF
 * strings, and the reader takes them back in the same order. handleData drops anything not
 * received on the server and queues the action on the main thread. handleButtonAction then sends
 * id 0 to BuyChunkInCityProcedure and id 1000 to OpenSelectedCityGUIProcedure, and ignores any
 * other id.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.BuyChunkInCityProcedure;
import net.mcreator.moneycityaddon.procedures.OpenSelectedCityGUIProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record BuyChunkGUIButtonMessage(int buttonID, int x, int y, int z, String coord, String city) implements CustomPacketPayload {

	public static final Type<BuyChunkGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "buy_chunk_gui_button_message"));
	/**
	 * Field order here must match the reader below; swapping coord and city on one side would swap
	 * their values without any error.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, BuyChunkGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, BuyChunkGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeUtf(message.coord);
		buffer.writeUtf(message.city);
	}, (RegistryFriendlyByteBuf buffer) -> new BuyChunkGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf(), buffer.readUtf()));

	@Override
	public Type<BuyChunkGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final BuyChunkGUIButtonMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// Any exception thrown by the action disconnects the sender, with the exception's
			// message as the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.coord, message.city)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, String coord, String city) {
		Level world = entity.level();
		switch (buttonID) {
			case 0 : {
				// coord is read as "x,z" integers: "3,-7" gives 3 and -7, and any parts after the
				// second are ignored. A coord without a comma or with a non-number throws, which
				// ends in the disconnect above.
				String[] chunkCoords = coord.split(",");
				BuyChunkInCityProcedure.execute(world, entity, Integer.parseInt(chunkCoords[0]), Integer.parseInt(chunkCoords[1]), city);
				break;
			}
			case 1000 : {
				OpenSelectedCityGUIProcedure.execute(world, x, y, z, entity, city);
				break;
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MoneyCityAddonMod.addNetworkMessage(BuyChunkGUIButtonMessage.TYPE, BuyChunkGUIButtonMessage.STREAM_CODEC, BuyChunkGUIButtonMessage::handleData);
	}
}
