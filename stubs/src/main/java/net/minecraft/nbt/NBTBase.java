// Stand-in for the host class net.minecraft.nbt.NBTBase (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.nbt;


public abstract class NBTBase {
    protected NBTBase() {
    }
}
