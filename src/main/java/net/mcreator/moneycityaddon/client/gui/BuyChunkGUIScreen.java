/*
 * Shows a paged list of the chunks one city has put up for sale, and asks the server to buy a
 * chunk when its button is clicked. init reads three shared world strings and keeps the city's
 * chunk coordinates that are marked for sale and appear in no owned-chunk entry. It then adds one
 * button per coordinate on the current page, plus paging, reset and back buttons. The paging
 * buttons change currentPage and call init again, so the list is rebuilt from the latest world
 * data each time. renderLabels uses the chunksForSale list that init stored, and looks up the
 * city's price on every frame.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.moneycityaddon.network.BuyChunkGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.BuyChunkGUIMenu;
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

public class BuyChunkGUIScreen extends AbstractContainerScreen<BuyChunkGUIMenu> {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Zero-based page index; init never resets it, so it survives a rebuild, and only the [R]
	 * button sets it back to 0.
	 */
	private int currentPage = 0;
	/**
	 * Five rows of 20 pixels starting at y 40 end at 140, which stays clear of the paging buttons
	 * at imageHeight - 30 = 150.
	 */
	private final int chunksPerPage = 5;
	/**
	 * Null until init first runs, which is why renderLabels checks for null before drawing the
	 * page counter.
	 */
	private List<String> chunksForSale;

	public BuyChunkGUIScreen(BuyChunkGUIMenu container, Inventory inventory, Component text) {
		// The incoming text is not used, because renderLabels draws its own heading with the city
		// name.
		super(container, inventory, Component.literal(""));
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 200;
		this.imageHeight = 180;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/buy_chunk_gui.png");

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
		String title = "Buy chunks in " + this.menu.cityName;
		int titleWidth = this.font.width(title);
		// Centred horizontally: a title 80 pixels wide starts at (200 - 80) / 2 = 60.
		guiGraphics.drawString(this.font, title, (this.imageWidth - titleWidth) / 2, 10, 0xFF0000, false);

		// Comma-separated "city:price" entries, so "Town:150.5" shows as $150.50. The colon in the
		// startsWith test stops "Town" from matching a "Townsville:" entry, and any parse failure
		// leaves the price at 0.
		String priceStr = PromptiumMoneyModVariables.MapVariables.get(world).chunk_sell_price;
		double chunkPrice = 0;
		if (priceStr.contains(this.menu.cityName + ":")) {
			try {
				for (String entry : priceStr.split(",")) {
					if (entry.startsWith(this.menu.cityName + ":")) {
						chunkPrice = Double.parseDouble(entry.split(":")[1]);
						break;
					}
				}
			} catch (Exception e) {
				chunkPrice = 0;
			}
		}
		String priceText = String.format("Chunk price: $%.2f", chunkPrice);
		guiGraphics.drawString(this.font, priceText, 10, 25, 0x404040, false);

		if (this.chunksForSale != null && !this.chunksForSale.isEmpty()) {
			// For example, 12 chunks at 5 per page gives ceil(2.4) = 3 pages.
			int totalPages = Math.max(1, (int) Math.ceil(this.chunksForSale.size() / (double) this.chunksPerPage));
			String pageText = "Page " + (this.currentPage + 1) + "/" + totalPages;
			int textWidth = this.font.width(pageText);
			guiGraphics.drawString(this.font, pageText, (this.imageWidth - textWidth) / 2, this.imageHeight - 20, 0, false);
		}
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	public void init() {
		super.init();
		// Paging calls init directly, so the old buttons must be removed here or every rebuild
		// would stack new buttons on top of them.
		this.clearWidgets();

		String allCityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		String availability = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
		String ownedChunks = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;

		// city_chunk holds ";"-separated "coord:city" entries; this keeps the entries ending in
		// ":" plus the city and takes the text before the first colon.
		List<String> chunksOfCity = Arrays.stream(allCityChunks.split(";")).filter(entry -> entry.endsWith(":" + this.menu.cityName)).map(entry -> entry.split(":")[0]).collect(Collectors.toList());

		// A coordinate such as 3,5 stays only if availability has the exact entry "3,5:sell" and
		// no player_chunk entry contains ":3,5:".
		this.chunksForSale = chunksOfCity.stream().filter(chunkCoord -> Arrays.stream(availability.split(";")).anyMatch(e -> e.equals(chunkCoord + ":sell"))).filter(chunkCoord -> Arrays.stream(ownedChunks.split(";")).noneMatch(owned -> owned.contains(":" + chunkCoord + ":"))).collect(Collectors.toList());

		// On page index 1 with 7 chunks, start is 5 and end is min(10, 7) = 7, so two buttons are
		// built.
		int start = this.currentPage * this.chunksPerPage;
		int end = Math.min(start + this.chunksPerPage, this.chunksForSale.size());

		for (int i = start; i < end; i++) {
			int yOffset = 40 + (i - start) * 20;
			String coord = this.chunksForSale.get(i);

			// Message id 0 carries this button's own coordinate together with the city name.
			this.addRenderableWidget(Button.builder(Component.literal(coord), e -> PacketDistributor.sendToServer(new BuyChunkGUIButtonMessage(0, x, y, z, coord, this.menu.cityName))).bounds(this.leftPos + 20, this.topPos + yOffset, 160, 20).build());
		}

		// "<" appears only after the first page, and ">" only while entries remain past end.
		if (start > 0) {
			this.addRenderableWidget(Button.builder(Component.literal("<"), e -> {
				this.currentPage--;
				this.init();
			}).bounds(this.leftPos + 20, this.topPos + this.imageHeight - 30, 20, 20).build());
		}

		if (end < this.chunksForSale.size()) {
			this.addRenderableWidget(Button.builder(Component.literal(">"), e -> {
				this.currentPage++;
				this.init();
			}).bounds(this.leftPos + this.imageWidth - 40, this.topPos + this.imageHeight - 30, 20, 20).build());
		}

		this.addRenderableWidget(Button.builder(Component.literal("[R]"), e -> {
			this.currentPage = 0;
			this.init();
		}).bounds(this.leftPos + this.imageWidth - 75, this.topPos - 19, 20, 20).build());

		// Id 1000 is the back action, so the coordinate is sent empty.
		this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> PacketDistributor.sendToServer(new BuyChunkGUIButtonMessage(1000, x, y, z, "", this.menu.cityName))).bounds(this.leftPos + this.imageWidth - 55, this.topPos - 19, 50, 20).build());
	}
}
