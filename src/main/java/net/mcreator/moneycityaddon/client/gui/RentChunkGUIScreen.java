/*
 * Lists the chunks of `menu.cityName` that are marked for rent and not held by any player, five
 * per page, and shows the city's daily rent price. All data comes from strings in the world's
 * `MapVariables`: `city_chunk` holds `;`-separated `coord:city` entries, and `chunk_availability`
 * holds `coord:rent` entries. A chunk counts as held when any `player_chunk` entry contains
 * `:coord:`, and `chunk_rent_price` holds comma-separated `city:price` pairs. `init` computes the
 * list and its buttons, while `renderLabels` reads the price on every frame and draws the page
 * counter from the list `init` built. Clicking a chunk sends its coordinate and the city with id
 * 0, and Back sends id 1000.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.mcreator.moneycityaddon.network.RentChunkGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.RentChunkGUIMenu;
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

public class RentChunkGUIScreen extends AbstractContainerScreen<RentChunkGUIMenu> {
    private final Level world;
    private final int x, y, z;
    private final Player entity;
    private int currentPage = 0;
    private final int chunksPerPage = 5;
    /**
     * This stays null until `init` runs; `renderLabels` checks for null before using it.
     */
    private List<String> chunksForRent;

    public RentChunkGUIScreen(RentChunkGUIMenu container, Inventory inventory, Component text) {
        // The incoming title is replaced with an empty literal because `renderLabels` draws its
        // own centred city title.
        super(container, inventory, Component.literal(""));
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.imageWidth = 200;
        this.imageHeight = 180;
    }

    private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/rent_chunk_gui.png");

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
        // Отображаем название города в заголовке
        String title = "Rent chunks in " + menu.cityName;
        int titleWidth = this.font.width(title);
        // The title is centred in the 200 px panel as (200 - width) / 2.
        guiGraphics.drawString(this.font, title, (imageWidth - titleWidth) / 2, 10, 0xFF0000, false);

        // The price string is read from world data on every frame, so a price change shows without
        // rebuilding the screen.
        String priceStr = PromptiumMoneyModVariables.MapVariables.get(world).chunk_rent_price;
        double chunkPrice = 0.0;

        // Парсим цены для текущего города (без установки значения по умолчанию)
        if (priceStr.contains(menu.cityName + ":")) {
            // Only an entry that starts with the full `city:` prefix matches, so "Town" does not
            // take "Townville:5"; "Town:12.5" parses to 12.5 and displays "$12.50/day". A
            // malformed number or a missing value part throws and falls back to 0.0.
            try {
                String[] entries = priceStr.split(",");
                for (String entry : entries) {
                    if (entry.startsWith(menu.cityName + ":")) {
                        chunkPrice = Double.parseDouble(entry.split(":")[1]);
                        break;
                    }
                }
            } catch (Exception e) {
                chunkPrice = 0.0;
            }
        }

        // Отображаем текущую цену реновы для этого города
        String priceText = String.format("Chunk price: $%.2f/day", chunkPrice);
        guiGraphics.drawString(this.font, priceText, 10, 25, 0x404040, false);

        // Отображаем страницу, если есть чанки для реновы
        if (chunksForRent != null && !chunksForRent.isEmpty()) {
            // For example, 11 chunks give ceil(11/5) = 3 pages; the counter is placed 20 px above
            // the panel's bottom edge.
            int totalPages = Math.max(1, (int) Math.ceil(chunksForRent.size() / (double) chunksPerPage));
            String pageText = "Page " + (currentPage + 1) + "/" + totalPages;
            int textWidth = this.font.width(pageText);
            guiGraphics.drawString(this.font, pageText, (imageWidth - textWidth) / 2, imageHeight - 20, 0x000000, false);
        }
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        renderTooltip(guiGraphics, mouseX, mouseY);
    }
    @Override
    public void init() {
        super.init();
        // Clearing lets the page and `[R]` buttons call `init` again without piling up widgets.
        this.clearWidgets();

        // Получаем все чанки города
        String allCityChunks = PromptiumMoneyModVariables.MapVariables.get(world).city_chunk;
        // `chunk_availability` is matched by exact `coord:rent` equality, and `player_chunk` by
        // substring, so any player's entry naming the coordinate between colons removes it from
        // the list.
        String availability = PromptiumMoneyModVariables.MapVariables.get(world).chunk_availability;
        String ownedChunks = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;

        // Чанки, принадлежащие этому городу
        List<String> chunksOfCity = Arrays.stream(allCityChunks.split(";"))
                .filter(entry -> entry.endsWith(":"+menu.cityName))
                .map(entry -> entry.split(":")[0])
                .collect(Collectors.toList());

        // Фильтруем чанки, доступные для аренды и не принадлежащие игроку
        chunksForRent = chunksOfCity.stream()
                .filter(chunkCoord -> Arrays.stream(availability.split(";"))
                        .anyMatch(e -> e.equals(chunkCoord + ":rent")))
                .filter(chunkCoord -> Arrays.stream(ownedChunks.split(";"))
                        .noneMatch(owned -> owned.contains(":" + chunkCoord + ":")))
                .collect(Collectors.toList());

        // Пагинация
        int start = currentPage * chunksPerPage;
        // With 7 chunks on the second page, `start` is 5 and `end` is min(10, 7) = 7, giving two
        // buttons.
        int end = Math.min(start + chunksPerPage, chunksForRent.size());

        // Кнопки чанков
        for (int i = start; i < end; i++) {
            // Chunk buttons start 40 px below the panel top, 20 px apart, and each lambda captures
            // its own coordinate.
            final int yOffset = 40 + (i - start) * 20;
            final String coord = chunksForRent.get(i);

            this.addRenderableWidget(Button.builder(Component.literal(coord), b -> {
                PacketDistributor.sendToServer(new RentChunkGUIButtonMessage(0, x, y, z, coord, menu.cityName));
            }).bounds(this.leftPos + 20, this.topPos + yOffset, 160, 20).build());
        }

        // Навигация
        if (start > 0) {
            // The back arrow appears only when this page starts after the first entry.
            this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                currentPage--;
                init();
            }).bounds(this.leftPos + 20, topPos + imageHeight - 30, 20, 20).build());
        }

        // The next arrow appears only while chunks remain past `end`.
        if (end < chunksForRent.size()) {
            this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                currentPage++;
                init();
            }).bounds(this.leftPos + imageWidth - 40, topPos + imageHeight - 30, 20, 20).build());
        }

        // `[R]` returns to page 0 and recomputes the list from current world data.
        this.addRenderableWidget(Button.builder(Component.literal("[R]"), b -> {
            this.currentPage = 0;
            this.init();
        }).bounds(this.leftPos + imageWidth - 75, this.topPos - 19, 20, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
            PacketDistributor.sendToServer(new RentChunkGUIButtonMessage(1000, x, y, z, "", menu.cityName));
        }).bounds(this.leftPos + imageWidth - 55, this.topPos - 19, 50, 20).build());
    }
}
