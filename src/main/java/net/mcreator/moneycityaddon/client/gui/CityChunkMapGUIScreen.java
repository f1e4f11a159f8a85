/*
 * Draws a zoomable, scrollable map of the chunks claimed by the player's mayor city. Each chunk is
 * colored by its sale, rent or ownership state, read from shared world map variables. All data is
 * parsed from semicolon-separated strings on every frame inside renderLabels, in this order: chunk
 * list, bounds, a one-time centering on the city spawn, then cells, spawn overlay, tooltips and
 * legend. The buttons built in init only change offsetX, offsetZ and zoomLevel and then rebuild
 * themselves. renderLabels then clamps the offsets, and getViewSize turns the zoom into a cell
 * count, so these fields are shared state. Back sends action 1000 to the server.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.moneycityaddon.network.CityChunkMapGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CityChunkMapGUIMenu;
import net.mcreator.promptium_money.network.PromptiumMoneyModVariables;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public class CityChunkMapGUIScreen extends AbstractContainerScreen<CityChunkMapGUIMenu> {
	/**
	 * Holds the same map instance the menu class exposes statically, so screen and menu refer to
	 * one shared table.
	 */
	private static final HashMap<String, Object> guistate = CityChunkMapGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * Scroll position in chunks, counted from the city's minimum chunk X/Z. Spawn centering sets
	 * it once, the arrow buttons move it, and renderLabels clamps it on every frame.
	 */
	private int offsetX = 0;
	private int offsetZ = 0;
	private final int chunkPadding = 2;
	/**
	 * Gives the number of cells shown per side: 8 at zoom 10, scaled by 10/zoomLevel, clamped to
	 * 4..16 and rounded up to even. Zoom 6 gives round(13.33)=13, bumped to 14. Zoom 16 gives 5,
	 * bumped to 6. Zoom 4 gives 20, clamped to 16.
	 */
	private int getViewSize() {
		int baseZoom = 10;  // default zoom level
		int baseView = 8;   // view size at default zoom
		float ratio = (float) baseZoom / zoomLevel;
		int viewSize = Math.round(baseView * ratio);
		viewSize = Math.max(minViewSize, Math.min(maxViewSize, viewSize));
		// Force even number
		if (viewSize % 2 != 0) viewSize++;
		return viewSize;
	}
	private final int minViewSize = 4;
	private final int maxViewSize = 16;
	/**
	 * Becomes true once the view has been centered on the spawn chunk and is never reset, so later
	 * frames keep the user's scroll position.
	 */
	private boolean centered = false;
	/**
	 * Cell size in pixels. The buttons step it by 2 from 10, so it only takes even values from 4
	 * through 20.
	 */
	private int zoomLevel = 10;
	private final int minZoom = 4;
	private final int maxZoom = 20;

	public CityChunkMapGUIScreen(CityChunkMapGUIMenu container, Inventory inventory, Component text) {
		// The title is replaced by an empty component, so the passed text is never shown.
		super(container, inventory, Component.empty());
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		// Panel size in pixels. renderBg stretches the texture 1:1 to exactly this size.
		this.imageWidth = 250;
		this.imageHeight = 180;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/city_chunk_map_gui.png");

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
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
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// Drawing here is panel-relative, because the pose is already translated by
		// leftPos/topPos, which is why mouse positions below subtract leftPos/topPos.
		String city = this.entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
		if (allChunks == null || allChunks.isEmpty()) return;
		List<String> chunkList = new ArrayList<>();
		// Entries have the form "chunkX,chunkZ:city", and only those whose city equals the mayor
		// city are kept. A null mayor_city matches nothing, so the method returns early.
		for (String entry : allChunks.split(";")) {
			String[] parts = entry.split(":");
			if (parts.length == 2 && parts[1].equals(city)) {
				chunkList.add(parts[0]);
			}
		}
		// With no matching chunks, the map, tooltips and legend are all skipped.
		if (chunkList.isEmpty()) return;
		// First get the bounds of all chunks
		int minX = Integer.MAX_VALUE;
		int minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE;
		int maxZ = Integer.MIN_VALUE;
		for (String coords : chunkList) {
			String[] split = coords.split(",");
			if (split.length == 2) {
				try {
					int x = Integer.parseInt(split[0]);
					int z = Integer.parseInt(split[1]);
					minX = Math.min(minX, x);
					minZ = Math.min(minZ, z);
					maxX = Math.max(maxX, x);
					maxZ = Math.max(maxZ, z);
				} catch (NumberFormatException ignored) {}
			}
		}

		// Center on city spawn chunk on open
		int spawnChunkX = 0;
		int spawnChunkZ = 0;
		// Spawn entries have six parts: city, x, y, z, chunkX, chunkZ. The offset puts the spawn
		// chunk mid-view, floored at 0: with minX -3, spawn chunk 2 and view 8, offsetX = 2+3-4 =
		// 1. If no entry matches or parsing fails, centered stays false and the search repeats on
		// the next frame.
		if (!centered) {
			String spawns = PromptiumMoneyModVariables.MapVariables.get(world).city_spawns;
			for (String entry : spawns.split(";")) {
				String[] parts = entry.split(":");
				if (parts.length == 6 && parts[0].equals(city)) {
					try {
						Integer.parseInt(parts[1]);
						Integer.parseInt(parts[3]);
						spawnChunkX = Integer.parseInt(parts[4]);
						spawnChunkZ = Integer.parseInt(parts[5]);
						offsetX = Math.max(0, spawnChunkX - minX - getViewSize() / 2);
						offsetZ = Math.max(0, spawnChunkZ - minZ - getViewSize() / 2);
						centered = true;
						break;
					} catch (NumberFormatException ignored) {
						break;
					}
				}
			}
		}
		// Clamp to valid view bounds
		offsetX = Math.min(offsetX, Math.max(0, maxX - minX + 1 - getViewSize()));
		offsetZ = Math.min(offsetZ, Math.max(0, maxZ - minZ + 1 - getViewSize()));

		// Top-left corner of the grid inside the panel.
		int originX = 85;
		int originY = 40;
		// Stride is chunkSize+chunkPadding. The grid ranges from 80px (zoom 18: 4 cells of 20) to
		// 112px (zoom 6 or 12). At most it ends at y=152, just above the button row at 155.
		int chunkSize = zoomLevel; // chunk cell size in px, follows the zoom level
		// For tooltip
		int hoveredChunkX = Integer.MIN_VALUE, hoveredChunkZ = Integer.MIN_VALUE;
		String hoveredStatus = "";
		for (String coords : chunkList) {
			String[] split = coords.split(",");
			if (split.length == 2) {
				try {
					int x = Integer.parseInt(split[0]);
					int z = Integer.parseInt(split[1]);
					// Cells outside the view window are skipped; the grid runs right in X and down
					// in Z. At zoom 10, a chunk at localX 3 starts at 85 + 3*12 = 121.
					int localX = x - minX - offsetX;
					int localZ = z - minZ - offsetZ;
					if (localX < 0 || localZ < 0 || localX >= getViewSize() || localZ >= getViewSize()) continue;
					int dx = localX * (chunkSize + chunkPadding);
					int dz = localZ * (chunkSize + chunkPadding);
					int px = originX + dx;
					int pz = originY + dz;
					// Chunk status color logic
					String chunkKey = x + "," + z;
					// Availability entries have the form "chunkX,chunkZ:status", with whitespace
					// trimmed. A chunk without an entry keeps "none" and is drawn green, as is any
					// unknown status.
					String status = "none";
					String availability = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
					for (String availEntry : availability.split(";")) {
						String[] parts = availEntry.split(":");
						if (parts.length == 2 && parts[0].trim().equals(chunkKey)) {
							status = parts[1].trim();
							break;
						}
					}
					// Check player ownership
					String ownershipData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
					for (String entry : ownershipData.split(";")) {
						String[] parts = entry.split(":");
						// Ownership entries have three parts, with the chunk key in the middle. An
						// owned chunk marked sell becomes bought. Any other owned chunk not
						// already bought, including rent and none, becomes rented.
						if (parts.length == 3 && parts[1].trim().equals(chunkKey)) {
							if (status.equals("sell")) {
								status = "bought";
							} else if (!status.equals("bought")) {
								status = "rented";
							}
							break;
						}
					}
					int color;
					switch (status) {
						case "sell" -> color = 0xFFFF0000; // Red
						case "rent" -> color = 0xFFFFFF00; // Yellow
						case "bought" -> color = 0xFF0000FF; // Blue
						case "rented" -> color = 0xFFFFA500; // Orange
						default -> color = 0xFF00FF00; // Green
					}
					// Draw black border
					guiGraphics.fill(px, pz, px + chunkSize, pz + chunkSize, 0xFF000000);
					// Draw colored chunk inside border
					guiGraphics.fill(px + 1, pz + 1, px + chunkSize - 1, pz + chunkSize - 1, color);
					// Tooltip logic
					if (mouseX - this.leftPos >= px && mouseX - this.leftPos <= px + chunkSize && mouseY - this.topPos >= pz && mouseY - this.topPos <= pz + chunkSize) {
						// The bounds test includes the far edge, one pixel into the padding; with
						// 2px padding, no two cells both match. Only the hovered chunk is recorded
						// here, and its tooltip is drawn after the spawn overlay.
						hoveredChunkX = x;
						hoveredChunkZ = z;
						hoveredStatus = switch (status) {
							case "sell" -> "For sale";
							case "rent" -> "For rent";
							case "bought" -> "Bought";
							case "rented" -> "Rented";
							default -> "City chunks";
						};
					}
				} catch (NumberFormatException ignored) {}
			}
		}
		// --- Draw city spawn chunk ---
		int citySpawnChunkX = 0;
		int citySpawnChunkZ = 0;
		// The spawn chunk is drawn after the regular cells, so it paints purple over that chunk's
		// status color.
		String spawns = PromptiumMoneyModVariables.MapVariables.get(world).city_spawns;
		String citySpawn = null;
		for (String entry : spawns.split(";")) {
			String[] parts = entry.split(":");
			if (parts.length == 6 && parts[0].equals(city)) {
				citySpawn = parts[1] + "," + parts[2] + "," + parts[3];
				citySpawnChunkX = Integer.parseInt(parts[4]);
				citySpawnChunkZ = Integer.parseInt(parts[5]);
				break;
			}
		}
		if (citySpawn != null) {
			String[] coords = citySpawn.split(",");
			if (coords.length == 3) {
				try {
					int spawnX = Integer.parseInt(coords[0]);
					int spawnY = Integer.parseInt(coords[1]);
					int spawnZ = Integer.parseInt(coords[2]);
					int localX = citySpawnChunkX - minX - offsetX;
					int localZ = citySpawnChunkZ - minZ - offsetZ;
					if (localX >= 0 && localZ >= 0 && localX < getViewSize() && localZ < getViewSize()) {
						int dx = localX * (chunkSize + chunkPadding);
						int dz = localZ * (chunkSize + chunkPadding);
						int px = originX + dx;
						int pz = originY + dz;
						// Draw black border
						guiGraphics.fill(px, pz, px + chunkSize, pz + chunkSize, 0xFF000000);
						// Draw purple chunk inside border
						guiGraphics.fill(px + 1, pz + 1, px + chunkSize - 1, pz + chunkSize - 1, 0xFFAA00FF);
						// Tooltip logic
						if (mouseX - this.leftPos >= px && mouseX - this.leftPos <= px + chunkSize && mouseY - this.topPos >= pz && mouseY - this.topPos <= pz + chunkSize) {
							List<FormattedCharSequence> tooltip = List.of(Component.literal("City Spawn").getVisualOrderText(),
									Component.literal("Chunk: " + citySpawnChunkX + "," + citySpawnChunkZ).getVisualOrderText(),
									Component.literal("Coords: " + spawnX + ", " + spawnY + ", " + spawnZ).getVisualOrderText());
							// The tooltip sits one stride to the right of the cell and ends 2px
							// above the cell's top. Three lines with a lineHeight of 9 start 29px
							// above it.
							int tooltipX = originX + (citySpawnChunkX - minX - offsetX) * (chunkSize + chunkPadding) + chunkSize + chunkPadding;
							int tooltipY = originY + (citySpawnChunkZ - minZ - offsetZ) * (chunkSize + chunkPadding) - this.font.lineHeight * tooltip.size() - 2;
							guiGraphics.renderTooltip(this.font, tooltip, tooltipX, tooltipY);
						}
					}
				} catch (NumberFormatException ignored) {}
			}
		}
		if (hoveredChunkX != Integer.MIN_VALUE) {
			// Check if this is the city spawn chunk
			boolean isSpawnChunk = false;
			// A hovered spawn chunk already has its own tooltip, so the status tooltip is
			// suppressed there to avoid drawing two.
			if (citySpawn != null) {
				String[] coords = citySpawn.split(",");
				if (coords.length == 3) {
					try {
						isSpawnChunk = (hoveredChunkX == citySpawnChunkX && hoveredChunkZ == citySpawnChunkZ);
					} catch (NumberFormatException ignored) {}
				}
			}

			// Only show regular tooltip if it's not the spawn chunk
			if (!isSpawnChunk) {
				// Check if this chunk is bought or rented and get username
				String ownershipData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
				String chunkOwner = "";
				String hoveredChunkKey = hoveredChunkX + "," + hoveredChunkZ;
				// The first ownership entry for the chunk supplies the name. It is shown as Owner
				// only for Bought and as Tenant only for Rented.
				for (String entry : ownershipData.split(";")) {
					String[] parts = entry.split(":");
					if (parts.length == 3 && parts[1].trim().equals(hoveredChunkKey)) {
						chunkOwner = parts[0];
						break;
					}
				}

				List<FormattedCharSequence> tooltip = new ArrayList<>();
				tooltip.add(Component.literal("Chunk: " + hoveredChunkX + "," + hoveredChunkZ).getVisualOrderText());
				tooltip.add(Component.literal("Status: " + hoveredStatus).getVisualOrderText());
				if (!chunkOwner.isEmpty()) {
					if (hoveredStatus.equals("Bought")) {
						tooltip.add(Component.literal("Owner: " + chunkOwner).getVisualOrderText());
					} else if (hoveredStatus.equals("Rented")) {
						tooltip.add(Component.literal("Tenant: " + chunkOwner).getVisualOrderText());
					}
				}
				int tooltipX = originX + (hoveredChunkX - minX - offsetX) * (chunkSize + chunkPadding) + chunkSize + chunkPadding;
				int tooltipY = originY + (hoveredChunkZ - minZ - offsetZ) * (chunkSize + chunkPadding) - this.font.lineHeight * tooltip.size() - 2;
				guiGraphics.renderTooltip(this.font, tooltip, tooltipX, tooltipY);
			}
		}
		// --- Legend ---
		int legendY = 4;
		int legendStartX = 5;
		// Legend rows are 10px apart, and the 8x8 swatches use the same colors as the map cells.
		guiGraphics.drawString(this.font, "Legend:", legendStartX, legendY, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 10, legendStartX + 8, legendY + 18, 0xFFAA00FF); // Purple
		guiGraphics.drawString(this.font, "City spawn", legendStartX + 10, legendY + 10, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 20, legendStartX + 8, legendY + 28, 0xFF00FF00); // Green
		guiGraphics.drawString(this.font, "City chunks", legendStartX + 10, legendY + 20, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 30, legendStartX + 8, legendY + 38, 0xFFFFFF00); // Yellow
		guiGraphics.drawString(this.font, "For rent", legendStartX + 10, legendY + 30, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 40, legendStartX + 8, legendY + 48, 0xFFFF0000); // Red
		guiGraphics.drawString(this.font, "For sale", legendStartX + 10, legendY + 40, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 50, legendStartX + 8, legendY + 58, 0xFFFFA500); // Orange
		guiGraphics.drawString(this.font, "Rented", legendStartX + 10, legendY + 50, 0x000000, false);
		guiGraphics.fill(legendStartX, legendY + 60, legendStartX + 8, legendY + 68, 0xFF0000FF); // Blue
		guiGraphics.drawString(this.font, "Bought", legendStartX + 10, legendY + 60, 0x000000, false);
	}

	@Override
	public void init() {
		super.init();
		// Each button calls init again after changing state, so old widgets are cleared first to
		// avoid stacking duplicates. super.init also recomputes leftPos/topPos.
		this.clearWidgets();
		// Left: move view left
		this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
			// Left and up stop at 0 here. Right and down are limited only by the clamp in
			// renderLabels.
			offsetX = Math.max(0, offsetX - 1);
			this.init();
		}).bounds(this.leftPos + 50, this.topPos + imageHeight - 25, 20, 20).build());
		// Right: move view right
		this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
			offsetX += 1;
			this.init();
		}).bounds(this.leftPos + 75, this.topPos + imageHeight - 25, 20, 20).build());
		// Up: move view up
		this.addRenderableWidget(Button.builder(Component.literal("▲"), b -> {
			offsetZ = Math.max(0, offsetZ - 1);
			this.init();
		}).bounds(this.leftPos + 100, this.topPos + imageHeight - 25, 20, 20).build());
		// Down: move view down
		this.addRenderableWidget(Button.builder(Component.literal("▼"), b -> {
			offsetZ += 1;
			this.init();
		}).bounds(this.leftPos + 125, this.topPos + imageHeight - 25, 20, 20).build());
		// Minus: zoom out
		this.addRenderableWidget(Button.builder(Component.literal("-"), b -> {
			// A zoom change also changes getViewSize; at the 4 or 20 limit, the press does
			// nothing.
			if (zoomLevel > minZoom) {
				zoomLevel -= 2; // 2px zoom step
				this.init();
			}
		}).bounds(this.leftPos + 150, this.topPos + imageHeight - 25, 20, 20).build());
		// Plus: zoom in
		this.addRenderableWidget(Button.builder(Component.literal("+"), b -> {
			if (zoomLevel < maxZoom) {
				zoomLevel += 2; // 2px zoom step
				this.init();
			}
		}).bounds(this.leftPos + 175, this.topPos + imageHeight - 25, 20, 20).build());
		// Back button in the top-right corner
		this.addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
			// Only sends action 1000 with the block position; the screen does not close itself
			// here.
			PacketDistributor.sendToServer(new CityChunkMapGUIButtonMessage(1000, x, y, z));
		}).bounds(this.leftPos + imageWidth - 55, this.topPos + 4, 50, 20).build());
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape closes the container through the player, and the key is reported as handled.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}
}
