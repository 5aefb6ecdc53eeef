/*
 * Invisible placeholder block that stands in for part of a larger main block. Each instance gets a
 * TileEntityPhantomDeco, which supplies the main block's position. Right-clicks and ray traces
 * read the state at that position and pass the call to it, so the player acts on the main block
 * through the placeholder.
 */
package com.telsadex.client.block.basic;

import com.telsadex.common.tileentity.door.TileEntityPhantomDeco;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockPhantomDeco extends BasicBlock {

    public BlockPhantomDeco(Material materialIn) {
        super(materialIn);
    }

    /**
     * Uses one fixed string for both name calls; the one-argument constructor sets neither name.
     */
    public BlockPhantomDeco() {
        super(Material.field_175972_I);
        setRegistryName("deco_fantom_block");
        func_149663_c("deco_fantom_block");
         func_149713_g(0);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityPhantomDeco();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.INVISIBLE;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        TileEntity tile= world.func_175625_s(pos);
        // Forwarding happens only when the tile is a TileEntityPhantomDeco and the player's stack
        // item is not an ItemBlock; otherwise false is returned. The main block gets its own
        // position and state but the original side and hit values.
        if (tile instanceof TileEntityPhantomDeco && !(player.func_184614_ca().func_77973_b() instanceof ItemBlock)) {
            BlockPos main = ((TileEntityPhantomDeco) tile).getMainBlockPos();
            IBlockState mainState = world.func_180495_p(main);
            return mainState.func_177230_c().func_180639_a(world, main, mainState, player, hand, side, hitX, hitY, hitZ);
        }
        return false;
    }

    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    @Nullable
    @Override
    public RayTraceResult func_180636_a(IBlockState blockState, World worldIn, BlockPos pos, Vec3d start, Vec3d end) {
        TileEntity tile = worldIn.func_175625_s(pos);
        // The ray is traced against the main block's state at mainPos, so hits follow the main
        // block's shape; without the tile, the default tracing applies.
        if (tile instanceof TileEntityPhantomDeco) {
            BlockPos mainPos = ((TileEntityPhantomDeco) tile).getMainBlockPos();
            IBlockState mainState = worldIn.func_180495_p(mainPos);
            return mainState.func_185910_a(worldIn, mainPos, start, end);
        }
        return super.func_180636_a(blockState, worldIn, pos, start, end);
    }

    @Override
    public boolean func_149662_c(IBlockState state){ return false; }
    @Override
    public boolean func_149686_d(IBlockState state)  {return false; }

    /**
     * Breaking a phantom block also breaks the main block it belongs to.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        BlockPos main = ((TileEntityPhantomDeco) tile).getMainBlockPos();
        IBlockState mainState = world.func_180495_p(main);
        // The main block's handler runs first while its state is still in place, then the world
        // call on main, then the default handling for this position.
        mainState.func_177230_c().func_180663_b(world, main, mainState);
        world.func_175698_g(main);
        super.func_180663_b(world, pos, state);
    }
}
