// Stand-in for the host class net.minecraft.block.state.IBlockState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import java.util.Collection;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState extends IBlockProperties {
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> p0, V p1);
    Collection<IProperty<?>> func_177227_a();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> p0);
    Block func_177230_c();
    <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> p0);
}
