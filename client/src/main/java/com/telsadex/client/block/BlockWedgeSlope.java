/*
 * Defines a wedge-slope block whose block state holds a horizontal facing and one of four
 * orientations, packed into metadata, while a tile entity holds the model id and an optional
 * borrowed texture. Selection and collision boxes take model-space boxes from WedgeCollisionCache
 * for the tile's model id and pass them through transformBox, which applies the orientation first
 * and then quarter turns for the facing. Right-clicking with a chisel, hammer or block item edits
 * the tile on the server only, then marks it dirty and sends a block update. getExtendedState
 * passes the model id and, on the client, a texture key from getTex to the model.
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
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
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
import net.minecraft.util.IStringSerializable;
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
 * Wedge slope whose shape and collision boxes come from {@link WedgeCollisionCache}
 * by the model id stored in its tile entity.
 *
 * <p>The model id and texture key are exposed as extended-state properties
 * ({@code model_id}, {@code texture_path}).</p>
 */
public class BlockWedgeSlope extends Block {

    /**
     * Texture key used by getTex whenever no source block is bound to the tile.
     */
    public static final String DEFAULT_SPRITE = "telsadex:blocks/quartered_frame";

    /**
     * The four orientations fit in two bits, which getMetaFromState packs above the facing bits.
     */
    public static enum EnumOrientation implements IStringSerializable {
        BOTTOM,
        TOP,
        LEFT,
        RIGHT;

        @Override
        public String func_176610_l() {
            // The lowercased constant name is the value written in block state strings, for
            // example "left".
            return this.name().toLowerCase();
        }

        public EnumOrientation next() {
            EnumOrientation[] vals = EnumOrientation.values();
            // Wraps around, so RIGHT is followed by BOTTOM.
            return vals[(this.ordinal() + 1) % vals.length];
        }
    }

    /**
     * Only the four horizontal directions, so the facing fits in the two low metadata bits.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyEnum<EnumOrientation> ORIENTATION = PropertyEnum.func_177709_a("orientation", EnumOrientation.class);

    /** Model variant id taken from the tile entity. */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    /** Texture key built by {@link #getTex}. */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    public BlockWedgeSlope() {
        this("wedge_slope");
    }

    /**
     * Besides setting up the block, this registers its ItemBlock, with a stack size of 64, and on
     * the client only binds that item's inventory model, since ModelLoader is client-side.
     */
    protected BlockWedgeSlope(String modIdent) {
        super(Material.field_151575_d);

        // The default state NORTH and BOTTOM is also what getStateForPlacement starts from before
        // overriding both properties.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(ORIENTATION, EnumOrientation.BOTTOM));

        this.func_149663_c(modIdent);
        this.setRegistryName(modIdent);
        this.func_149647_a(TelsaDex.BLOCK_TAB);
        this.func_149711_c(2F);

        ItemBlock item = new ItemBlock(this);
        item.setRegistryName(this.getRegistryName());
        item.func_77625_d(64);
        ForgeRegistries.ITEMS.register(item);

        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(
                    Item.func_150898_a(this),
                    0,
                    new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    /** Model id given to newly created tile entities. */
    public int getDefaultModelId() {
        // Called from createTileEntity, so a subclass can start new tiles on another model.
        return 1;
    }

    /**
     * Bounds derived from {@link WedgeCollisionCache} for the wedge's current model id.
     * Degenerate bounds fall back to the full block.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // The selection box is a single AABB, so it uses the cached overall bounds rather than the
        // per-part collision boxes.
        int modelId = this.getModelId(worldIn, pos);
        EnumFacing facing = state.func_177229_b(FACING);
        EnumOrientation orientation = state.func_177229_b(ORIENTATION);
        AxisAlignedBB modelBox = WedgeCollisionCache.getBounds(modelId);
        AxisAlignedBB rotated = transformBox(modelBox, facing, orientation);
        // A box with zero or negative extent on any axis cannot be used, so the full block is
        // returned instead.
        if (rotated.field_72337_e <= rotated.field_72338_b
                || rotated.field_72336_d <= rotated.field_72340_a
                || rotated.field_72334_f <= rotated.field_72339_c) {
            return field_185505_j;
        }
        // Side orientations keep the full height; the others keep the full horizontal extent.
        if (orientation == EnumOrientation.LEFT || orientation == EnumOrientation.RIGHT) {
            // For LEFT and RIGHT only X and Z come from the model. For example, rotated X 0.5 to 1
            // gives the box 0.5,0,minZ to 1,1,maxZ.
            return new AxisAlignedBB(
                    rotated.field_72340_a, 0D, rotated.field_72339_c,
                    rotated.field_72336_d, 1D, rotated.field_72334_f);
        }
        // For BOTTOM and TOP only height comes from the model. Bounds with Y 0 to 0.5 give the
        // lower half slab under BOTTOM, and the upper half under TOP because transformBox flips Y.
        return new AxisAlignedBB(0D, rotated.field_72338_b, 0D, 1D, rotated.field_72337_e, 1D);
    }

    /**
     * Pushes the model's actual geometry (from {@link WedgeCollisionCache}, transformed by
     * facing + orientation) into the collision list, rather than a single AABB.
     */
    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox,
            List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
        int modelId = this.getModelId(worldIn, pos);
        EnumFacing facing = state.func_177229_b(FACING);
        EnumOrientation orientation = state.func_177229_b(ORIENTATION);

        // Each model part is transformed the same way as in the selection box, then added only if
        // it meets the entity's box after being offset to the block position.
        for (AxisAlignedBB modelBox : WedgeCollisionCache.getBoxes(modelId)) {
            AxisAlignedBB rotated = transformBox(modelBox, facing, orientation);
            func_185492_a(pos, entityBox, collidingBoxes, rotated);
        }
    }

    /**
     * Falls back to model 1 when the tile is missing or is not a wedge tile, for example while the
     * block is still being placed.
     */
    private int getModelId(IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityWedgeSlope) {
            return ((TileEntityWedgeSlope) te).modelId;
        }
        return 1;
    }

    /**
     * Transforms a model-coordinate AABB to block-coordinate AABB by applying the orientation
     * (flip Y and Z for TOP, rotate to LEFT/RIGHT) and then the facing rotation around Y.
     */
    private static AxisAlignedBB transformBox(AxisAlignedBB box, EnumFacing facing, EnumOrientation orientation) {
        // Works on the six bounds directly, so every step maps the min and max of an axis together
        // and keeps min not above max.
        double minX = box.field_72340_a, minY = box.field_72338_b, minZ = box.field_72339_c;
        double maxX = box.field_72336_d, maxY = box.field_72337_e, maxZ = box.field_72334_f;

        switch (orientation) {
        default:
            break;
        case TOP: {
            double t;
            // TOP mirrors the box in Y and in Z. For example, Y 0 to 0.25 becomes 0.75 to 1.
            t = minY; minY = 1D - maxY; maxY = 1D - t;
            t = minZ; minZ = 1D - maxZ; maxZ = 1D - t;
            break;
        }
        case LEFT: {
            double xMin0 = minX, xMax0 = maxX, yMax0 = maxY;
            // LEFT swaps X and Y, mirroring the new X, so old Y 0 to 0.5 becomes X 0.5 to 1 and
            // old X becomes the new Y.
            minX = 1D - yMax0; maxX = 1D - minY;
            minY = xMin0;      maxY = xMax0;
            break;
        }
        case RIGHT: {
            double xMin0 = minX, xMax0 = maxX;
            // RIGHT swaps X and Y the other way, mirroring the new Y, so old X 0 to 0.25 becomes Y
            // 0.75 to 1.
            minX = minY; maxX = maxY;
            minY = 1D - xMax0; maxY = 1D - xMin0;
            break;
        }
        }

        // NORTH and any other facing mean no turn; EAST, SOUTH and WEST give one, two and three
        // quarter turns about the block centre.
        int rot = 0;
        switch (facing) {
            case EAST:  rot = 1; break;
            case SOUTH: rot = 2; break;
            case WEST:  rot = 3; break;
            default:    rot = 0; break;
        }
        for (int i = 0; i < rot; i++) {
            // One quarter turn maps X to Z and Z to mirrored X. For EAST, X 0 to 0.5 and Z 0 to 1
            // become X 0 to 1 and Z 0 to 0.5.
            double nMinX = 1D - maxZ, nMaxX = 1D - minZ;
            double nMinZ = minX, nMaxZ = maxX;
            minX = nMinX; maxX = nMaxX; minZ = nMinZ; maxZ = nMaxZ;
        }

        return new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    /** Faces never report a solid shape to neighbours. */
    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        // Reporting UNDEFINED keeps neighbours such as fences, torches and panes from treating any
        // face as a solid side.
        return BlockFaceShape.UNDEFINED;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        // Cutout rendering draws fully transparent texels as holes, which borrowed textures may
        // need.
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * The slope fills only part of the cell, so it is marked neither opaque nor a full cube, which
     * keeps neighbouring faces from being culled.
     */
    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        // The model id is set here because the tile is created without it, and getModelId reads it
        // for every box query.
        TileEntityWedgeSlope te = new TileEntityWedgeSlope();
        te.modelId = this.getDefaultModelId();
        return te;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // TOP is chosen when placed against the underside of a block or on the upper half of a
        // side face. Clicking the top face, or the lower half of a side, gives BOTTOM.
        boolean top = facing == EnumFacing.DOWN
                || (facing.func_176740_k() != EnumFacing.Axis.Y && hitY > 0.5F);
        // A BOTTOM wedge faces back toward the player, while a TOP wedge keeps the player's
        // facing, matching the Z flip that transformBox applies to TOP.
        EnumFacing placedFacing = top ? placer.func_174811_aO() : placer.func_174811_aO().func_176734_d();
        return this.func_176223_P()
                .func_177226_a(FACING, placedFacing)
                .func_177226_a(ORIENTATION, top ? EnumOrientation.TOP : EnumOrientation.BOTTOM);
    }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        // Only the facing turns with a structure rotation; the orientation is left unchanged.
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    @Override
    public IBlockState func_185471_a(IBlockState state, Mirror mirrorIn) {
        // Mirroring is expressed as the rotation that mirrors the facing, again leaving the
        // orientation unchanged.
        return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }

    /**
     * Activate the slope block.
     * - Chisel (not sneaking) on a textured slope cycles the texture mode.
     * - Otherwise a block item binds a texture, the chisel removes it and the hammer cycles the model.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);

        // A chisel used while sneaking skips this branch and falls through to the removal path
        // below.
        if (stack.func_77973_b() instanceof ItemCarpentersChisel
                && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntityWedgeSlope && ((TileEntityWedgeSlope) chiselTe).isSetCustomTexture) {
                if (!world.field_72995_K) {
                    TileEntityWedgeSlope ct = (TileEntityWedgeSlope) chiselTe;
                    // Cycles the mode through 1, 2 and 3; any value of 3 or more, or 0, leads to
                    // 1.
                    ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
                    ct.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                // The swing and the true result happen on both sides, so the client shows the
                // action even though only the server changes the tile.
                player.func_184609_a(hand);
                return true;
            }
        }

        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isModelSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;

        if (!isItemBlock && !isRemover && !isModelSwitcher) {
            return false;
        }

        // Block items from this mod are refused as texture sources, so the event falls through to
        // normal handling.
        if (isItemBlock && com.telsadex.TelsaDex.isModBlock(stack)) {
            return false;
        }

        TileEntityWedgeSlope te = (TileEntityWedgeSlope) world.func_175625_s(pos);
        if (te == null) return false;

        // Binding only applies to an untextured tile and removal only to a textured one; any other
        // combination without a hammer is ignored.
        boolean willBind = isItemBlock && !te.isSetCustomTexture;
        boolean willUnbind = isRemover && te.isSetCustomTexture;

        if (!willBind && !willUnbind && !isModelSwitcher) {
            return false;
        }

        if (!world.field_72995_K) {
            // The hammer takes priority, so the model changes and any bound texture stays.
            if (isModelSwitcher) {
                te.cycleModel();
            } else if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                te.isSetCustomTexture = true;
                te.sourceBlockRegistry = block.getRegistryName().toString();
                // The item damage value is stored as the source block's metadata and later becomes
                // the middle field of the texture key.
                te.sourceBlockMeta = stack.func_77960_j();
            } else {
                te.isSetCustomTexture = false;
                te.sourceBlockRegistry = "";
                te.sourceBlockMeta = 0;
            }
            // Marks the tile for saving and sends a block update for this position with an
            // unchanged state so the edited tile is refreshed.
            te.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }

        player.func_184609_a(hand);
        return true;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // FACING and ORIENTATION are stored in metadata, while MODEL_ID and TEXTURE_PATH are
        // unlisted and filled in only by getExtendedState.
        return new ExtendedBlockState(this,
                new IProperty[] { FACING, ORIENTATION },
                new IUnlistedProperty[] { MODEL_ID, TEXTURE_PATH });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityWedgeSlope) {
                TileEntityWedgeSlope slope = (TileEntityWedgeSlope) te;
                extState = extState.withProperty(MODEL_ID, Integer.valueOf(slope.modelId));
                // The texture key is only built on the client, where the model is baked; the
                // server gets only the model id.
                if (FMLCommonHandler.instance().getSide().isClient()) {
                    extState = extState.withProperty(TEXTURE_PATH, this.getTex(slope));
                }
            }
            return extState;
        }
        return state;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The low two bits give the horizontal facing and the next two the orientation. Meta 11
        // gives 3, EAST, and 2, LEFT.
        return this.func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(ORIENTATION, EnumOrientation.values()[(meta >> 2) & 3]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        int i = state.func_177229_b(FACING).func_176736_b();
        // The reverse of getStateFromMeta: EAST (3) with LEFT (2 shifted to 8) gives 11. All
        // sixteen states fit in four bits.
        i |= state.func_177229_b(ORIENTATION).ordinal() << 2;
        return i;
    }

    /**
     * Returns {@code registry|meta|textureMode} for a bound source block,
     * otherwise the default sprite.
     */
    private String getTex(TileEntityWedgeSlope te) {
        // An empty or null registry name falls back to the default sprite even if the custom
        // texture flag is set.
        if (te.isSetCustomTexture && te.sourceBlockRegistry != null && !te.sourceBlockRegistry.isEmpty()) {
            // For example, a bound "minecraft:stone" with meta 1 and mode 2 gives
            // "minecraft:stone|1|2".
            return te.sourceBlockRegistry + "|" + te.sourceBlockMeta + "|" + te.textureMode;
        }
        return DEFAULT_SPRITE;
    }
}
