/*
 * Client screen for the viewer's own chunks in one city. init rebuilds myChunks from the world's
 * player_chunk string, then adds the Resign buttons for the current page plus the paging, refresh
 * and back buttons. renderLabels draws the matching rows, taking each status from
 * SelectedCityInMyChunksGUIMenu.getChunkStatus, and adds the page counter. Both compute the same
 * start and end from currentPage, and every page change goes through init. Resign and Back only
 * send a SelectedCityInMyChunksGUIButtonMessage, so what follows is handled on the server.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.moneycityaddon.network.SelectedCityInMyChunksGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityInMyChunksGUIMenu;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Lists the viewing player's chunks in the menu's city, five per page, each with its status and a
 * resign button.
 */
public class SelectedCityInMyChunksGUIScreen extends AbstractContainerScreen<SelectedCityInMyChunksGUIMenu> {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Zero-based; only the <, > and [R] buttons change it, and each change is followed by init.
	 */
	private int currentPage = 0;
	private final int chunksPerPage = 5;
	/**
	 * Null until the first init, which renderLabels checks before drawing any row.
	 */
	private List<String> myChunks;

	public SelectedCityInMyChunksGUIScreen(SelectedCityInMyChunksGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, Component.literal(""));
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Also passed as the texture size in renderBg, so the texture is expected to be 200 by
		// 180.
		this.imageWidth = 200;
		this.imageHeight = 180;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/selected_city_in_my_chunks_gui.png");

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		String title = "My chunks in " + this.menu.cityName;
		int titleWidth = this.font.width(title);
		// Centred in the panel: a 120-pixel title gives x = (200 - 120) / 2 = 40.
		guiGraphics.drawString(this.font, title, (this.imageWidth - titleWidth) / 2, 10, 0xFF0000, false);

		if (this.myChunks != null && !this.myChunks.isEmpty()) {
			// With 7 chunks and currentPage 1, start is 5 and end is min(10, 7) = 7, so rows 5 and
			// 6 are drawn.
			int start = this.currentPage * this.chunksPerPage;
			int end = Math.min(start + this.chunksPerPage, this.myChunks.size());
			for (int i = start; i < end; i++) {
				String coord = this.myChunks.get(i);
				// Counted as ListPlayerChunksProcedure does: only "rent" is rented, anything else is
				// bought.
				String status = SelectedCityInMyChunksGUIMenu.getChunkStatus(world, coord).equals("rent") ? "Rented" : "Bought";
				// Rows sit at 46, 66, 86 and so on, relative to the panel, 6 pixels below the tops
				// of the Resign buttons at 40, 60, 80, so each text line sits level with its
				// button.
				guiGraphics.drawString(this.font, coord + " (" + status + ")", 20, 46 + (i - start) * 20, 0x404040, false);
			}
			// 7 chunks give ceil(7 / 5.0) = 2 pages; dividing as a double keeps the partial last
			// page from being dropped.
			int totalPages = Math.max(1, (int) Math.ceil(this.myChunks.size() / (double) this.chunksPerPage));
			String pageText = "Page " + (this.currentPage + 1) + "/" + totalPages;
			int textWidth = this.font.width(pageText);
			guiGraphics.drawString(this.font, pageText, (this.imageWidth - textWidth) / 2, this.imageHeight - 20, 0, false);
		}
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		// Drawn after super.render so the tooltip appears above the screen's widgets.
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	public void init() {
		super.init();
		// The paging and [R] buttons call init() directly, so the previous page's buttons must be
		// removed here or they would stack.
		this.clearWidgets();

		// player_chunk is ';'-separated "player:coord:city"; only this player's entries in the
		// menu's city are listed.
		String ownedChunks = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
		// Compared with the first field of each entry, so entries must hold the player's displayed
		// name.
		String playerName = entity.getName().getString();
		// An entry is kept only if it splits into exactly three parts, so an empty entry or a
		// coord holding ':' is skipped. The list keeps map order, duplicates included.
		this.myChunks = Arrays.stream(ownedChunks.split(";")).map(entry -> entry.split(":")).filter(parts -> parts.length == 3 && parts[0].equals(playerName) && parts[2].equals(this.menu.cityName)).map(parts -> parts[1])
				.collect(Collectors.toList());

		// Same page bounds as renderLabels, so the button for each row sits beside that row's
		// text.
		int start = this.currentPage * this.chunksPerPage;
		int end = Math.min(start + this.chunksPerPage, this.myChunks.size());

		for (int i = start; i < end; i++) {
			int yOffset = 40 + (i - start) * 20;
			String coord = this.myChunks.get(i);

			// Id 0 is the resign action; each button keeps its own coord and the city name.
			this.addRenderableWidget(Button.builder(Component.literal("Resign"), e -> PacketDistributor.sendToServer(new SelectedCityInMyChunksGUIButtonMessage(0, x, y, z, coord, this.menu.cityName))).bounds(this.leftPos + 130, this.topPos + yOffset, 50, 20).build());
		}

		// Shown only past the first page, so this button cannot take currentPage below zero.
		if (start > 0) {
			this.addRenderableWidget(Button.builder(Component.literal("<"), e -> {
				this.currentPage--;
				this.init();
			}).bounds(this.leftPos + 20, this.topPos + this.imageHeight - 30, 20, 20).build());
		}

		// Shown only while entries remain after this page; with exactly 10 chunks, page 2 has end
		// 10 and gets no > button.
		if (end < this.myChunks.size()) {
			this.addRenderableWidget(Button.builder(Component.literal(">"), e -> {
				this.currentPage++;
				this.init();
			}).bounds(this.leftPos + this.imageWidth - 40, this.topPos + this.imageHeight - 30, 20, 20).build());
		}

		// Resets to the first page and rebuilds the list from the current map data.
		this.addRenderableWidget(Button.builder(Component.literal("[R]"), e -> {
			this.currentPage = 0;
			this.init();
		}).bounds(this.leftPos + this.imageWidth - 75, this.topPos - 19, 20, 20).build());

		// Id 1000 is the back action; the coord is left empty.
		this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> PacketDistributor.sendToServer(new SelectedCityInMyChunksGUIButtonMessage(1000, x, y, z, "", this.menu.cityName))).bounds(this.leftPos + this.imageWidth - 55, this.topPos - 19, 50, 20).build());
	}
}
