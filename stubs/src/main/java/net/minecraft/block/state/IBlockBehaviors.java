// Stand-in for the host class net.minecraft.block.state.IBlockBehaviors (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockBehaviors {
    /** neighborChanged: tells this state's block that the block at fromPos (once blockIn) changed. */
    void func_189546_a(World world, BlockPos pos, Block blockIn, BlockPos fromPos);
}
