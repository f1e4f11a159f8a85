// Stand-in for Minecraft's FriendlyByteBuf: a netty buffer with Minecraft's encodings (VarInt-prefixed
// UTF-8 strings, packed block positions).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private static final int MAX_STRING_LENGTH = 32767;
	private final ByteBuf source;

	public FriendlyByteBuf(ByteBuf source) {
		this.source = source;
	}

	public FriendlyByteBuf writeInt(int value) {
		source.writeInt(value);
		return this;
	}

	public int readInt() {
		return source.readInt();
	}

	public FriendlyByteBuf writeDouble(double value) {
		source.writeDouble(value);
		return this;
	}

	public double readDouble() {
		return source.readDouble();
	}

	public FriendlyByteBuf writeVarInt(int value) {
		while ((value & -128) != 0) {
			source.writeByte(value & 127 | 128);
			value >>>= 7;
		}
		source.writeByte(value);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		byte b;
		do {
			b = source.readByte();
			value |= (b & 127) << shift;
			shift += 7;
			if (shift > 35)
				throw new IllegalStateException("VarInt too big");
		} while ((b & 128) != 0);
		return value;
	}

	public FriendlyByteBuf writeUtf(String text) {
		if (text.length() > MAX_STRING_LENGTH)
			throw new IllegalStateException("String too big (was " + text.length() + " characters, max " + MAX_STRING_LENGTH + ")");
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		source.writeBytes(bytes);
		return this;
	}

	public String readUtf() {
		int length = readVarInt();
		// The game also rejects decoded text longer than 32767 characters and signals these
		// failures with DecoderException; this stub checks only the encoded length and throws
		// IllegalStateException.
		if (length > MAX_STRING_LENGTH * 3)
			throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + ")");
		String text = source.toString(source.readerIndex(), length, StandardCharsets.UTF_8);
		source.skipBytes(length);
		return text;
	}

	public FriendlyByteBuf writeBlockPos(BlockPos pos) {
		source.writeLong(pos.asLong());
		return this;
	}

	public BlockPos readBlockPos() {
		return BlockPos.of(source.readLong());
	}
}
