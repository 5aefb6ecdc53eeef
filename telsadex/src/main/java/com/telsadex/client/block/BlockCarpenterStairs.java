/*
 * A stairs block whose look is stored in a TileEntitySolid rather than in its block state.
 * Right-clicking with a block item records that block as the base or as an overlay on the clicked
 * face. Right-clicking with an ItemCarpentersChisel removes an overlay or the base, or cycles the
 * texture mode. getExtendedState reads those tile entity fields back. It maps each model face to a
 * world face with getWorldFace and puts texture strings from getBaseTex and getTex into the
 * unlisted properties declared by func_180661_e. The per-face arrays are indexed by world face
 * index on both the write and the read path.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntitySolid;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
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

public class BlockCarpenterStairs extends BlockStairs {

    /**
     * Registers its own ItemBlock under the same registry name. The ModelLoader call is limited to
     * the client side because that class exists only there.
     */
    public BlockCarpenterStairs() {
        super(Blocks.field_150344_f.func_176223_P());
        this.field_149783_u = true;
        this.func_149663_c("carpenter_stairs");
        this.setRegistryName("carpenter_stairs");
        this.func_149647_a(TelsaDex.BLOCK_TAB);

        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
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
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    /**
     * Returning false means this block never hides the adjoining faces of neighbouring blocks.
     */
    @Override
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face) {
        return false;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_176225_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        return true;
    }

    /**
     * Each placed block gets a fresh TileEntitySolid, which holds the base, overlay and
     * texture-mode data that the click handler writes and getExtendedState reads.
     */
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
     * Called when the block is right clicked by a player.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {

        ItemStack stack = player.func_184586_b(hand);

        // The chisel is used here only when func_70093_af is false and a base is bound; otherwise
        // it falls through and acts as a remover below.
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntitySolid && ((TileEntitySolid) chiselTe).hasBase) {
                // Only the stored mode is guarded by field_72995_K. The hand swing and the true
                // result happen on both sides so the click counts as handled on each.
                if (!world.field_72995_K) {
                    TileEntitySolid ct = (TileEntitySolid) chiselTe;
                    // Cycles the mode through 1, 2, 3 and back to 1. A value of 3 or more gives 1,
                    // and 0 gives 1.
                    ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
                    ct.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                player.func_184609_a(hand);
                return true;
            }
        }

        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        if (!isItemBlock && !isRemover) {
            return false;
        }
        // Items whose stack TelsaDex.isModBlock accepts are refused, so they cannot be bound as a
        // base or overlay.
        if (isItemBlock && TelsaDex.isModBlock(stack)) {
            return false;
        }

        TileEntitySolid solid = (TileEntitySolid) world.func_175625_s(pos);
        if (solid == null) {
            return false;
        }

        // The clicked face's index selects the slot in the per-face arrays, so overlays are stored
        // under world faces.
        int side = facing.func_176745_a();
        // At most one flag can be true. The two bind flags split on hasBase and the two remove
        // flags split on hasSide[side]. A chisel clears the clicked face's overlay first, and the
        // base only once that face has none. For example, with a base and an overlay on face 1,
        // the first chisel click on face 1 clears the overlay and the second clears the base.
        boolean willBindBase = isItemBlock && !solid.hasBase;
        boolean willBindSide = isItemBlock && solid.hasBase && !solid.hasSide[side];
        boolean willRemoveSide = isRemover && solid.hasSide[side];
        boolean willRemoveBase = isRemover && !solid.hasSide[side] && solid.hasBase;

        // Refusing here lets a block item on a face that already has an overlay, or a chisel on an
        // empty block, pass through to the default handling.
        if (!willBindBase && !willBindSide && !willRemoveSide && !willRemoveBase) {
            return false;
        }

        // Mutation happens only when field_72995_K is false. func_70296_d and func_184138_a with
        // flag 3 then follow so the new fields take effect.
        if (!world.field_72995_K) {
            if (willBindBase) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                solid.hasBase = true;
                solid.baseRegistry = block.getRegistryName().toString();
                solid.baseMeta = stack.func_77960_j();
            } else if (willBindSide) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                solid.hasSide[side] = true;
                solid.sideRegistry[side] = block.getRegistryName().toString();
                solid.sideMeta[side] = stack.func_77960_j();
            } else if (willRemoveSide) {
                // A cleared slot resets to an empty name and meta 0. getTex and getBaseTex treat
                // an empty name as "no texture".
                solid.hasSide[side] = false;
                solid.sideRegistry[side] = "";
                solid.sideMeta[side] = 0;
            } else {
                solid.hasBase = false;
                solid.baseRegistry = "";
                solid.baseMeta = 0;
            }
            solid.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }

        player.func_184609_a(hand);
        return true;
    }

    /**
     * Declares the three listed stair properties and seven unlisted texture properties.
     * getExtendedState fills the unlisted ones; without them, withProperty would have no slot to
     * write to.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this,
            new IProperty[]{field_176309_a, field_176308_b, field_176310_M},
            new IUnlistedProperty[]{BlockSolid.TEX_BASE, BlockSolid.TEX_DOWN, BlockSolid.TEX_UP,
                BlockSolid.TEX_NORTH, BlockSolid.TEX_SOUTH, BlockSolid.TEX_WEST, BlockSolid.TEX_EAST});
    }

    /**
     * Turns a face of the unrotated model into the world face it lands on for the given stair
     * state. rotX is 180 for the top half. rotY comes from facing and shape: left shapes add 90 on
     * the bottom half, and right shapes use a shifted table plus the same 90. For example,
     * OUTER_RIGHT facing SOUTH on the bottom half gives (270 + 90) % 360 = 0.
     */
    private EnumFacing getWorldFace(EnumFacing modelFace, EnumFacing facing, EnumHalf half, EnumShape shape) {
        float rotX = half == EnumHalf.TOP ? 180.0f : 0.0f;
        float rotY = 0.0f;

        if (shape == EnumShape.STRAIGHT) {
            switch (facing) {
                case EAST:
                    rotY = 90.0f;
                    break;
                case SOUTH:
                    rotY = rotX == 180.0f ? 180.0f : 0.0f;
                    break;
                case WEST:
                    rotY = 270.0f;
                    break;
                case NORTH:
                    rotY = rotX == 180.0f ? 0.0f : 180.0f;
                    break;
            }
        } else if (shape == EnumShape.INNER_LEFT || shape == EnumShape.OUTER_LEFT) {
            switch (facing) {
                case EAST:
                    rotY = 90.0f;
                    break;
                case SOUTH:
                    rotY = rotX == 180.0f ? 180.0f : 0.0f;
                    break;
                case WEST:
                    rotY = 270.0f;
                    break;
                case NORTH:
                    rotY = rotX == 180.0f ? 0.0f : 180.0f;
                    break;
            }
            rotY = (rotY + (rotX == 180.0f ? 0.0f : 90.0f)) % 360.0f;
        } else if (shape == EnumShape.INNER_RIGHT || shape == EnumShape.OUTER_RIGHT) {
            switch (facing) {
                case EAST:
                    rotY = rotX == 180.0f ? 180.0f : 0.0f;
                    break;
                case SOUTH:
                    rotY = 270.0f;
                    break;
                case WEST:
                    rotY = rotX == 180.0f ? 0.0f : 180.0f;
                    break;
                case NORTH:
                    rotY = 90.0f;
                    break;
            }
            rotY = (rotY + (rotX == 180.0f ? 0.0f : 90.0f)) % 360.0f;
        }

        // UP and DOWN are unaffected by a turn about the vertical axis, so only horizontal faces
        // are stepped through func_176735_f, once per 90 degrees. For example, rotY 270 gives
        // three steps.
        EnumFacing current = modelFace;
        if (current != EnumFacing.UP && current != EnumFacing.DOWN) {
            int ySteps = (int) (rotY / 90.0f);
            for (int i = 0; i < ySteps; i++) {
                current = current.func_176735_f();
            }
        }

        // The top half applies a half turn that swaps UP with DOWN and NORTH with SOUTH, while
        // EAST and WEST stay as they are.
        if (rotX == 180.0f) {
            if (current == EnumFacing.UP) current = EnumFacing.DOWN;
            else if (current == EnumFacing.DOWN) current = EnumFacing.UP;
            else if (current == EnumFacing.NORTH) current = EnumFacing.SOUTH;
            else if (current == EnumFacing.SOUTH) current = EnumFacing.NORTH;
        }

        return current;
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntitySolid) {
                TileEntitySolid solid = (TileEntitySolid) te;
                // The texture properties are filled only on the client, since getTex needs the
                // client's model data. Elsewhere the extended state is returned without them.
                if (FMLCommonHandler.instance().getSide().isClient()) {
                    EnumFacing blockFacing = state.func_177229_b(field_176309_a);
                    EnumHalf blockHalf = state.func_177229_b(field_176308_b);
                    EnumShape blockShape = state.func_177229_b(field_176310_M);

                    // Each model face asks which world face it shows. Its overlay is then read
                    // from the slot stored under that world face's index.
                    EnumFacing faceDown = getWorldFace(EnumFacing.DOWN, blockFacing, blockHalf, blockShape);
                    EnumFacing faceUp = getWorldFace(EnumFacing.UP, blockFacing, blockHalf, blockShape);
                    EnumFacing faceNorth = getWorldFace(EnumFacing.NORTH, blockFacing, blockHalf, blockShape);
                    EnumFacing faceSouth = getWorldFace(EnumFacing.SOUTH, blockFacing, blockHalf, blockShape);
                    EnumFacing faceWest = getWorldFace(EnumFacing.WEST, blockFacing, blockHalf, blockShape);
                    EnumFacing faceEast = getWorldFace(EnumFacing.EAST, blockFacing, blockHalf, blockShape);

                    extState = extState.withProperty(BlockSolid.TEX_BASE,
                        getBaseTex(solid.hasBase, solid.baseRegistry, solid.baseMeta, solid.textureMode));

                    extState = extState.withProperty(BlockSolid.TEX_DOWN,
                        getTex(solid.hasSide[faceDown.func_176745_a()], solid.sideRegistry[faceDown.func_176745_a()], solid.sideMeta[faceDown.func_176745_a()]));
                    extState = extState.withProperty(BlockSolid.TEX_UP,
                        getTex(solid.hasSide[faceUp.func_176745_a()], solid.sideRegistry[faceUp.func_176745_a()], solid.sideMeta[faceUp.func_176745_a()]));
                    extState = extState.withProperty(BlockSolid.TEX_NORTH,
                        getTex(solid.hasSide[faceNorth.func_176745_a()], solid.sideRegistry[faceNorth.func_176745_a()], solid.sideMeta[faceNorth.func_176745_a()]));
                    extState = extState.withProperty(BlockSolid.TEX_SOUTH,
                        getTex(solid.hasSide[faceSouth.func_176745_a()], solid.sideRegistry[faceSouth.func_176745_a()], solid.sideMeta[faceSouth.func_176745_a()]));
                    extState = extState.withProperty(BlockSolid.TEX_WEST,
                        getTex(solid.hasSide[faceWest.func_176745_a()], solid.sideRegistry[faceWest.func_176745_a()], solid.sideMeta[faceWest.func_176745_a()]));
                    extState = extState.withProperty(BlockSolid.TEX_EAST,
                        getTex(solid.hasSide[faceEast.func_176745_a()], solid.sideRegistry[faceEast.func_176745_a()], solid.sideMeta[faceEast.func_176745_a()]));
                }
            }
            return extState;
        }
        return state;
    }

    /**
     * The base is not resolved to a sprite here; it is packed as name|meta|mode. For example,
     * "minecraft:stone", meta 2 and mode 1 give "minecraft:stone|2|1". An unbound or empty name
     * gives the fixed fallback string.
     */
    private String getBaseTex(boolean has, String reg, int meta, int mode) {
        if (!has || reg == null || reg.isEmpty())
            return "telsadex:dor/solid";
        return reg + "|" + meta + "|" + mode;
    }

    /**
     * Resolves a stored overlay to the name of the sprite from that block state's baked model. A
     * missing name, a lookup that yields null or Blocks.field_150350_a, a null sprite or any
     * exception all give the same fallback string.
     */
    private String getTex(boolean has, String reg, int meta) {
        if (!has || reg == null || reg.isEmpty())
            return "telsadex:dor/solid";
        try {
            Block block = Block.func_149684_b(reg);
            if (block == null || block == Blocks.field_150350_a)
                return "telsadex:dor/solid";
            IBlockState state = block.func_176203_a(meta);
            IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(state);
            TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
            return sprite != null ? sprite.func_94215_i() : "telsadex:dor/solid";
        } catch (Exception e) {
            return "telsadex:dor/solid";
        }
    }
}
