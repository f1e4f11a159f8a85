/*
 * Carries a button press from a client-side chunk-list screen to the server and runs the matching
 * city-chunk action there. The codec writes and reads the button ID, the three position ints and
 * the chunk string in one fixed order. handleData accepts only serverbound packets and queues the
 * work onto the server thread, and handleButtonAction maps the ID to a procedure. registerMessage
 * hands the type, codec and handler to MoneyCityAddonMod during common setup.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.CreatecityopenguiProcedure;
import net.mcreator.moneycityaddon.procedures.RemoveChunkStatusProcedure;
import net.mcreator.moneycityaddon.procedures.SaveRentPricesProcedure;
import net.mcreator.moneycityaddon.procedures.SaveSellPricesProcedure;
import net.mcreator.moneycityaddon.procedures.SetChunkForRentProcedure;
import net.mcreator.moneycityaddon.procedures.SetChunkForSaleProcedure;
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
public record CityChunkListPageButtonMessage(int buttonID, int x, int y, int z, String chunk) implements CustomPacketPayload {

	/**
	 * Packet identifier under the money_city_addon namespace; the codec, the handler registration
	 * and type() all refer to this one value.
	 */
	public static final Type<CityChunkListPageButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "city_chunk_list_page_button_message"));
	/**
	 * Field order on the wire is buttonID, x, y, z, chunk. The decoder's constructor arguments are
	 * evaluated left to right, so they read back in that same order, and any new field must go at
	 * the same spot in both lambdas.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, CityChunkListPageButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, CityChunkListPageButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeUtf(message.chunk);
	}, (RegistryFriendlyByteBuf buffer) -> new CityChunkListPageButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf()));

	@Override
	public Type<CityChunkListPageButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final CityChunkListPageButtonMessage message, final IPayloadContext context) {
		// Payloads arriving in the clientbound direction are ignored.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// The action runs later on the main thread through enqueueWork; if it throws, the
			// sender is disconnected with the exception's message as the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.chunk)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	/**
	 * IDs 0 to 4 act on the chunk string and return silently when it is null or empty. ID 1000
	 * ignores the chunk and passes the position instead, and any other ID does nothing.
	 */
	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, String chunk) {
		Level world = entity.level();
		switch (buttonID) {
			case 0 : {
				if (chunk == null || chunk.isEmpty()) return;
				SetChunkForSaleProcedure.execute(world, entity, chunk);
				break;
			}
			case 1 : {
				if (chunk == null || chunk.isEmpty()) return;
				SetChunkForRentProcedure.execute(world, entity, chunk);
				break;
			}
			case 2 : {
				if (chunk == null || chunk.isEmpty()) return;
				RemoveChunkStatusProcedure.execute(world, entity, chunk);
				break;
			}
			case 3 : {
				if (chunk == null || chunk.isEmpty()) return;
				SaveSellPricesProcedure.execute(world, entity, chunk);
				break;
			}
			case 4 : {
				if (chunk == null || chunk.isEmpty()) return;
				SaveRentPricesProcedure.execute(world, entity, chunk);
				break;
			}
			case 1000 : {
				CreatecityopenguiProcedure.execute(world, x, y, z, entity);
				break;
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MoneyCityAddonMod.addNetworkMessage(CityChunkListPageButtonMessage.TYPE, CityChunkListPageButtonMessage.STREAM_CODEC, CityChunkListPageButtonMessage::handleData);
	}
}
