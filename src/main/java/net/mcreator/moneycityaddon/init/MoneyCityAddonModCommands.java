/*
 * Registers six chat commands when the game builds its command tree. Each one runs its procedure
 * with the command source's level and either the source itself or its entity. Each returns 0
 * whatever the procedure did, and only citytransfer takes an argument.
 */
package net.mcreator.moneycityaddon.init;

import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.mcreator.moneycityaddon.procedures.CityTransferCommandProcedure;
import net.mcreator.moneycityaddon.procedures.CityinfoscmdProcedure;
import net.mcreator.moneycityaddon.procedures.ClaimChunkCommandProcedure;
import net.mcreator.moneycityaddon.procedures.CleanDuplicateChunksProcedure;
import net.mcreator.moneycityaddon.procedures.ListPlayerChunksProcedure;
import net.mcreator.moneycityaddon.procedures.SetCitySpawnProcedure;
import net.minecraft.commands.Commands;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

/**
 * No bus is named, so this subscribes on the game event bus, where RegisterCommandsEvent is
 * posted.
 */
@EventBusSubscriber
public class MoneyCityAddonModCommands {
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		event.getDispatcher().register(Commands.literal("cityinfos").executes(ctx -> {
			// getEntity() is null when the command comes from the console or a command block, and
			// that null is passed on unchanged.
			CityinfoscmdProcedure.execute(ctx.getSource().getLevel(), ctx.getSource().getEntity());
			return 0;
		}));
		event.getDispatcher().register(Commands.literal("claimchunk").executes(ctx -> {
			ClaimChunkCommandProcedure.execute(ctx.getSource().getLevel(), ctx.getSource());
			return 0;
		}));
		// doubleArg() sets no bounds, so any double, including zero or a negative value, reaches
		// the procedure.
		event.getDispatcher().register(Commands.literal("citytransfer").then(Commands.argument("amount", DoubleArgumentType.doubleArg()).executes(ctx -> {
			CityTransferCommandProcedure.execute(ctx.getSource().getLevel(), ctx.getSource(), DoubleArgumentType.getDouble(ctx, "amount"));
			return 0;
		})));
		event.getDispatcher().register(Commands.literal("setcityspawn").executes(ctx -> {
			// The source's exact position is passed as doubles, not rounded to a block.
			SetCitySpawnProcedure.execute(ctx.getSource().getLevel(), ctx.getSource().getPosition().x(), ctx.getSource().getPosition().y(), ctx.getSource().getPosition().z(), ctx.getSource().getEntity());
			return 0;
		}));
		event.getDispatcher().register(Commands.literal("listplayerchunks").executes(ctx -> {
			ListPlayerChunksProcedure.execute(ctx.getSource().getLevel(), ctx.getSource().getEntity());
			return 0;
		}));
		event.getDispatcher().register(Commands.literal("cleanduplicatechunks").executes(ctx -> {
			CleanDuplicateChunksProcedure.execute(ctx.getSource().getLevel());
			return 0;
		}));
	}
}
