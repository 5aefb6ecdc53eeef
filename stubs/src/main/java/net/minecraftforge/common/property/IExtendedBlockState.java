// Stand-in for the host class net.minecraftforge.common.property.IExtendedBlockState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.property;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.Optional;
import net.minecraft.block.state.IBlockState;

/** A block state that also carries unlisted (render-only) property values. */
public interface IExtendedBlockState extends IBlockState {
    Collection<IUnlistedProperty<?>> getUnlistedNames();
    <V> V getValue(IUnlistedProperty<V> property);
    <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value);
    ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties();
}
