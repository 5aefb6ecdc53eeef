// Stand-in for the host class net.minecraft.block.BlockAir (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;


public class BlockAir extends Block {
    protected BlockAir() {
    }
}
