/*
 * Lists every distinct city named in the world's city_chunk string as a button, six per page, and
 * sends the chosen name to the server. init gathers the names into a TreeSet, which removes
 * duplicates and sorts them in case-sensitive String order, then builds the buttons for the
 * current page. It also adds paging, reset and back buttons. The paging buttons change currentPage
 * and run init again, so the names are read afresh on each page change.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import net.mcreator.moneycityaddon.network.CitiesListGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CitiesListGUIMenu;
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

public class CitiesListGUIScreen extends AbstractContainerScreen<CitiesListGUIMenu> {
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	private final int citiesPerPage = 6;
	private int currentPage = 0;
	/**
	 * Replaced on every init, so it always matches the world data read at the last rebuild.
	 */
	private List<String> cityNames = new ArrayList<>();

	public CitiesListGUIScreen(CitiesListGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, Component.literal("Cities List"));
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 200;
		this.imageHeight = 180;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/city_chunk_map_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	public void init() {
		super.init();
		// init is called directly by the paging buttons, so old widgets must be cleared here or
		// buttons would pile up.
		this.clearWidgets();

		String cityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;

		Set<String> cities = new TreeSet<>();
		for (String entry : cityChunks.split(";")) {
			String[] parts = entry.split(":");
			// Only entries with exactly two colon-separated parts count. An empty city_chunk
			// splits into one blank entry and adds nothing, and entries with extra colons are
			// skipped.
			if (parts.length == 2) {
				cities.add(parts[1]);
			}
		}

		this.cityNames = new ArrayList<>(cities);

		// With 14 cities on page index 2, start is 12 and end is 14, so two buttons are shown.
		int start = currentPage * citiesPerPage;
		int end = Math.min(start + citiesPerPage, cityNames.size());
		int yOffset = this.topPos + 30;

		for (int i = start; i < end; i++) {
			String city = cityNames.get(i);
			// Rows are 25 pixels apart, so six rows from topPos + 30 end at topPos + 175, inside
			// the 180-pixel background.
			int buttonY = yOffset + (i - start) * 25;
			this.addRenderableWidget(Button.builder(Component.literal(city), e -> {
				// Message id 0 carries the clicked city's name; the back button uses id 1000 with
				// an empty name.
				PacketDistributor.sendToServer(new CitiesListGUIButtonMessage(0, x, y, z, city));
			}).bounds(this.leftPos + 20, buttonY, 160, 20).build());
		}

		if (start > 0) {
			this.addRenderableWidget(Button.builder(Component.literal("<"), e -> {
				currentPage--;
				// The paging buttons sit at topPos + imageHeight, just below the background image.
				this.init();
			}).bounds(this.leftPos + 20, this.topPos + this.imageHeight, 20, 20).build());
		}

		if (end < cityNames.size()) {
			this.addRenderableWidget(Button.builder(Component.literal(">"), e -> {
				currentPage++;
				this.init();
			}).bounds(this.leftPos + 160, this.topPos + this.imageHeight, 20, 20).build());
		}

		this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> {
			PacketDistributor.sendToServer(new CitiesListGUIButtonMessage(1000, x, y, z, ""));
		}).bounds(this.leftPos + this.imageWidth - 55, this.topPos - 19, 50, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("[R]"), e -> {
			currentPage = 0;
			this.init();
		}).bounds(this.leftPos + this.imageWidth - 75, this.topPos - 19, 20, 20).build());
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Only the current page number is drawn; no total page count is computed here.
		guiGraphics.drawString(this.font, "Cities List - Page " + (currentPage + 1), 10, 10, 0x404040, false);
	}
}
