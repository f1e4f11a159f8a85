// Stand-in for Minecraft's Entity: a named thing in a level, with a position and NeoForge data
// attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public abstract class Entity {
	private final Level level;
	private final String name;
	private final Map<AttachmentType<?>, Object> attachments;
	private double x, y, z;

	protected Entity(Level level, String name) {
		this(level, name, new HashMap<>());
	}

	/** An entity that shares another's attachments, as the client's copy of a player does. */
	protected Entity(Level level, String name, Map<AttachmentType<?>, Object> attachments) {
		this.level = level;
		this.name = name;
		this.attachments = attachments;
	}

	public Map<AttachmentType<?>, Object> attachmentsOf() {
		return attachments;
	}

	public Level level() {
		return level;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(getX(), getY(), getZ());
	}

	public ChunkPos chunkPosition() {
		return new ChunkPos(blockPosition().getX() >> 4, blockPosition().getZ() >> 4);
	}

	public Component getName() {
		return Component.literal(name);
	}

	public Component getDisplayName() {
		return getName();
	}

	public String getScoreboardName() {
		return name;
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault);
	}

	/** Entities other than players have no chat, so the message goes nowhere. */
	public void sendSystemMessage(Component message) {
	}
}
