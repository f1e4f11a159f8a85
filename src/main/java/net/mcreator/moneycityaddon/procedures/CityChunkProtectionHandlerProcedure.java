/*
 * Stops players from placing or breaking blocks inside chunks claimed by a city unless they are
 * that city's mayor or appear in player_chunk against that chunk. Both event handlers funnel into
 * handleBuildAttempt. It turns the block position into an x,z chunk key, looks it up in
 * city_chunk, and cancels the event with a message when neither exemption applies.
 */
package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber
public class CityChunkProtectionHandlerProcedure {

	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		// Placements by non-player entities are never checked.
		if (event.getEntity() instanceof Player player) {
			handleBuildAttempt(event, player);
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		Player player = event.getPlayer();
		handleBuildAttempt(event, player);
	}

	private static void handleBuildAttempt(BlockEvent event, Player player) {
		LevelAccessor world = player.level();
		String playerName = player.getScoreboardName();

		// Shifting right by 4 floor-divides by 16, so block x 35 is chunk 2 and block x -1 is
		// chunk -1.
		int chunkX = event.getPos().getX() >> 4;
		int chunkZ = event.getPos().getZ() >> 4;
		String chunkKey = chunkX + "," + chunkZ;

		String cityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		String ownershipData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
		String mayorCity = player.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;

		boolean isInCity = false;
		String cityOwner = null;

		if (cityChunks != null && !cityChunks.isEmpty()) {
			for (String entry : cityChunks.split(";")) {
				String[] parts = entry.split(":");
				// city_chunk entries look like x,z:city separated by semicolons; the first match
				// gives the owning city.
				if (parts.length == 2 && parts[0].equals(chunkKey)) {
					isInCity = true;
					cityOwner = parts[1];
					break;
				}
			}
		}

		if (!isInCity)
			return;

		// Bypass if player is mayor of that city
		if (mayorCity != null && !mayorCity.isEmpty() && mayorCity.equals(cityOwner))
			return;

		// Check if player owns/rents the chunk
		boolean ownsOrRents = false;
		if (ownershipData != null && !ownershipData.isEmpty()) {
			for (String entry : ownershipData.split(";")) {
				String[] parts = entry.split(":");
				// Any entry with this player's name and chunk key exempts them; the city field is
				// not compared.
				if (parts.length == 3 && parts[0].equals(playerName) && parts[1].equals(chunkKey)) {
					ownsOrRents = true;
					break;
				}
			}
		}

		if (!ownsOrRents) {
			// Cancelling stops the place or break from taking effect.
			if (event instanceof ICancellableEvent cancellable) {
				cancellable.setCanceled(true);
			}
			if (player instanceof ServerPlayer sp) {
				sp.sendSystemMessage(Component.literal("\u00d4\u00d8\u00ee You can't place or break in this chunk. Rent it or buy it."));
			}
		}
	}
}
