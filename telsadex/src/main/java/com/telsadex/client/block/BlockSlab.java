/*
 * Makes a coverable slab with seven shapes, six halves and a double, stored in metadata as the
 * TYPE ordinal. TileEntitySolid holds one base cover, per-face side covers and a texture mode.
 * Placement picks the half from the clicked face. Right-clicks with a foreign block item or the
 * chisel edit the tile on the server and send a block update. On the client, getExtendedState
 * turns the tile into the seven texture strings of BlockSolid's properties, remapping faces for
 * upright halves so each side cover shows on the world face it was bound to. BOXES, placement and
 * metadata all rely on EnumType sharing EnumFacing's index order.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemSlab;
import com.telsadex.common.tileentity.TileEntitySolid;

import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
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
 * Coverable slab: a half block against one of the six faces, or a double slab. Covers work as on
 * the stairs; ItemSlab fills a half into a double slab.
 */
public class BlockSlab extends Block {

    /**
     * The ordinal serves both as the metadata and as the index into BOXES.
     */
    public static final PropertyEnum<EnumType> TYPE = PropertyEnum.func_177709_a("type", EnumType.class);

    /**
     * This sprite is used wherever no cover is bound or a bound one cannot be resolved.
     */
    private static final String DEFAULT_SPRITE = "telsadex:dor/solid";

    /** Indexed by the type's ordinal; the halves lie on their solid face. */
    private static final AxisAlignedBB[] BOXES = {
        new AxisAlignedBB(0D, 0D, 0D, 1D, 0.5D, 1D), new AxisAlignedBB(0D, 0.5D, 0D, 1D, 1D, 1D),
        new AxisAlignedBB(0D, 0D, 0D, 1D, 1D, 0.5D), new AxisAlignedBB(0D, 0D, 0.5D, 1D, 1D, 1D),
        new AxisAlignedBB(0D, 0D, 0D, 0.5D, 1D, 1D), new AxisAlignedBB(0.5D, 0D, 0D, 1D, 1D, 1D),
        field_185505_j
    };

    public BlockSlab() {
        super(Material.field_151575_d);
        // BOTTOM is the default, which is also what meta 0 decodes to.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(TYPE, EnumType.BOTTOM));
        func_149663_c("slab");
        setRegistryName("slab");
        func_149647_a(TelsaDex.BLOCK_TAB);
        // ItemSlab is the block's item; nothing else registers it.
        ItemSlab item = new ItemSlab(this);
        item.setRegistryName(getRegistryName());
        item.func_77625_d(64);
        ForgeRegistries.ITEMS.register(item);
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(item, 0,
                    new ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Entries follow EnumType order: BOTTOM fills y 0 to 0.5, TOP y 0.5 to 1, NORTH z 0 to
        // 0.5, SOUTH z 0.5 to 1, WEST x 0 to 0.5, EAST x 0.5 to 1, and DOUBLE the full cube. With
        // no collision override, this box also serves as the collision box.
        return BOXES[state.func_177229_b(TYPE).ordinal()];
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // Neither opaque nor full, so neighbouring faces stay drawn, even beside a double slab.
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
        return new TileEntitySolid();
    }

    /**
     * Example: clicking a block's north face gives NORTH, whose opposite SOUTH has index 3.
     * values()[3] is SOUTH, a half in z 0.5 to 1 that lies against the clicked block. Indices run
     * 0 to 5, so placement never yields DOUBLE.
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // The half lies against the clicked face: its solid face is the opposite of that face, so
        // the top face gives bottom and the underside top. The types share EnumFacing's order.
        return func_176223_P().func_177226_a(TYPE, EnumType.values()[facing.func_176734_d().func_176745_a()]);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isChisel = stack.func_77973_b() instanceof ItemCarpentersChisel;
        // The mod's own blocks are refused, so that ItemSlab gets the click and combines.
        if ((!isItemBlock && !isChisel) || (isItemBlock && TelsaDex.isModBlock(stack))) {
            // Returning false hands the click to the held item, both for ordinary items and for
            // mod blocks.
            return false;
        }
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntitySolid)) {
            return false;
        }
        TileEntitySolid solid = (TileEntitySolid) te;
        // Side covers are keyed by the clicked world face, 0 to 5 in EnumFacing order, whatever
        // the slab's type.
        int side = facing.func_176745_a();
        // As on the stairs: a chisel without sneaking cycles the texture mode of a bound base. A
        // block binds the base, then the clicked side; the chisel removes the side, then the base.
        boolean cycle = isChisel && !player.func_70093_af() && solid.hasBase;
        // Binding always starts with the base: a block on a bare slab becomes the base, whichever
        // face is clicked.
        boolean willBindBase = isItemBlock && !solid.hasBase;
        boolean willBindSide = isItemBlock && solid.hasBase && !solid.hasSide[side];
        // This ignores sneaking, but cycle is tested first below. So a chisel used without
        // sneaking on a slab with a base cycles, even when the clicked side is covered.
        boolean willRemoveSide = isChisel && solid.hasSide[side];
        // This branch is reached only when the clicked side is bare, so a sneaking chisel removes
        // the side first and the base on a later click.
        boolean willRemoveBase = isChisel && solid.hasBase;
        if (!cycle && !willBindBase && !willBindSide && !willRemoveSide && !willRemoveBase) {
            // Example: a block item on a slab whose base and clicked side are both bound ends here
            // and is placed normally.
            return false;
        }

        // Only the server edits the tile; both sides swing and return true.
        if (!world.field_72995_K) {
            if (cycle) {
                // 0 steps to 1, and 3 or any larger value wraps to 1.
                solid.textureMode = solid.textureMode >= 3 ? 1 : solid.textureMode + 1;
            } else if (willBindBase) {
                solid.hasBase = true;
                solid.baseRegistry = ((ItemBlock) stack.func_77973_b()).func_179223_d().getRegistryName().toString();
                solid.baseMeta = stack.func_77960_j();
            } else if (willBindSide) {
                solid.hasSide[side] = true;
                // The cover is stored as a registry name plus the stack's damage value; getTex
                // later turns these into a block state through getStateFromMeta.
                solid.sideRegistry[side] = ((ItemBlock) stack.func_77973_b()).func_179223_d().getRegistryName().toString();
                solid.sideMeta[side] = stack.func_77960_j();
            } else if (willRemoveSide) {
                solid.hasSide[side] = false;
                solid.sideRegistry[side] = "";
                solid.sideMeta[side] = 0;
            } else {
                solid.hasBase = false;
                solid.baseRegistry = "";
                solid.baseMeta = 0;
            }
            // Marking dirty saves the tile; the block update with the state unchanged prompts
            // clients to rebuild the extended state.
            solid.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    /**
     * TYPE is the only listed property, so metadata covers seven states while the texture strings
     * vary per block.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        // SolidBakedModel reads BlockSolid's seven texture properties.
        return new ExtendedBlockState(this, new IProperty[]{TYPE},
            new IUnlistedProperty[]{BlockSolid.TEX_BASE, BlockSolid.TEX_DOWN, BlockSolid.TEX_UP,
                BlockSolid.TEX_NORTH, BlockSolid.TEX_SOUTH, BlockSolid.TEX_WEST, BlockSolid.TEX_EAST});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // Texture lookup needs the client's model manager, so elsewhere the properties stay unset.
        if (!(state instanceof IExtendedBlockState) || !(te instanceof TileEntitySolid)
                || !FMLCommonHandler.instance().getSide().isClient()) {
            return state;
        }
        TileEntitySolid solid = (TileEntitySolid) te;
        // The base is passed on as "registry|meta|mode"; the sides as sprite names, each on the
        // world face it was bound to.
        String base = solid.hasBase && solid.baseRegistry != null && !solid.baseRegistry.isEmpty()
                ? solid.baseRegistry + "|" + solid.baseMeta + "|" + solid.textureMode : DEFAULT_SPRITE;
        // An upright half is the bottom model turned a quarter about a level axis: its down, up,
        // solid and open parts land on the world's solid, open, up and down faces.
        int[] face = {0, 1, 2, 3, 4, 5};
        // DOUBLE has no solid face, and BOTTOM and TOP lie on the Y axis; all three keep the
        // identity mapping.
        EnumFacing solidFace = state.func_177229_b(TYPE).getSolidFace();
        if (solidFace != null && solidFace.func_176740_k() != EnumFacing.Axis.Y) {
            // Example for NORTH (index 2, opposite SOUTH 3): face becomes {2, 3, 1, 0, 4, 5}. The
            // model's down face then shows the north side cover, its up face the south, its north
            // face the up cover and its south face the down cover, while west and east keep their
            // own.
            face[0] = solidFace.func_176745_a();
            face[1] = solidFace.func_176734_d().func_176745_a();
            face[solidFace.func_176745_a()] = 1;
            face[solidFace.func_176734_d().func_176745_a()] = 0;
        }
        // face[i] names the world side whose cover goes on model face i, in DOWN, UP, NORTH,
        // SOUTH, WEST, EAST order.
        return ((IExtendedBlockState) state).withProperty(BlockSolid.TEX_BASE, base)
                .withProperty(BlockSolid.TEX_DOWN, getTex(solid, face[0]))
                .withProperty(BlockSolid.TEX_UP, getTex(solid, face[1]))
                .withProperty(BlockSolid.TEX_NORTH, getTex(solid, face[2]))
                .withProperty(BlockSolid.TEX_SOUTH, getTex(solid, face[3]))
                .withProperty(BlockSolid.TEX_WEST, getTex(solid, face[4]))
                .withProperty(BlockSolid.TEX_EAST, getTex(solid, face[5]));
    }

    /**
     * This looks up the block by name, turns the stored meta into a state, asks the client's
     * renderer for that state's baked model and takes the sprite TextureUtils picks from it. It
     * touches the client, so only the client-side path of getExtendedState calls it.
     */
    private String getTex(TileEntitySolid solid, int side) {
        String reg = solid.sideRegistry[side];
        if (!solid.hasSide[side] || reg == null || reg.isEmpty())
            return DEFAULT_SPRITE;
        try {
            Block block = Block.func_149684_b(reg);
            // Null and air both fall back to the default, so a lookup that finds no real block
            // never reaches the model.
            if (block == null || block == Blocks.field_150350_a)
                return DEFAULT_SPRITE;
            IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(block.func_176203_a(solid.sideMeta[side]));
            TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
            return sprite != null ? sprite.func_94215_i() : DEFAULT_SPRITE;
        } catch (Exception e) {
            return DEFAULT_SPRITE;
        }
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata runs 0 to 15; taking it modulo 7 keeps the index in range, so 7 reads as BOTTOM
        // and 8 as TOP.
        return func_176223_P().func_177226_a(TYPE, EnumType.values()[meta % 7]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Ordinals 0 to 6 fit in the metadata and round-trip through getStateFromMeta.
        return state.func_177229_b(TYPE).ordinal();
    }

    public enum EnumType implements IStringSerializable {
        /**
         * The six halves must stay in EnumFacing's index order, with DOUBLE last, for placement,
         * BOXES and the face remap to agree.
         */
        BOTTOM(EnumFacing.DOWN), TOP(EnumFacing.UP), NORTH(EnumFacing.NORTH), SOUTH(EnumFacing.SOUTH),
        WEST(EnumFacing.WEST), EAST(EnumFacing.EAST), DOUBLE(null);

        private final EnumFacing solidFace;

        EnumType(EnumFacing solidFace) {
            this.solidFace = solidFace;
        }

        /** The face the half lies against; null for DOUBLE. */
        public EnumFacing getSolidFace() {
            return solidFace;
        }

        @Override
        public String func_176610_l() {
            // Lowercase names such as bottom and double are the values blockstate variants refer
            // to.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
