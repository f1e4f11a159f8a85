/*
 * Draws a zoomable, pannable grid map of the chunks that belong to the city named in the menu, and
 * colours each chunk by its sale, rent or ownership state as read from the shared map variables.
 * All the drawing happens in renderLabels on every frame: it parses the city_chunk string for this
 * city, finds the bounding box, centres the view on the city spawn once, clamps the pan offsets,
 * then draws the cells, the spawn marker, one hover tooltip and a legend. The buttons built in
 * init only change offsetX, offsetZ and zoomLevel. getViewSize turns zoomLevel into the number of
 * cells shown per side, and renderLabels applies the limits on the next frame.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.mcreator.moneycityaddon.network.SelectedCityChunkMapGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityChunkMapGUIMenu;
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

/**
 * Pan offsets, zoom and the centred flag are instance fields, so they start fresh each time a new
 * screen is opened.
 */
public class SelectedCityChunkMapGUIScreen extends AbstractContainerScreen<SelectedCityChunkMapGUIMenu> {
    private final static HashMap<String, Object> guistate = SelectedCityChunkMapGUIMenu.guistate;
    private final Level world;
    /**
     * Block position copied from the menu; it is only passed back to the server in the Back button
     * message.
     */
    private final int x, y, z;
    private final Player entity;
    /**
     * Pan offsets in chunks, counted from the city's minimum X/Z corner. The left and up buttons
     * keep them at zero or above, and renderLabels caps the upper end on every frame.
     */
    private int offsetX = 0;
    private int offsetZ = 0;
    /**
     * Pixel gap between neighbouring cells, so cells repeat every zoomLevel + chunkPadding pixels.
     */
    private final int chunkPadding = 2;

    /**
     * The cell count scales inversely with zoom, then is clamped and made even. For example, zoom
     * 12 gives 8*10/12 = 6.67, which rounds to 7 and becomes 8. Zoom 4 gives 20, which is clamped
     * to 16, and zoom 20 gives 4.
     */
    private int getViewSize() {
        // Calculera viewSize baserat på zoomLevel (vid zoomLevel=10, viewSize=8)
        int baseZoom = 10;
        int baseView = 8;
        float ratio = (float)baseZoom / zoomLevel;
        int viewSize = Math.round(baseView * ratio);
        viewSize = Math.max(minViewSize, Math.min(maxViewSize, viewSize)); // Begränsa viewSize
        // Both bounds are even, so bumping an odd value up by one never leaves the 4..16 range.
        return viewSize % 2 == 0 ? viewSize : viewSize + 1; // Säkerställ jämn viewSize
    }
    private final int minViewSize = 4;
    private final int maxViewSize = 16;
    /**
     * Set once the view has been centred on the city spawn, so automatic centring happens only on
     * the first frame where it succeeds and does not undo later panning.
     */
    private boolean centered = false;

    /**
     * Cell size in pixels. The zoom buttons move it in steps of 2 from 10, so it stays even and
     * within 4..20.
     */
    private int zoomLevel = 10;
    private final int minZoom = 4;
    private final int maxZoom = 20;

    /**
     * The title argument is ignored. The 250×180 panel size set here is also the size the
     * background texture is stretched over.
     */
    public SelectedCityChunkMapGUIScreen(SelectedCityChunkMapGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, Component.empty());
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.imageWidth = 250;
        this.imageHeight = 180;
    }

    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("money_city_addon", "textures/screens/city_chunk_map_gui.png");

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Only delegates to the container screen; the map tooltips are drawn from renderLabels
        // instead.
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture width and height passed equal the panel size, so the whole image is drawn
        // once at 1:1 over the panel.
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean keyPressed(int key, int b, int c) {
        // Escape closes the container.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
            // Returning true consumes the key so the default key handling does not also run.
            return true;
        }
        return super.keyPressed(key, b, c);
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // Everything below is recomputed from the shared map variables on every frame. Drawing
        // coordinates are relative to the panel's top-left corner, which is why the mouse position
        // is shifted by leftPos/topPos before hit tests.
        String city = this.menu.cityName;
        String allChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;

        // With no chunk data at all, nothing is drawn, not even the legend.
        if (allChunks == null || allChunks.isEmpty()) return;

        List<String> chunkList = new ArrayList<>();
        // city_chunk holds entries like "x,z:CityName" separated by ";". Only entries with exactly
        // one ':' and a matching city name are kept.
        for (String entry : allChunks.split(";")) {
            String[] parts = entry.split(":");
            if (parts.length == 2 && parts[1].equals(city)) {
                chunkList.add(parts[0]);
            }
        }

        // A city with no chunks also gets no map and no legend.
        if (chunkList.isEmpty()) return;

        // Bounding box of the city's chunk coordinates. Entries that don't parse as two integers
        // are left out.
        int minX = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;

        for (String cs : chunkList) {
            String[] split = cs.split(",");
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

        int spawnChunkX = 0, spawnChunkZ = 0;
        // city_spawns entries are "city:x:y:z:chunkX:chunkZ". The offsets put the spawn chunk
        // about half a view from the top-left: with minX = -3, spawn chunk X = 5 and a view of 8,
        // offsetX = 5 + 3 - 4 = 4. If the numbers fail to parse, the loop stops and centered stays
        // false, so centring is tried again on the next frame.
        if (!centered) {
            String spawns = PromptiumMoneyModVariables.MapVariables.get(world).city_spawns;
            for (String entry : spawns.split(";")) {
                String[] parts = entry.split(":");
                if (parts.length == 6 && parts[0].equals(city)) {
                    try {
                        // These two parses only check that the block X and Z are numbers; if
                        // either fails, centring is abandoned for this frame.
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

        // Caps panning so the view never runs past the far edge of the bounding box. With a span
        // of 10 chunks and a view of 8, offsetX is at most 2, so the 4 from centring becomes 2. A
        // span smaller than the view forces the offset to 0. This is also what limits the right
        // and down buttons, which raise the offsets without a bound.
        offsetX = Math.min(offsetX, Math.max(0, (maxX - minX + 1) - getViewSize()));
        offsetZ = Math.min(offsetZ, Math.max(0, (maxZ - minZ + 1) - getViewSize()));

        // Top-left pixel of the grid inside the panel, to the right of the legend column.
        int originX = 85;
        int originY = 40;

        // Sentinel meaning no chunk is under the mouse. If several chunks matched, the last one in
        // list order would win.
        int hoveredChunkX = Integer.MIN_VALUE;
        int hoveredChunkZ = Integer.MIN_VALUE;
        String hoveredStatus = "";
        for (String cs : chunkList) {
            String[] split = cs.split(",");
            if (split.length != 2) continue;

            try {
                int x = Integer.parseInt(split[0]);
                int z = Integer.parseInt(split[1]);

                // Grid cell of this chunk relative to the visible window. Chunks outside
                // 0..viewSize-1 on either axis are skipped.
                int localX = x - minX - offsetX;
                int localZ = z - minZ - offsetZ;

                if (localX < 0 || localX >= getViewSize() || localZ < 0 || localZ >= getViewSize())
                    continue;

                // At zoom 10 the cells are 12 pixels apart, so cell (1,0) starts at x = 97 and is
                // 10 pixels wide.
                int drawX = originX + localX * (zoomLevel + chunkPadding);
                int drawY = originY + localZ * (zoomLevel + chunkPadding);

                String chunkKey = x + "," + z;
                String status = "none";

                // chunk_availability entries are "x,z:status". The first matching entry's status
                // is used; otherwise the status stays "none".
                String availability = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
                String[] availParts = availability.split(";");
                for (String ap : availParts) {
                    String[] apSplit = ap.split(":");
                    if (apSplit.length == 2 && apSplit[0].trim().equals(chunkKey)) {
                        status = apSplit[1].trim();
                        break;
                    }
                }

                // player_chunk entries have three ':' fields with the chunk key in the middle. A
                // matching entry turns "sell" into "bought" and any other status except "bought"
                // into "rented", so an occupied "rent" or "none" chunk shows as rented.
                String ownershipData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
                for (String ownership : ownershipData.split(";")) {
                    String[] ownershipSplit = ownership.split(":");
                    if (ownershipSplit.length == 3 && ownershipSplit[1].trim().equals(chunkKey)) {
                        if (status.equals("sell")) {
                            status = "bought";
                        } else if (!status.equals("bought")) {
                            status = "rented";
                        }
                        break;
                    }
                }

                int color;
                // These colours match the legend swatches drawn at the end. Any other status,
                // including "none", shows green as a plain city chunk.
                switch (status) {
                    case "sell": color = 0xFFFF0000; break;
                    case "rent": color = 0xFFFFFF00; break;
                    case "bought": color = 0xFF0000FF; break;
                    case "rented": color = 0xFFFFA500; break;
                    default: color = 0xFF00FF00; break;
                }

                // A black square with the colour inset by one pixel gives each cell a 1-pixel
                // border.
                guiGraphics.fill(drawX, drawY, drawX + zoomLevel, drawY + zoomLevel, 0xFF000000);
                guiGraphics.fill(drawX + 1, drawY + 1, drawX + zoomLevel - 1, drawY + zoomLevel - 1, color);

                // Both edges are inclusive, so the hover area is one pixel larger than the drawn
                // cell. The 2-pixel padding still keeps neighbouring cells from both matching.
                if (mouseX - this.leftPos >= drawX && mouseX - this.leftPos <= drawX + zoomLevel &&
                        mouseY - this.topPos >= drawY && mouseY - this.topPos <= drawY + zoomLevel) {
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

        // The spawn is looked up again here whether or not centring succeeded. citySpawn keeps
        // block X, Y and Z for the tooltip, while the last two fields give the spawn's chunk.
        int citySpawnChunkX = 0, citySpawnChunkZ = 0;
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

        // The purple spawn marker is drawn after the chunk cells so it covers the spawn chunk's
        // own cell. It appears only when that chunk is inside the visible window.
        if (citySpawn != null) {
            String[] coords = citySpawn.split(",");
            if (coords.length == 3) {
                try {
                    int spawnX = Integer.parseInt(coords[0]);
                    int spawnY = Integer.parseInt(coords[1]);
                    int spawnZ = Integer.parseInt(coords[2]);
                    int localX = citySpawnChunkX - minX - offsetX;
                    int localZ = citySpawnChunkZ - minZ - offsetZ;

                    if (localX >= 0 && localX < getViewSize() && localZ >= 0 && localZ < getViewSize()) {
                        int drawX = originX + localX * (zoomLevel + chunkPadding);
                        int drawY = originY + localZ * (zoomLevel + chunkPadding);

                        guiGraphics.fill(drawX, drawY, drawX + zoomLevel, drawY + zoomLevel, 0xFF000000);
                        guiGraphics.fill(drawX + 1, drawY + 1, drawX + zoomLevel - 1, drawY + zoomLevel - 1, 0xFFAA00FF);

                        if (mouseX - this.leftPos >= drawX && mouseX - this.leftPos <= drawX + zoomLevel &&
                                mouseY - this.topPos >= drawY && mouseY - this.topPos <= drawY + zoomLevel) {
                            List<FormattedCharSequence> tooltip = List.of(
                                    Component.literal("City Spawn").getVisualOrderText(),
                                    Component.literal("Chunk: " + citySpawnChunkX + "," + citySpawnChunkZ).getVisualOrderText(),
                                    Component.literal("Coords: " + spawnX + ", " + spawnY + ", " + spawnZ).getVisualOrderText()
                            );
                            // The tooltip sits one cell pitch to the right of the marker and is
                            // raised by its line count times the font height plus 2 pixels, so it
                            // appears above and beside the marker.
                            int tooltipX = originX + (citySpawnChunkX - minX - offsetX) * (zoomLevel + chunkPadding) + zoomLevel + chunkPadding;
                            int tooltipY = originY + (citySpawnChunkZ - minZ - offsetZ) * (zoomLevel + chunkPadding) - font.lineHeight * tooltip.size() - 2;
                            guiGraphics.renderTooltip(font, tooltip, tooltipX, tooltipY);
                        }
                    }
                } catch (NumberFormatException ignored) {}
            }
        }

        // A hovered spawn chunk already got its own tooltip above, so the chunk tooltip is skipped
        // for it and the two never overlap.
        if (hoveredChunkX != Integer.MIN_VALUE) {
            boolean isSpawnChunk = false;
            if (citySpawn != null) {
                String[] coords = citySpawn.split(",");
                if (coords.length == 3) {
                    try {
                        isSpawnChunk = hoveredChunkX == citySpawnChunkX && hoveredChunkZ == citySpawnChunkZ;
                    } catch (NumberFormatException ignored) {}
                }
            }

            if (!isSpawnChunk) {
                // The name comes from the first field of the first player_chunk entry for this
                // chunk. It is shown as Owner for bought chunks, as Tenant for rented ones, and
                // not at all for other statuses.
                String ownershipData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
                String chunkOwner = "";
                String hoveredChunkKey = hoveredChunkX + "," + hoveredChunkZ;
                for (String ownership : ownershipData.split(";")) {
                    String[] ownershipSplit = ownership.split(":");
                    if (ownershipSplit.length == 3 && ownershipSplit[1].trim().equals(hoveredChunkKey)) {
                        chunkOwner = ownershipSplit[0];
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

                int tooltipX = originX + (hoveredChunkX - minX - offsetX) * (zoomLevel + chunkPadding) + zoomLevel + chunkPadding;
                int tooltipY = originY + (hoveredChunkZ - minZ - offsetZ) * (zoomLevel + chunkPadding) - font.lineHeight * tooltip.size() - 2;
                guiGraphics.renderTooltip(font, tooltip, tooltipX, tooltipY);
            }
        }

        // Rita förklaringsruta
        int legendY = 4;
        // Swatches use the same colours as the cells and are stacked 10 pixels apart, starting at
        // y = 14.
        int legendStartX = 5;
        guiGraphics.drawString(font, "Legend:", legendStartX, legendY, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 10, legendStartX + 8, legendY + 18, 0xFFAA00FF);
        guiGraphics.drawString(font, "City spawn", legendStartX + 10, legendY + 10, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 20, legendStartX + 8, legendY + 28, 0xFF00FF00);
        guiGraphics.drawString(font, "City chunks", legendStartX + 10, legendY + 20, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 30, legendStartX + 8, legendY + 38, 0xFFFFFF00);
        guiGraphics.drawString(font, "For rent", legendStartX + 10, legendY + 30, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 40, legendStartX + 8, legendY + 48, 0xFFFF0000);
        guiGraphics.drawString(font, "For sale", legendStartX + 10, legendY + 40, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 50, legendStartX + 8, legendY + 58, 0xFFFFA500);
        guiGraphics.drawString(font, "Rented", legendStartX + 10, legendY + 50, 0x000000, false);

        guiGraphics.fill(legendStartX, legendY + 60, legendStartX + 8, legendY + 68, 0xFF0000FF);
        guiGraphics.drawString(font, "Bought", legendStartX + 10, legendY + 60, 0x000000, false);
    }

    @Override
    public void init() {
        super.init();
        // The button handlers call init() again after changing the offsets or zoom. Clearing first
        // stops each call from adding another copy of every button.
        this.clearWidgets();

        this.addRenderableWidget(Button.builder(Component.literal("<"), e -> {
            // Left and up stop at 0. Right and down are limited only by the clamp in renderLabels
            // on the next frame.
            offsetX = Math.max(0, offsetX - 1);
            this.init();
        }).bounds(this.leftPos + 50, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal(">"), e -> {
            offsetX = offsetX + 1;
            this.init();
        }).bounds(this.leftPos + 75, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("▲"), e -> {
            offsetZ = Math.max(0, offsetZ - 1);
            this.init();
        }).bounds(this.leftPos + 100, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("▼"), e -> {
            offsetZ = offsetZ + 1;
            this.init();
        }).bounds(this.leftPos + 125, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("-"), e -> {
            // Zooming changes only the cell size. getViewSize then shows more or fewer cells, and
            // the offsets are reclamped on the next frame.
            if (zoomLevel > minZoom) {
                zoomLevel -= 2;
                this.init();
            }
        }).bounds(this.leftPos + 150, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("+"), e -> {
            if (zoomLevel < maxZoom) {
                zoomLevel += 2;
                this.init();
            }
        }).bounds(this.leftPos + 175, this.topPos + this.imageHeight - 25, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> {
            // Sends button id 1000 with the block position and city name to the server; the screen
            // itself does not close here.
            PacketDistributor.sendToServer(new SelectedCityChunkMapGUIButtonMessage(1000, x, y, z, this.menu.cityName));
        }).bounds(this.leftPos + this.imageWidth - 55, this.topPos + 4, 50, 20).build());
    }
}
