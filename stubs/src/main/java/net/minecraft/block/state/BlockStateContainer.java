// Stand-in for the host class net.minecraft.block.state.BlockStateContainer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    protected BlockStateContainer() {
    }
    public BlockStateContainer(Block p0, IProperty<?>... p1) {
    }
    public IBlockState func_177621_b() { return null; }
}
