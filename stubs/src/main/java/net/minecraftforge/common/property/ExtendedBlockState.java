// Stand-in for the host class net.minecraftforge.common.property.ExtendedBlockState (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.common.property;

import com.google.common.collect.ImmutableMap;
import java.util.Collection;
import java.util.Optional;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * A state container whose states are IExtendedBlockStates. The canonical states carry no unlisted values;
 * setting one gives a new state object that keeps the canonical state with the same listed values.
 */
public class ExtendedBlockState extends BlockStateContainer {
    public ExtendedBlockState(Block block, IProperty<?>[] properties, IUnlistedProperty<?>[] unlisted) {
        super(block, properties, unset(unlisted));
    }

    private static ImmutableMap<IUnlistedProperty<?>, Optional<?>> unset(IUnlistedProperty<?>[] unlisted) {
        ImmutableMap.Builder<IUnlistedProperty<?>, Optional<?>> b = ImmutableMap.builder();
        for (IUnlistedProperty<?> p : unlisted) b.put(p, Optional.empty());
        return b.build();
    }

    public Collection<IUnlistedProperty<?>> getUnlistedProperties() { return ((IExtendedBlockState) func_177621_b()).getUnlistedNames(); }

    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values,
            ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted) {
        return new ExtendedStateImplementation(block, values, this, unlisted, null);
    }

    protected static class ExtendedStateImplementation extends StateImplementation implements IExtendedBlockState {
        private final ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted;
        private final IBlockState clean;

        protected ExtendedStateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values, BlockStateContainer container,
                ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted, IBlockState clean) {
            super(block, values, container);
            this.unlisted = unlisted;
            this.clean = clean == null ? this : clean;
        }

        private IBlockState with(IBlockState canonical, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted) {
            for (Optional<?> v : unlisted.values())
                if (v.isPresent()) return new ExtendedStateImplementation(block, canonical.func_177228_b(), container, unlisted, canonical);
            return canonical;
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            if (clean == this) return super.func_177226_a(property, value);
            IBlockState next = clean.func_177226_a(property, value);
            return next == clean ? this : with(next, unlisted);
        }

        public <V> IExtendedBlockState withProperty(IUnlistedProperty<V> property, V value) {
            if (!unlisted.containsKey(property)) throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " as it does not exist in " + container);
            if (!property.isValid(value)) throw new IllegalArgumentException("Cannot set unlisted property " + property.getName() + " to " + value + " as it is not valid");
            ImmutableMap.Builder<IUnlistedProperty<?>, Optional<?>> b = ImmutableMap.builder();
            for (IUnlistedProperty<?> p : unlisted.keySet()) b.put(p, p == property ? Optional.ofNullable(value) : unlisted.get(p));
            return (IExtendedBlockState) with(clean, b.build());
        }

        public <V> V getValue(IUnlistedProperty<V> property) {
            if (!unlisted.containsKey(property)) throw new IllegalArgumentException("Cannot get unlisted property " + property.getName() + " as it does not exist in " + container);
            return property.getType().cast(unlisted.get(property).orElse(null));
        }

        public Collection<IUnlistedProperty<?>> getUnlistedNames() { return unlisted.keySet(); }
        public ImmutableMap<IUnlistedProperty<?>, Optional<?>> getUnlistedProperties() { return unlisted; }
    }
}
