/*
 * Rejects a null entity or a null or blank name, then passes the trimmed name to
 * CreatecityProcedure.createCityWithName, so "  A " creates city "A".
 */
package net.mcreator.moneycityaddon.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OnCreateCityClickedProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String cityName) {
		if (entity == null || cityName == null || cityName.trim().isEmpty()) // Vérifier que cityName n'est pas null ou vide
			return;
		CreatecityProcedure.createCityWithName(world, x, y, z, entity, cityName.trim());
	}
}
