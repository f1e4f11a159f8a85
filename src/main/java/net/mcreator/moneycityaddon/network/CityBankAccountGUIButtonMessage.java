/*
 * Carries a press on the city bank account screen to the server with a button id, a block position
 * and an amount. Its codec writes four ints and a double, which are read back in that order. On
 * the main server thread, id 0 passes the amount to CityBankAccountAddMoneyProcedure and id 1
 * passes it to CityBankAccountWithdrawMoneyProcedure. Id 1000 calls CreatecityopenguiProcedure at
 * the position, so the amount is used only by the first two ids.
 */
package net.mcreator.moneycityaddon.network;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.procedures.CityBankAccountAddMoneyProcedure;
import net.mcreator.moneycityaddon.procedures.CityBankAccountWithdrawMoneyProcedure;
import net.mcreator.moneycityaddon.procedures.CreatecityopenguiProcedure;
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
public record CityBankAccountGUIButtonMessage(int buttonID, int x, int y, int z, double amount) implements CustomPacketPayload {

	public static final Type<CityBankAccountGUIButtonMessage> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("money_city_addon", "city_bank_account_gui_button_message"));
	public static final StreamCodec<RegistryFriendlyByteBuf, CityBankAccountGUIButtonMessage> STREAM_CODEC = StreamCodec.of((RegistryFriendlyByteBuf buffer, CityBankAccountGUIButtonMessage message) -> {
		buffer.writeInt(message.buttonID);
		buffer.writeInt(message.x);
		buffer.writeInt(message.y);
		buffer.writeInt(message.z);
		// Written as a full double, so a fractional amount such as 12.5 arrives unchanged.
		buffer.writeDouble(message.amount);
	}, (RegistryFriendlyByteBuf buffer) -> new CityBankAccountGUIButtonMessage(buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readInt(), buffer.readDouble()));

	@Override
	public Type<CityBankAccountGUIButtonMessage> type() {
		return TYPE;
	}

	public static void handleData(final CityBankAccountGUIButtonMessage message, final IPayloadContext context) {
		if (context.flow() == PacketFlow.SERVERBOUND) {
			// A failing procedure disconnects the sender, with the exception's message as the
			// reason.
			context.enqueueWork(() -> handleButtonAction(context.player(), message.buttonID, message.x, message.y, message.z, message.amount)).exceptionally(e -> {
				context.connection().disconnect(Component.literal(e.getMessage()));
				return null;
			});
		}
	}

	public static void handleButtonAction(Player entity, int buttonID, int x, int y, int z, double amount) {
		Level world = entity.level();
		// The amount is passed on as received, so 0 or a negative value reaches the procedure as
		// well.
		switch (buttonID) {
			case 0 : {
				CityBankAccountAddMoneyProcedure.execute(world, entity, amount);
				break;
			}
			case 1 : {
				CityBankAccountWithdrawMoneyProcedure.execute(world, entity, amount);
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
		// Stored in MoneyCityAddonMod's map; the actual registration happens when payload handlers
		// are registered.
		MoneyCityAddonMod.addNetworkMessage(CityBankAccountGUIButtonMessage.TYPE, CityBankAccountGUIButtonMessage.STREAM_CODEC, CityBankAccountGUIButtonMessage::handleData);
	}
}
