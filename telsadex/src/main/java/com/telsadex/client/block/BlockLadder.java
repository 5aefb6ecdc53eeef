/*
 * Makes a climbable wall ladder whose horizontal facing lives in metadata, while a
 * TileEntityLadder holds its shape number and an optional cover. Selection and collision both
 * start from the boxes LadderCollisionCache returns for the tile's model id, and both are turned
 * to the facing through turn, so the two stay aligned. Right-clicks with the hammer, the chisel or
 * a block item from outside the mod change the tile on the server only. The server then marks the
 * tile dirty and sends a block update. getExtendedState hands the model id and, on the client, the
 * cover key from getTex to the baked model.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.collision.CollisionHelper;
import com.telsadex.common.collision.LadderCollisionCache;
import com.telsadex.common.tileentity.TileEntityLadder;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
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
 * Coverable ladder on a wall. The facing is stored in metadata; the shape (1-4) and the cover
 * live in the tile entity, and the collision boxes come from ladder.obj.
 */
public class BlockLadder extends Block {

    /**
     * Only the four horizontal directions are allowed, so two bits of metadata are enough; see
     * getStateFromMeta.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    /**
     * Unlisted, so it adds no metadata states; getExtendedState fills it from the tile's modelId
     * on each lookup.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    /**
     * Unlisted as well, and set only on the physical client, to the key getTex builds.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    public BlockLadder() {
        super(Material.field_151575_d);
        // Facing north is the default; getStateForPlacement and getStateFromMeta both derive their
        // states from it by setting FACING.
        func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
        func_149663_c("ladder");
        setRegistryName("ladder");
        func_149647_a(TelsaDex.BLOCK_TAB);

        ItemBlock ib = new ItemBlock(this);
        ib.setRegistryName(getRegistryName());
        ib.func_77625_d(64);
        ForgeRegistries.ITEMS.register(ib);
        // The inventory model is bound only on the client, since ModelLoader is client code.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // The selection box encloses the collision boxes of the shape.
        double minX = 1D, minY = 1D, minZ = 1D, maxX = 0D, maxY = 0D, maxZ = 0D;
        // Starting each min at 1 and each max at 0 lets the first box set every bound. For
        // example, boxes (0,0,0.875,1,0.5,1) and (0,0.5,0.875,1,1,1) give (0,0,0.875,1,1,1) before
        // turning. With no boxes the start values reach the constructor, which orders each pair
        // and so yields the full cube.
        for (AxisAlignedBB box : LadderCollisionCache.getBoxes(getModelId(source, pos))) {
            minX = Math.min(minX, box.field_72340_a);
            minY = Math.min(minY, box.field_72338_b);
            minZ = Math.min(minZ, box.field_72339_c);
            maxX = Math.max(maxX, box.field_72336_d);
            maxY = Math.max(maxY, box.field_72337_e);
            maxZ = Math.max(maxZ, box.field_72334_f);
        }
        // The union is built in the north-authored frame and turned once, using the facing from
        // the given state rather than a world lookup.
        return turn(new AxisAlignedBB(minX, minY, minZ, maxX, maxY, maxZ), state.func_177229_b(FACING));
    }

    @Override
    public void func_185477_a(IBlockState state, World worldIn, BlockPos pos,
            AxisAlignedBB entityBox, List<AxisAlignedBB> out, @Nullable Entity entityIn, boolean isActualState) {
        // Each part is turned to the facing and passed to the base-class helper, which offsets it
        // by pos and adds it to out only where it meets entityBox.
        for (AxisAlignedBB box : LadderCollisionCache.getBoxes(getModelId(worldIn, pos))) {
            func_185492_a(pos, entityBox, out, turn(box, state.func_177229_b(FACING)));
        }
    }

    // Model 1 when no ladder tile entity is present, as while the block is placed or removed.
    private static int getModelId(IBlockAccess source, BlockPos pos) {
        TileEntity te = source.func_175625_s(pos);
        return te instanceof TileEntityLadder ? ((TileEntityLadder) te).modelId : 1;
    }

    /**
     * Turns a box authored facing north to the facing, as ModelHandler turns the model.
     * CollisionHelper's boxes are authored facing east, a quarter turn further on.
     */
    static AxisAlignedBB turn(AxisAlignedBB box, EnumFacing facing) {
        // rotateY steps a quarter turn clockwise seen from above, so a north ladder asks the
        // helper for east and a west ladder for north.
        return CollisionHelper.getBlockBounds(facing.func_176746_e(), box.field_72340_a, box.field_72338_b,
                box.field_72339_c, box.field_72336_d, box.field_72337_e, box.field_72334_f);
    }

    @Override
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        // Every state is climbable, whatever the facing, shape or cover.
        return true;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        // Cutout lets transparent texels of the ladder or cover texture show through without
        // blending.
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        // Together with the next override, this marks the cell as neither full nor opaque, so the
        // wall faces behind the ladder stay drawn.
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

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityLadder();
    }

    /**
     * Example: clicking the floor while looking north gives a south-facing ladder; clicking a
     * wall's east face gives east.
     */
    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // On a side face of a wall the ladder faces away from it; on a floor or ceiling it faces
        // the player.
        return func_176223_P().func_177226_a(FACING,
                facing.func_176740_k().func_176722_c() ? facing : placer.func_174811_aO().func_176734_d());
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // An empty hand yields an empty stack, whose item matches none of the three checks below.
        ItemStack stack = player.func_184586_b(hand);
        boolean blockItem = stack.func_77973_b() instanceof ItemBlock;
        boolean chisel = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean hammer = stack.func_77973_b() instanceof ItemCarpentersHummer;
        // Returning false lets the held item's own use run, so ordinary items act normally and
        // this mod's block items are placed rather than bound.
        if (!blockItem && !chisel && !hammer) return false;
        if (blockItem && TelsaDex.isModBlock(stack)) return false;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityLadder)) return false;
        TileEntityLadder ladder = (TileEntityLadder) te;

        // A chisel without sneaking cycles the texture mode (1, 2, 3, 1) of a covered ladder and
        // removes the cover when sneaking; a block binds a cover to a bare ladder.
        boolean willCycle = chisel && ladder.isSetCustomTexture && !player.func_70093_af();
        // Unlike willCycle this ignores sneaking; the chain below tests willCycle first, so its
        // final else is reached only by a sneaking chisel on a covered ladder.
        boolean willUnbind = chisel && ladder.isSetCustomTexture;
        boolean willBind = blockItem && !ladder.isSetCustomTexture;
        // A bare ladder ignores the chisel and a covered one ignores block items, but the hammer
        // acts even on a bare ladder.
        if (!willBind && !willUnbind && !hammer) return false;

        // Only the server edits the tile. The client still swings and returns true, so it does not
        // go on to place the held block.
        if (!world.field_72995_K) {
            if (hammer) {
                // The hammer takes priority; a new modelId also reshapes the selection and
                // collision boxes.
                ladder.cycleModel();
            } else if (willCycle) {
                // 0 steps to 1, and 3 or any larger value wraps to 1.
                ladder.textureMode = ladder.textureMode >= 3 ? 1 : ladder.textureMode + 1;
            } else if (willBind) {
                ladder.isSetCustomTexture = true;
                ladder.sourceBlockRegistry = ((ItemBlock) stack.func_77973_b()).func_179223_d().getRegistryName().toString();
                ladder.sourceBlockMeta = stack.func_77960_j();
            } else {
                ladder.isSetCustomTexture = false;
                ladder.sourceBlockRegistry = "";
                ladder.sourceBlockMeta = 0;
            }
            // Marking dirty saves the changed fields; the block update, with the state unchanged,
            // prompts clients to redraw.
            ladder.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this, new IProperty[] { FACING },
                new IUnlistedProperty[] { MODEL_ID, TEXTURE_PATH });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(state instanceof IExtendedBlockState) || !(te instanceof TileEntityLadder)) return state;
        TileEntityLadder ladder = (TileEntityLadder) te;
        IExtendedBlockState extState = ((IExtendedBlockState) state).withProperty(MODEL_ID, ladder.modelId);
        // getSide reports the physical side, so this also runs in a client's integrated server.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            extState = extState.withProperty(TEXTURE_PATH, getTex(ladder.isSetCustomTexture,
                    ladder.sourceBlockRegistry, ladder.sourceBlockMeta, ladder.textureMode));
        }
        return extState;
    }

    /** "registry|meta|mode" for a bound cover, else the default sprite, as on the wedge slope. */
    static String getTex(boolean has, String reg, int meta, int mode) {
        // Example: name minecraft:stone, meta 1 and mode 2 give minecraft:stone|1|2. A set flag
        // with a null or empty name still gives the default.
        if (!has || reg == null || reg.isEmpty()) return BlockWedgeSlope.DEFAULT_SPRITE;
        return reg + "|" + meta + "|" + mode;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits pick a horizontal index (0 south, 1 west, 2 north, 3 east), so
        // meta 6 reads as north and every value maps to some facing.
        return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 0x03));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This writes the horizontal index 0 to 3, so the round trip with getStateFromMeta is
        // exact.
        return state.func_177229_b(FACING).func_176736_b();
    }
}
