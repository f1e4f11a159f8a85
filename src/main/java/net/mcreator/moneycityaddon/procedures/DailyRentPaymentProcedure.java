/*
 * Charges daily rent for rented chunks, driven by a server level tick that calls execute once each
 * time the world day number rises. All state lives in shared map variable strings: execute parses
 * player_chunk, chunk_availability, chunk_rent_price, players_money, late_rent_chunk and
 * cities_account into maps, settles each player who rents chunks, and writes the changed strings
 * back. A player who can pay has the day's rent plus any stored late amount taken from their
 * balance and credited to the cities. A player who can't has the debt stored with a day counter
 * and loses the rented chunks once that counter has reached five.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

@EventBusSubscriber
public class DailyRentPaymentProcedure {

	/**
	 * The day seen on the last level tick, shared by all levels, so two levels that start a new day
	 * on the same game tick trigger only one rent run. -1 until the first tick.
	 */
	private static long lastSeenDay = -1;

	@SubscribeEvent
	public static void onWorldTick(LevelTickEvent.Post event) {
		if (event.getLevel() instanceof ServerLevel serverWorld) {
			// Day time keeps counting past 24000, so the division gives the day (e.g. 72000 -> 3).
			// Rent runs once when the day goes up, also when sleeping skips past its start.
			long day = serverWorld.getDayTime() / Level.TICKS_PER_DAY;
			// Because lastSeenDay starts at -1, the first tick after startup only records the day,
			// so a restart charges nothing; if the day goes back because time was set earlier, the
			// lower day is just stored.
			if (lastSeenDay != -1 && day > lastSeenDay)
				execute(serverWorld);
			lastSeenDay = day;
		}
	}

	public static void execute(ServerLevel world) {
		if (world == null)
			return;

		PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
		Map<String, Double> totalPlayerRent = new HashMap<>();
		Map<String, List<String>> playerToRentedChunks = new HashMap<>();
		// player_chunk holds ';'-separated entries of the form player:chunkID:city; an entry with
		// any other number of ':' parts is skipped.
		String[] chunkPlayerEntries = mapVars.player_chunk.split(";");

		// 1. Calcul des loyers dus par joueur (hors retard)
		for (String entry : chunkPlayerEntries) {
			String[] parts = entry.split(":");
			if (parts.length != 3)
				continue;
			String player = parts[0];
			String chunkID = parts[1];
			String city = parts[2];
			// Only chunks with their own "chunkID:rent" entry in chunk_availability are charged.
			if (!Arrays.asList(mapVars.chunk_availability.split(";")).contains(chunkID + ":rent"))
				continue;

			// The price is the first chunk_rent_price entry starting with "city:", so city A
			// matches "A:12.5" but not "AB:3"; a missing or unparsable price gives 0, yet the
			// chunk is still listed for the player.
			double basePrice = 0.0;
			for (String rentPair : mapVars.chunk_rent_price.split(",")) {
				if (rentPair.startsWith(city + ":")) {
					try {
						basePrice = Double.parseDouble(rentPair.split(":")[1]);
					} catch (Exception e) {
						basePrice = 0.0;
					}
					break;
				}
			}
			// Rent is summed per player, e.g. two rented chunks in a city priced 12.5 give 25.0.
			totalPlayerRent.put(player, totalPlayerRent.getOrDefault(player, 0.0) + basePrice);
			playerToRentedChunks.computeIfAbsent(player, k -> new ArrayList<>()).add(entry);
		}

		// 2. Chargement argent joueurs
		String[] moneyPairs = mapVars.players_money.split(",");
		Map<String, Double> playerMoney = new HashMap<>();
		for (String pair : moneyPairs) {
			String[] parts = pair.split(":");
			if (parts.length == 2) {
				try {
					playerMoney.put(parts[0], Double.parseDouble(parts[1]));
				} catch (Exception e) {
				}
			}
		}

		// 3. Chargement retards
		Map<String, String[]> rentDelayMap = new HashMap<>();
		// late_rent_chunk entries are player:amount:days, and the amount already includes every
		// earlier unpaid day.
		for (String pair : mapVars.late_rent_chunk.split(",")) {
			String[] parts = pair.split(":");
			if (parts.length == 3) {
				rentDelayMap.put(parts[0], new String[]{parts[1], parts[2]});
			}
		}

		// 4. Traitement loyers (avec gestion des retards)
		for (Map.Entry<String, Double> entry : totalPlayerRent.entrySet()) {
			// Only players with at least one rented chunk today reach this loop, so a stored delay
			// for someone with none is written back untouched.
			String player = entry.getKey();
			double dueRent = entry.getValue();

			// Ajout du retard précédent s'il existe
			if (rentDelayMap.containsKey(player)) {
				try {
					// The stored late amount is added to today's rent, e.g. base 10 plus stored 15
					// gives dueRent 25.
					double oldDelayedRent = Double.parseDouble(rentDelayMap.get(player)[0]);
					dueRent += oldDelayedRent;
				} catch (Exception ignored) {}
			}
			// This copy is needed because dueRent is reassigned above, and the message lambda
			// needs an effectively final value.
			double finalDueRent = dueRent;

			// A player with no money entry counts as having 0, so they pay only when dueRent is 0.
			double balance = playerMoney.getOrDefault(player, 0.0);
			// Online players are matched by name. Balances and delays change whether or
			// not the player is online.
			Optional<ServerPlayer> optionalPlayer = world.getServer().getPlayerList().getPlayers().stream().filter(p -> p.getName().getString().equals(player)).findFirst();

			// The check includes the late amount: with base 10, late 15 and balance 20, 20 < 25,
			// so this day also goes unpaid.
			if (balance >= dueRent) {
				// ✅ Paiement OK
				playerMoney.put(player, balance - dueRent);

				Map<String, Double> cityAccountMap = new HashMap<>();
				// This is re-read from mapVars for each paying player; earlier payers in this run
				// have already rewritten cities_account, so their credits are kept and added to.
				for (String cityEntry : mapVars.cities_account.split(",")) {
					String[] parts = cityEntry.split(":");
					if (parts.length == 2) {
						try {
							cityAccountMap.put(parts[0], Double.parseDouble(parts[1]));
						} catch (Exception e) {}
					}
				}

				// Paiement du retard (répartition selon nombre de chunks loués par ville)
				if (rentDelayMap.containsKey(player)) {
					try {
						// The late amount is split by the count of today's rented chunks in each
						// city, e.g. 30 late with two chunks in A and one in B gives A 20 and B
						// 10.
						double delayedRent = Double.parseDouble(rentDelayMap.get(player)[0]);
						Map<String, Integer> chunkCountPerCity = new HashMap<>();
						for (String chunkEntry : playerToRentedChunks.getOrDefault(player, new ArrayList<>())) {
							String[] parts = chunkEntry.split(":");
							if (parts.length == 3) {
								String city = parts[2];
								chunkCountPerCity.put(city, chunkCountPerCity.getOrDefault(city, 0) + 1);
							}
						}
						int totalRentedChunks = chunkCountPerCity.values().stream().mapToInt(Integer::intValue).sum();
						if (totalRentedChunks > 0) {
							for (Map.Entry<String, Integer> cityEntry : chunkCountPerCity.entrySet()) {
								String city = cityEntry.getKey();
								int count = cityEntry.getValue();
								double portion = delayedRent * count / totalRentedChunks;
								cityAccountMap.put(city, cityAccountMap.getOrDefault(city, 0.0) + portion);
							}
						}
					} catch (Exception ignored) {}
				}

				// Paiement normal des loyers chunk par chunk
				for (String chunkEntry : playerToRentedChunks.getOrDefault(player, new ArrayList<>())) {
					String[] parts = chunkEntry.split(":");
					if (parts.length != 3)
						continue;
					String chunkID = parts[1];
					String city = parts[2];
					if (!Arrays.asList(mapVars.chunk_availability.split(";")).contains(chunkID + ":rent"))
						continue;
					double rentAmount = 0.0;
					String[] priceEntries = mapVars.chunk_rent_price.split(",");
					for (String pricePair : priceEntries) {
						if (pricePair.startsWith(city + ":")) {
							try {
								rentAmount = Double.parseDouble(pricePair.split(":")[1]);
							} catch (Exception e) {
								rentAmount = 0.0;
							}
							break;
						}
					}
					cityAccountMap.put(city, cityAccountMap.getOrDefault(city, 0.0) + rentAmount);
				}

				// Sauvegarde mise à jour du compte des villes
				StringBuilder cityAccountBuilder = new StringBuilder();
				for (Map.Entry<String, Double> e : cityAccountMap.entrySet()) {
					cityAccountBuilder.append(e.getKey()).append(":").append(String.format(Locale.US, "%.2f", e.getValue())).append(",");
				}
				// Amounts are written with two decimals in US format, so the decimal point
				// survives the next Double.parseDouble; the regex drops the trailing comma.
				mapVars.cities_account = cityAccountBuilder.toString().replaceAll(",$", "");
				// Removing the entry means the final rewrite of late_rent_chunk no longer lists
				// this player.
				rentDelayMap.remove(player);

				optionalPlayer.ifPresent(p -> p.sendSystemMessage(Component.literal("\u00d4\u00a3\u00e0 You paid your rent of $" + String.format("%.2f", finalDueRent) + " for your chunks.")));

			} else {
				// ❌ Pas assez d'argent
				int maxDelayDays = 5;

				if (rentDelayMap.containsKey(player)) {
					double previouslyStored = Double.parseDouble(rentDelayMap.get(player)[0]);
					int daysLate = Integer.parseInt(rentDelayMap.get(player)[1]);

					// The first miss stores 1 day and each further miss adds one, so a player who
					// misses six runs in a row reaches this branch on the sixth, after being told
					// 0 days on the fifth.
					if (daysLate >= maxDelayDays) {
						// 🧨 Expulsion automatique
						List<String> toRemove = playerToRentedChunks.getOrDefault(player, new ArrayList<>());
						List<String> updatedList = new ArrayList<>(Arrays.asList(mapVars.player_chunk.split(";")));
						updatedList.removeIf(toRemove::contains);
						mapVars.player_chunk = String.join(";", updatedList);
						rentDelayMap.remove(player);

						optionalPlayer.ifPresent(p -> p.sendSystemMessage(Component.literal("\u00d4\u00dc\u00e1\u00b4\u00a9\u00c5 You haven't paid your rent. You have losed your rented chunks.")));
					} else {
						// Cumul du retard
						double newDelay = previouslyStored + (dueRent - previouslyStored);
						rentDelayMap.put(player, new String[]{String.format(Locale.US, "%.2f", newDelay), String.valueOf(daysLate + 1)});

						int jours = maxDelayDays - (daysLate + 1);
						optionalPlayer.ifPresent(p -> p.sendSystemMessage(Component.literal("\u00d4\u00dc\u00e1\u00b4\u00a9\u00c5 You haven't paid your rent. You will lose your rented chunks in " + jours + " day(s) if you don't pay.")));
					}
				} else {
					// Premier jour de retard
					int delayDays = 1;
					int remainingDays = maxDelayDays - delayDays;
					// A first miss stores today's full rent with a day count of 1.
					rentDelayMap.put(player, new String[]{String.format(Locale.US, "%.2f", dueRent), "1"});

					optionalPlayer.ifPresent(p -> p.sendSystemMessage(Component.literal("\u00d4\u00dc\u00e1\u00b4\u00a9\u00c5 You haven't paid your rent. You will lose your rented chunks in " + remainingDays + " day(s) if you don't pay.")));
				}
			}
		}

		// 5. Mise à jour des variables globales
		StringBuilder updatedBalance = new StringBuilder();
		for (Map.Entry<String, Double> e : playerMoney.entrySet()) {
			updatedBalance.append(e.getKey()).append(":").append(String.format(Locale.US, "%.2f", e.getValue())).append(",");
		}
		// Every parsed balance is rewritten with two decimals, including those not charged in this
		// run.
		mapVars.players_money = updatedBalance.toString().replaceAll(",$", "");

		StringBuilder updatedDelay = new StringBuilder();
		for (Map.Entry<String, String[]> e : rentDelayMap.entrySet()) {
			updatedDelay.append(e.getKey()).append(":").append(e.getValue()[0]).append(":").append(e.getValue()[1]).append(",");
		}
		mapVars.late_rent_chunk = updatedDelay.toString().replaceAll(",$", "");
		mapVars.markSyncDirty();
	}
}
