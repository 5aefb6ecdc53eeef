// Stand-in for the host class net.minecraftforge.common.property.IExtendedBlockState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.property;

import net.minecraft.block.state.IBlockState;

public interface IExtendedBlockState extends IBlockState {
    <V> V getValue(IUnlistedProperty<V> p0);
    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> p0, V p1);
}
