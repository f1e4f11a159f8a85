/*
 * Returns the distinct cities where the entity, matched by display name against the first field of
 * player_chunk entries, holds a bought or rented chunk; a HashSet gathers them, so the list has no
 * fixed order. A null entity or empty data gives an empty list.
 */
package net.mcreator.moneycityaddon.procedures;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;

public class GetMyCitiesWithChunksProcedure {
    public static List<String> execute(Entity entity) {
        List<String> cities = new ArrayList<>();
        if (entity == null) return cities;
        String playerName = entity.getName().getString();
        String data = PromptiumMoneyModVariables.MapVariables.get(entity.level()).player_chunk;
        if (data != null && !data.isEmpty()) {
            // Chaque ville n'apparaît qu'une seule fois
            Set<String> uniqueCities = new HashSet<>();
            for (String entry : data.split(";")) {
                String[] parts = entry.split(":");
                if (parts.length == 3 && parts[0].equals(playerName)) {
                    uniqueCities.add(parts[2]);
                }
            }
            cities.addAll(uniqueCities);
        }
        return cities;
    }
}
