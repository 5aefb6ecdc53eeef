// Stand-in for the host class net.minecraftforge.common.util.INBTSerializable (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.util;

import net.minecraft.nbt.NBTBase;

/**
 * Lacks Forge's deserializeNBT.
 */
public interface INBTSerializable<T extends NBTBase> {
    T serializeNBT();
}
