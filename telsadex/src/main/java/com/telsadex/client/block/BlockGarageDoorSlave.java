package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.collision.CollisionHelper;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorMaster;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorSlave;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;

/**
 * Lower cell of a garage door, placed only by the master above it, so it has no item or tab.
 * Clicks, power and breaking reach the door through that master; its cover is its own.
 */
public class BlockGarageDoorSlave extends Block {

    /**
     * This is the same property object as the master's FACING, which the master sets when it
     * places this block.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    /**
     * The slave has the same material, hardness and resistance as the master, and no item is
     * registered for it.
     */
    public BlockGarageDoorSlave() {
        super(Material.field_151575_d);
        setRegistryName("garage_door_slave");
        func_149663_c("garage_door_slave");
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
        func_149711_c(2.0f);
        func_149752_b(2.0f);
    }

    /**
     * The master's closed panel for the model: model 2 sits at the outer edge, the others 0.125 to
     * 0.245 in.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        TileEntity te = source.func_175625_s(pos);
        boolean edge = te instanceof TileEntityGarageDoorSlave && ((TileEntityGarageDoorSlave) te).doorModel == 2;
        return CollisionHelper.getBlockBounds(state.func_177229_b(FACING), edge ? 0D : 0.125D, 0D, 0D, edge ? 0.125D : 0.245D, 1D, 1D);
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // An open door is rolled up into the master, so its slaves stop nothing.
        TileEntity te = worldIn.func_175625_s(pos);
        return te instanceof TileEntityGarageDoorSlave && ((TileEntityGarageDoorSlave) te).isOpen ? field_185506_k : super.func_180646_a(state, worldIn, pos);
    }

    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    public net.minecraft.util.BlockRenderLayer func_180664_k() { return net.minecraft.util.BlockRenderLayer.CUTOUT; }

    public boolean func_149662_c(IBlockState state) {return false;}
    public boolean func_149686_d(IBlockState state) {return false;}
    /**
     * Each slave has its own tile entity, which holds its model, open state and cover.
     */
    public boolean hasTileEntity(IBlockState state) { return true; }
    public TileEntity createTileEntity(World world, IBlockState state) { return new TileEntityGarageDoorSlave(); }

    @Override
    protected BlockStateContainer func_180661_e() {
        // The slave uses the master's unlisted properties, so both blocks give the model the same
        // keys.
        return new ExtendedBlockState(this, new IProperty[] { FACING }, new IUnlistedProperty[] { BlockGarageDoorMaster.MODEL_ID, BlockGarageDoorMaster.TEXTURE_PATH,
            BlockGarageDoorMaster.IS_UP, BlockGarageDoorMaster.IS_DOWN, BlockGarageDoorMaster.IS_OPEN, BlockGarageDoorMaster.IS_SLAVE });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // The facing uses the same low-two-bit layout as the master.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(FACING).func_176736_b();
    }

    /**
     * Filled from this slave's own tile entity, as the master fills its own, but marked as a slave.
     */
    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(state instanceof IExtendedBlockState) || !(te instanceof TileEntityGarageDoorSlave)) return state;
        TileEntityGarageDoorSlave door = (TileEntityGarageDoorSlave) te;
        IExtendedBlockState extState = ((IExtendedBlockState) state).withProperty(BlockGarageDoorMaster.MODEL_ID, door.doorModel)
            .withProperty(BlockGarageDoorMaster.IS_UP, door.isUp)
            .withProperty(BlockGarageDoorMaster.IS_DOWN, door.isDown)
            .withProperty(BlockGarageDoorMaster.IS_OPEN, door.isOpen)
            .withProperty(BlockGarageDoorMaster.IS_SLAVE, true);
        // As on the master, the "registry|meta|mode" key is set on the client only, and only when
        // the source model gives a sprite.
        if (door.isSetCustomTexture && !door.sourceBlockRegistry.isEmpty() && FMLCommonHandler.instance().getSide().isClient()) {
            try {
                Block sourceBlock = Block.func_149684_b(door.sourceBlockRegistry);
                if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                    IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceBlock.func_176203_a(door.sourceBlockMeta));
                    if (TextureUtils.getRealSprite(model) != null) {
                        extState = extState.withProperty(BlockGarageDoorMaster.TEXTURE_PATH, door.sourceBlockRegistry + "|" + door.sourceBlockMeta + "|" + door.textureMode);
                    }
                }
            } catch (Exception ignored) {}
        }
        return extState;
    }

    /**
     * Climbs the column above pos through slaves to its master; null when anything else ends it.
     */
    @Nullable
    private static BlockPos findMaster(World world, BlockPos pos) {
        // Air or any other block stops the climb, unlike the master's removal loop, which steps
        // over air. The search gives up at y 256.
        for (BlockPos current = pos.func_177984_a(); current.func_177956_o() < 256; current = current.func_177984_a()) {
            Block block = world.func_180495_p(current).func_177230_c();
            if (block == RegisterMod.BLOCK_GARAGE_DOOR_MASTER) return current;
            if (block != RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) break;
        }
        return null;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // As on the master, the off hand is ignored.
        if (hand != EnumHand.MAIN_HAND) return false;
        ItemStack stack = playerIn.func_184614_ca();
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isChisel = stack.func_77973_b() instanceof ItemCarpentersChisel;

        // Anything but a block item or the chisel (the hammer, an empty hand) acts on the door as a
        // click on its master does.
        if (!isItemBlock && !isChisel) {
            BlockPos master = findMaster(worldIn, pos);
            // A slave with no master above it leaves the click unhandled.
            if (master == null) return false;
            IBlockState masterState = worldIn.func_180495_p(master);
            // The master's own handler runs with the master's position and state, and its result
            // is returned.
            return masterState.func_177230_c().func_180639_a(worldIn, master, masterState, playerIn, hand, facing, hitX, hitY, hitZ);
        }

        // A block item or the chisel works on this slave's own cover, with the master's rules.
        if (isItemBlock && TelsaDex.isModBlock(stack)) return false;
        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityGarageDoorSlave)) return false;
        TileEntityGarageDoorSlave slave = (TileEntityGarageDoorSlave) te;
        // A chisel on an uncovered slave is not handled, so the chisel's own use can run.
        if (isChisel && !slave.isSetCustomTexture) return false;

        if (!worldIn.field_72995_K) {
            // Sneaking with the chisel removes the cover; without sneaking it cycles textureMode
            // through 1, 2, 3 and back to 1.
            if (isChisel && !playerIn.func_70093_af()) {
                slave.textureMode = (slave.textureMode >= 3) ? 1 : slave.textureMode + 1;
                slave.func_70296_d();
                worldIn.func_184138_a(pos, state, state, 3);
            } else if (isChisel) {
                slave.applyVisuals(0, "", 0);
            } else if (!slave.isSetCustomTexture) {
                slave.applyVisuals(1, ((ItemBlock) stack.func_77973_b()).func_179223_d().getRegistryName().toString(), stack.func_77960_j());
            }
        }
        // The swing and the true return happen on both sides, even when the server made no change.
        playerIn.func_184609_a(hand);
        return true;
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Power next to any cell of the column makes the master check redstone, on the server only.
        BlockPos master = worldIn.field_72995_K ? null : findMaster(worldIn, pos);
        TileEntity te = master == null ? null : worldIn.func_175625_s(master);
        if (te instanceof TileEntityGarageDoorMaster) ((TileEntityGarageDoorMaster) te).checkRedstone();
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // The cell is already gone, so the climb starts above it and finds the master, whose own
        // break then clears every other slave of the column.
        BlockPos master = worldIn.field_72995_K ? null : findMaster(worldIn, pos);
        // Removing the master runs its break, which walks down over the air left by this cell and
        // so also clears the slaves below it.
        if (master != null) worldIn.func_175698_g(master);
        super.func_180663_b(worldIn, pos, state);
    }
}
