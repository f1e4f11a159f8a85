/*
 * Carries a press on the city creation screen to the server: a button id, the block position and
 * the typed city name. These are written as four ints and a UTF string and read back in that
 * order. On the main server thread only id 0 acts, handing the position, the sender and the name
 * to OnCreateCityClickedProcedure.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.OnCreateCityClickedProcedure;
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
public record CreatecityguiButtonMessage(int buttonID, int x, int y, int z, String cityName) implements CustomPacketPayload {

	public static final Type<CreatecityguiButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "createcitygui_button_message"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CreatecityguiButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, CreatecityguiButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// writeUtf and readUtf use the default 32767-character limit, so a longer name fails to
		// encode.
		buffer.writeUtf(message.cityName);
	}, (RegistryFriendlyByteBuf buffer) -> new CreatecityguiButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readUtf()));

	@Override
	public Type<CreatecityguiButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final CreatecityguiButtonMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// If the procedure throws, the sender is disconnected with the exception's message.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.cityName)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, String cityName) {
		Level world = entity.level();
		// The name reaches the procedure exactly as the client sent it, including an empty string.
		if (buttonID == 0) {
			OnCreateCityClickedProcedure.execute(world, x, y, z, entity, cityName);
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Records this payload in MoneyCityAddonMod's map for later registration.
		MoneyCityAddonMod.addNetworkMessage(CreatecityguiButtonMessage.TYPE, CreatecityguiButtonMessage.STREAM_CODEC, CreatecityguiButtonMessage::handleData);
	}
}
