/*
 * Shows the balance of the city the player is mayor of and sends deposit or withdrawal amounts to
 * the server. The city name comes from the player's data, and its balance is looked up in the
 * world's cities_account string on every frame. Each action button parses its input box as a
 * double and sends message id 0 to add or 1 to withdraw; id 1000 is the back action. Text that
 * fails to parse sends nothing.
 */
package net.mcreator.moneycityaddon.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.moneycityaddon.network.CityBankAccountGUIButtonMessage;
import net.mcreator.moneycityaddon.world.inventory.CityBankAccountGUIMenu;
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

public class CityBankAccountGUIScreen extends AbstractContainerScreen<CityBankAccountGUIMenu> {
	private final Level world;
	private final Player entity;
	private final int x, y, z;
	/**
	 * Recreated on every init; the button lambdas read these fields when clicked, so they always
	 * use the boxes now on screen.
	 */
	private EditBox addAmountInput;
	private EditBox withdrawAmountInput;
	private static final ResourceLocation texture = ResourceLocation.parse("money_city_addon:textures/screens/city_bank_account_gui.png");

	public CityBankAccountGUIScreen(CityBankAccountGUIMenu container, Inventory inventory, Component text) {
		super(container, inventory, Component.literal(""));
		this.world = container.world;
		this.entity = container.entity;
		this.x = container.x;
		this.y = container.y;
		this.z = container.z;
		this.imageWidth = 200;
		this.imageHeight = 110;
	}

	@Override
	protected void init() {
		super.init();
		this.clearWidgets();

		// Initialize the add amount input box
		addAmountInput = new EditBox(this.font, this.leftPos + 10, this.topPos + 50, 85, 20, Component.literal("Amount to Add"));
		// The suggestion is placeholder text; the responder puts it back when the box is emptied
		// and removes it once text is typed, so the two never overlap.
		addAmountInput.setSuggestion("Add amount");
		addAmountInput.setValue("");
		addAmountInput.setResponder(s -> {
			if (s.isEmpty()) {
				addAmountInput.setSuggestion("Add amount");
			} else {
				addAmountInput.setSuggestion(null);
			}
		});
		this.addRenderableWidget(addAmountInput);

		// Add button for "Add" operation
		this.addRenderableWidget(Button.builder(Component.literal("Add"), e -> {
			try {
				// Any text Double.parseDouble accepts is sent, including a sign or exponent form
				// such as 1e3; empty or non-numeric text throws and is dropped.
				double amount = Double.parseDouble(addAmountInput.getValue());
				PacketDistributor.sendToServer(new CityBankAccountGUIButtonMessage(0, x, y, z, amount));
			} catch (NumberFormatException ex) {
				// Invalid input is ignored
			}
		}).bounds(this.leftPos + 105, this.topPos + 50, 50, 20).build());

		// Initialize the withdraw amount input box
		withdrawAmountInput = new EditBox(this.font, this.leftPos + 10, this.topPos + 80, 85, 20, Component.literal("Amount to Withdraw"));
		withdrawAmountInput.setSuggestion("Withdraw amount");
		withdrawAmountInput.setValue("");
		withdrawAmountInput.setResponder(s -> {
			if (s.isEmpty()) {
				withdrawAmountInput.setSuggestion("Withdraw amount");
			} else {
				withdrawAmountInput.setSuggestion(null);
			}
		});
		this.addRenderableWidget(withdrawAmountInput);

		this.addRenderableWidget(Button.builder(Component.literal("Withdraw"), e -> {
			try {
				double amount = Double.parseDouble(withdrawAmountInput.getValue());
				PacketDistributor.sendToServer(new CityBankAccountGUIButtonMessage(1, x, y, z, amount));
			} catch (NumberFormatException ex) {
				// Invalid input is ignored
			}
		}).bounds(this.leftPos + 105, this.topPos + 80, 70, 20).build());

		this.addRenderableWidget(Button.builder(Component.literal("Back"), e -> {
			// The amount field is unused for the back action, so 0 is sent.
			PacketDistributor.sendToServer(new CityBankAccountGUIButtonMessage(1000, x, y, z, 0));
		}).bounds(this.leftPos + this.imageWidth - 55, this.topPos - 19, 50, 20).build());
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTicks, int gx, int gy) {
		RenderSystem.setShaderColor(1, 1, 1, 1);
		RenderSystem.enableBlend();
		guiGraphics.blit(texture, this.leftPos, this.topPos, 0, 0, this.imageWidth, this.imageHeight, this.imageWidth, this.imageHeight);
		RenderSystem.disableBlend();
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// The city is taken from the viewing player's own data, not from the menu.
		String cityName = entity.getData(PromptiumMoneyModVariables.PLAYER_VARIABLES).mayor_city;
		String data = PromptiumMoneyModVariables.MapVariables.get(world).cities_account;

		double cityMoney = 0;
		// Comma-separated "city:amount" entries; "Town:1234.5" shows as $1,234.50, and a parse
		// failure shows $0.00.
		if (data.contains(cityName + ":")) {
			try {
				for (String entry : data.split(",")) {
					if (entry.startsWith(cityName + ":")) {
						cityMoney = Double.parseDouble(entry.split(":")[1]);
						break;
					}
				}
			} catch (Exception e) {
				cityMoney = 0;
			}
		}

		String title = "Bank account of " + cityName;

		// A fixed US locale keeps comma grouping and a dot decimal whatever the client's language,
		// and the two fraction-digit settings force exactly two decimals.
		java.text.NumberFormat numberFormat = java.text.NumberFormat.getNumberInstance(java.util.Locale.US);
		numberFormat.setMinimumFractionDigits(2);
		numberFormat.setMaximumFractionDigits(2);
		String balance = "$" + numberFormat.format(cityMoney);

		guiGraphics.drawString(this.font, title, 10, 10, 0, false);
		guiGraphics.drawString(this.font, balance, 10, 30, 0x7700, false);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
		this.renderTooltip(guiGraphics, mouseX, mouseY);
	}

	@Override
	public boolean keyPressed(int key, int b, int c) {
		// Escape closes the container through the player so the server-side menu closes too.
		// Other keys go to the default handling, including the focused input box.
		if (key == GLFW.GLFW_KEY_ESCAPE) {
			this.minecraft.player.closeContainer();
			return true;
		}
		return super.keyPressed(key, b, c);
	}
}
