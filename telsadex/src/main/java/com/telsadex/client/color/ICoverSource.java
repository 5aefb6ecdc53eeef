package com.telsadex.client.color;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;

public interface ICoverSource {

    /**
     * Возвращает IBlockState блока-обоев, цвет которого
     * следует применять к tintindex. Если {@code null},
     * применяется цвет по умолчанию (белый -1).
     */
    @Nullable
    IBlockState getCoverColorState();

    /**
     * Универсальный хелпер: строит IBlockState для color/coverColor.
     */
    static IBlockState resolveCover(boolean isSetCustom, String registryName, int meta) {
        // Returns null when custom cover is off, the name is null or empty, the block is unknown
        // or air, or lookup throws.
        if (!isSetCustom || registryName == null || registryName.isEmpty()) return null;
        try {
            Block block = Block.func_149684_b(registryName);
            if (block == null || block == Blocks.field_150350_a) return null;
            // Meta is turned into a state by the block's own mapping, so unused meta values give
            // whatever that block's mapping picks.
            return block.func_176203_a(meta);
        } catch (Exception e) {
            return null;
        }
    }
}
