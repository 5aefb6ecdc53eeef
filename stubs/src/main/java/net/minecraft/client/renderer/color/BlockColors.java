// Stand-in for the host class net.minecraft.client.renderer.color.BlockColors (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.color;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public class BlockColors {
    protected BlockColors() {
    }
    public void func_186722_a(IBlockColor p0, Block... p1) {}
    public int func_186724_a(IBlockState p0, IBlockAccess p1, BlockPos p2, int p3) { return 0; }
}
