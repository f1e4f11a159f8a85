// Stand-in for NeoForge's PacketDistributor: sends a payload from the client to the integrated
// server through its registered codec and handler.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.GameLog;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Unlike NeoForge, which writes the payload to the network, this stub encodes and decodes it in a
 * buffer and calls the registered handler directly on the calling thread, where enqueueWork also
 * runs its task at once.
 */
public class PacketDistributor {
	public static void sendToServer(CustomPacketPayload payload) {
		send(payload, Minecraft.getInstance().player.getServerPlayer());
	}

	private static <T extends CustomPacketPayload> void send(T payload, ServerPlayer sender) {
		@SuppressWarnings("unchecked")
		CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
		PayloadRegistrar.Registration<T> registration = PayloadRegistrar.find(type);
		if (registration == null)
			throw new IllegalStateException("Unregistered payload " + type.id() + " sent to the server");
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
		registration.codec().encode(buffer, payload);
		T received = registration.codec().decode(buffer);
		registration.handler().handle(received, new IPayloadContext() {
			@Override
			public PacketFlow flow() {
				return PacketFlow.SERVERBOUND;
			}

			@Override
			public Player player() {
				return sender;
			}

			@Override
			public Connection connection() {
				return reason -> GameLog.say("Disconnected " + sender.getScoreboardName() + ": " + reason.getString());
			}

			@Override
			public CompletableFuture<Void> enqueueWork(Runnable task) {
				try {
					task.run();
					return CompletableFuture.completedFuture(null);
				} catch (RuntimeException e) {
					return CompletableFuture.failedFuture(e);
				}
			}
		});
	}
}
