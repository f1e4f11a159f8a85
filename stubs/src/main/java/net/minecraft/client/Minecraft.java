// Stand-in for Minecraft's client: the controlled player, the open screen and the font, in a 427x240
// window; it receives what the integrated server sends this player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	public static final int WINDOW_WIDTH = 427;
	public static final int WINDOW_HEIGHT = 240;
	private static Minecraft instance;
	public final Font font = new Font();
	public final ClientLevel level;
	public LocalPlayer player;
	public Screen screen;

	public Minecraft(MinecraftServer integratedServer) {
		this.level = new ClientLevel(integratedServer);
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setScreen(Screen newScreen) {
		if (screen != null)
			screen.removed();
		screen = newScreen;
		if (newScreen != null)
			newScreen.init(this, WINDOW_WIDTH, WINDOW_HEIGHT);
	}

	/** Controls the given server player from now on. */
	public void joinAs(ServerPlayer serverPlayer) {
		if (player != null && screen != null)
			player.closeContainer();
		player = new LocalPlayer(level, serverPlayer);
	}

	public void tick() {
		if (screen != null)
			screen.tick();
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/** The server opened a menu for a player: this client shows it when that player is its own. */
	public void handleOpenScreen(ServerPlayer target, MenuType<?> type, int windowId, Component title, RegistryFriendlyByteBuf data) {
		if (player != null && player.getServerPlayer() == target)
			MenuScreens.create(type, this, windowId, title, data);
	}

	public void handleContainerClose(ServerPlayer target) {
		if (player != null && player.getServerPlayer() == target)
			player.clientSideCloseContainer();
	}
}
