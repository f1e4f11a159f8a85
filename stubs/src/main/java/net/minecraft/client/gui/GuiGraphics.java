// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: records what is drawn, in order, at absolute screen positions.
package net.minecraft.client.gui;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	/** Whether assets/NAMESPACE/PATH is on the class path, per texture. */
	private static final Map<ResourceLocation, Boolean> TEXTURE_PRESENT = new ConcurrentHashMap<>();

	private final PoseStack pose = new PoseStack();
	private final List<DrawOp> ops = new ArrayList<>();

	public GuiGraphics() {
	}

	public PoseStack pose() {
		return pose;
	}

	/** Draws a w×h region of a texW×texH texture at x,y (u,v are not recorded). */
	public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
		if (textureExists(atlasLocation))
			ops.add(new Blit(atlasLocation, absX(x), absY(y), width, height));
		else
			ops.add(new MissingTexture(atlasLocation, absX(x), absY(y), width, height));
	}

	/** Returns the x just after the drawn text, as the real one does. */
	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
		if (text == null)
			return 0;
		ops.add(new Text(text, absX(x), absY(y), color, dropShadow));
		return x + font.width(text) + (dropShadow ? 1 : 0);
	}

	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
		return drawString(font, text.getString(), x, y, color, dropShadow);
	}

	/** Fills the rectangle between the two corners (given in either order). */
	public void fill(int minX, int minY, int maxX, int maxY, int color) {
		int x1 = Math.min(minX, maxX), x2 = Math.max(minX, maxX);
		int y1 = Math.min(minY, maxY), y2 = Math.max(minY, maxY);
		ops.add(new Fill(absX(x1), absY(y1), absX(x2), absY(y2), color));
	}

	/** Records the lines and the point the tooltip is anchored at; an empty list draws nothing. */
	public void renderTooltip(Font font, List<? extends FormattedCharSequence> tooltipLines, int mouseX, int mouseY) {
		if (tooltipLines.isEmpty())
			return;
		List<String> lines = new ArrayList<>();
		for (FormattedCharSequence line : tooltipLines)
			lines.add(line.getText());
		ops.add(new Tooltip(Collections.unmodifiableList(lines), absX(mouseX), absY(mouseY)));
	}

	/** Stand-in hook: a button draws itself as one op (the real one draws a sprite and its label). */
	public void recordButton(Component message, int x, int y, int width, int height, boolean active) {
		ops.add(new ButtonOp(message.getString(), absX(x), absY(y), width, height, active));
	}

	/** Stand-in hook: an edit box draws itself as one op; suggestion is null when none is shown. */
	public void recordEditBox(int x, int y, int width, int height, String value, String suggestion, boolean focused) {
		ops.add(new EditBoxOp(absX(x), absY(y), width, height, value, suggestion, focused));
	}

	/** Everything drawn so far, in draw order. */
	public List<DrawOp> ops() {
		return Collections.unmodifiableList(ops);
	}

	private int absX(int x) {
		return Math.round(x + pose.translationX());
	}

	private int absY(int y) {
		return Math.round(y + pose.translationY());
	}

	private static boolean textureExists(ResourceLocation texture) {
		return TEXTURE_PRESENT.computeIfAbsent(texture, t -> {
			String name = "assets/" + t.getNamespace() + "/" + t.getPath();
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			URL url = loader != null ? loader.getResource(name) : null;
			if (url == null)
				url = GuiGraphics.class.getClassLoader().getResource(name);
			return url != null;
		});
	}

	/** One recorded drawing operation; all positions are absolute screen positions. */
	public sealed interface DrawOp permits Text, Fill, Blit, MissingTexture, Tooltip, ButtonOp, EditBoxOp {
	}

	public record Text(String text, int x, int y, int color, boolean shadow) implements DrawOp {
	}

	public record Fill(int x1, int y1, int x2, int y2, int color) implements DrawOp {
	}

	public record Blit(ResourceLocation texture, int x, int y, int width, int height) implements DrawOp {
	}

	/** A blit whose texture is not on the class path: nothing was drawn. */
	public record MissingTexture(ResourceLocation texture, int x, int y, int width, int height) implements DrawOp {
	}

	public record Tooltip(List<String> lines, int x, int y) implements DrawOp {
	}

	public record ButtonOp(String label, int x, int y, int width, int height, boolean active) implements DrawOp {
	}

	public record EditBoxOp(int x, int y, int width, int height, String value, String suggestion, boolean focused) implements DrawOp {
	}
}
