/*
 * Defines a wooden block whose top is a slope set by four corner heights held in a
 * TileEntityCollapsible, measured in sixteenths of a block with TileEntityCollapsible.MAX_HEIGHT
 * as the full value. The hummer changes the corner nearest the hit through offsetCorner, a non-mod
 * ItemBlock binds a texture, and the chisel cycles the texture mode or clears the texture.
 * Selection bounds, a 4x4 grid of collision boxes, face solidity and side culling are each
 * recomputed from the tile entity's heights on every query. getExtendedState passes the heights
 * and a texture key to the renderer as strings.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntityCollapsible;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumSkyBlock;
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
 * Collapsible block — the four top corner heights are stored in the tile
 * entity, and the hummer adjusts the corner nearest the hit. Bounds and
 * collision follow those heights.
 */
public class BlockCollapsible extends Block
{
    /**
     * Texture key used when no custom texture is bound. Unlike a bound key, it carries no meta or
     * mode parts.
     */
    public static final String DEFAULT_SPRITE = "telsadex:dor/solid";

    /**
     * Corner heights joined as "NW,NE,SE,SW", e.g. "16,16,8,8".
     */
    public static final PropertyString HEIGHTS = new PropertyString("heights");
    /**
     * Either DEFAULT_SPRITE or "registry|meta|mode", set only on the client.
     */
    public static final PropertyString TEXTURE = new PropertyString("texture");

    public BlockCollapsible()
    {
        super(Material.field_151575_d);
        this.func_149663_c("collapsible_block");
        this.setRegistryName("collapsible_block");
        this.func_149647_a(TelsaDex.BLOCK_TAB);
        this.func_149711_c(2.0F);

        // As with the block itself, the item form is registered here under the same registry name,
        // with a stack limit of 64.
        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    // ------------------------------------------------------------------
    // Geometry
    // ------------------------------------------------------------------

    public static int cornerFromHit(float hitX, float hitZ)
    {
        // Splits the block at 0.5 on X and Z into quadrants numbered around in cornerHeights
        // order: 0 NW, 1 NE, 2 SE, 3 SW. For example, a hit at (0.8, 0.9) gives ix 1 and iz 1, so
        // corner 2. The hit height is ignored, so a side hit picks the quadrant under its
        // horizontal position.
        int ix = hitX < 0.5f ? 0 : 1;
        int iz = hitZ < 0.5f ? 0 : 1;
        if (iz == 0) return ix == 0 ? 0 : 1; // (0,0) or (1,0) — north edge
        return ix == 0 ? 3 : 2;              // (0,1) or (1,1) — south edge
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
        // Cutout with mipmaps, so transparent texels in the bound texture show through.
        return BlockRenderLayer.CUTOUT_MIPPED;
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    @Override
    public boolean func_149686_d(IBlockState blockState) { return false; }

    /**
     * Zero light opacity in every state, so light passing through does not depend on the corner
     * heights.
     */
    @Override
    public int getLightOpacity(IBlockState state, IBlockAccess world, BlockPos pos) { return 0; }

    @Override
    public boolean doesSideBlockRendering(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing face)
    {
        // This block hides a neighbour's touching face only when its own face on that side counts
        // as full in isFaceFull.
        return isFaceFull(world, pos, face);
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
    {
        // Only fully raised faces (and the bottom) count as solid.
        return isFaceFull(worldIn, pos, face) ? BlockFaceShape.SOLID : BlockFaceShape.UNDEFINED;
    }

    private boolean isFaceFull(IBlockAccess world, BlockPos pos, EnumFacing face)
    {
        // The bottom is always full, and without the expected tile entity every other face counts
        // as not full. Each side needs both of its corners at MAX_HEIGHT. With heights {M, M, 3,
        // 3}, NORTH is full, but SOUTH, EAST, WEST and UP are not.
        if (face == EnumFacing.DOWN) return true;
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityCollapsible)) return false;
        int[] heights = ((TileEntityCollapsible) te).cornerHeights;
        int max = TileEntityCollapsible.MAX_HEIGHT;
        switch (face) {
            case UP: return heights[0] == max && heights[1] == max && heights[2] == max && heights[3] == max;
            case NORTH: return heights[0] == max && heights[1] == max;
            case SOUTH: return heights[2] == max && heights[3] == max;
            case WEST: return heights[0] == max && heights[3] == max;
            case EAST: return heights[1] == max && heights[2] == max;
            default: return false;
        }
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state)
    {
        return new TileEntityCollapsible();
    }

    // ------------------------------------------------------------------
    // Bounds
    // ------------------------------------------------------------------

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        // Selection bounds reach the highest corner.
        TileEntity te = source.func_175625_s(pos);
        if (te instanceof TileEntityCollapsible) {
            int[] heights = ((TileEntityCollapsible) te).cornerHeights;
            // The box takes the highest of the four corners, e.g. heights 4, 8, 12, 6 give a box
            // 12/16 = 0.75 tall. Without the tile entity a full cube is returned.
            int max = Math.max(Math.max(heights[0], heights[1]), Math.max(heights[2], heights[3]));
            return new AxisAlignedBB(0, 0, 0, 1, max / 16.0, 1);
        }
        return field_185505_j;
    }

    @Override
    public void func_185477_a(IBlockState state, World world, BlockPos pos,
            AxisAlignedBB entityBox, List<AxisAlignedBB> collidingBoxes, @Nullable Entity entity, boolean isActualState)
    {
        // Approximates the sloped top with a 4x4 grid of boxes over the XZ
        // plane, each as high as the bilinear-interpolated height at its
        // centre.
        TileEntity te = world.func_175625_s(pos);
        // Without the tile entity every corner is treated as MAX_HEIGHT, giving a full-height
        // grid.
        int[] heights = te instanceof TileEntityCollapsible
                ? ((TileEntityCollapsible) te).cornerHeights
                : new int[]{ TileEntityCollapsible.MAX_HEIGHT, TileEntityCollapsible.MAX_HEIGHT, TileEntityCollapsible.MAX_HEIGHT, TileEntityCollapsible.MAX_HEIGHT };

        int cells = 4;
        for (int xi = 0; xi < cells; xi++) {
            for (int zi = 0; zi < cells; zi++) {
                // Each cell samples the surface at its centre, with u and v running 0.125, 0.375,
                // 0.625, 0.875. For NW at 16 and the other corners at 0, cell (0,0) gets 16 ×
                // 0.875 × 0.875 = 12.25, a box top of 12.25/16.
                double u = (xi + 0.5) / cells;
                double v = (zi + 0.5) / cells;
                double height = bilinearHeight(heights, u, v);
                AxisAlignedBB box = new AxisAlignedBB(
                        (double) xi / cells, 0, (double) zi / cells,
                        (double) (xi + 1) / cells, height / 16.0, (double) (zi + 1) / cells);
                // Each cell box is offset to pos and added only if it intersects entityBox.
                func_185492_a(pos, entityBox, collidingBoxes, box);
            }
        }
    }

    /** Bilinear interpolation across the four corner heights at (u, v) ∈ [0, 1]². */
    private double bilinearHeight(int[] heights, double u, double v)
    {
        // Corners in cornerHeights order: NW(0), NE(1), SE(2), SW(3).
        double h00 = heights[0]; // u=0, v=0  (NW)
        double h10 = heights[1]; // u=1, v=0  (NE)
        double h11 = heights[2]; // u=1, v=1  (SE)
        double h01 = heights[3]; // u=0, v=1  (SW)
        // The four weights sum to 1, so the result stays between the lowest and highest corner. At
        // u = v = 0.5 it is the plain average of the four.
        return h00 * (1 - u) * (1 - v)
                + h10 * u * (1 - v)
                + h01 * (1 - u) * v
                + h11 * u * v;
    }

    // ------------------------------------------------------------------
    // Interaction
    // ------------------------------------------------------------------

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
            EntityPlayer player, EnumHand hand, EnumFacing facing,
            float hitX, float hitY, float hitZ)
    {
        ItemStack stack = player.func_184586_b(hand);

        // Chisel without sneaking: cycle the texture mode of a textured block.
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            // An untextured block falls through here. The chisel then counts as a remover with
            // nothing to remove, and the method returns false below.
            if (chiselTe instanceof TileEntityCollapsible && ((TileEntityCollapsible) chiselTe).hasTexture) {
                if (!world.field_72995_K) {
                    TileEntityCollapsible ct = (TileEntityCollapsible) chiselTe;
                    // Texture mode steps 1, 2, 3 and back to 1. A 0 becomes 1.
                    ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
                    ct.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                player.func_184609_a(hand);
                return true;
            }
        }

        boolean isSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;

        // Empty hands and other items return false so their normal use proceeds. Unlike the gate,
        // this block has no default action.
        if (!isSwitcher && !isRemover && !isItemBlock) return false;
        if (isItemBlock && TelsaDex.isModBlock(stack)) return false;

        TileEntityCollapsible te = (TileEntityCollapsible) world.func_175625_s(pos);
        if (te == null) return false;

        boolean willBind = isItemBlock && !te.hasTexture;
        boolean willUnbind = isRemover && te.hasTexture;
        // An ItemBlock on an already textured block, or a chisel on an untextured one, changes
        // nothing and returns false.
        if (!willBind && !willUnbind && !isSwitcher) return false;

        if (!world.field_72995_K) {
            boolean changed;
            // The hummer is checked first. Its corner comes from the hit point and is offset by 1,
            // and when offsetCorner reports no change, the update and relight are skipped.
            if (isSwitcher) {
                int corner = cornerFromHit(hitX, hitZ);
                changed = te.offsetCorner(corner, 1);
            } else if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                te.hasTexture = true;
                te.textureRegistry = block.getRegistryName().toString();
                te.textureMeta = stack.func_77960_j();
                changed = true;
            } else {
                te.hasTexture = false;
                te.textureRegistry = "";
                te.textureMeta = 0;
                changed = true;
            }
            // Only the server changes the tile entity. It marks it dirty, sends the block update
            // and rechecks sky and block light, and only after a real change.
            if (changed) {
                te.func_70296_d();
                world.func_184138_a(pos, state, state, 3);
                // Height may have changed — recheck lighting.
                world.func_180500_c(EnumSkyBlock.SKY, pos);
                world.func_180500_c(EnumSkyBlock.BLOCK, pos);
            }
        }
        // Both sides swing and report the click as handled, even when the server found nothing
        // changed.
        player.func_184609_a(hand);
        return true;
    }

    // ------------------------------------------------------------------
    // Extended state
    // ------------------------------------------------------------------

    @Override
    protected BlockStateContainer func_180661_e()
    {
        // With no stored properties, every placed block shares one state. All variation lives in
        // the tile entity and reaches the model only through the unlisted properties.
        return new ExtendedBlockState(this,
                new IProperty[0],
                new IUnlistedProperty[]{ HEIGHTS, TEXTURE });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityCollapsible) {
                TileEntityCollapsible collapsible = (TileEntityCollapsible) te;
                int[] heights = collapsible.cornerHeights;
                // The heights string is set on both sides, while the texture key is added only on
                // the client.
                extState = extState.withProperty(HEIGHTS,
                        heights[0] + "," + heights[1] + "," + heights[2] + "," + heights[3]);
                if (FMLCommonHandler.instance().getSide().isClient()) {
                    extState = extState.withProperty(TEXTURE, getTex(collapsible));
                }
            }
            return extState;
        }
        return state;
    }

    private String getTex(TileEntityCollapsible te)
    {
        if (te.hasTexture && te.textureRegistry != null && !te.textureRegistry.isEmpty()) {
            // A bound texture whose registry name is null or empty falls back to DEFAULT_SPRITE.
            // For example, stone with meta 1 in mode 2 gives "minecraft:stone|1|2". No sprite
            // check is made here.
            return te.textureRegistry + "|" + te.textureMeta + "|" + te.textureMode;
        }
        return DEFAULT_SPRITE;
    }
}
