/*
 * Removes a player's claim on one chunk in one city from the shared player_chunk string and tells
 * the player when something was removed. Entries are parsed as "owner:chunk:city", kept unless all
 * three fields match, then joined back with ";".
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.LevelAccessor;

public class ResignChunkProcedure {
	public static void execute(LevelAccessor world, Entity entity, String chunk, String city) {
		if (entity == null || chunk == null || city == null)
			return;

		String playerName = entity.getName().getString();

		// Récupérer la variable persistante
		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
		String data = mapVars.player_chunk;

		if (data == null)
			return;

		// Découper les entrées
		String[] entries = data.split(";");

		List<String> updated = new ArrayList<>();
		boolean resigned = false;

		for (String entry : entries) {
			String[] parts = entry.split(":");

			// Entries without exactly three fields are not kept, so malformed data is dropped from
			// the rebuilt string.
			if (parts.length != 3)
				continue;

			String namePlayer = parts[0];
			String chunkID = parts[1];
			String cityName = parts[2];

			// Filtrage strict
			if (!(namePlayer.equals(playerName) && chunkID.equals(chunk) && cityName.equals(city))) {
				updated.add(entry);
			} else {
				resigned = true;
			}
		}

		// Reconstruire la chaîne
		mapVars.player_chunk = String.join(";", updated);

		// Sauvegarder proprement
		PromptiumMoneyModVariables.MapVariables.get(world).markSyncDirty();

		// Message joueur, only when an entry was removed
		if (resigned && entity instanceof Player player && !player.level().isClientSide()) {
			// Sent only on the server side, as a chat message rather than an action-bar message.
			player.displayClientMessage(Component.literal("You resigned from chunk " + chunk + " in city : " + city), false);
		}
	}
}
