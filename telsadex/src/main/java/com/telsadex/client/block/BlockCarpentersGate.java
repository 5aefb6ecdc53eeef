/*
 * Defines a thin panel block whose stored state is a facing and an open flag, packed into four
 * bits of metadata, while the custom texture, texture mode and model number live in a
 * TileEntityGate created for each placed block. A right-click sorts the held item into one action:
 * a chisel cycles the texture mode or clears the texture, a non-mod ItemBlock binds its block as
 * the texture, the hummer cycles the model, and anything else swings the gate open or shut.
 * getExtendedState reads the tile entity on each render query and hands the model number and a
 * texture key to the renderer through two unlisted properties.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntityGate;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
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
 * Gate — a panel that swings open and closed. Can take a custom texture from
 * a held block, stored in TileEntityGate.
 */
public class BlockCarpentersGate extends Block
{
    /**
     * Horizontal facing. Only its axis shapes the bounds, but opening the gate can flip it to the
     * opposite direction.
     */
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    public static final PropertyBool OPEN = PropertyBool.func_177716_a("open");
    /**
     * Unlisted key of the form "registry|meta|mode", built in getExtendedState. It stays unset
     * when no custom texture is bound or no sprite could be found for the source block.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");
    /**
     * Unlisted model number taken from the tile entity. A stored 0 is reported as 1.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    public BlockCarpentersGate()
    {
        super(Material.field_151575_d);

        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(OPEN, false));

        this.func_149663_c("carpenters_gate");
        this.setRegistryName("carpenters_gate");

        // The item form is registered from inside the constructor under the block's own registry
        // name, with a stack limit of 64.
        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        this.func_149647_a(TelsaDex.BLOCK_TAB);

        // The model loader exists only on the client, so the inventory model mapping is skipped on
        // a dedicated server.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0,
                    new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    /**
     * Resolves the actual state, then returns a full-height panel 0.25 thick centred in the block.
     * A north or south facing spans X from 0 to 1 with Z between 0.375 and 0.625, and east or west
     * swaps the two axes.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        state = this.func_176221_a(state, source, pos);
        EnumFacing direction = state.func_177229_b(FACING);
        if (direction.func_176740_k() == EnumFacing.Axis.Z) {
            return new AxisAlignedBB(0.0D, 0.0D, 0.375D, 1.0D, 1.0D, 0.625D);
        }
        return new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, 1.0D, 1.0D);
    }

    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos)
    {
        // No collision when open; a 1.5-block-high panel when closed.
        if (blockState.func_177229_b(OPEN)) {
            return field_185506_k;
        }
        // The closed box uses the same footprint as the selection box but reaches y = 1.5, half a
        // block above the block's top. The state is used as passed, without resolving the actual
        // state.
        EnumFacing direction = blockState.func_177229_b(FACING);
        if (direction.func_176740_k() == EnumFacing.Axis.Z) {
            return new AxisAlignedBB(0.0D, 0.0D, 0.375D, 1.0D, 1.5D, 0.625D);
        }
        return new AxisAlignedBB(0.375D, 0.0D, 0.0D, 0.625D, 1.5D, 1.0D);
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
    {
        if (face == EnumFacing.UP || face == EnumFacing.DOWN) {
            return BlockFaceShape.UNDEFINED;
        }
        // The side faces at the ends of the panel report MIDDLE_POLE; the
        // others are undefined.
        EnumFacing facingDir = state.func_177229_b(FACING);
        // The queried face is turned a quarter turn about the vertical axis before its axis is
        // compared. For a north-facing gate, asking about EAST gives SOUTH, whose axis Z matches.
        // So east and west, the ends of the panel, report MIDDLE_POLE, while north and south
        // report UNDEFINED.
        return facingDir.func_176740_k() == face.func_176746_e().func_176740_k()
                ? BlockFaceShape.MIDDLE_POLE : BlockFaceShape.UNDEFINED;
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
        // Cutout rendering lets the transparent texels of the model show through.
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149662_c(IBlockState state)
    {
        // Neither opaque nor a full cube, so neighbouring blocks keep drawing the faces that touch
        // this panel.
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState blockState)
    {
        return false;
    }

    @Override
    public boolean hasTileEntity(IBlockState state)
    {
        // The tile entity holds the custom texture and model state.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state)
    {
        return new TileEntityGate();
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing,
            float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand)
    {
        // Takes the placer's horizontal facing and always starts closed. The clicked face, hit
        // point and meta are ignored.
        return this.func_176223_P()
                .func_177226_a(FACING, placer.func_174811_aO())
                .func_177226_a(OPEN, false);
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state,
            EntityPlayer player, EnumHand hand, EnumFacing facing,
            float hitX, float hitY, float hitZ)
    {
        ItemStack stack = player.func_184586_b(hand);

        // Chisel without sneaking cycles the texture mode of a textured gate.
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            // An untextured gate falls through here. The chisel then matches no action below and
            // the method returns false without swinging the gate.
            if (chiselTe instanceof TileEntityGate && ((TileEntityGate) chiselTe).isSetCustomTexture) {
                // Only the server changes the tile entity, then marks it dirty and sends a block
                // update. Both sides swing the arm and report the click as handled.
                if (!world.field_72995_K) {
                    TileEntityGate gate = (TileEntityGate) chiselTe;
                    // Texture mode steps 1, 2, 3 and back to 1. A mode of 0 becomes 1.
                    gate.textureMode = gate.textureMode >= 3 ? 1 : gate.textureMode + 1;
                    gate.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                player.func_184609_a(hand);
                return true;
            }
        }

        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isModelSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;

        // Blocks from this mod are refused as texture sources. Returning false leaves the click to
        // the item's normal use, such as placing the block.
        if (isItemBlock && TelsaDex.isModBlock(stack)) {
            return false;
        }

        TileEntityGate barrier = (TileEntityGate) world.func_175625_s(pos);

        // Bind needs an ItemBlock on an untextured gate, so a textured gate must be cleared before
        // another block can be bound. Unbind needs a chisel on a textured gate, and a non-sneaking
        // chisel there was already handled above, so unbind is reached only while sneaking. Each
        // flag is false when there is no tile entity.
        boolean willBind = isItemBlock && barrier != null && !barrier.isSetCustomTexture;
        boolean willUnbind = isRemover && barrier != null && barrier.isSetCustomTexture;
        boolean willCycle = isModelSwitcher && barrier != null;

        if (willBind || willUnbind || willCycle) {
            if (!world.field_72995_K) {
                if (willBind) {
                    Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                    barrier.isSetCustomTexture = true;
                    barrier.sourceBlockRegistry = block.getRegistryName().toString();
                    // The item damage value is stored as the meta. getExtendedState later turns it
                    // into a block state to look up the sprite.
                    barrier.sourceBlockMeta = stack.func_77960_j();
                } else if (willUnbind) {
                    barrier.isSetCustomTexture = false;
                    // With an empty registry name, getExtendedState skips the texture lookup.
                    barrier.sourceBlockRegistry = "";
                    barrier.sourceBlockMeta = 0;
                } else if (willCycle) {
                    // Models cycle 1, 2, 3, 4 and back to 1. A 0 or any value outside 1 to 3
                    // restarts at 1, so 4 becomes 1 and 0 becomes 1.
                    if (barrier.barrierModel >= 1 && barrier.barrierModel < 4) {
                        barrier.barrierModel++;
                    } else {
                        barrier.barrierModel = 1;
                    }
                }
                barrier.func_70296_d();
                world.func_184138_a(pos, state, state, 3);
            }
            player.func_184609_a(hand);
            return true;
        }

        // Anything other than the chisel or hummer: swing open/closed.
        if (!isRemover && !isModelSwitcher) {
            if (state.func_177229_b(OPEN)) {
                state = state.func_177226_a(OPEN, false);
            } else {
                // When opening, a gate that faces opposite to the player's look direction is
                // turned to face that direction, e.g. a SOUTH-facing gate opened by a player
                // looking north ends up facing NORTH. Closing keeps the facing.
                EnumFacing direction = EnumFacing.func_176733_a(player.field_70177_z);
                if (state.func_177229_b(FACING) == direction.func_176734_d()) {
                    state = state.func_177226_a(FACING, direction);
                }
                state = state.func_177226_a(OPEN, true);
            }
            // Both sides write the new state and play a world event, whose id depends on whether
            // the gate is now open.
            world.func_180501_a(pos, state, 10);
            world.func_180498_a(player, state.func_177229_b(OPEN) ? 1008 : 1014, pos, 0);
            return true;
        }

        // Reached only by a chisel or hummer that matched no action above, so these tools never
        // toggle the gate.
        return false;
    }

    @Override
    protected BlockStateContainer func_180661_e()
    {
        // FACING and OPEN are stored and saved through metadata. TEXTURE_PATH and MODEL_ID are
        // unlisted and filled only per query by getExtendedState.
        return new ExtendedBlockState(this,
                new IProperty[]{ FACING, OPEN },
                new IUnlistedProperty[]{ TEXTURE_PATH, MODEL_ID });
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos)
    {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityGate) {
                TileEntityGate barrier = (TileEntityGate) te;
                if (barrier.barrierModel == 0) {
                    extState = extState.withProperty(MODEL_ID, 1);
                } else {
                    extState = extState.withProperty(MODEL_ID, barrier.barrierModel);
                }
                // The texture lookup runs only on the client, where the block renderer can supply
                // the source block's baked model. The key is added only when a real sprite is
                // found, e.g. planks with meta 2 in mode 1 give "minecraft:planks|2|1".
                if (barrier.isSetCustomTexture && !barrier.sourceBlockRegistry.isEmpty()
                        && FMLCommonHandler.instance().getSide().isClient()) {
                    try {
                        Block sourceBlock = Block.func_149684_b(barrier.sourceBlockRegistry);
                        // An unknown registry name or air adds no key. Any exception during the
                        // lookup is swallowed, which also leaves the key unset.
                        if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                            IBlockState sourceState = sourceBlock.func_176203_a(barrier.sourceBlockMeta);
                            IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                            TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
                            if (sprite != null) {
                                extState = extState.withProperty(TEXTURE_PATH,
                                        barrier.sourceBlockRegistry + "|"
                                                + barrier.sourceBlockMeta + "|"
                                                + barrier.textureMode);
                            }
                        }
                    } catch (Exception ignored) {
                        // Texture resolution is best-effort
                    }
                }
            }
            return extState;
        }
        return state;
    }

    @Override
    public IBlockState func_176203_a(int meta)
    {
        // Bits 0–1 hold the horizontal index and bit 2 the open flag. For example, meta 6 reads as
        // index 2 (north) and open. This method and getMetaFromState map all eight combinations
        // back and forth.
        return this.func_176223_P()
                .func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(OPEN, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state)
    {
        int meta = 0;
        meta |= state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(OPEN)) {
            meta |= 4;
        }
        return meta;
    }
}
