// Stand-in for the host class net.minecraft.block.state.BlockFaceShape (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;


public enum BlockFaceShape {
    CENTER, MIDDLE_POLE, SOLID, UNDEFINED;
}
