// Stand-in for the host class net.minecraft.world.EnumSkyBlock (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.world;


public enum EnumSkyBlock {
    BLOCK, SKY;
}
