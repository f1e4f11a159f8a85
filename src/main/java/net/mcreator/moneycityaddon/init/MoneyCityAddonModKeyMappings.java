package net.mcreator.moneycityaddon.init;

import net.mcreator.moneycityaddon.MoneyCityAddonMod;
import net.mcreator.moneycityaddon.network.CreatecitybtnMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "money_city_addon", bus = Mod.EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public class MoneyCityAddonModKeyMappings {
	// Bound to P in the misc category by default. The subclass remembers the last state it was
	// given, so it can tell a new press apart from a held key.
	public static final KeyMapping CREATECITYBTN = new KeyMapping("key.money_city_addon.createcitybtn", GLFW.GLFW_KEY_P, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void m_7249_(boolean isDown) {
			super.m_7249_(isDown);
			// Acts only on a false-to-true change. Repeated true calls while the key is held send
			// nothing more, so each press sends one message.
			if (isDownOld != isDown && isDown) {
				// The server gets the message, and the same pressAction runs locally with the same
				// (0, 0) arguments.
				MoneyCityAddonMod.PACKET_HANDLER.sendToServer(new CreatecitybtnMessage(0, 0));
				CreatecitybtnMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(CREATECITYBTN);
	}

	// No bus is given here, so this uses the default Forge bus, which carries tick events. The
	// outer class is on the mod bus, which carries key registration.
	@Mod.EventBusSubscriber(modid = "money_city_addon", value = { Dist.CLIENT })
	public static class KeyEventListener {
		@SubscribeEvent
		public static void onClientTick(TickEvent.ClientTickEvent event) {
			if (Minecraft.m_91087_().f_91080_ == null) {
				CREATECITYBTN.m_90859_();
			}
		}
	}
}
