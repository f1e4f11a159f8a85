/*
 * Lists the player's cities as buttons, six per page, and sends the chosen city name to the server
 * with button id 0. The list comes from `GetMyCitiesWithChunksProcedure.execute(entity)`. `init`
 * fetches it again each time it builds the widgets, and `renderLabels` fetches it every frame to
 * draw the page counter. The page buttons and `[R]` change `page` and then re-run `init`, which
 * clears and rebuilds every widget. Back sends id 1000 with an empty name.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.HashMap;
import java.util.List;

import net.mcreator.moneycityaddon.network.MyChunksGUIButtonMessage;
import net.mcreator.moneycityaddon.procedures.GetMyCitiesWithChunksProcedure;
import net.mcreator.moneycityaddon.world.inventory.MyChunksGUIMenu;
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

public class MyChunksGUIScreen extends AbstractContainerScreen<MyChunksGUIMenu> {
	private final static HashMap<String, Object> guistate = MyChunksGUIMenu.guistate;
	private final Level world;
	private final int x, y, z;
	private final Player entity;
	/**
	 * The zero-based page index survives re-runs of `init`, which clamps it to the current list
	 * length.
	 */
	private int page = 0;
	private final int citiesPerPage = 6;

	public MyChunksGUIScreen(MyChunksGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, text);
		this.world = container.world;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.entity = container.entity;
		this.imageWidth = 176;
		this.imageHeight = 166;
	}

	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/my_chunks_gui.png");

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
	public boolean keyPressed(int key, int b, int c) {
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The list is fetched on every frame; when it is null or empty, neither the counter nor
		// the title is drawn.
		List<String> myCities = GetMyCitiesWithChunksProcedure.execute(entity);
		if (myCities != null && !myCities.isEmpty()) {
			// For example, 13 cities give ceil(13/6) = 3, so the first page reads "Page 1/3".
			int totalPages = (int) Math.ceil(myCities.size() / (double) citiesPerPage);
			String pageText = "Page " + (page + 1) + "/" + totalPages;
			guiGraphics.drawString(this.font, pageText, 10, 5, 0x555555, false);

			String title = "My chunks";
			int titleWidth = this.font.width(title);
			// The title is right-aligned with a 10 px margin from the panel's right edge.
			guiGraphics.drawString(this.font, title, imageWidth - titleWidth - 10, 5, 0, false);
		}
	}

	@Override
	public void init() {
		super.init();
		// Clearing first keeps repeated `init` calls from the page buttons from stacking duplicate
		// widgets.
		this.clearWidgets();

		List<String> myCities = GetMyCitiesWithChunksProcedure.execute(entity);
		// With no cities, `init` returns before adding any button, including Back and `[R]`, so
		// only the background and the screen's escape handling remain.
		if (myCities == null || myCities.isEmpty())
			return;

		// The last page index, zero-based. 13 cities gives (13-1)/6 = 2, and page is clamped to
		// 0..2 in case the list shrank.
		int maxPage = (myCities.size() - 1) / citiesPerPage;
		page = Math.max(0, Math.min(page, maxPage));
		// With 13 cities on page 2, `startIndex` is 12 and `endIndex` is min(18, 13) = 13, giving
		// one button.
		int startIndex = page * citiesPerPage;
		int endIndex = Math.min(startIndex + citiesPerPage, myCities.size());

		for (int i = startIndex; i < endIndex; i++) {
			String cityName = myCities.get(i);
			// City buttons start 30 px below the panel top and sit 25 px apart.
			int buttonY = this.topPos + 30 + (i - startIndex) * 25;

			this.addRenderableWidget(Button.builder(Component.literal(cityName), b -> {
				// Each lambda captures its own `cityName`, so a button sends the city it shows,
				// not the last one in the loop.
				PacketDistributor.sendToServer(new MyChunksGUIButtonMessage(0, x, y, z, cityName));
			}).bounds(this.leftPos + 10, buttonY, 150, 20).build());
		}

		if (page > 0) {
			this.addRenderableWidget(Button.builder(Component.literal("<"), b -> {
				page--;
				this.init();
			}).bounds(this.leftPos + 10, this.topPos + 140, 20, 20).build());
		}

		// The next arrow appears only while entries remain past this page's `endIndex`.
		if (endIndex < myCities.size()) {
			this.addRenderableWidget(Button.builder(Component.literal(">"), b -> {
				page++;
				this.init();
			}).bounds(this.leftPos + 145, this.topPos + 140, 20, 20).build());
		}

		// `[R]` and Back sit above the panel at `topPos - 19`; `[R]` returns to the first page and
		// rebuilds from a freshly fetched list.
		this.addRenderableWidget(Button.builder(Component.literal("[R]"), b -> {
			this.page = 0;
			this.init();
		}).bounds(this.leftPos + imageWidth - 75, this.topPos - 19, 20, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("Back"), b -> {
			PacketDistributor.sendToServer(new MyChunksGUIButtonMessage(1000, x, y, z, ""));
		}).bounds(this.leftPos + imageWidth - 55, this.topPos - 19, 50, 20).build());
	}

}
