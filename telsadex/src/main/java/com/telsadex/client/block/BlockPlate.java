/*
 * Implements a pressure plate that can take on another block's look. Entities standing on it power
 * it. A server-side collision runs updateState, which samples PRESSURE_AABB and flips POWERED on a
 * change. It then updates the neighbours and the block beneath, plays a click, and while pressed
 * schedules a re-check every TICK_RATE ticks until nothing stands on it. Right-clicking with a
 * block item stores that block's registry name and metadata in the TileEntityPlate, and the chisel
 * clears them. getExtendedState turns the stored source into the TEXTURE_PATH key the model reads
 * on the client.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntityPlate;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockFence;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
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

/**
 * Нажимная плита с текстурой блока-источника: ПКМ блоком задаёт текстуру, стамеской снимает.
 * Наступание → powered.
 */
public class BlockPlate extends Block {

    /**
     * The only property kept in metadata (bit 0); it drives the outline, the redstone output and
     * whether ticks re-check the plate.
     */
    public static final PropertyBool POWERED = PropertyBool.func_177716_a("powered");
    /** Текстура блока-источника, заполняется в getExtendedState. */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    /**
     * Delay in game ticks between re-checks while pressed; 20 ticks is one second at the normal
     * tick rate.
     */
    private static final int TICK_RATE = 20;

    /**
     * Outline while released: inset 1/16 on each side and 1/16 tall.
     */
    protected static final AxisAlignedBB UNPRESSED_AABB = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.0625D, 0.9375D);
    /**
     * Outline while pressed: the same footprint at half the height (1/32).
     */
    protected static final AxisAlignedBB PRESSED_AABB = new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 0.03125D, 0.9375D);
    /**
     * Detection volume, inset 1/8 and a quarter block tall; at position (10, 64, 10) it covers x
     * and z from 10.125 to 10.875 and y from 64 to 64.25.
     */
    protected static final AxisAlignedBB PRESSURE_AABB = new AxisAlignedBB(0.125D, 0D, 0.125D, 0.875D, 0.25D, 0.875D);

    public BlockPlate() {
        super(Material.field_151594_q);
        // The default state is released, so a freshly placed plate emits no signal.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(POWERED, false));
        this.func_149663_c("plate");

        this.setRegistryName("plate");
        // Random ticks also reach the tick handler; it acts only while POWERED, so a pressed plate
        // is re-checked on those too.
        this.func_149675_a(true);

        // The block registers its own item here, so each constructed instance adds an item to the
        // registry; stacks hold up to 64.
        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        this.func_149647_a(TelsaDex.BLOCK_TAB);

        // Model locations exist only on the client, so a dedicated server skips this call.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(
                    Item.func_150898_a(this),
                    0,
                    new ModelResourceLocation(this.getRegistryName(), "inventory")
            );
        }
    }

    /**
     * The outline follows POWERED: a released plate is twice as tall as a pressed one.
     */
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return state.func_177229_b(POWERED) ? PRESSED_AABB : UNPRESSED_AABB;
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        // With no collision box, entities move into the plate's space and trigger the collision
        // callback instead of standing on top.
        return field_185506_k;
    }

    public boolean func_176205_b(IBlockAccess worldIn, BlockPos pos) {
        return true;
    }

    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        // No face offers a solid attachment shape to neighbouring blocks.
        return BlockFaceShape.UNDEFINED;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    /**
     * Not opaque and not a full cube, so neighbouring faces still render.
     */
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    public int func_149738_a(World world) {
        return TICK_RATE;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /**
     * Each plate gets its own TileEntityPlate, which holds the texture binding read by the
     * activation handler and getExtendedState.
     */
    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileEntityPlate();
    }

    public boolean func_176196_c(World world, BlockPos pos) {
        // Placement needs support from the block directly below.
        return this.canBePlacedOn(world, pos.func_177977_b());
    }

    private boolean canBePlacedOn(World world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        // Support is either a solid top face or any fence, so plates can sit on fence posts.
        return state.isSideSolid(world, pos, EnumFacing.UP) || state.func_177230_c() instanceof BlockFence;
    }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Server only: when the support below is gone, the plate drops itself as an item (fortune
        // 0) and becomes air.
        if (!world.field_72995_K && !this.canBePlacedOn(world, pos.func_177977_b())) {
            this.func_176226_b(world, pos, state, 0);
            world.func_175698_g(pos);
        }
    }

    /** Наступание → powered. */
    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
        // A collision starts a check only while the plate is released; once it is pressed,
        // scheduled ticks take over and further collisions do nothing.
        if (!world.field_72995_K && !state.func_177229_b(POWERED)) {
            this.updateState(world, pos, state);
        }
    }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random rand) {
        // Scheduled and random ticks re-check only a pressed plate; a released plate waits for a
        // collision.
        if (!world.field_72995_K && state.func_177229_b(POWERED)) {
            this.updateState(world, pos, state);
        }
    }

    /**
     * Shared by the collision and tick handlers: compares the stored POWERED with the live entity
     * check, acts only on a change, then keeps ticking while pressed.
     */
    private void updateState(World world, BlockPos pos, IBlockState state) {
        boolean wasPowered = state.func_177229_b(POWERED);
        boolean powered = this.computePowered(world, pos);
        if (wasPowered != powered) {
            IBlockState newState = state.func_177226_a(POWERED, Boolean.valueOf(powered));
            // Flag 3 both notifies neighbours and sends the change to clients.
            world.func_180501_a(pos, newState, 3);
            // Updates blocks around this position and around the one below, which receives strong
            // power.
            this.notifyNeighbors(world, pos);
            // Re-renders this single position so the pressed or released model shows.
            world.func_175704_b(pos, pos);
            // A null player lets everyone nearby hear it; pressing plays one sound at pitch 0.6,
            // releasing another at 0.5.
            world.func_184133_a(null, pos, powered ? SoundEvents.field_187776_dp : SoundEvents.field_187774_do, SoundCategory.BLOCKS, 0.3F, powered ? 0.6F : 0.5F);
        }
        // Rescheduled after every pressed check, even with no change, so an entity standing still
        // yields a check every 20 ticks until it leaves.
        if (powered) {
            world.func_175684_a(pos, this, this.func_149738_a(world));
        }
    }

    private boolean computePowered(World world, BlockPos pos) {
        // Any entity counts unless it opts out of triggering pressure plates.
        List<Entity> entities = world.func_72839_b(null, PRESSURE_AABB.func_186670_a(pos));
        for (Entity entity : entities) {
            if (!entity.func_145773_az()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        // Only a block item or the chisel can act; anything else returns false so normal item use
        // goes on.
        if (!isItemBlock && !isRemover) return false;
        if (isItemBlock) {
            // This mod's own blocks cannot serve as a texture source.
            if (TelsaDex.isModBlock(stack)) return false;
        }

        TileEntityPlate plate = (TileEntityPlate) world.func_175625_s(pos);
        // Without a tile entity there is nothing to bind, so the click is not consumed.
        if (plate == null) return false;

        // Binding needs an unset plate and unbinding a set one; e.g. a block item on an already
        // textured plate returns false until the chisel clears it.
        boolean willBind = isItemBlock && !plate.isSetCustomTexture;
        boolean willUnbind = isRemover && plate.isSetCustomTexture;
        if (!willBind && !willUnbind) return false;

        // State changes happen only on the server; the client still returns true and swings the
        // arm.
        if (!world.field_72995_K) {
            if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                plate.isSetCustomTexture = true;
                plate.sourceBlockRegistry = block.getRegistryName().toString();
                // The item's damage value serves as the source block's metadata, later passed to
                // its state-from-meta lookup.
                plate.sourceBlockMeta = stack.func_77960_j();
            } else {
                plate.isSetCustomTexture = false;
                // These reset values are the ones getExtendedState skips.
                plate.sourceBlockRegistry = "";
                plate.sourceBlockMeta = 0;
            }
            // Marks the tile entity for saving, then issues a block update with an unchanged state
            // so watchers refresh.
            plate.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        // Removing a pressed plate tells its neighbours, so the blocks it powered stop receiving
        // power.
        if (state.func_177229_b(POWERED)) {
            this.notifyNeighbors(world, pos);
        }
        super.func_180663_b(world, pos, state);
    }

    private void notifyNeighbors(World world, BlockPos pos) {
        world.func_175685_c(pos, this, false);
        world.func_175685_c(pos.func_177977_b(), this, false);
    }

    /**
     * Lets redstone query the power methods below.
     */
    public boolean func_149744_f(IBlockState state) {
        return true;
    }

    public int func_180656_a(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        // Weak power is 15 on every side while pressed and 0 otherwise.
        return state.func_177229_b(POWERED) ? 15 : 0;
    }

    public int func_176211_b(IBlockState state, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        // Strong power goes only to the side queried as UP, which is the block beneath, so that
        // block can power its own neighbours.
        return state.func_177229_b(POWERED) && side == EnumFacing.UP ? 15 : 0;
    }

    protected BlockStateContainer func_180661_e() {
        // POWERED is stored in metadata; TEXTURE_PATH is unlisted and filled per position by
        // getExtendedState.
        return new ExtendedBlockState(this, new IProperty[] {POWERED}, new IUnlistedProperty[] {TEXTURE_PATH});
    }

    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Plain states, which lack unlisted properties, are returned untouched.
        if (!(state instanceof IExtendedBlockState)) return state;
        IExtendedBlockState extState = (IExtendedBlockState) state;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityPlate) {
            TileEntityPlate plate = (TileEntityPlate) te;
            // Works only on the client with a bound, non-empty source; otherwise TEXTURE_PATH
            // stays unset.
            if (plate.isSetCustomTexture && !plate.sourceBlockRegistry.isEmpty() && FMLCommonHandler.instance().getSide().isClient()) {
                // Any failure while resolving the source model leaves the key unset instead of
                // breaking rendering.
                try {
                    Block sourceBlock = Block.func_149684_b(plate.sourceBlockRegistry);
                    // Air or an unknown name leaves the property unset.
                    if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                        IBlockState sourceState = sourceBlock.func_176203_a(plate.sourceBlockMeta);
                        IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                        // The source's model must have a particle sprite before the key is set.
                        TextureAtlasSprite sprite = model.func_177554_e();
                        if (sprite != null) {
                            // The key format is registry|meta|mode; e.g. stone with meta 1 gives
                            // "minecraft:stone|1|" followed by the mode.
                            extState = extState.withProperty(TEXTURE_PATH, plate.sourceBlockRegistry + "|" + plate.sourceBlockMeta + "|" + plate.textureMode);
                        }
                    }
                } catch (Exception ignored) {}
            }
        }
        return extState;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only bit 0 is read; e.g. meta 3 gives 3 & 1 = 1, a pressed plate.
        return this.func_176223_P().func_177226_a(POWERED, (meta & 1) != 0);
    }

    public int func_176201_c(IBlockState state) {
        // The inverse of the lookup above: 1 for pressed, 0 for released.
        return state.func_177229_b(POWERED) ? 1 : 0;
    }
}
