/*
 * Carries a press on the main city screen to the server as a button id and a block position, four
 * ints in a fixed order. The server runs the press on its main thread and picks the procedure for
 * ids 0 to 4, passing the packet's position to the ones that take it. Id 1 runs two procedures in
 * turn, and unknown ids do nothing.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.LoadCityChunksProcedure;
import net.mcreator.moneycityaddon.procedures.OpenCityBankAccountGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenCityChunkListPageProcedure;
import net.mcreator.moneycityaddon.procedures.OpenCityChunkMapGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenPreCreateCityGUIProcedure;
import net.mcreator.moneycityaddon.procedures.OpenResidentsGUIProcedure;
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
public record CityGUIButtonMessage(int buttonID, int x, int y, int z) implements CustomPacketPayload {

	public static final Type<CityGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "city_gui_button_message"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CityGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, CityGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
	}, (RegistryFriendlyByteBuf buffer) -> new CityGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt()));

	@Override
	public Type<CityGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final CityGUIButtonMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// An exception from any of the procedures disconnects the sender, with the exception's
			// message as the reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z) {
		Level world = entity.level();
		// Each of the ids 0 to 4 maps to one case; the switch has no default, so any other id
		// passes through without effect.
		switch (buttonID) {
			case 0 : {
				OpenCityChunkMapGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 1 : {
				// Kept in this order: the list page opens only after LoadCityChunksProcedure has
				// run for the same world and player.
				LoadCityChunksProcedure.execute(world, entity);
				OpenCityChunkListPageProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 2 : {
				OpenResidentsGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 3 : {
				OpenCityBankAccountGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
			case 4 : {
				OpenPreCreateCityGUIProcedure.execute(world, x, y, z, entity);
				break;
			}
		}
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		// Only stores the type, codec and handler; registration with the network happens in
		// MoneyCityAddonMod.
		MoneyCityAddonMod.addNetworkMessage(CityGUIButtonMessage.TYPE, CityGUIButtonMessage.STREAM_CODEC, CityGUIButtonMessage::handleData);
	}
}
