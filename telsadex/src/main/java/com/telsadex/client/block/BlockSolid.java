/*
 * Keeps a full block's textures in its TileEntitySolid: a base block id and meta, plus one
 * optional id and meta per face. The right-click handler edits that tile state with a held
 * ItemBlock or a chisel. It then marks the tile dirty and sends a block update. On the client,
 * getExtendedState reads the tile and packs the base and each face into the seven unlisted string
 * properties declared by the state container, for the block's model to use. It resolves each face
 * to a sprite name through getTex.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntitySolid;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockFaceShape;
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
 * BlockSolid: full block with a base texture and one optional texture per side.
 * 
 * Right-click with block → binds the base, then the clicked side
 * Right-click with chisel → removes the clicked side, then the base
 */
public class BlockSolid extends Block {

    /**
     * Each property carries a string, and null is put in whenever that slot is unset on the tile.
     */
    public static final PropertyString TEX_BASE  = new PropertyString("tex_base");
    public static final PropertyString TEX_DOWN  = new PropertyString("tex_down");
    public static final PropertyString TEX_UP    = new PropertyString("tex_up");
    public static final PropertyString TEX_NORTH = new PropertyString("tex_north");
    public static final PropertyString TEX_SOUTH = new PropertyString("tex_south");
    public static final PropertyString TEX_WEST  = new PropertyString("tex_west");
    public static final PropertyString TEX_EAST  = new PropertyString("tex_east");

    /**
     * Registers its own ItemBlock with a stack limit of 64. On the client it also binds the item's
     * inventory model.
     */
    public BlockSolid() {
        super(Material.field_151575_d);
        func_149663_c("solid");
        setRegistryName("solid");
        func_149647_a(TelsaDex.BLOCK_TAB);
        ItemBlock blockItem = new ItemBlock(this);
        // The item reuses the block's registry name, so setRegistryName on the block must run
        // before this line.
        blockItem.setRegistryName(this.getRegistryName());
        blockItem.func_77625_d(64);
        ForgeRegistries.ITEMS.register(blockItem);
        // ModelLoader exists only on the client, so the model binding is guarded by the running
        // side.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(this), 0,
                new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    @Override public AxisAlignedBB func_185496_a(IBlockState s, IBlockAccess w, BlockPos p) { return field_185505_j; }
    @Override public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) { return BlockFaceShape.SOLID; }
    @Override public EnumBlockRenderType func_149645_b(IBlockState s) { return EnumBlockRenderType.MODEL; }
    @Override @SideOnly(Side.CLIENT) public BlockRenderLayer func_180664_k() { return BlockRenderLayer.SOLID; }
    /**
     * Accepts both SOLID and CUTOUT_MIPPED, so the model's quads can be drawn in either layer.
     */
    @Override @SideOnly(Side.CLIENT) public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
        return layer == BlockRenderLayer.SOLID || layer == BlockRenderLayer.CUTOUT_MIPPED;
    }
    @Deprecated @Override public boolean func_149662_c(IBlockState s) { return false; }
    @Deprecated @Override public boolean func_149686_d(IBlockState s) { return true; }
    @Override public int func_149717_k(IBlockState s) { return 255; }
    @Override public boolean func_176214_u(IBlockState s) { return true; }
    @Override public boolean func_185481_k(IBlockState s) { return true; }
    @Override public boolean hasTileEntity(IBlockState s) { return true; }
    @Nullable @Override public TileEntity createTileEntity(World w, IBlockState s) { return new TileEntitySolid(); }

    /**
     * Returns false, letting the click pass on, when the held item is neither an ItemBlock nor a
     * chisel, when it is a mod block, when no tile exists, or when none of the four actions
     * applies.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack held = player.func_184586_b(hand);
        boolean binder = held.func_77973_b() instanceof ItemBlock;
        boolean chisel = held.func_77973_b() instanceof ItemCarpentersChisel;

        if (!binder && !chisel) return false;
        // An ItemBlock that belongs to this mod can never be bound as a texture.
        if (binder && TelsaDex.isModBlock(held)) return false;

        TileEntitySolid tile = (TileEntitySolid) world.func_175625_s(pos);
        if (tile == null) return false;

        // The face index, 0 to 5, picks the slot in hasSide, sideRegistry and sideMeta, in the
        // same order as TEX_DOWN to TEX_EAST below.
        int side = facing.func_176745_a();

        // A block binds the base first, then the clicked side; the chisel removes in reverse order
        boolean willBindBase = binder && !tile.hasBase;
        // Example: on an empty tile, a stone click on north (2) binds the base, a second click
        // binds north, and a third does nothing and returns false. A chisel on north then clears
        // north first and the base next.
        boolean willBindSide = binder && tile.hasBase && !tile.hasSide[side];
        boolean willRemoveSide = chisel && tile.hasSide[side];
        // The base is removed when the clicked face has no side texture, even if other faces still
        // have one.
        boolean willRemoveBase = chisel && !tile.hasSide[side] && tile.hasBase;
        if (!willBindBase && !willBindSide && !willRemoveSide && !willRemoveBase) return false;

        // Only the side where field_72995_K is false edits the tile. Both sides still swing the
        // hand and return true.
        if (!world.field_72995_K) {
            if (willBindBase) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                tile.hasBase = true;
                tile.baseRegistry = block.getRegistryName().toString();
                // The texture variant comes from the held stack's damage value.
                tile.baseMeta = held.func_77960_j();
            } else if (willBindSide) {
                Block block = ((ItemBlock) held.func_77973_b()).func_179223_d();
                tile.hasSide[side] = true;
                tile.sideRegistry[side] = block.getRegistryName().toString();
                tile.sideMeta[side] = held.func_77960_j();
            } else if (willRemoveSide) {
                tile.hasSide[side] = false;
                // A cleared slot goes back to "" and 0, which getTex and the base check in
                // getExtendedState both read as unset.
                tile.sideRegistry[side] = "";
                tile.sideMeta[side] = 0;
            } else {
                tile.hasBase = false;
                tile.baseRegistry = "";
                tile.baseMeta = 0;
            }
            // Marking the tile dirty gets the change saved. Flag 3 on the update sends it to
            // clients, so their extended state and model are rebuilt.
            tile.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    /**
     * The state has no listed properties, so the block has a single metadata state and all
     * variation lives in the tile.
     */
    @Override protected BlockStateContainer func_180661_e() {
        // No listed properties; textures are carried as unlisted properties
        return new ExtendedBlockState(this, new IProperty[]{},
            new IUnlistedProperty[]{ TEX_BASE, TEX_DOWN, TEX_UP, TEX_NORTH, TEX_SOUTH, TEX_WEST, TEX_EAST });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        // A plain state has no unlisted properties to fill, so it is returned unchanged.
        if (!(state instanceof IExtendedBlockState)) return state;
        IExtendedBlockState exState = (IExtendedBlockState) state;
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntitySolid)) return exState;
        TileEntitySolid tile = (TileEntitySolid) te;
        // On the server the properties are left as they came in.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            // The base goes as "registry|meta|mode", which the model resolves; the sides go as sprite names.
            exState = exState.withProperty(TEX_BASE,  tile.hasBase && !tile.baseRegistry.isEmpty() ? tile.baseRegistry + "|" + tile.baseMeta + "|" + tile.textureMode : null);
            exState = exState.withProperty(TEX_DOWN,  getTex(tile.hasSide[0], tile.sideRegistry[0], tile.sideMeta[0]));
            exState = exState.withProperty(TEX_UP,    getTex(tile.hasSide[1], tile.sideRegistry[1], tile.sideMeta[1]));
            exState = exState.withProperty(TEX_NORTH, getTex(tile.hasSide[2], tile.sideRegistry[2], tile.sideMeta[2]));
            exState = exState.withProperty(TEX_SOUTH, getTex(tile.hasSide[3], tile.sideRegistry[3], tile.sideMeta[3]));
            exState = exState.withProperty(TEX_WEST,  getTex(tile.hasSide[4], tile.sideRegistry[4], tile.sideMeta[4]));
            exState = exState.withProperty(TEX_EAST,  getTex(tile.hasSide[5], tile.sideRegistry[5], tile.sideMeta[5]));
        }
        return exState;
    }

    /**
     * Returns null when the slot is unset or the id is empty. Otherwise it looks up the block by
     * its registry string and builds the state for meta, then gets that state's baked model from
     * the client's block renderer. It returns the name of the sprite the model hands back.
     */
    private String getTex(boolean has, String reg, int meta) {
        if (!has || reg == null || reg.isEmpty()) return null;
        try {
            Block block = Block.func_149684_b(reg);
            // An unknown id or Blocks.field_150350_a yields no texture.
            if (block == null || block == Blocks.field_150350_a) return null;
            IBlockState st = block.func_176203_a(meta);
            IBakedModel model =
                Minecraft.func_71410_x().func_175602_ab().func_184389_a(st);
            TextureAtlasSprite sprite = model.func_177554_e();
            return sprite != null ? sprite.func_94215_i() : null;
        } catch (Exception e) { return null; }
    }

}
