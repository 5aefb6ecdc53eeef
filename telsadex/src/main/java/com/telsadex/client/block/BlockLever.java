/*
 * Implements a lever block that can sit on a wall, floor or ceiling. Its orientation and powered
 * flag are packed into block metadata, and a per-block tile entity remembers an optional borrowed
 * texture and a texture mode. Placement and neighbour checks share canAttachTo, which requires a
 * solid face on the support block behind the lever. Right-clicking first handles chisel and
 * block-item texture binding, and only then toggles power, notifying both neighbours and the
 * support block. On the client, getExtendedState turns the tile entity's binding into a
 * "registry|meta|mode" string for the model to render with.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.common.tileentity.TileEntityLever;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Reuses the vanilla lever's orientation enum but keeps its own state container, so orientation
 * values and their facings match the standard lever.
 */
public class BlockLever extends Block
{

    /**
     * Eight orientation values are used: four walls plus floor and ceiling, each split by X or Z
     * axis; the switch in the bounding-box method covers all eight.
     */
    public static final PropertyEnum<net.minecraft.block.BlockLever.EnumOrientation> FACING = PropertyEnum.<net.minecraft.block.BlockLever.EnumOrientation>func_177709_a("facing", net.minecraft.block.BlockLever.EnumOrientation.class);
    public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
    /**
     * Never stored in metadata; it is only filled in per render by getExtendedState from tile
     * entity fields.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    /**
     * Units are sixteenths of a block (0.1875 = 3/16, 0.3125 = 5/16, 0.8125 = 13/16); a NORTH
     * lever hugs the z = 1 face because its support lies to the south, matching canAttachTo's use
     * of the opposite side.
     */
    protected static final AxisAlignedBB LEVER_NORTH_AABB = new AxisAlignedBB(0.3125D, 0.1875D, 0.8125D, 0.6875D, 0.8125D, 1.0D);
    protected static final AxisAlignedBB LEVER_SOUTH_AABB = new AxisAlignedBB(0.3125D, 0.1875D, 0.0D, 0.6875D, 0.8125D, 0.1875D);
    protected static final AxisAlignedBB LEVER_EAST_AABB = new AxisAlignedBB(0.0D, 0.1875D, 0.3125D, 0.1875D, 0.8125D, 0.6875D);
    protected static final AxisAlignedBB LEVER_WEST_AABB = new AxisAlignedBB(0.8125D, 0.1875D, 0.3125D, 1.0D, 0.8125D, 0.6875D);
    protected static final AxisAlignedBB LEVER_UP_Z_AABB = new AxisAlignedBB(0.3125D, 0.0D, 0.1875D, 0.6875D, 0.1875D, 0.8125D);
    protected static final AxisAlignedBB LEVER_UP_X_AABB = new AxisAlignedBB(0.1875D, 0.0D, 0.3125D, 0.8125D, 0.1875D, 0.6875D);
    protected static final AxisAlignedBB LEVER_DOWN_Z_AABB = new AxisAlignedBB(0.3125D, 0.8125D, 0.1875D, 0.6875D, 1.0D, 0.8125D);
    protected static final AxisAlignedBB LEVER_DOWN_X_AABB = new AxisAlignedBB(0.1875D, 0.8125D, 0.3125D, 0.8125D, 1.0D, 0.6875D);

    public BlockLever()
    {
        super(Material.field_151594_q);
        // Default state is an unpowered NORTH lever; getStateForPlacement falls back to it when no
        // support is found.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, net.minecraft.block.BlockLever.EnumOrientation.NORTH).func_177226_a(POWERED, Boolean.valueOf(false)));
        this.func_149663_c("lever");
        setRegistryName("lever");
        // The block registers its own item form, so constructing the block is also what makes the
        // item exist.
        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);
        this.func_149647_a(TelsaDex.BLOCK_TAB);
        // Register item model on client side
        if (FMLCommonHandler.instance().getSide().isClient()) {
            // Guarded by the client-side check so a dedicated server never touches the client
            // model loader.
            net.minecraftforge.client.model.ModelLoader.setCustomModelResourceLocation(
                net.minecraft.item.Item.func_150898_a(this), 0,
                new net.minecraft.client.renderer.block.model.ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    /**
     * Get the bounding box based on the orientation.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        switch (state.func_177229_b(FACING))
        {
            case EAST:
                return LEVER_EAST_AABB;
            case WEST:
                return LEVER_WEST_AABB;
            case SOUTH:
                return LEVER_SOUTH_AABB;
            case NORTH:
                return LEVER_NORTH_AABB;
            case UP_Z:
                return LEVER_UP_Z_AABB;
            case UP_X:
                return LEVER_UP_X_AABB;
            case DOWN_X:
                return LEVER_DOWN_X_AABB;
            default:
                // Only DOWN_Z reaches the default branch, since the other seven orientations are
                // matched above.
                return LEVER_DOWN_Z_AABB;
        }
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos)
    {
        return field_185506_k;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
    {
        // Because canAttachTo demands a SOLID face, reporting UNDEFINED means another lever can
        // never be attached to this one.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k()
    {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each lever gets its own tile entity holding isSetCustomTexture, sourceBlockRegistry,
        // sourceBlockMeta and textureMode.
        return new TileEntityLever();
    }

    @Override
    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side)
    {
        return canAttachTo(world, pos, side);
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos)
    {
        // Placement is allowed if any of the six directions has a solid support face, even though
        // getStateForPlacement only tries some of them.
        for (EnumFacing enumfacing : EnumFacing.values())
        {
            if (canAttachTo(world, pos, enumfacing))
                return true;
        }

        return false;
    }

    /**
     * Checks whether the block behind the given side offers a solid face to attach to.
     */
    protected static boolean canAttachTo(World worldIn, BlockPos pos, EnumFacing facing)
    {
        // Example: for facing UP this looks at the block below and requires its UP face to be
        // SOLID.
        BlockPos attachPos = pos.func_177972_a(facing.func_176734_d());
        return worldIn.func_180495_p(attachPos).func_193401_d(worldIn, attachPos, facing) == BlockFaceShape.SOLID;
    }

    /**
     * Called when a block is placed using this block
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        // Tries the clicked face first, then every other horizontal face, then the floor; the
        // placer's horizontal facing picks the X or Z variant for floor and ceiling orientations.
        IBlockState state = this.func_176223_P().func_177226_a(POWERED, Boolean.valueOf(false));

        if (canAttachTo(world, pos, facing))
            return state.func_177226_a(FACING, net.minecraft.block.BlockLever.EnumOrientation.func_176856_a(facing, placer.func_174811_aO()));

        for (EnumFacing enumfacing : EnumFacing.Plane.HORIZONTAL)
        {
            if (enumfacing != facing && canAttachTo(world, pos, enumfacing))
                return state.func_177226_a(FACING, net.minecraft.block.BlockLever.EnumOrientation.func_176856_a(enumfacing, placer.func_174811_aO()));
        }

        if (world.func_180495_p(pos.func_177977_b()).func_185896_q())
            return state.func_177226_a(FACING, net.minecraft.block.BlockLever.EnumOrientation.func_176856_a(EnumFacing.UP, placer.func_174811_aO()));

        // If nothing qualifies, the default NORTH orientation is returned even without a matching
        // support.
        return state;
    }

    /**
     * Called when a neighboring block changes.
     */
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos)
    {
        // Only the server drops the lever's items and clears the block; the client learns of the
        // removal through the normal block update.
        if (!world.field_72995_K)
        {
            // The support direction comes from the orientation's facing, the same one canAttachTo
            // checked during placement.
            if (!canAttachTo(world, pos, state.func_177229_b(FACING).func_176852_c()))
            {
                func_176226_b(world, pos, state, 0);
                world.func_175698_g(pos);
            }
        }
    }

    /**
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
    {
        // Order matters: the texture-mode cycle, then refusal of mod block items, then bind or
        // unbind, and only if none apply is power toggled.
        net.minecraft.item.ItemStack stack = player.func_184586_b(hand);
        // Carpenter's Chisel right-click without sneaking: cycle texture mode
        if (stack.func_77973_b() instanceof com.telsadex.client.item.ItemCarpentersChisel
         && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntityLever) {
                TileEntityLever lever = (TileEntityLever) chiselTe;
                // An unbound lever skips this branch; with a non-sneaking chisel it then returns
                // false at the remover check instead of toggling.
                if (lever.isSetCustomTexture) {
                    if (!world.field_72995_K) {
                        // Cycle: 1 -> 2 -> 3 -> 1
                        lever.textureMode = lever.textureMode >= 3 ? 1 : lever.textureMode + 1;
                        lever.func_70296_d();
                        // Sends a block update with unchanged state so clients redraw with the new
                        // mode in the extended state.
                        world.func_184138_a(pos, state, state, 3);
                    }
                    // Both sides swing and return true, so the client also treats the click as
                    // used even though only the server changes the mode.
                    player.func_184609_a(hand);
                    return true;
                }
            }
        }

        // Intercept item interactions for texture binding / unbinding — only on server,
        // and never apply or remove carpenter's blocks
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof com.telsadex.client.item.ItemCarpentersChisel;
        if (isItemBlock && TelsaDex.isModBlock(stack)) {
            // Returning false also means the lever is not toggled by such a click.
            return false; // Prevent carpenter's blocks from being used on levers
        }
        TileEntityLever lever = (TileEntityLever) world.func_175625_s(pos);
        // Binding requires an unbound lever, so a second block item on a bound lever falls through
        // and toggles power instead; a sneaking chisel on a bound lever reaches willUnbind here.
        boolean willBind = isItemBlock && lever != null && !lever.isSetCustomTexture;
        boolean willUnbind = isRemover && lever != null && lever.isSetCustomTexture;
        if (willBind || willUnbind) {
            if (!world.field_72995_K) {
                if (willBind) {
                    ItemBlock itemBlock = (ItemBlock) stack.func_77973_b();
                    Block block = itemBlock.func_179223_d();
                    lever.isSetCustomTexture = true;
                    // The registry name and item damage are read back in getExtendedState to
                    // rebuild the source block state.
                    lever.sourceBlockRegistry = block.getRegistryName().toString();
                    lever.sourceBlockMeta = stack.func_77960_j();
                } else {
                    lever.isSetCustomTexture = false;
                    // The empty name makes getExtendedState skip the lookup even if the flag were
                    // set again.
                    lever.sourceBlockRegistry = "";
                    lever.sourceBlockMeta = 0;
                }
                lever.func_70296_d();
                // Trigger block update so clients re-query model/extended state
                world.func_184138_a(pos, state, state, 3);
            }
            // Signal that the interaction was consumed
            player.func_184609_a(hand);
            return true;
        }

        // A chisel with nothing to unbind does not toggle the lever
        if (isRemover) {
            // Returning false passes the click on without changing the lever.
            return false;
        }
        // Flips POWERED and writes the state with flag 3; the click sound uses pitch 0.6 when
        // turning on and 0.5 when turning off.
        state = state.func_177231_a(POWERED);
        world.func_180501_a(pos, state, 3);
        world.func_184133_a(null, pos, SoundEvents.field_187750_dc, SoundCategory.BLOCKS, 0.3F, state.func_177229_b(POWERED) ? 0.6F : 0.5F);
        world.func_175685_c(pos, this, false);
        // Example: a NORTH lever's facing is north, whose opposite is south, so the support block
        // to the south is told to update and can pass on the strong power.
        world.func_175685_c(pos.func_177972_a(state.func_177229_b(FACING).func_176852_c().func_176734_d()), this, false);
        return true;
    }

    /**
     * Called serverside after this block is replaced with another in Chunk, but before the Tile Entity is updated
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        // Removing a powered lever repeats the same two notifications so the lever and its support
        // stop supplying power.
        if (state.func_177229_b(POWERED))
        {
            world.func_175685_c(pos, this, false);
            world.func_175685_c(pos.func_177972_a(state.func_177229_b(FACING).func_176852_c().func_176734_d()), this, false);
        }

        super.func_180663_b(world, pos, state);
    }

    @Override
    public boolean func_149744_f(IBlockState state)
    {
        return true;
    }

    @Override
    public int func_180656_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
    {
        // Weak power is 15 on every side while powered, 0 otherwise.
        return state.func_177229_b(POWERED) ? 15 : 0;
    }

    @Override
    public int func_176211_b(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
    {
        // Strong power is 15 only when the queried side equals the orientation's facing, and 0 for
        // every other side or when unpowered.
        return !state.func_177229_b(POWERED) ? 0 : (state.func_177229_b(FACING).func_176852_c() == side ? 15 : 0);
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        // FACING and POWERED are listed and fit in metadata; TEXTURE_PATH is unlisted and exists
        // only in extended states.
        return new ExtendedBlockState(this, new IProperty[] {FACING, POWERED}, new IUnlistedProperty[] {TEXTURE_PATH});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        // A plain state cannot carry the unlisted property, so it is returned unchanged.
        if (!(state instanceof IExtendedBlockState))
            return state;
        IExtendedBlockState extState = (IExtendedBlockState) state;

        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityLever) {
            TileEntityLever lever = (TileEntityLever) te;
            if (lever.isSetCustomTexture && !lever.sourceBlockRegistry.isEmpty()) {
                // Only the client resolves a model and sprite; on the server TEXTURE_PATH stays
                // unset.
                if (FMLCommonHandler.instance().getSide().isClient()) {
                    try {
                        Block sourceBlock = Block.func_149684_b(lever.sourceBlockRegistry);
                        // Air or an unknown name leaves the property unset, so the lever renders
                        // with its normal texture.
                        if (sourceBlock != null && sourceBlock != net.minecraft.init.Blocks.field_150350_a) {
                            IBlockState sourceState = sourceBlock.func_176203_a(lever.sourceBlockMeta);
                            net.minecraft.client.renderer.block.model.IBakedModel model = net.minecraft.client.Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                            net.minecraft.client.renderer.texture.TextureAtlasSprite sprite = com.telsadex.client.TextureUtils.getRealSprite(model);
                            if (sprite != null) {
                                // Set only when a real sprite exists; for example a binding of
                                // minecraft:stone, meta 1, mode 2 yields "minecraft:stone|1|2".
                                extState = extState.withProperty(TEXTURE_PATH, lever.sourceBlockRegistry + "|" + lever.sourceBlockMeta + "|" + lever.textureMode);
                            }
                        }
                    }
                    catch (Exception e) {}
                }
            }
        }
        return extState;
    }

    /**
     * Convert the given metadata into a BlockState for this Block
     */
    @Override
    public IBlockState func_176203_a(int meta)
    {
        // The low three bits hold the orientation index and bit 8 the powered flag; for example
        // meta 13 = 8 | 5 gives a powered lever with orientation index 5.
        return this.func_176223_P().func_177226_a(FACING, net.minecraft.block.BlockLever.EnumOrientation.func_176853_a(meta & 7)).func_177226_a(POWERED, Boolean.valueOf((meta & 8) != 0));
    }

    /**
     * Convert the BlockState into the correct metadata value
     */
    @Override
    public int func_176201_c(IBlockState state)
    {
        int i = 0;
        // This is the exact inverse of the metadata decoding above; the texture binding is not
        // part of metadata and lives only in the tile entity fields.
        i = i | state.func_177229_b(FACING).func_176855_a();

        if (state.func_177229_b(POWERED))
            i |= 8;

        return i;
    }

}
