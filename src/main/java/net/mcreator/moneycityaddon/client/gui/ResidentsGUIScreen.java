/*
 * Builds a paged list of residents for the city named in the viewing player's `mayor_city`
 * variable and draws seven names per page. The viewing player always comes first, labelled Mayor.
 * The others are players whose `player_chunk` entries point to that city, labelled owner for
 * chunks with status `sell` or tenant for status `rent`. `init` rebuilds the list and the
 * navigation buttons each time it runs, and `renderLabels` only reads that list. Back sends id
 * 1000 with the menu's block position.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.moneycityaddon.network.ResidentsGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.ResidentsGUIMenu;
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
import org.lwjgl.glfw.GLFW;

public class ResidentsGUIScreen extends AbstractContainerScreen<ResidentsGUIMenu> {
    private final Player entity;
    private final Level world;
    private final int x, y, z;
    private static final ResourceLocation texture =
            ResourceLocation.parse("money_city_addon:textures/screens/residents_gui.png");
    private final List<String> residents = new ArrayList<>();
    private int page = 0;
    private final int residentsPerPage = 7;
    
    public ResidentsGUIScreen(ResidentsGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, text);
        // The player and world come from the inventory's player, and x, y, z come from
        // `container.pos`.
        this.entity = inventory.player;
        this.world = entity.level();
        this.imageWidth = 176;
        this.imageHeight = 166;
        this.x = container.pos.getX();
        this.y = container.pos.getY();
        this.z = container.pos.getZ();
    }
    
    @Override
    protected void init() {
        super.init();
        this.clearWidgets();
        
        // The viewer's `mayor_city` value picks which city's chunk entries are counted.
        String cityName = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
        Set<String> alreadyAdded = new HashSet<>();
        Map<String, Set<String>> roles = new HashMap<>();
        String playerChunkData = PromptiumMoneyModVariables.MapVariables.get(world).player_chunk;
        
        residents.clear();
        
        // The viewer is listed first as Mayor and marked as added, so their own chunk entries
        // never produce a second line.
        String mayor = entity.getName().getString();
        residents.add(mayor + " (Mayor)");
        alreadyAdded.add(mayor);
        
        if (playerChunkData != null && !playerChunkData.isEmpty()) {
            for (String entry : playerChunkData.split(";")) {
                String[] parts = entry.split(":");
                // Only entries of exactly three `:`-separated parts, player:coords:city, are used;
                // anything else is skipped.
                if (parts.length == 3) {
                    String playerName = parts[0];
                    String coords = parts[1];
                    String city = parts[2];
                    
                    if (!city.equals(cityName))
                        continue;
                    
                    String status = SelectedCityInMyChunksGUIMenu.getChunkStatus(world, coords);
                    // A player gets an entry even when the chunk status is neither `sell` nor
                    // `rent`, which produces a label with empty parentheses.
                    roles.putIfAbsent(playerName, new HashSet<>());
                    
                    if (status.equals("sell")) {
                        // Roles accumulate per player, so one owned and one rented chunk give a
                        // label like "Alex (owner & tenant)"; the order of the roles follows the
                        // `HashSet`.
                        roles.get(playerName).add("owner");
                    } else if (status.equals("rent")) {
                        roles.get(playerName).add("tenant");
                    }
                }
            }
        }
        
        // `HashMap` iteration order is unspecified, so the order of non-mayor residents is not
        // fixed.
        for (Map.Entry<String, Set<String>> entry : roles.entrySet()) {
            String name = entry.getKey();
            if (alreadyAdded.contains(name))
                continue;
            
            String label = name + " (" + String.join(" & ", entry.getValue()) + ")";
            residents.add(label);
        }
        
        // Arrows appear only for more than seven entries; with 15 residents on page 1, (1+1)*7 =
        // 14 < 15, so the next arrow is shown.
        if (residents.size() > residentsPerPage) {
            if (page > 0) {
                this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
                    page--;
                    init();
                }).bounds(this.leftPos + 10, this.topPos + 140, 20, 20).build());
            }
            if ((page + 1) * residentsPerPage < residents.size()) {
                this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
                    page++;
                    init();
                }).bounds(this.leftPos + 140, this.topPos + 140, 20, 20).build());
            }
        }
        this.addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
            PacketDistributor.sendToServer(new ResidentsGUIButtonMessage(1000, x, y, z));
        }).bounds(this.leftPos + imageWidth - 55, this.topPos - 19, 50, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("[R]"), b -> {
            this.page = 0;
            this.init();
        }).bounds(this.leftPos + imageWidth - 75, this.topPos - 19, 20, 20).build());
    }
    
    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, "Residents", 10, 5, 0x000000, false);
        // For example, 15 residents give ceil(15/7) = 3 pages.
        int totalPages = (int) Math.ceil((double) residents.size() / residentsPerPage);
        String pageInfo = "Page " + (page + 1) + "/" + totalPages;
        int pageInfoWidth = this.font.width(pageInfo);
        guiGraphics.drawString(this.font, pageInfo, this.imageWidth - pageInfoWidth - 10, 5, 0x555555, false);
        int start = page * residentsPerPage;
        int end = Math.min(start + residentsPerPage, residents.size());
        for (int i = start; i < end; i++) {
            String line = residents.get(i);
            // Lines are 12 px apart starting at y 25, so a full page of seven ends at y 97.
            guiGraphics.drawString(this.font, line, 10, 25 + (i - start) * 12, 0x0000FF, false);
        }
    }
    
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        // The whole texture is stretched over the panel at its 176x166 size.
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
    }
    
    @Override
    public boolean keyPressed(int key, int b, int c) {
        // Escape closes the container.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            this.minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(key, b, c);
    }
}
