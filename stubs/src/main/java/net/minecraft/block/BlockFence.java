// Stand-in for the host class net.minecraft.block.BlockFence (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;

/** A vanilla fence (the mod only checks for the type): not a full cube. */
public class BlockFence extends Block {
    /**
     * Lacks vanilla's four connection properties.
     */
    public BlockFence(Material material) {
        super(material);
    }

    public boolean func_149662_c(IBlockState state) { return false; }
    public boolean func_149686_d(IBlockState state) { return false; }
}
