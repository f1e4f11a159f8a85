/*
 * Carries a button press from the pre-create-city screen to the server as a button index plus a
 * block position, and turns it into a server-side action. STREAM_CODEC writes the four ints and
 * reads them back in the same order to rebuild the record. During common setup, registerMessage
 * hands TYPE, the codec and handleData to the mod's network registry. handleData acts only on
 * serverbound packets and defers handleButtonAction to the main thread, where index 0, 1 or 2
 * calls a screen-opening procedure and index 3 closes the player's open container.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.CreatecityopenguiProcedure;
import net.mcreator.moneycityaddon.procedures.OpenCitiesListGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenMyChunksGUIProcedure;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public record PreCreateCityGUIButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {

	public static final Type<PreCreateCityGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "pre_create_city_gui_button_message"));
	/**
	 * The wire order is buttonID, x, y, z, and the decoder takes the four ints by position, so the
	 * writer and the reader must change together.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, PreCreateCityGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, PreCreateCityGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new PreCreateCityGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<PreCreateCityGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final PreCreateCityGUIButtonMessage message, final IPayloadContext context) {
		// Packets that arrive going the client-bound way are dropped without any action.
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// enqueueWork moves the action from the network thread onto the main thread. If the
			// action throws, the returned future completes exceptionally, and the handler
			// disconnects the sending client with the exception message.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// An index other than 0 to 3 matches no case and does nothing.
		switch (buttonID) {
			case 0 : {
				OpenMyChunksGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 1 : {
				CreatecityopenguiProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 2 : {
				OpenCitiesListGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 3 : {
				// Only a ServerPlayer has its container closed; any other Player is left as it is.
				if (entity instanceof ServerPlayer _player)
					_player.closeContainer();
				break;
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		MoneyCityAddonMod.addNetworkMessage(PreCreateCityGUIButtonMessage.TYPE, PreCreateCityGUIButtonMessage.STREAM_CODEC, PreCreateCityGUIButtonMessage::handleData);
	}
}
