// Stand-in for the host class net.minecraft.block.Block (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import java.util.List;
import java.util.Random;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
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
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected Block() {
    }
    public Block(Material p0) {
    }
    protected boolean field_149758_A;
    protected boolean field_149783_u;
    protected final BlockStateContainer field_176227_L = null;
    public static final AxisAlignedBB field_185505_j = null;
    public static final AxisAlignedBB field_185506_k = null;
    public boolean canRenderInLayer(IBlockState p0, BlockRenderLayer p1) { return false; }
    public TileEntity createTileEntity(World p0, IBlockState p1) { return null; }
    public boolean doesSideBlockRendering(IBlockState p0, IBlockAccess p1, BlockPos p2, EnumFacing p3) { return false; }
    public EnumBlockRenderType func_149645_b(IBlockState p0) { return null; }
    public Block func_149647_a(CreativeTabs p0) { return null; }
    public boolean func_149662_c(IBlockState p0) { return false; }
    public Block func_149663_c(String p0) { return null; }
    public Block func_149675_a(boolean p0) { return null; }
    public static Block func_149684_b(String p0) { return null; }
    public boolean func_149686_d(IBlockState p0) { return false; }
    public Block func_149711_c(float p0) { return null; }
    public Block func_149713_g(int p0) { return null; }
    public int func_149717_k(IBlockState p0) { return 0; }
    public int func_149738_a(World p0) { return 0; }
    public boolean func_149744_f(IBlockState p0) { return false; }
    public Block func_149752_b(float p0) { return null; }
    public boolean func_176196_c(World p0, BlockPos p1) { return false; }
    public boolean func_176198_a(World p0, BlockPos p1, EnumFacing p2) { return false; }
    public int func_176201_c(IBlockState p0) { return 0; }
    public IBlockState func_176203_a(int p0) { return null; }
    public boolean func_176205_b(IBlockAccess p0, BlockPos p1) { return false; }
    public int func_176211_b(IBlockState p0, IBlockAccess p1, BlockPos p2, EnumFacing p3) { return 0; }
    public boolean func_176214_u(IBlockState p0) { return false; }
    public IBlockState func_176221_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    public final IBlockState func_176223_P() { return null; }
    public boolean func_176225_a(IBlockState p0, IBlockAccess p1, BlockPos p2, EnumFacing p3) { return false; }
    public final void func_176226_b(World p0, BlockPos p1, IBlockState p2, int p3) {}
    protected final void func_180632_j(IBlockState p0) {}
    public void func_180633_a(World p0, BlockPos p1, IBlockState p2, EntityLivingBase p3, ItemStack p4) {}
    public void func_180634_a(World p0, BlockPos p1, IBlockState p2, Entity p3) {}
    public static void func_180635_a(World p0, BlockPos p1, ItemStack p2) {}
    public RayTraceResult func_180636_a(IBlockState p0, World p1, BlockPos p2, Vec3d p3, Vec3d p4) { return null; }
    public boolean func_180639_a(World p0, BlockPos p1, IBlockState p2, EntityPlayer p3, EnumHand p4, EnumFacing p5, float p6, float p7, float p8) { return false; }
    public IBlockState func_180642_a(World p0, BlockPos p1, EnumFacing p2, float p3, float p4, float p5, int p6, EntityLivingBase p7) { return null; }
    public AxisAlignedBB func_180646_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    public void func_180650_b(World p0, BlockPos p1, IBlockState p2, Random p3) {}
    public void func_180653_a(World p0, BlockPos p1, IBlockState p2, float p3, int p4) {}
    public int func_180656_a(IBlockState p0, IBlockAccess p1, BlockPos p2, EnumFacing p3) { return 0; }
    protected BlockStateContainer func_180661_e() { return null; }
    public void func_180663_b(World p0, BlockPos p1, IBlockState p2) {}
    public BlockRenderLayer func_180664_k() { return null; }
    public IBlockState func_185471_a(IBlockState p0, Mirror p1) { return null; }
    public void func_185477_a(IBlockState p0, World p1, BlockPos p2, AxisAlignedBB p3, List<AxisAlignedBB> p4, Entity p5, boolean p6) {}
    public boolean func_185481_k(IBlockState p0) { return false; }
    protected static void func_185492_a(BlockPos p0, AxisAlignedBB p1, List<AxisAlignedBB> p2, AxisAlignedBB p3) {}
    public AxisAlignedBB func_185496_a(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    public IBlockState func_185499_a(IBlockState p0, Rotation p1) { return null; }
    public void func_189540_a(IBlockState p0, World p1, BlockPos p2, Block p3, BlockPos p4) {}
    public BlockFaceShape func_193383_a(IBlockAccess p0, IBlockState p1, BlockPos p2, EnumFacing p3) { return null; }
    public IBlockState getExtendedState(IBlockState p0, IBlockAccess p1, BlockPos p2) { return null; }
    public int getLightOpacity(IBlockState p0, IBlockAccess p1, BlockPos p2) { return 0; }
    public SoundType getSoundType(IBlockState p0, World p1, BlockPos p2, Entity p3) { return null; }
    public IBlockState getStateForPlacement(World p0, BlockPos p1, EnumFacing p2, float p3, float p4, float p5, int p6, EntityLivingBase p7, EnumHand p8) { return null; }
    public boolean hasTileEntity(IBlockState p0) { return false; }
}
