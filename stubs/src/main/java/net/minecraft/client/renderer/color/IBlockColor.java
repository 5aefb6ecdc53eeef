// Stand-in for the host class net.minecraft.client.renderer.color.IBlockColor (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.color;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

public interface IBlockColor {
    /** colorMultiplier: 0xRRGGBB for quads with that tint index. */
    int func_186720_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex);
}
