// Stand-in for the host class net.minecraft.block.state.BlockStateContainer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block.state;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.IUnlistedProperty;

/** All states of a block: one immutable, canonical state per combination of its properties' values. */
public class BlockStateContainer {
    private final Block block;
    private final ImmutableList<IProperty<?>> properties;
    private final Map<Map<IProperty<?>, Comparable<?>>, StateImplementation> states = new HashMap<Map<IProperty<?>, Comparable<?>>, StateImplementation>();
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        this(block, properties, null);
    }

    protected BlockStateContainer(Block block, IProperty<?>[] properties, ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted) {
        this.block = block;
        List<IProperty<?>> sorted = new ArrayList<IProperty<?>>();
        // This stub checks no property, unlike the game, which rejects a property whose name has
        // characters other than lowercase letters, digits and underscores, or which has fewer than
        // two values, and which keeps one property per name where this list keeps duplicates.
        for (IProperty<?> p : properties) sorted.add(p);
        sorted.sort(Comparator.comparing(IProperty::func_177701_a));
        this.properties = ImmutableList.copyOf(sorted);
        List<ImmutableMap<IProperty<?>, Comparable<?>>> combos = new ArrayList<ImmutableMap<IProperty<?>, Comparable<?>>>();
        combos.add(ImmutableMap.<IProperty<?>, Comparable<?>>of());
        for (IProperty<?> p : sorted) {
            List<ImmutableMap<IProperty<?>, Comparable<?>>> next = new ArrayList<ImmutableMap<IProperty<?>, Comparable<?>>>();
            for (ImmutableMap<IProperty<?>, Comparable<?>> combo : combos)
                for (Comparable<?> v : p.func_177700_c())
                    next.add(ImmutableMap.<IProperty<?>, Comparable<?>>builder().putAll(combo).put(p, v).build());
            combos = next;
        }
        ImmutableList.Builder<IBlockState> all = ImmutableList.builder();
        for (ImmutableMap<IProperty<?>, Comparable<?>> combo : combos) {
            StateImplementation state = createState(block, combo, unlisted);
            states.put(combo, state);
            all.add(state);
        }
        this.validStates = all.build();
    }

    /** Makes the canonical state for one combination; ExtendedBlockState makes extended ones. */
    protected StateImplementation createState(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values,
            ImmutableMap<IUnlistedProperty<?>, Optional<?>> unlisted) {
        return new StateImplementation(block, values, this);
    }

    public IBlockState func_177621_b() { return validStates.get(0); }
    public ImmutableList<IBlockState> func_177619_a() { return validStates; }

    public String toString() { return block.getRegistryName() + "" + properties; }

    public static class StateImplementation implements IBlockState {
        protected final Block block;
        protected final ImmutableMap<IProperty<?>, Comparable<?>> values;
        protected final BlockStateContainer container;

        protected StateImplementation(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values, BlockStateContainer container) {
            this.block = block;
            this.values = values;
            this.container = container;
        }

        public Block func_177230_c() { return block; }
        public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() { return values; }
        public Collection<IProperty<?>> func_177227_a() { return container.properties; }

        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            Comparable<?> v = values.get(property);
            if (v == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + container);
            return property.func_177699_b().cast(v);
        }

        public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
            Comparable<?> old = values.get(property);
            if (old == null) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + container);
            if (old.equals(value)) return this;
            if (!property.func_177700_c().contains(value))
                throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + container + ", it is not an allowed value");
            Map<IProperty<?>, Comparable<?>> changed = new HashMap<IProperty<?>, Comparable<?>>(values);
            changed.put(property, value);
            return container.states.get(changed);
        }

        /** The state with the property's next allowed value (wrapping round). */
        public <T extends Comparable<T>> IBlockState func_177231_a(IProperty<T> property) {
            Iterator<T> it = property.func_177700_c().iterator();
            T current = func_177229_b(property), first = it.next(), v = first;
            while (!v.equals(current)) v = it.next();
            return func_177226_a(property, it.hasNext() ? it.next() : first);
        }

        /** E.g. "telsadex:solid[facing=north,top=false]": registry name and property values sorted by name. */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public String toString() {
            StringBuilder sb = new StringBuilder();
            for (IProperty p : container.properties)
                sb.append(sb.length() == 0 ? "[" : ",").append(p.func_177701_a()).append('=').append(p.func_177702_a(values.get(p)));
            return block.getRegistryName() + (sb.length() == 0 ? "" : sb + "]");
        }

        public boolean func_185896_q() { return block.func_185481_k(this); }
        public IBlockState func_185899_b(IBlockAccess world, BlockPos pos) { return block.func_176221_a(this, world, pos); }
        public IBlockState func_185907_a(Rotation rot) { return block.func_185499_a(this, rot); }
        public AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return block.func_185496_a(this, world, pos); }
        public AxisAlignedBB func_185890_d(IBlockAccess world, BlockPos pos) { return block.func_180646_a(this, world, pos); }

        public void func_185908_a(World world, BlockPos pos, AxisAlignedBB entityBox, List<AxisAlignedBB> boxes, Entity entity, boolean actual) {
            block.func_185477_a(this, world, pos, entityBox, boxes, entity, actual);
        }

        public RayTraceResult func_185910_a(World world, BlockPos pos, Vec3d start, Vec3d end) { return block.func_180636_a(this, world, pos, start, end); }
        public BlockFaceShape func_193401_d(IBlockAccess world, BlockPos pos, EnumFacing side) { return block.func_193383_a(world, this, pos, side); }
        public boolean isSideSolid(IBlockAccess world, BlockPos pos, EnumFacing side) { return block.isSideSolid(this, world, pos, side); }
    }
}
