/*
 * Defines a redstone button block that can be mounted on any face and can take on the look of
 * another block. A right-click presses it: the state flips to powered, the blocks around it and
 * around its support are notified, and a tick is scheduled that releases it later. The same
 * right-click path also edits the TileEntityButton at that position: holding a block item stores
 * that block's registry name and metadata, and a chisel either cycles the display mode or clears
 * the stored block. On the client, getExtendedState turns those stored fields into the
 * TEXTURE_PATH unlisted property for the renderer. FACING and POWERED are packed into the block
 * metadata, while the texture data lives only in the tile entity.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntityButton;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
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
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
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

public class BlockButton extends Block {

    /**
     * FACING points away from the supporting block, so the support sits at pos offset by the
     * opposite direction; POWERED is true while the button is held down.
     */
    public static final PropertyDirection FACING = PropertyDirection.func_177714_a("facing");
    public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
    /**
     * Carries the texture key built in getExtendedState; being unlisted, it is kept out of the
     * metadata and the listed state.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    /**
     * Delay in game ticks between a press and the scheduled release; at the standard 20 ticks per
     * second, 30 ticks is one and a half seconds.
     */
    private static final int TICK_RATE = 30;

    /**
     * Boxes are in fractions of a block: each button is 6/16 by 4/16 across and 2/16 deep, flush
     * against its support; UP sits on the floor from y 0 to 0.125, DOWN hangs from the ceiling,
     * and the four side boxes touch the face the button is mounted on.
     */
    protected static final AxisAlignedBB UP_AABB = new AxisAlignedBB(0.3125D, 0.0D, 0.375D, 0.6875D, 0.125D, 0.625D);
    protected static final AxisAlignedBB DOWN_AABB = new AxisAlignedBB(0.3125D, 0.875D, 0.375D, 0.6875D, 1.0D, 0.625D);
    protected static final AxisAlignedBB NORTH_AABB = new AxisAlignedBB(0.3125D, 0.375D, 0.875D, 0.6875D, 0.625D, 1.0D);
    protected static final AxisAlignedBB SOUTH_AABB = new AxisAlignedBB(0.3125D, 0.375D, 0.0D, 0.6875D, 0.625D, 0.125D);
    protected static final AxisAlignedBB EAST_AABB = new AxisAlignedBB(0.0D, 0.375D, 0.3125D, 0.125D, 0.625D, 0.6875D);
    protected static final AxisAlignedBB WEST_AABB = new AxisAlignedBB(0.875D, 0.375D, 0.3125D, 1.0D, 0.625D, 0.6875D);
    /**
     * Pressed boxes halve the depth to 1/16 and keep the same footprint, so the button visibly
     * sinks into its support.
     */
    protected static final AxisAlignedBB UP_PRESSED_AABB = new AxisAlignedBB(0.3125D, 0.0D, 0.375D, 0.6875D, 0.0625D, 0.625D);
    protected static final AxisAlignedBB DOWN_PRESSED_AABB = new AxisAlignedBB(0.3125D, 0.9375D, 0.375D, 0.6875D, 1.0D, 0.625D);
    protected static final AxisAlignedBB NORTH_PRESSED_AABB = new AxisAlignedBB(0.3125D, 0.375D, 0.9375D, 0.6875D, 0.625D, 1.0D);
    protected static final AxisAlignedBB SOUTH_PRESSED_AABB = new AxisAlignedBB(0.3125D, 0.375D, 0.0D, 0.6875D, 0.625D, 0.0625D);
    protected static final AxisAlignedBB EAST_PRESSED_AABB = new AxisAlignedBB(0.0D, 0.375D, 0.3125D, 0.0625D, 0.625D, 0.6875D);
    protected static final AxisAlignedBB WEST_PRESSED_AABB = new AxisAlignedBB(0.9375D, 0.375D, 0.3125D, 1.0D, 0.625D, 0.6875D);

    /**
     * Sets a north-facing, unpowered default, then registers a matching ItemBlock that stacks to
     * 64 and, on the client only, binds that item to the inventory variant of the block's model.
     */
    public BlockButton()
    {
        super(Material.field_151594_q);
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH).func_177226_a(POWERED, Boolean.valueOf(false)));
        this.func_149663_c("button");
        this.setRegistryName("button");
        // No random ticks: one would run the release tick and cut a press short.
        this.func_149675_a(false);

        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        this.func_149647_a(TelsaDex.BLOCK_TAB);

        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(this), 0, new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos)
    {
        // Picks the outline box from FACING and POWERED; the only facing not matched by a case,
        // DOWN, falls to the ceiling boxes.
        boolean pressed = state.func_177229_b(POWERED);

        switch (state.func_177229_b(FACING))
        {
            case EAST:
                return pressed ? EAST_PRESSED_AABB : EAST_AABB;
            case WEST:
                return pressed ? WEST_PRESSED_AABB : WEST_AABB;
            case SOUTH:
                return pressed ? SOUTH_PRESSED_AABB : SOUTH_AABB;
            case NORTH:
                return pressed ? NORTH_PRESSED_AABB : NORTH_AABB;
            case UP:
                return pressed ? UP_PRESSED_AABB : UP_AABB;
            default:
                return pressed ? DOWN_PRESSED_AABB : DOWN_AABB;
        }
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos)
    {
        // Returns no collision box, so entities pass through the button; the outline from the
        // method above is only used for selection.
        return field_185506_k;
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face)
    {
        // UNDEFINED keeps other blocks from treating any face of the button as something to attach
        // to.
        return BlockFaceShape.UNDEFINED;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state)
    {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k()
    {
        // CUTOUT, together with the non-opaque and non-full-cube answers below, lets neighbouring
        // faces and light show around the small model.
        return BlockRenderLayer.CUTOUT;
    }

    public boolean func_149662_c(IBlockState state)
    {
        return false;
    }

    public boolean func_149686_d(IBlockState state)
    {
        return false;
    }

    public int func_149738_a(World world)
    {
        // Used as the delay when a press schedules its release tick.
        return TICK_RATE;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        // Every button gets a TileEntityButton to hold its texture source and display mode.
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityButton();
    }

    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) {
        // Placement against a clicked side succeeds only if the block behind that side can support
        // the button.
        return canAttachTo(world, pos, side);
    }

    public boolean func_176196_c(World world, BlockPos pos)
    {
        // Allows placement at pos if any of the six directions has a solid support;
        // getStateForPlacement then chooses the actual facing.
        for (EnumFacing facing : EnumFacing.values()) {
            if (canAttachTo(world, pos, facing)) return true;
        }

        return false;
    }

    protected static boolean canAttachTo(World world, BlockPos pos, EnumFacing facing)
    {
        // The support lies opposite FACING: for facing EAST, attachPos is the block to the west,
        // and its EAST face must report SOLID.
        BlockPos attachPos = pos.func_177972_a(facing.func_176734_d());
        return world.func_180495_p(attachPos).func_193401_d(world, attachPos, facing) == BlockFaceShape.SOLID;
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // Uses the clicked face as FACING when it has support; otherwise falls back to DOWN,
        // mounting under the block above.
        IBlockState state = this.func_176223_P().func_177226_a(POWERED, Boolean.valueOf(false));
        return canAttachTo(world, pos, facing)
                ? state.func_177226_a(FACING, facing)
                : state.func_177226_a(FACING, EnumFacing.DOWN);
    }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos)
    {
        // Only the server removes the button when its support stops being solid; it drops itself
        // as an item and the position becomes air.
        if (!world.field_72995_K && !canAttachTo(world, pos, state.func_177229_b(FACING)))
        {
            func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Checks run in order: chisel mode cycling, mod-block items ignored, bind or unbind, then
        // the press. Because a non-sneaking chisel on a textured button is taken by the first
        // branch, unbinding is reached only while sneaking.
        ItemStack stack = player.func_184586_b(hand);

        // Right-click with chisel (not sneaking) on a textured button → switch display mode
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntityButton && ((TileEntityButton) chiselTe).isSetCustomTexture) {
                if (!world.field_72995_K) {
                    TileEntityButton ct = (TileEntityButton) chiselTe;
                    // Cycles the display mode 1 → 2 → 3 → 1, and a mode of 0 also becomes 1. Only
                    // the server changes it, and the block update with flag 3 sends it to clients,
                    // while both sides swing the arm.
                    ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
                    ct.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
                player.func_184609_a(hand);
                return true;
            }
        }

        // Item Block → bind texture; ItemCarpentersChisel → unbind texture
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover   = stack.func_77973_b() instanceof ItemCarpentersChisel;

        // Carpenter's block items are not handled here
        if (isItemBlock && TelsaDex.isModBlock(stack)) {
            return false;
        }

        TileEntityButton button = (TileEntityButton) world.func_175625_s(pos);
        // Binding needs an unbound button and unbinding a bound one, so a block item on a textured
        // button, or a chisel on a plain one, does neither.
        boolean willBind   = isItemBlock && button != null && !button.isSetCustomTexture;
        boolean willUnbind = isRemover   && button != null && button.isSetCustomTexture;

        if (willBind || willUnbind) {
            if (!world.field_72995_K) {
                if (willBind) {
                    Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                    button.isSetCustomTexture = true;
                    // Stores the block's registry name and the stack's metadata, so a stack of
                    // meta 2 stores 2, which getExtendedState later turns back into a block state.
                    button.sourceBlockRegistry = block.getRegistryName().toString();
                    button.sourceBlockMeta = stack.func_77960_j();
                } else {
                    button.isSetCustomTexture = false;
                    // Clearing resets to an empty name and meta 0; getExtendedState skips empty
                    // names, so no texture key is produced.
                    button.sourceBlockRegistry = "";
                    button.sourceBlockMeta = 0;
                }
                button.func_70296_d();
                world.func_184138_a(pos, state, state, 3);
            }
            player.func_184609_a(hand);
            return true;
        }

        // A chisel that changed nothing here reports the click as unhandled instead of pressing
        // the button.
        if (isRemover) {
            return false;
        }

        // Normal button activation
        if (state.func_177229_b(POWERED)) {
            // A press while already powered is accepted but schedules nothing, so the release time
            // is not extended.
            return true;
        }

        IBlockState newState = state.func_177226_a(POWERED, true);
        world.func_180501_a(pos, newState, 3);
        // Redraws the changed outline, plays the click at pitch 0.6, and notifies the blocks
        // around the button and around its support before the release tick is queued TICK_RATE
        // ticks ahead.
        world.func_175704_b(pos, pos);
        world.func_184133_a(null, pos, SoundEvents.field_187750_dc, SoundCategory.BLOCKS, 0.3F, 0.6F);
        notifyNeighbors(world, pos, newState.func_177229_b(FACING));
        world.func_175684_a(pos, this, func_149738_a(world));
        return true;
    }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand)
    {
        // The scheduled release runs on the server only and is skipped if the button is already
        // unpowered; it plays the lower 0.5 pitch click and notifies the same positions as the
        // press.
        if (!world.field_72995_K && state.func_177229_b(POWERED))
        {
            IBlockState newState = state.func_177226_a(POWERED, false);
            world.func_180501_a(pos, newState, 3);
            world.func_184133_a(null, pos, SoundEvents.field_187750_dc, SoundCategory.BLOCKS, 0.3F, 0.5F);
            notifyNeighbors(world, pos, state.func_177229_b(FACING));
            world.func_175704_b(pos, pos);
        }
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state)
    {
        // A button broken while powered notifies first, so the blocks around it and its support
        // recheck their power once it is gone.
        if (state.func_177229_b(POWERED))
        {
            notifyNeighbors(world, pos, state.func_177229_b(FACING));
        }

        super.func_180663_b(world, pos, state);
    }

    private void notifyNeighbors(World world, BlockPos pos, EnumFacing facing)
    {
        // Two updates are needed: one for the blocks around the button, which get weak power, and
        // one for those around the support, which gets strong power.
        world.func_175685_c(pos, this, false);
        world.func_175685_c(pos.func_177972_a(facing.func_176734_d()), this, false);
    }

    public boolean func_149744_f(IBlockState state)
    {
        return true;
    }

    public int func_180656_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
    {
        // Weak power is 15 on every side while pressed and 0 otherwise.
        return state.func_177229_b(POWERED) ? 15 : 0;
    }

    public int func_176211_b(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side)
    {
        // Strong power flows only when the query side equals FACING, the side from which the
        // support block asks, so the support is strongly powered and can pass the signal on.
        return state.func_177229_b(POWERED) && state.func_177229_b(FACING) == side ? 15 : 0;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // FACING and POWERED form the listed state; TEXTURE_PATH is unlisted so it can carry an
        // arbitrary string without adding to the set of states.
        return new ExtendedBlockState(this,
                new IProperty[]{FACING, POWERED},
                new IUnlistedProperty[]{TEXTURE_PATH});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;

            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityButton) {
                TileEntityButton button = (TileEntityButton) te;
                // The key is set only for a bound button on the client whose name resolves to a
                // non-air block with a model that yields a sprite; in every other case, including
                // a thrown exception, the state comes back without TEXTURE_PATH.
                if (button.isSetCustomTexture && !button.sourceBlockRegistry.isEmpty()) {
                    if (FMLCommonHandler.instance().getSide().isClient()) {
                        try {
                            Block sourceBlock = Block.func_149684_b(button.sourceBlockRegistry);
                            if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                                IBlockState sourceState = sourceBlock.func_176203_a(button.sourceBlockMeta);
                                IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                                TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
                                if (sprite != null) {
                                    // The key joins name, meta and mode with '|', so a button
                                    // bound to minecraft:planks with meta 1 in mode 2 gives
                                    // "minecraft:planks|1|2".
                                    extState = extState.withProperty(TEXTURE_PATH,
                                            button.sourceBlockRegistry + "|" + button.sourceBlockMeta + "|" + button.textureMode);
                                }
                            }
                        } catch (Exception ignored) {}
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
        // The low three bits hold the FACING index and bit value 8 holds the POWERED flag.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_82600_a(meta & 0x7)).func_177226_a(POWERED, Boolean.valueOf((meta & 0x8) != 0));
    }

    public int func_176201_c(IBlockState state)
    {
        int meta = 0;
        // Inverse of the method above: a powered EAST button (index 5) gives 5 | 8 = 13, and 13
        // decodes back to index 5, powered.
        meta = meta | state.func_177229_b(FACING).func_176745_a();

        if (state.func_177229_b(POWERED))
        {
            meta |= 8;
        }

        return meta;
    }

}
