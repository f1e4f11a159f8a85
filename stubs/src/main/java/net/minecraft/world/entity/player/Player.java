// Stand-in for Minecraft's Player: an entity with an inventory, an open menu and a chat.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Player extends Entity {
	private final Inventory inventory = new Inventory(this);
	private final List<String> chat;
	public AbstractContainerMenu containerMenu;

	protected Player(Level level, String name, Map<AttachmentType<?>, Object> attachments, List<String> chat) {
		super(level, name, attachments);
		this.chat = chat;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** The lines this player's chat has received, oldest first (shared by the client's copy). */
	public List<String> chat() {
		return chat;
	}

	@Override
	public void sendSystemMessage(Component message) {
		chat.add(message.getString());
	}

	/** With actionBar the text shows above the hotbar for a moment instead of going to chat. */
	public void displayClientMessage(Component message, boolean actionBar) {
		chat.add(actionBar ? "[action bar] " + message.getString() : message.getString());
	}

	public abstract void closeContainer();
}
