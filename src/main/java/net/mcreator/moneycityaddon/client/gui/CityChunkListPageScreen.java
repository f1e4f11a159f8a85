/*
 * Client screen that lists the chunks of the player's mayor city, six to a page, with Sell, Rent
 * and Remove buttons on each row and two fields for setting sell and rent prices. All data comes
 * from world map variables stored as delimited strings, which init and renderLabels parse again
 * each time they run; the parsed list is kept in a static list on the menu class. Every button
 * sends a CityChunkListPageButtonMessage to the server with an action code (0 sell, 1 rent, 2
 * remove, 3 and 4 prices, 1000 back) and a chunk or price string. After a chunk action, reloadTick
 * makes render call init again, so the rows rebuild from the current map variables.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;

import net.mcreator.moneycityaddon.network.CityChunkListPageButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CityChunkListPageMenu;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class CityChunkListPageScreen extends AbstractContainerScreen<CityChunkListPageMenu> {

	private final static HashMap<String, Object> guistate = CityChunkListPageMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Zero-based page index; init clamps it into range each time it rebuilds.
	 */
	private int page = 0;
	/**
	 * Six rows of 25 pixels starting 20 below the top end at 165, which leaves the row at 175 free
	 * for the paging and price controls.
	 */
	private final int chunksPerPage = 6;
	private EditBox sellPriceInput;
	private EditBox rentPriceInput;
	/**
	 * -1 means no rebuild is pending; a chunk button sets it to 1 and render counts it down.
	 */
	private int reloadTick = -1;

	public CityChunkListPageScreen(CityChunkListPageMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// AbstractContainerScreen centres the panel from these sizes when it computes leftPos and
		// topPos in super.init.
		this.imageWidth = 300;
		this.imageHeight = 200;
	}

	private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("money_city_addon", "textures/screens/city_chunk_list_page.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
		// Trace after a click: reloadTick is 1, the next frame lowers it to 0, and the frame after
		// that rebuilds the widgets, so init runs on the second frame after the click.
		if (reloadTick > 0) {
			reloadTick--;
		} else if (reloadTick == 0) {
			init(); // Перезагружаем интерфейс
			reloadTick = -1; // Сбрасываем тик
		}
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// The source size equals the texture size, so the whole texture is drawn 1:1 over the
		// panel.
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}


	@Override
	public boolean keyPressed(int key, int scanCode, int modifiers) {
		// Escape closes the container. Returning true stops the default handling from running as
		// well.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, scanCode, modifiers);
	}
	private void loadCityChunksForPlayer() {
		String city = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		// The list is static and shared through the menu, so it is emptied first, also for a
		// player with no mayor city.
		CityChunkListPageMenu.chunkList.clear();
		if (city == null || city.isEmpty()) {
			return;
		}

		String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk; // Получаем строку чанков.
		if (allChunks == null || allChunks.isEmpty()) {
			return;
		}

		// Entries must look like "coords:city" with exactly one colon; for example "3,-2:Rome"
		// adds "3,-2" when the mayor city is Rome. Entries with extra colons, or with coordinates
		// that do not split into exactly two parts, are skipped.
		for (String entry : allChunks.split(";")) { // Разделяем строку на записи.
			String[] parts = entry.split(":"); // Разделяем чанк и название города.
			if (parts.length == 2 && parts[1].equals(city)) { // Проверяем совпадение с городом игрока.
				String[] coords = parts[0].split(",");
				if (coords.length == 2) {
					String formatted = coords[0] + "," + coords[1];
					CityChunkListPageMenu.chunkList.add(formatted); // Добавляем чанк в список.
				}
			}
		}
	}

	/**
	 * Looks up "coord:status" pairs in chunk_availability and returns the status of the first
	 * match, or "none" if nothing matches. The colon in the prefix stops "1,2" from matching an
	 * entry for "1,23".
	 */
	private String getChunkStatus(String chunkCoord) {
		String availability = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
		for (String entry : availability.split(";")) {
			if (entry.startsWith(chunkCoord + ":")) {
				return entry.split(":")[1];
			}
		}
		return "none";
	}
	/**
	 * Reads "city:price" pairs separated by commas; with "Rome:50,Oslo:20" and mayor city Oslo the
	 * result is "20". "N/A" is returned when there is no player, no price string or no pair for
	 * the city.
	 */
	private String getPriceForPlayerCity(String prices) {
		if (this.entity == null || prices == null) {
			return "N/A";
		}
		PromptiumMoneyModVariables.PlayerVariables playerVars = this.entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES);
		String city = playerVars.mayor_city; // Получаем город игрока
		for (String entry : prices.split(",")) { // Разделяем строку цен на пары "город:цена"
			String[] parts = entry.split(":");
			if (parts.length >= 2 && parts[0].equals(city)) {
				return parts[1]; // Возвращаем цену для найденного города
			}
		}
		return "N/A"; // Если город не найден, возвращаем "N/A"
	}
	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// At least one page is shown, so an empty list reads 1/1; 13 chunks give ceil(13/6) = 3
		// pages.
		int totalPages = Math.max(1, (int) Math.ceil((double) CityChunkListPageMenu.chunkList.size() / chunksPerPage));
		guiGraphics.drawString(this.font, "Page: " + (page + 1) + "/" + totalPages, 10, 5, -12829636, false);
		String sellPrice = PromptiumMoneyModVariables.MapVariables.get(world).chunk_sell_price; // Получаем цены
		String rentPrice = PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price;
		guiGraphics.drawString(this.font, "Sell price: " + getPriceForPlayerCity(sellPrice) + "$", 80, 5, 4210752, false);
		guiGraphics.drawString(this.font, "Rent price: " + getPriceForPlayerCity(rentPrice) + "$", 195, 5, 4210752, false);
		// Uses the same start and end as init so that each label sits on the row of its buttons;
		// label coordinates are relative to the panel, and the extra 5 centres the text on a
		// 20-pixel button.
		int start = page * chunksPerPage;
		int end = Math.min(start + chunksPerPage, CityChunkListPageMenu.chunkList.size());
		int startY = 20, spacing = 25;
		for (int i = start; i < end; i++) {
			String chunk = CityChunkListPageMenu.chunkList.get(i);
			String status = getChunkStatus(chunk);
			String playerChunkData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
			if (playerChunkData != null && !playerChunkData.isEmpty()) {
				for (String entry : playerChunkData.split(";")) {
					String[] parts = entry.split(":");
					// A player_chunk entry with three colon-separated parts whose middle part
					// equals this chunk marks the chunk as taken: a chunk that was for sale shows
					// as bought, and any other status shows as rented.
					if (parts.length == 3 && parts[1].equals(chunk)) {
						status = status.equals("sell") ? "bought" : "rented";
						break;
					}
				}
			}
			// Statuses other than the four listed show the bare coordinates.
			guiGraphics.drawString(this.font, chunk + switch (status) {
				case "sell" -> " (For sale)";
				case "rent" -> " (For rent)";
				case "bought" -> " (Bought)";
				case "rented" -> " (Rented)";
				default -> "";
			}, 10, startY + (i - start) * spacing + 5, 255, false);
		}
	}

	@Override
	public void init() {
		super.init();
		// init is also called directly from render and from the page buttons, so old widgets must
		// be removed first or the buttons would pile up on each rebuild.
		this.clearWidgets();
		this.loadCityChunksForPlayer();
		// Integer division truncates toward zero, so an empty list gives (-1)/6 = 0 and page stays
		// 0; 13 chunks give 12/6 = 2. Clamping keeps the page valid after removals shrink the
		// list.
		int maxPage = (CityChunkListPageMenu.chunkList.size() - 1) / chunksPerPage;
		page = Math.max(0, Math.min(page, maxPage));
		int start = page * chunksPerPage;
		int end = Math.min(start + chunksPerPage, CityChunkListPageMenu.chunkList.size());
		int startY = this.topPos + 20;
		int spacing = 25;
		for (int i = start; i < end; i++) {
			String chunk = CityChunkListPageMenu.chunkList.get(i);
			int offsetY = startY + (i - start) * spacing;
			String status = getChunkStatus(chunk);
			String playerChunkData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
			boolean isChunkBoughtOrRented = false;
			if (playerChunkData != null && !playerChunkData.isEmpty()) {
				for (String entry : playerChunkData.split(";")) {
					String[] parts = entry.split(":");
					if (parts.length == 3 && parts[1].equals(chunk)) {
						isChunkBoughtOrRented = true;
						status = status.equals("sell") ? "bought" : "rented";
						break;
					}
				}
			}
			Button sellButton = Button.builder(Component.literal("Sell"), button -> {
				PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(0, x, y, z, chunk));
				reloadTick = 1;
			}).bounds(this.leftPos + 125, offsetY, 40, 20).build();
			// A taken chunk has all three buttons disabled. Otherwise Sell and Rent are disabled
			// when the chunk is already in that state, and Remove is disabled when the status is
			// "none".
			sellButton.active = !isChunkBoughtOrRented && !status.equals("sell");
			Button rentButton = Button.builder(Component.literal("Rent"), button -> {
				PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(1, x, y, z, chunk));
				reloadTick = 1;
			}).bounds(this.leftPos + 170, offsetY, 40, 20).build();
			rentButton.active = !isChunkBoughtOrRented && !status.equals("rent");
			Button removeButton = Button.builder(Component.literal("Remove"), button -> {
				PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(2, x, y, z, chunk));
				reloadTick = 1;
			}).bounds(this.leftPos + 215, offsetY, 50, 20).build();
			removeButton.active = !isChunkBoughtOrRented && !status.equals("none");
			this.addRenderableWidget(sellButton);
			this.addRenderableWidget(rentButton);
			this.addRenderableWidget(removeButton);
		}
		// The previous button appears only after the first page, and the next button only while
		// more entries follow the current page.
		if (start > 0) {
			this.addRenderableWidget(Button.builder(Component.literal("<"), button -> {
				if (page > 0) {
					page--;
					init();
				}
			}).bounds(this.leftPos + 10, this.topPos + 175, 20, 20).build());
		}
		if (end < CityChunkListPageMenu.chunkList.size()) {
			Button nextPageButton = Button.builder(Component.literal(">"), button -> {
				page++;
				init();
			}).bounds(this.leftPos + 270, this.topPos + 175, 20, 20).build();
			this.addRenderableWidget(nextPageButton);
		}
		// The price fields are rebuilt on every init, so any text typed before a reload or a page
		// change is cleared.
		sellPriceInput = new EditBox(this.font, this.leftPos + 40, this.topPos + 175, 55, 20, Component.literal("Sell price"));
		sellPriceInput.setSuggestion("Sell price");
		sellPriceInput.setValue("");
		// The grey placeholder shows only while the field is empty, so it never overlaps typed
		// text.
		sellPriceInput.setResponder(text -> {
			if (text.isEmpty()) {
				sellPriceInput.setSuggestion("Sell price");
			} else {
				sellPriceInput.setSuggestion(null);
			}
		});
		this.addRenderableWidget(sellPriceInput);
		// The typed text is sent as the message's string in place of a chunk, using action code 3
		// for the sell price.
		Button sellPriceSaveBtn = Button.builder(Component.literal("Save"),
				button -> PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(3, x, y, z, sellPriceInput.getValue()))).bounds(this.leftPos + 100, this.topPos + 175, 40, 20).build();
		this.addRenderableWidget(sellPriceSaveBtn);
		rentPriceInput = new EditBox(this.font, this.leftPos + 155, this.topPos + 175, 60, 20, Component.literal("Rent price"));
		rentPriceInput.setSuggestion("Rent price");
		rentPriceInput.setValue("");
		rentPriceInput.setResponder(text -> {
			if (text.isEmpty()) {
				rentPriceInput.setSuggestion("Rent price");
			} else {
				rentPriceInput.setSuggestion(null);
			}
		});
		this.addRenderableWidget(rentPriceInput);
		Button rentPriceSaveBtn = Button.builder(Component.literal("Save"), button -> PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(4, x, y, z, rentPriceInput.getValue()))).bounds(this.leftPos + 220, this.topPos + 175, 40, 20).build();
		this.addRenderableWidget(rentPriceSaveBtn);
		// Sends action code 1000 with an empty string; the button sits just above the panel's top
		// edge, at its right side.
		this.addRenderableWidget(Button.builder(Component.literal("Back"), button -> {
			PacketDistributor.sendToServer(new CityChunkListPageButtonMessage(1000, x, y, z, ""));
		}).bounds(this.leftPos + imageWidth - 55, this.topPos - 19, 50, 20).build());
	}
}
