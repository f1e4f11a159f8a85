/*
 * Defines a client-only key, bound to P by default, that fires on each fresh press by sending a
 * CreatecitybtnMessage to the server and running the same press action locally on the client
 * player. A game-bus tick handler clears queued clicks while no screen is open.
 */
package net.mcreator.moneycityaddon.init;

import net.mcreator.moneycityaddon.network.CreatecitybtnMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@EventBusSubscriber(modid = "money_city_addon", bus = EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class MoneyCityAddonModKeyMappings {
	public static final KeyMapping CREATECITYBTN = new KeyMapping("key.money_city_addon.createcitybtn", GLFW.GLFW_KEY_P, "key.categories.misc") {
		// Holds the previous down state, so only a change from released to pressed sends anything
		// and holding the key does not resend.
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			if (isDownOld != isDown && isDown) {
				// The server handles the action through the packet, and the next line also runs it
				// on the client.
				PacketDistributor.sendToServer(new CreatecitybtnMessage(0, 0));
				CreatecitybtnMessage.pressAction(Minecraft.getInstance().player, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(CREATECITYBTN);
	}

	// No bus is given here, so this uses the default game bus, which carries tick events. The
	// outer class is on the mod bus, which carries key registration.
	@EventBusSubscriber(modid = "money_city_addon", value = { Dist.CLIENT })
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(ClientTickEvent.Post event) {
			// Each tick with no screen open removes one queued click, since the press is already
			// handled in setDown.
			if (Minecraft.getInstance().screen == null) {
				CREATECITYBTN.consumeClick();
			}
		}
	}
}
