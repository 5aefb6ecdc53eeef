// Stand-in for the host class net.minecraft.world.EnumSkyBlock (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.world;

/** The two kinds of light. */
public enum EnumSkyBlock {
    SKY, BLOCK;
}
