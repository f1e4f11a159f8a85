/*
 * Shows the chosen city's name centred in red, plus four buttons. Each button only sends a
 * SelectedCityGUIButtonMessage to the server with a button id (0 Chunks Map, 1 Buy, 2 Rent, 1000
 * Back), the menu's block position and a city name.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.moneycityaddon.network.SelectedCityGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.SelectedCityGUIMenu;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

public class SelectedCityGUIScreen extends AbstractContainerScreen<SelectedCityGUIMenu> {
    private final Level world;
    private final int x, y, z;
    private final Player entity;

    /**
     * The passed title is replaced with an empty one; renderLabels draws the city name instead.
     */
    public SelectedCityGUIScreen(SelectedCityGUIMenu container, Inventory inventory, Component text) {
        super(container, inventory, Component.literal(""));
        this.world = container.world;
        this.x = container.x;
        this.y = container.y;
        this.z = container.z;
        this.entity = container.entity;
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/selected_city_gui.png");

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
        // Draws the item tooltip for any hovered slot on top of the rest of the screen.
        this.renderTooltip(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
        RenderSystem.disableBlend();
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // For example, a name 40 pixels wide starts at (176 - 40) / 2 = 68 within the panel.
        int titleWidth = this.font.width(this.menu.cityName);
        int centeredX = (this.imageWidth - titleWidth) / 2; // Centrera texten
        guiGraphics.drawString(this.font, Component.literal(this.menu.cityName), centeredX, 10, 0xFF0000, false);
    }

    @Override
    public void init() {
        super.init();

        // Huvudknappen (Chunks Map)
        this.addRenderableWidget(Button.builder(Component.literal("Chunks Map"), e -> {
            // Button 0 uses the menu's city name. The button is 100 pixels wide and placed at
            // leftPos + 38, which centres it in the 176-pixel panel.
            PacketDistributor.sendToServer(new SelectedCityGUIButtonMessage(0, x, y, z, this.menu.cityName));
        }).bounds(this.leftPos + (this.imageWidth - 100) / 2, this.topPos + 30, 100, 20).build());

        // Köp- och Hyr-knappar
        int buttonWidth = 60;
        int spacing = 10;
        int totalWidth = (2 * buttonWidth) + spacing;
        // The Buy and Rent pair is 130 pixels wide, so Buy starts 23 pixels into the panel and
        // Rent starts at 93.
        int startX = this.leftPos + (this.imageWidth - totalWidth) / 2;

        this.addRenderableWidget(Button.builder(Component.literal("Buy"), e -> {
            PacketDistributor.sendToServer(new SelectedCityGUIButtonMessage(1, x, y, z, this.menu.cityName));
        }).bounds(startX, this.topPos + 60, buttonWidth, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Rent"), e -> {
            PacketDistributor.sendToServer(new SelectedCityGUIButtonMessage(2, x, y, z, this.menu.cityName));
        }).bounds(startX + buttonWidth + spacing, this.topPos + 60, buttonWidth, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> {
            // Back sends id 1000 with an empty city name, unlike the other buttons, which send the
            // menu's city name.
            PacketDistributor.sendToServer(new SelectedCityGUIButtonMessage(1000, x, y, z, ""));
        }).bounds(this.leftPos + this.imageWidth - 55, this.topPos + 5, 50, 20).build());
    }
}
