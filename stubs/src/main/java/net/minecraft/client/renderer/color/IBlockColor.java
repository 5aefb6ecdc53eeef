// Stand-in for the host class net.minecraft.client.renderer.color.IBlockColor (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.color;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockColor {
    int func_186720_a(IBlockState p0, IBlockAccess p1, BlockPos p2, int p3);
}
