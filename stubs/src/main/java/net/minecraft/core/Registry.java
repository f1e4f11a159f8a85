// Stand-in for Minecraft's Registry: only its type is named here, as the key of a DeferredRegister.
package net.minecraft.core;

public interface Registry<T> {
}
