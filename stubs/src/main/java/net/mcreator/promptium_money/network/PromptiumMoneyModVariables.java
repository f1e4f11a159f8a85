// Stand-in for the money mod's PromptiumMoneyModVariables: the game-wide map variables that hold every
// balance and all city data as delimited strings, and each player's variables.
package net.mcreator.promptium_money.network;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.neoforge.attachment.AttachmentType;

public class PromptiumMoneyModVariables {
	private static final AttachmentType<PlayerVariables> PLAYER_VARIABLES_TYPE = AttachmentType.builder(PlayerVariables::new).build();
	public static final Supplier<AttachmentType<PlayerVariables>> PLAYER_VARIABLES = () -> PLAYER_VARIABLES_TYPE;

	public static class PlayerVariables {
		public String mayor_city = "";

		/** The client's player shares these variables with its server player, so nothing is sent. */
		public void markSyncDirty() {
		}
	}

	public static class MapVariables {
		private static final Map<MinecraftServer, MapVariables> PER_GAME = new WeakHashMap<>();
		public String players_money = "";
		public String cities_account = "";
		public String city_chunk = "";
		public String player_chunk = "";
		public String chunk_availability = "";
		public String chunk_sell_price = "";
		public String chunk_rent_price = "";
		public String late_rent_chunk = "";
		public String city_spawns = "";

		/** One per game, the same from every level, the client's included. */
		public static MapVariables get(LevelAccessor world) {
			return PER_GAME.computeIfAbsent(world.getServer(), server -> new MapVariables());
		}

		/** Every level of the one game reads this same object, so nothing is sent. */
		public void markSyncDirty() {
		}
	}
}
