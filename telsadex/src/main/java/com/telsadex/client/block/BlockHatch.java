/*
 * Hatch block that keeps its facing, open and top flags in the 4-bit metadata and its shape and
 * cover in a TileEntityHatch. Placement chooses floor or ceiling and the hinge side from the
 * clicked face and the player. A click with the hammer, the chisel or a block item changes the
 * tile entity on the server and resends the block to clients. Any other click toggles OPEN and the
 * tile entity's isOpen together. The bounding box and getExtendedState read the tile entity and
 * fall back when it is missing.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntityHatch;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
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
 * Coverable hatch on the floor or at the ceiling. Facing, open and top are stored in metadata;
 * the shape (1-5) and the cover live in the tile entity.
 */
public class BlockHatch extends Block {

    /**
     * Only the four horizontal directions, so FACING fits in the low two metadata bits.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

    /**
     * Stored as metadata bit 0x04.
     */
    public static final PropertyBool OPEN = PropertyBool.func_177716_a("open");

    /**
     * Stored as metadata bit 0x08; false means the hatch lies on the floor.
     */
    public static final PropertyBool TOP = PropertyBool.func_177716_a("top");

    /**
     * Not in metadata: getExtendedState copies it from the tile entity's modelId for the renderer.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    /**
     * Set only on the client, from BlockLadder.getTex.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    /**
     * The default state is a closed floor hatch facing north.
     */
    public BlockHatch() {
        super(Material.field_151575_d);
        func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(OPEN, false)
                .func_177226_a(TOP, false));
        func_149663_c("hatch");
        setRegistryName("hatch");
        func_149647_a(TelsaDex.BLOCK_TAB);

        ItemBlock ib = new ItemBlock(this);
        // The item copies the block's registry name, so setRegistryName must run before this line.
        ib.setRegistryName(getRegistryName());
        ib.func_77625_d(64);
        ForgeRegistries.ITEMS.register(ib);
        // ModelLoader is client-only, so the inventory model is bound only behind this side check.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(getRegistryName(), "inventory"));
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Without a TileEntityHatch the thickness falls back to 0.125, the same as model 1.
        TileEntity te = source.func_175625_s(pos);
        // Model 1 is 2/16 thick, the others 3/16.
        double thickness = te instanceof TileEntityHatch && ((TileEntityHatch) te).modelId != 1 ? 0.1875D : 0.125D;
        // For example, model 3 open and facing north gives z from 0.8125 to 1 before turning.
        if (state.func_177229_b(OPEN)) {
            // Swung up about its hinge, floor or ceiling alike: it stands on the south side when
            // facing north, as ModelHandler bakes it.
            return BlockLadder.turn(new AxisAlignedBB(0D, 0D, 1D - thickness, 1D, 1D, 1D), state.func_177229_b(FACING));
        }
        // Model 1 at the ceiling spans y 0.875 to 1; model 3 on the floor spans y 0 to 0.1875.
        return state.func_177229_b(TOP) ? new AxisAlignedBB(0D, 1D - thickness, 0D, 1D, 1D, 1D) : new AxisAlignedBB(0D, 0D, 0D, 1D, thickness, 1D);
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

    /**
     * This override and the next return false for every state, because the hatch fills at most a
     * thin slab of its cell.
     */
    @Override
    public boolean func_149686_d(IBlockState state) {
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
        // Every state gets a tile entity, which holds the shape, the cover and isOpen.
        return new TileEntityHatch();
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // OPEN keeps its default of false, so a new hatch is always placed closed.
        boolean side = facing.func_176740_k() != EnumFacing.Axis.Y;
        // The underside or the upper half of a side face puts it at the ceiling.
        boolean top = facing == EnumFacing.DOWN || (side && hitY > 0.5F);
        // On a side face the hinge lies against that wall; on a floor or ceiling the hinge is on
        // the far side from the player.
        EnumFacing realFacing = side ? facing : placer.func_174811_aO().func_176734_d();
        // For example, the top face of a block, clicked by a player looking north, gives a floor
        // hatch facing SOUTH.
        return func_176223_P().func_177226_a(FACING, realFacing).func_177226_a(TOP, top);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
            EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        boolean blockItem = stack.func_77973_b() instanceof ItemBlock;
        boolean chisel = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean hammer = stack.func_77973_b() instanceof ItemCarpentersHummer;
        // A cover cannot come from this mod's own blocks; returning false leaves the click
        // unhandled, so the held item acts normally.
        if (blockItem && TelsaDex.isModBlock(stack)) return false;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityHatch)) return false;
        TileEntityHatch hatch = (TileEntityHatch) te;

        // A chisel without sneaking cycles the texture mode (1, 2, 3, 1) of a covered hatch and
        // removes the cover when sneaking; a block binds a cover to a bare hatch.
        boolean willCycle = chisel && hatch.isSetCustomTexture && !player.func_70093_af();
        // This flag is also true when cycling; the branch order below tells cycling from
        // unbinding.
        boolean willUnbind = chisel && hatch.isSetCustomTexture;
        boolean willBind = blockItem && !hatch.isSetCustomTexture;

        // The hammer is checked first, so it changes the model even when the hatch is covered.
        if (willBind || willUnbind || hammer) {
            // Only the server changes the tile entity; the client still swings and returns true,
            // so the held block is not also placed.
            if (!world.field_72995_K) {
                if (hammer) {
                    hatch.cycleModel();
                } else if (willCycle) {
                    // For example, mode 3 becomes 1 and mode 1 becomes 2; any value below 3,
                    // including 0, just goes up by one.
                    hatch.textureMode = hatch.textureMode >= 3 ? 1 : hatch.textureMode + 1;
                } else if (willBind) {
                    hatch.isSetCustomTexture = true;
                    // The cover is named by the block's registry name and by the stack's damage,
                    // used as metadata.
                    hatch.sourceBlockRegistry = ((ItemBlock) stack.func_77973_b()).func_179223_d().getRegistryName().toString();
                    hatch.sourceBlockMeta = stack.func_77960_j();
                } else {
                    // textureMode is left as it was, so a later cover starts with the previous
                    // mode.
                    hatch.isSetCustomTexture = false;
                    hatch.sourceBlockRegistry = "";
                    hatch.sourceBlockMeta = 0;
                }
                hatch.func_70296_d();
                // Flag 3 also updates neighbours and sends the block to clients, which then
                // re-render with the new cover.
                world.func_184138_a(pos, state, state, 3);
            }
            player.func_184609_a(hand);
            return true;
        }
        // A chisel with nothing to remove is left unhandled.
        if (chisel) return false;

        // Anything else opens or closes it; the state and the tile entity's flag change together.
        boolean open = !state.func_177229_b(OPEN);
        // Flag 10 sends the change to clients and forces the re-render onto the main thread,
        // without updating neighbours.
        world.func_180501_a(pos, state.func_177226_a(OPEN, open), 10);
        // This runs on both sides, keeping the tile entity's isOpen equal to OPEN.
        hatch.isOpen = open;
        hatch.func_70296_d();
        // World events 1007 and 1013: the wooden trapdoor's open and close sounds.
        world.func_180498_a(player, open ? 1007 : 1013, pos, 0);
        return true;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // FACING, OPEN and TOP are saved in metadata; MODEL_ID and TEXTURE_PATH exist only on the
        // extended state that reaches the model.
        return new ExtendedBlockState(this, new IProperty[] { FACING, OPEN, TOP },
                new IUnlistedProperty[] { MODEL_ID, TEXTURE_PATH });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(state instanceof IExtendedBlockState) || !(te instanceof TileEntityHatch)) return state;
        TileEntityHatch hatch = (TileEntityHatch) te;
        IExtendedBlockState extState = ((IExtendedBlockState) state).withProperty(MODEL_ID, hatch.modelId);
        // On the server TEXTURE_PATH stays unset, and only MODEL_ID is filled.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            extState = extState.withProperty(TEXTURE_PATH, BlockLadder.getTex(hatch.isSetCustomTexture,
                    hatch.sourceBlockRegistry, hatch.sourceBlockMeta, hatch.textureMode));
        }
        return extState;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // For example, meta 13 (binary 1101) gives horizontal index 1 (WEST), OPEN true and TOP
        // true.
        return func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 0x03))
                .func_177226_a(OPEN, (meta & 0x04) != 0)
                .func_177226_a(TOP, (meta & 0x08) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // This is the inverse of the decoding above: an open floor hatch facing EAST (index 3)
        // gives 3 | 4 = 7, and all 16 values round-trip.
        int i = state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(OPEN)) i |= 0x04;
        if (state.func_177229_b(TOP)) i |= 0x08;
        return i;
    }
}
