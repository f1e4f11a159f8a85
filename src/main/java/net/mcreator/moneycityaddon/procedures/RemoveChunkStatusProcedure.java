package net.mcreator.moneycityaddon.procedures;

import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class RemoveChunkStatusProcedure {
    /**
     * Removes the status record for a specific chunk.
     * 
     * @param world     The game world.
     * @param entity    The entity requesting the removal (usually the player).
     * @param chunkCoords The coordinates of the chunk in "x,z" format.
     */
    public static void execute(LevelAccessor world, Entity entity, String chunkCoords) {
        if (world == null || entity == null || chunkCoords == null) {
            return;
        }

        PromptiumMoneyModVariables.MapVariables mapVars = PromptiumMoneyModVariables.MapVariables.get(world);
        String rawData = mapVars.chunk_availability;
        String[] entries = rawData.split(";");
        StringBuilder newData = new StringBuilder();

        for (String entry : entries) {
            if (!entry.startsWith(chunkCoords + ":")) {
                newData.append(entry).append(";");
            }
        }

        mapVars.chunk_availability = newData.toString();
        mapVars.markSyncDirty();
    }
}
