// Stand-in for the host class net.minecraft.block.Block (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

/** A kind of block: its state container and default state, its settings, and the default behaviour the world calls. */
public class Block extends IForgeRegistryEntry.Impl<Block> {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0, 0, 0, 1, 1, 1);
    /** No box (null, as the game has it): the block has no collision. */
    public static final AxisAlignedBB field_185506_k = null;

    /** Has a tile entity (Forge's hasTileEntity() flag). */
    protected boolean field_149758_A;
    protected boolean field_149783_u;
    protected final BlockStateContainer field_176227_L;
    protected final Material material;
    private IBlockState defaultState;
    private String translationKey = "tile.null";
    private CreativeTabs tab;
    SoundType soundType = SoundType.STONE;
    float hardness, resistance;
    private int lightValue, lightOpacity;
    private boolean tickRandomly;

    public Block(Material material) {
        this.material = material;
        field_176227_L = func_180661_e();
        func_180632_j(field_176227_L.func_177621_b());
        lightOpacity = func_149662_c(defaultState) ? 255 : 0;
    }

    /** getBlockFromName: the registered block, or null (reading Blocks.AIR first makes the vanilla blocks register). */
    public static Block func_149684_b(String name) {
        // A name that is only a number gives null here, whereas the game also tries it as a
        // numeric block id.
        ResourceLocation key = new ResourceLocation(name);
        return Blocks.field_150350_a != null && ForgeRegistries.BLOCKS.containsKey(key) ? ForgeRegistries.BLOCKS.getValue(key) : null;
    }

    // ---- settings
    public Block func_149663_c(String key) { translationKey = "tile." + key; return this; }
    public Block func_149647_a(CreativeTabs tab) { this.tab = tab; return this; }
    public CreativeTabs func_149708_J() { return tab; }
    public Block func_149711_c(float hardness) { this.hardness = hardness; return this; }
    public Block func_149752_b(float resistance) { this.resistance = resistance; return this; }
    public Block func_149715_a(float level) { lightValue = (int) (15.0F * level); return this; }
    public Block func_149713_g(int opacity) { lightOpacity = opacity; return this; }
    public Block func_149675_a(boolean tick) { tickRandomly = tick; return this; }
    protected Block func_149672_a(SoundType type) { soundType = type; return this; }

    // ---- states
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }
    public BlockStateContainer func_176194_O() { return field_176227_L; }
    protected final void func_180632_j(IBlockState state) { defaultState = state; }
    public final IBlockState func_176223_P() { return defaultState; }
    public IBlockState func_176203_a(int meta) { return func_176223_P(); }
    /**
     * Always 0 in this stub, whereas the game's default throws IllegalArgumentException for a
     * state that has properties.
     */
    public int func_176201_c(IBlockState state) { return 0; }
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) { return state; }
    public IBlockState func_185499_a(IBlockState state, Rotation rot) { return state; }
    public IBlockState func_185471_a(IBlockState state, Mirror mirror) { return state; }

    // ---- shape
    public boolean func_149662_c(IBlockState state) { return true; }
    public boolean func_149686_d(IBlockState state) { return true; }
    public boolean func_185481_k(IBlockState state) { return material.func_76220_a() && func_149686_d(state); }
    public boolean func_176214_u(IBlockState state) { return material.func_76220_a() && func_149686_d(state); }
    public boolean func_176205_b(IBlockAccess world, BlockPos pos) { return !material.func_76220_a(); }
    /**
     * Forge's version also has special cases for slabs, stairs, farmland, snow and a few other
     * block types; this stub checks only the top and the full opaque cube.
     */
    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return side == EnumFacing.UP && func_185481_k(state) || func_149662_c(state) && func_149686_d(state) && !func_149744_f(state);
    }
    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    public boolean isReplaceable(IBlockAccess world, BlockPos pos) { return material.func_76222_j(); }
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) { return false; }
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return field_185505_j; }
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return func_185496_a(state, world, pos); }

    /** addCollisionBoxToList: this block's collision box, if it meets the mask. */
    public void func_185477_a(IBlockState state, World world, BlockPos pos, AxisAlignedBB mask, List<AxisAlignedBB> boxes, Entity entity, boolean actual) {
        func_185492_a(pos, mask, boxes, func_180646_a(state, world, pos));
    }

    /** Adds the box, moved to pos, when it meets the mask. */
    protected static void func_185492_a(BlockPos pos, AxisAlignedBB mask, List<AxisAlignedBB> boxes, AxisAlignedBB box) {
        if (box != field_185506_k) {
            AxisAlignedBB moved = box.func_186670_a(pos);
            if (mask.func_72326_a(moved)) boxes.add(moved);
        }
    }

    /** collisionRayTrace: where the segment meets the bounding box at pos. */
    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end) {
        return func_185503_a(pos, start, end, func_185496_a(state, world, pos));
    }

    protected RayTraceResult func_185503_a(BlockPos pos, Vec3d start, Vec3d end, AxisAlignedBB box) {
        Vec3d p = new Vec3d(pos);
        RayTraceResult hit = box.func_72327_a(start.func_178788_d(p), end.func_178788_d(p));
        return hit == null ? null : new RayTraceResult(hit.field_72307_f.func_178787_e(p), hit.field_178784_b, pos);
    }

    // ---- rendering
    public EnumBlockRenderType func_149645_b(IBlockState state) { return EnumBlockRenderType.MODEL; }
    public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) { return func_180664_k() == layer; }
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) { return func_149662_c(state); }

    /** shouldSideBeRendered: unless the neighbour on that side hides it. */
    public boolean func_176225_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // The game first returns true whenever this block's bounding box stops short of that side;
        // this stub skips that check and looks only at the neighbour.
        BlockPos n = pos.func_177972_a(side);
        IBlockState ns = world.func_180495_p(n);
        return !ns.func_177230_c().doesSideBlockRendering(ns, world, n, side.func_176734_d());
    }

    public int func_149750_m(IBlockState state) { return lightValue; }
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return func_149750_m(state); }
    public int func_149717_k(IBlockState state) { return lightOpacity; }
    public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos) { return func_149717_k(state); }
    public SoundType func_185467_w() { return soundType; }
    public SoundType getSoundType(IBlockState state, World world, BlockPos pos, Entity entity) { return func_185467_w(); }

    // ---- tile entities
    public boolean hasTileEntity(IBlockState state) { return field_149758_A || this instanceof ITileEntityProvider; }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    // ---- events
    /** breakBlock: the block at pos is being replaced; drops its tile entity. */
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (hasTileEntity(state)) world.func_175713_t(pos);
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) { return false; }
    public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {}
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {}
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos) {}
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {}
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {}
    public int func_149738_a(World world) { return 10; }

    // ---- placement
    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().isReplaceable(world, pos); }
    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) { return func_176196_c(world, pos); }

    /** The old getStateForPlacement, which Forge's default calls: the state of the item's meta. */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return func_180642_a(world, pos, side, hitX, hitY, hitZ, meta, placer);
    }

    // ---- redstone
    public boolean func_149744_f(IBlockState state) { return false; }
    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }
    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }

    // ---- drops
    public Item func_180660_a(IBlockState state, Random rand, int fortune) { return Item.func_150898_a(this); }
    public int func_149745_a(Random rand) { return 1; }
    public int func_180651_a(IBlockState state) { return 0; }

    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

    /** dropBlockAsItemWithChance: quantityDropped stacks of getItemDropped with damageDropped meta. */
    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        // Unlike the game, this does not go through Forge's getDrops list or its harvest-drops
        // event, which there can change the stacks and the chance.
        if (world.field_72995_K) return;
        for (int i = func_149745_a(world.field_73012_v); i > 0; i--) {
            Item item = func_180660_a(state, world.field_73012_v, fortune);
            if (world.field_73012_v.nextFloat() <= chance && item != Items.field_190931_a) func_180635_a(world, pos, new ItemStack(item, 1, func_180651_a(state)));
        }
    }

    /** spawnAsEntity: a non-empty stack becomes an item entity at the block's centre. */
    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        // The game also checks the doTileDrops rule, scatters the item randomly within the block
        // and sets a pickup delay; this stub spawns it at the exact centre.
        if (!world.field_72995_K && !stack.func_190926_b())
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
    }

    public String toString() { return "Block{" + getRegistryName() + "}"; }
}
