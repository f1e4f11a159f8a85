/*
 * Routes button presses from the selected-city screen to server-side procedures. Each message
 * carries an index, a block position and a city name. STREAM_CODEC writes the four ints and then
 * the name, and reads them back in order. handleData runs handleButtonAction on the main thread
 * for serverbound packets only. Indexes 0, 1 and 2 pass the city name on to the chunk-map,
 * buy-chunk and rent-chunk procedures. Index 1000 calls OpenCitiesListGUIProcedure without the
 * name.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.OpenBuyChunkGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenCitiesListGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenRentChunkGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenSelectedCityChunkMapGUIProcedure;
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
public record SelectedCityGUIButtonMessage(int buttonID, int x, int y, int z, String city) implements CustomPacketPayload {

	public static final Type<SelectedCityGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "selected_city_gui_button_message"));
	/**
	 * The name follows the ints on the wire, and the reader depends on that order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SelectedCityGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, SelectedCityGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		buffer.writeUtf(message.city);
	}, (RegistryFriendlyByteBuf buffer) -> new SelectedCityGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf()));

	@Override
	public Type<SelectedCityGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final SelectedCityGUIButtonMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// An exception in the queued action disconnects the sending client, with the exception
			// message as the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.city)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, String city) {
		Level world = entity.level();
		// Indexes 0 to 2 all forward the same city name. An index not listed here falls through
		// and does nothing.
		switch (buttonID) {
			case 0 : {
				OpenSelectedCityChunkMapGUIProcedure.execute(world, x, y, z, entity, city);
				break;
			}
			case 1 : {
				OpenBuyChunkGUIProcedure.execute(world, x, y, z, entity, city);
				break;
			}
			case 2 : {
				OpenRentChunkGUIProcedure.execute(world, x, y, z, entity, city);
				break;
			}
			// This is the only branch that drops the city name; it calls the cities-list procedure
			// with the position alone.
			case 1000 : {
				OpenCitiesListGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MoneyCityAddonMod.addNetworkMessage(SelectedCityGUIButtonMessage.TYPE, SelectedCityGUIButtonMessage.STREAM_CODEC, SelectedCityGUIButtonMessage::handleData);
	}
}
