/*
 * Defines a wedge-shaped block whose horizontal facing and floor or ceiling placement live in the
 * block state and its metadata, while its shape number and borrowed texture live in a
 * TileEntityWedgeSlope. Collision and selection boxes come from WedgeCollisionCache for that shape
 * number and are mirrored and rotated by transformBox to match the state. Right-clicking with a
 * carpenters hammer, a chisel or a plain block item changes the tile entity on the server and then
 * forces a block update. getExtendedState reads the same tile entity to hand the shape and texture
 * key to the model through unlisted properties.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.collision.WedgeCollisionCache;
import com.telsadex.common.tileentity.TileEntityWedgeSlope;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Simple wedge/slope block. Facing and top/bottom placement are stored in
 * metadata; the actual shape is bound to the TE via an int {@code modelId}
 * for collision caching.
 */
@SuppressWarnings({"deprecation", "null"})
public class BlockWedgeSlope extends Block {

    // Sprite key that getTex returns whenever no source block is bound, so the model always
    // receives some texture path.
    public static final String DEFAULT_SPRITE = "telsadex:blocks/quartered_frame";

    // Horizontal facing, stored in the low two metadata bits.
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    // True for a ceiling-mounted wedge; stored in metadata bit 0x04.
    public static final PropertyBool TOP = PropertyBool.func_177716_a("top");

    // Unlisted property filled from the tile entity's modelId in getExtendedState; it is not part
    // of the metadata.
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    // Unlisted property carrying the texture key built by getTex; it is set only on the client
    // side.
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    public BlockWedgeSlope() {
        this("wedge_slope");
    }

    // Sets the default state to a north-facing floor wedge, then registers a matching ItemBlock
    // with stack size 64 and, on the client only, points its inventory model at the block's
    // registry name.
    protected BlockWedgeSlope(String name) {
        super(Material.field_151575_d);
        func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(TOP, false));
        func_149663_c(name);
        setRegistryName(name);
        func_149647_a(TelsaDex.BLOCK_TAB);
        func_149711_c(2.0F);

        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        ib.func_77625_d(64);
        ForgeRegistries.ITEMS.register(ib);
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    /**
     * Model id given to newly created tile entities. Subclasses may override
     * it to start with a different shape.
     */
    public int getDefaultModelId() {
        return 1;
    }

    // Selection box: takes the cached bounds for the shape, orients them, then keeps only the
    // resulting vertical range while spanning the whole block horizontally. If orienting leaves no
    // height (maxY not above minY), the block's stock box is returned instead.
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        int id = getModelId(source, pos);
        EnumFacing facing = state.func_177229_b(FACING);
        boolean top = state.func_177229_b(TOP);
        AxisAlignedBB box = WedgeCollisionCache.getBounds(id);
        box = transformBox(box, facing, top);
        if (box.field_72337_e <= box.field_72338_b) {
            return field_185505_j;
        }
        return new AxisAlignedBB(0D, box.field_72338_b, 0D, 1D, box.field_72337_e, 1D);
    }

    // Adds each cached box for the shape separately after orienting it, so entities meet the
    // stepped wedge outline rather than one combined box; the inherited helper offsets each box to
    // pos and checks it against entityBox.
    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos,
            AxisAlignedBB entityBox, List<AxisAlignedBB> out, @Nullable Entity entityIn, boolean isActualState) {
        int id = getModelId(worldIn, pos);
        EnumFacing facing = state.func_177229_b(FACING);
        boolean top = state.func_177229_b(TOP);
        for (AxisAlignedBB box : WedgeCollisionCache.getBoxes(id)) {
            func_185492_a(pos, entityBox, out, transformBox(box, facing, top));
        }
    }

    // Returns shape 1 when the position holds no wedge tile entity.
    private int getModelId(IBlockAccess source, BlockPos pos) {
        TileEntity te = source.func_175625_s(pos);
        if (te instanceof TileEntityWedgeSlope) {
            return ((TileEntityWedgeSlope) te).modelId;
        }
        return 1;
    }

    // Orients a box given in north-facing floor coordinates. A ceiling wedge is first mirrored in
    // Y and Z, so Y 0..0.5 becomes 0.5..1. Each quarter turn then maps x to 1-z and z to x: one
    // turn (EAST) moves the north half x 0..1, z 0..0.5 to x 0.5..1, z 0..1, the east half. SOUTH
    // applies two turns, WEST three, and NORTH none.
    private static AxisAlignedBB transformBox(AxisAlignedBB box, EnumFacing facing, boolean top) {
        double minX = box.field_72340_a, minY = box.field_72338_b, minZ = box.field_72339_c;
        double maxX = box.field_72336_d, maxY = box.field_72337_e, maxZ = box.field_72334_f;
        if (top) {
            double t = minY;
            minY = 1D - maxY;
            maxY = 1D - t;
            t = minZ;
            minZ = 1D - maxZ;
            maxZ = 1D - t;
        }
        int times;
        switch (facing) {
            case EAST:  times = 1; break;
            case SOUTH: times = 2; break;
            case WEST:  times = 3; break;
            default:    times = 0; break;
        }
        for (int i = 0; i < times; i++) {
            double nx0 = 1D - maxZ, nx1 = 1D - minZ;
            double nz0 = minX,      nz1 = maxX;
            minX = nx0; maxX = nx1;
            minZ = nz0; maxZ = nz1;
        }
        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    // Reports no face shape, so neighbouring blocks do not treat any side of the wedge as a full
    // solid face.
    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    // Neither a full nor an opaque cube, so faces of adjacent blocks are not culled against the
    // wedge.
    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    // Each new tile entity starts with the shape from getDefaultModelId, so subclasses choose
    // their initial wedge there.
    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        TileEntityWedgeSlope te = new TileEntityWedgeSlope();
        te.modelId = getDefaultModelId();
        return te;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // If clicking the underside or the upper half of a side face, place on ceiling (top = true).
        boolean top = facing == EnumFacing.DOWN || (facing.func_176740_k() != EnumFacing.Axis.Y && hitY > 0.5F);
        // A ceiling wedge faces the way the placer looks; a floor wedge faces the opposite way,
        // back toward the placer.
        EnumFacing realFacing = top ? placer.func_174811_aO() : placer.func_174811_aO().func_176734_d();
        return func_176223_P().func_177226_a(FACING, realFacing).func_177226_a(TOP, top);
    }

    // Rotation and mirroring change only FACING; TOP is kept as it is.
    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirrorIn) {
        return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }

    // Checks run in a fixed order. An unsneaking chisel on a bound wedge cycles textureMode.
    // Otherwise the held item must be a hammer, a chisel or a block item not accepted by
    // isModBlock. Changes happen only on the server, followed by marking the tile entity changed
    // and a block update with flag 3. Both sides swing the arm and return true so the click is
    // consumed.
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // Clicking without sneaking with the chisel on a bound wedge cycles texture mode (1→2→3→1).
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntityWedgeSlope
                    && ((TileEntityWedgeSlope) chiselTe).isSetCustomTexture) {
                if (!world.field_72995_K) {
                    TileEntityWedgeSlope slope = (TileEntityWedgeSlope) chiselTe;
                    // Modes 3 and higher wrap to 1 and lower ones advance by one: 1→2, 2→3, 3→1,
                    // 0→1.
                    slope.textureMode = (slope.textureMode >= 3 ? 1 : slope.textureMode + 1);
                    slope.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                player.func_184609_a(hand);
                return true;
            }
        }
        boolean blockItem = stack.func_77973_b() instanceof ItemBlock;
        boolean removing = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean hammer = stack.func_77973_b() instanceof ItemCarpentersHummer;
        if (!blockItem && !removing && !hammer) return false;
        // Block items for which TelsaDex.isModBlock is true are refused and never become texture
        // sources.
        if (blockItem && TelsaDex.isModBlock(stack)) return false;

        TileEntityWedgeSlope te = (TileEntityWedgeSlope) world.func_175625_s(pos);
        if (te == null) return false;

        // A block item binds only an unbound wedge and a chisel unbinds only a bound one, while a
        // hammer always acts; so an unsneaking chisel on an unbound wedge ends here with false.
        boolean willBind = blockItem && !te.isSetCustomTexture;
        boolean willUnbind = removing && te.isSetCustomTexture;
        if (!willBind && !willUnbind && !hammer) return false;

        if (!world.field_72995_K) {
            // The hammer is checked first and changes only the shape, through cycleModel, leaving
            // the texture binding alone.
            if (hammer) {
                te.cycleModel();
            } else if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                te.isSetCustomTexture = true;
                te.sourceBlockRegistry = block.getRegistryName().toString();
                // The item's damage value is kept as the source block's metadata and becomes part
                // of the texture key.
                te.sourceBlockMeta = stack.func_77960_j();
            } else {
                // Clearing the registry name to empty makes getTex fall back to DEFAULT_SPRITE.
                te.isSetCustomTexture = false;
                te.sourceBlockRegistry = "";
                te.sourceBlockMeta = 0;
            }
            te.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    // FACING and TOP are real state saved in metadata; MODEL_ID and TEXTURE_PATH are unlisted and
    // only set in getExtendedState.
    @Override
    protected net.minecraft.block.state.BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this, new IProperty[] { FACING, TOP },
                new IUnlistedProperty[] { MODEL_ID, TEXTURE_PATH });
    }

    // Leaves the state unchanged when it is not extended or no wedge tile entity is present; the
    // texture key is only computed on the client.
    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityWedgeSlope) {
                TileEntityWedgeSlope slope = (TileEntityWedgeSlope) te;
                extState = extState.withProperty(MODEL_ID, slope.modelId);
                if (FMLCommonHandler.instance().getSide().isClient()) {
                    extState = extState.withProperty(TEXTURE_PATH, getTex(slope));
                }
            }
            return extState;
        }
        return state;
    }

    // Metadata layout: bits 0-1 are the horizontal index and bit 2 is TOP, so values run 0 to 7.
    // For example, 7 gives index 3 (EAST) with TOP set.
    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 0x03))
                .func_177226_a(TOP, (meta & 0x04) != 0);
    }

    // Inverse of the decoder above: an EAST ceiling wedge gives 3 | 0x04 = 7, and a NORTH floor
    // wedge gives 2.
    @Override
    public int func_176201_c(IBlockState state) {
        int i = state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(TOP)) {
            i |= 0x04;
        }
        return i;
    }

    // Builds the key as registry|meta|textureMode, so minecraft:stone with meta 1 and mode 2 gives
    // minecraft:stone|1|2. An unbound wedge or a null or empty registry name yields
    // DEFAULT_SPRITE.
    private String getTex(TileEntityWedgeSlope te) {
        if (!te.isSetCustomTexture || te.sourceBlockRegistry == null || te.sourceBlockRegistry.isEmpty()) {
            return DEFAULT_SPRITE;
        }
        return te.sourceBlockRegistry + "|" + te.sourceBlockMeta + "|" + te.textureMode;
    }
}
