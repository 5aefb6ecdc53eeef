/*
 * Block color handler that borrows another block's tint. It asks the tile entity at the position
 * for a cover state, then returns the color that the handler from
 * Minecraft.func_71410_x().func_184125_al() gives that state at the same position and tint index.
 */
package com.telsadex.client.color;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.color.IBlockColor;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

@SuppressWarnings("deprecation")
public class CoverBlockColor implements IBlockColor {

    // Guards against recursion when the cover block's own color handler is queried
    private static final ThreadLocal<Boolean> ACTIVE = ThreadLocal.withInitial(() -> Boolean.FALSE);

    @Override
    public int func_186720_a(IBlockState state, @Nullable IBlockAccess world,
                             @Nullable BlockPos pos, int tintIndex) {

        // Returns -1 for a negative tint index, a null world or position, or a lookup already
        // active on this thread.
        if (tintIndex < 0 || world == null || pos == null || ACTIVE.get()) return -1;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof ICoverSource)) return -1;

        IBlockState cover = ((ICoverSource) te).getCoverColorState();
        if (cover == null) return -1;

        // Cleared in finally, so a cover handler that calls back here gets -1 instead of
        // recursing, and an exception cannot leave the flag set.
        ACTIVE.set(Boolean.TRUE);
        try {
            return Minecraft.func_71410_x().func_184125_al()
                    .func_186724_a(cover, world, pos, tintIndex);
        } finally {
            ACTIVE.set(Boolean.FALSE);
        }
    }
}
