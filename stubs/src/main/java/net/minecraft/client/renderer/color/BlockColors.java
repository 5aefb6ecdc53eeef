// Stand-in for the host class net.minecraft.client.renderer.color.BlockColors (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The colour handler of each block; vanilla's grass is tinted with the plains grass colour. */
public class BlockColors {
    private final Map<Block, IBlockColor> handlers = new HashMap<>();

    public BlockColors() {
        // Fixed colour here; the game tints grass by the biome at pos.
        func_186722_a((state, world, pos, tintIndex) -> 0x79C05A, Blocks.field_150349_c);
    }

    /** registerBlockColorHandler */
    public void func_186722_a(IBlockColor color, Block... blocks) {
        for (Block block : blocks) handlers.put(block, color);
    }

    /** colorMultiplier: the block's handler's colour, or -1 (white) when it has none. */
    public int func_186724_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor color = handlers.get(state.func_177230_c());
        return color == null ? -1 : color.func_186720_a(state, world, pos, tintIndex);
    }
}
