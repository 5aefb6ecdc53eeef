package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntityTorch;

import java.util.Arrays;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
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
 * Torch standing on a floor (facing up) or on a wall (facing away from it); the facing is kept in
 * metadata and the cover in TileEntityTorch.
 */
public class BlockTorch extends Block {

    /**
     * Returned when no cover is bound. It is the same name BlockSlab falls back to.
     */
    public static final String DEFAULT_SPRITE = "telsadex:dor/solid";

    /**
     * DOWN is left out, so a torch never faces down, and metadata only uses indices 1 to 5.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177713_a("facing",
            Arrays.asList(EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH, EnumFacing.WEST, EnumFacing.EAST));

    /**
     * Carries either DEFAULT_SPRITE or a "registry|meta|mode" key to the model.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    public BlockTorch() {
        super(Material.field_151594_q);
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.UP));
        func_149663_c("torch");
        setRegistryName("torch");
        func_149647_a(TelsaDex.BLOCK_TAB);
        // Light level 14, as a torch gives.
        func_149715_a(0.9375F);

        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        ib.func_77625_d(64);
        ForgeRegistries.ITEMS.register(ib);
        // No "inventory" model is registered for the torch, so the item shows the standing one.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(getRegistryName(), "facing=up"));
        }
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        // No face offers neighbours a shape to attach or connect to.
        return BlockFaceShape.UNDEFINED;
    }

    @SideOnly(Side.CLIENT)
    @Override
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

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityTorch();
    }

    /**
     * For example, a placer looking north who clicks the underside of a block gets a torch facing
     * south.
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // A top face gives a standing torch and a side face a wall torch facing out of it; under a
        // block the torch goes on a wall too, hanging from the block behind it as the placer sees it.
        return func_176223_P().func_177226_a(FACING, facing == EnumFacing.DOWN ? placer.func_174811_aO().func_176734_d() : facing);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        TileEntity te = world.func_175625_s(pos);
        // The instanceof test also covers a missing tile.
        if (!(te instanceof TileEntityTorch)) return false;
        TileEntityTorch torch = (TileEntityTorch) te;
        // A block item from outside this mod binds a cover on a bare torch; the chisel on a covered
        // torch cycles the texture mode (1→2→3→1), or removes the cover when sneaking.
        boolean chisel = stack.func_77973_b() instanceof ItemCarpentersChisel && torch.isSetCustomTexture;
        boolean willBind = stack.func_77973_b() instanceof ItemBlock && !TelsaDex.isModBlock(stack) && !torch.isSetCustomTexture;
        // A chisel on a bare torch, a block on a covered one, a block from this mod, or any other
        // item leaves the click unhandled.
        if (!chisel && !willBind) return false;

        // Only the server changes the tile. Both sides still return true, so they agree the click
        // was handled.
        if (!world.field_72995_K) {
            if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                torch.isSetCustomTexture = true;
                torch.sourceBlockRegistry = block.getRegistryName().toString();
                torch.sourceBlockMeta = stack.func_77960_j();
            } else if (!player.func_70093_af()) {
                // A stored 0 goes to 1, and so does anything above 3.
                torch.textureMode = torch.textureMode >= 3 ? 1 : torch.textureMode + 1;
            } else {
                // Only a sneaking chisel on a covered torch reaches this branch, since a block
                // item on a covered torch was refused above.
                torch.isSetCustomTexture = false;
                torch.sourceBlockRegistry = "";
                torch.sourceBlockMeta = 0;
            }
            torch.func_70296_d();
            // Flag 3 notifies neighbours and sends the update to clients. Old and new state are
            // the same object because only tile data changed.
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this, new IProperty[] { FACING }, new IUnlistedProperty[] { TEXTURE_PATH });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        // The texture path is only filled in on the client, since only rendering reads it.
        if (state instanceof IExtendedBlockState && te instanceof TileEntityTorch && FMLCommonHandler.instance().getSide().isClient()) {
            return ((IExtendedBlockState) state).withProperty(TEXTURE_PATH, getTex((TileEntityTorch) te));
        }
        return state;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Meta is the facing index (1 up, 2 to 5 the walls); 0, down, is no torch facing and reads
        // as up.
        EnumFacing facing = EnumFacing.func_82600_a(meta);
        return func_176223_P().func_177226_a(FACING, facing == EnumFacing.DOWN ? EnumFacing.UP : facing);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Stored meta is 1 for up and 2 to 5 for the walls, never 0.
        return state.func_177229_b(FACING).func_176745_a();
    }

    // Returns either the default sprite or a "registry|meta|mode" key, as the wedge does.
    private String getTex(TileEntityTorch te) {
        if (!te.isSetCustomTexture || te.sourceBlockRegistry == null || te.sourceBlockRegistry.isEmpty()) {
            return DEFAULT_SPRITE;
        }
        return te.sourceBlockRegistry + "|" + te.sourceBlockMeta + "|" + te.textureMode;
    }
}
