// Stand-in for the host class net.minecraftforge.common.property.ExtendedBlockState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.property;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;

public class ExtendedBlockState extends BlockStateContainer {
    protected ExtendedBlockState() {
    }
    public ExtendedBlockState(Block p0, IProperty<?>[] p1, IUnlistedProperty<?>[] p2) {
    }
}
