// Stand-in for the host class net.minecraft.block.BlockFence (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;


public class BlockFence extends Block {
    protected BlockFence() {
    }
}
