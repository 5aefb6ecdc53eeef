/*
 * Implements a door block that is two blocks tall. The lower position holds a TileEntityDoor with
 * all door state, and placement puts a phantom block above that records the lower position as its
 * main block. Right-clicks dispatch on the held item to cycle texture modes, bind or clear a
 * custom texture per half, switch model or redstone mode, or toggle the door and pass the new
 * state to an adjacent door of opposite mirroring. Placement spans two calls that share a
 * thread-local flag: func_180642_a computes mirroring from the hit point and func_180633_a
 * consumes it. Collision shape and extended model state are both read from the tile entity on
 * demand, and breaking the door removes its recorded phantom blocks.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyBool;
import com.telsadex.api.block.property.PropertyFloat;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.basic.BasicTileBlock;
import com.telsadex.client.block.basic.BlockPhantomDoor;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.door.TileEntityDoor;
import com.telsadex.common.tileentity.door.TileEntityPhantomDeco;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Only the facing is a listed property; everything else lives in the tile entity and reaches the
 * model through the unlisted properties below.
 */
public class BlockDoor extends BasicTileBlock {

    /**
     * Unlisted properties that getExtendedState fills from the tile entity each time the state is
     * queried; they are never stored in metadata.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");
    public static final PropertyFloat OPEN_ANGLE = new PropertyFloat("open_angle");
    public static final PropertyBool MIRRORED = new PropertyBool("mirrored");
    public static final PropertyString POS_XYZ = new PropertyString("pos_xyz");

    public BlockDoor() {
        super(Material.field_151575_d);

        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_185512_D, EnumFacing.NORTH));
        this.func_149711_c(2.0F);
        setNames(this, "door");
        this.func_149647_a(TelsaDex.BLOCK_TAB);
        registerItem(this, 4);
        registerModels(this);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) { return true; }

    /**
     * Every placed door gets a fresh TileEntityDoor; the meta argument is ignored because facing
     * is the only metadata.
     */
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityDoor();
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

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    /**
     * Handles right-click in a fixed order: a non-sneaking chisel on a textured door cycles
     * textureMode first; otherwise the held item is classified and at most one branch of bind,
     * unbind, model or redstone switch, or toggle runs. State changes happen only when
     * world.field_72995_K is false, while the return value is computed on both sides so they agree
     * on whether the click was consumed.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184614_ca();
        if (stack.func_77973_b() instanceof ItemCarpentersChisel &&
                !player.func_70093_af()) {
            TileEntity chiselTe = world.func_175625_s(pos);
            if (chiselTe instanceof TileEntityDoor) {
                TileEntityDoor ct = (TileEntityDoor) chiselTe;
                // Applies if either half has a custom texture, not just the clicked half; with no
                // texture set the chisel falls through and is treated as a remover below.
                if (ct.isSetCustomTexture || ct.isSetCustomTextureTop) {
                    if (!world.field_72995_K) {
                        // Cycles 1 → 2 → 3 → 1; a starting value of 0 steps to 1, and anything at
                        // or above 3 wraps to 1.
                        ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
                        ct.func_70296_d();
                        // Updates both this position and the one above with this block's state, so
                        // the phantom top half is refreshed too.
                        world.func_184138_a(pos, state, state, 3);
                        world.func_184138_a(pos.func_177984_a(), state, state, 3);
                    }
                    player.func_184609_a(hand);
                    return true;
                }
            }
        }

        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        // The chisel reaches this point only when sneaking or when neither half is textured, and
        // then counts as a remover.
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isModelSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;

        // Blocks from this mod can't be used as a texture source; the method returns false for
        // them before any other check, so such a click never toggles the door.
        if (isItemBlock) {
            if (TelsaDex.isModBlock(stack)) {
                return false;
            }
        }

        TileEntityDoor dor = (TileEntityDoor) world.func_175625_s(pos);
        if (dor == null) return false;

        // The collision box spans y from 0 to 2, so a hit with hitY above 1.0, such as 1.4, lands
        // on the upper half and selects the top texture fields.
        boolean topHalf = hitY > 1.0F;
        boolean halfTextured = topHalf ? dor.isSetCustomTextureTop : dor.isSetCustomTexture;

        // An item block binds only an untextured half; on an already textured half it falls
        // through to toggling. A chisel unbinds only a textured half, and toggling by hand is
        // skipped while requiresRedstone is set.
        boolean willBind = isItemBlock && !halfTextured;
        boolean willUnbind = isRemover && halfTextured;
        boolean willToggle = !willBind && !willUnbind && !isRemover && !isModelSwitcher && !dor.requiresRedstone;

        // A chisel on an untextured half changes nothing and reports the click as unused.
        if (isRemover && !willUnbind) return false;

        if (!world.field_72995_K) {
            if (willBind) {
                // Stores the source block as its registry name string plus the stack's
                // func_77960_j value; getExtendedState later resolves these back to a block state
                // for the bottom half.
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                if (topHalf) {
                    dor.isSetCustomTextureTop = true;
                    dor.sourceBlockRegistryTop = block.getRegistryName().toString();
                    dor.sourceBlockMetaTop = stack.func_77960_j();
                } else {
                    dor.isSetCustomTexture = true;
                    dor.sourceBlockRegistry = block.getRegistryName().toString();
                    dor.sourceBlockMeta = stack.func_77960_j();
                }
                dor.func_70296_d();
                notifyDoorRender(world, pos, state);
            } else if (willUnbind) {
                // Clearing resets the registry to an empty string, which getExtendedState checks
                // with isEmpty before resolving anything.
                if (topHalf) {
                    dor.isSetCustomTextureTop = false;
                    dor.sourceBlockRegistryTop = "";
                    dor.sourceBlockMetaTop = 0;
                } else {
                    dor.isSetCustomTexture = false;
                    dor.sourceBlockRegistry = "";
                    dor.sourceBlockMeta = 0;
                }
                dor.func_70296_d();
                notifyDoorRender(world, pos, state);
            } else if (isModelSwitcher) {
                // Sneaking with the model switcher flips redstone mode instead of the model,
                // reports the new mode in a chat message, and re-evaluates the redstone input at
                // once through checkRedstone.
                if (player.func_70093_af()) {
                    dor.requiresRedstone = !dor.requiresRedstone;
                    dor.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                    player.func_145747_a(new TextComponentString("Режим редстоуна: " +
                            (dor.requiresRedstone ? "Включен" : "Выключен")));
                    dor.checkRedstone();
                } else {
                    // Steps the model index through 1..6: 5 becomes 6, while 6 or any out-of-range
                    // value such as 0 resets to 1.
                    if (dor.doorModel >= 1 && dor.doorModel <= 5) {
                        dor.doorModel++;
                    } else {
                        dor.doorModel = 1;
                    }
                    dor.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
            } else if (willToggle) {
                // Flips the open flag on this door only; a matching neighbor is later given the
                // same resulting value rather than flipping its own.
                dor.isOpen = !dor.isOpen;
                dor.func_70296_d();

                // принудительное обновление рендера двери
                world.func_184138_a(pos, state, state, 3);

                // Воспроизводим звук открытия/закрытия для обратной связи
                world.func_180498_a(null, dor.isOpen ? 1006 : 1012, pos, 0);

                // обновляем соседние двери
                EnumFacing doorFacing = state.func_177229_b(field_185512_D);
                // The two blocks beside the door, one on each horizontal side of its facing, are
                // checked as possible partners of a double door.
                BlockPos neighborPos1 = pos.func_177972_a(doorFacing.func_176746_e());
                BlockPos neighborPos2 = pos.func_177972_a(doorFacing.func_176735_f());

                tryActivateNeighborDoor(world, neighborPos1, dor.mirrored, dor.isOpen);
                tryActivateNeighborDoor(world, neighborPos2, dor.mirrored, dor.isOpen);
            }
        }
        return true;
    }

    /**
     * Refreshes this block and the one above, using the upper block's own current state for its
     * update so the phantom keeps its state.
     */
    private void notifyDoorRender(World world, BlockPos pos, IBlockState state) {
        world.func_184138_a(pos, state, state, 3);
        BlockPos up = pos.func_177984_a();
        IBlockState upState = world.func_180495_p(up);
        world.func_184138_a(up, upState, upState, 3);
    }

    /**
     * Sets a neighbor to the given open state only if it is a TileEntityDoor whose mirrored flag
     * differs from this door's. It assigns rather than toggles and doesn't recurse, so a neighbor
     * that already matches stays put and the change never reaches beyond direct neighbors.
     */
    private void tryActivateNeighborDoor(World world, BlockPos pos, boolean currentMirrored, boolean newOpenState) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityDoor)) return;
        TileEntityDoor neighborDor = (TileEntityDoor) te;
        if (neighborDor.mirrored == currentMirrored) return;
        neighborDor.isOpen = newOpenState;
        neighborDor.func_70296_d();
        IBlockState neighborState = world.func_180495_p(pos);
        world.func_184138_a(pos, neighborState, neighborState, 3);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // When world.field_72995_K is false, each neighbor change makes the tile entity re-check
        // its redstone input.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityDoor) {
                ((TileEntityDoor) te).checkRedstone();
            }
        }
    }

    // передаёт зеркальность из func_180642_a в func_180633_a при установке
    private static final ThreadLocal<Boolean> TEMP_MIRRORED = new ThreadLocal<>();

    /**
     * Expects TEMP_MIRRORED to have been set by func_180642_a on the same thread; it fills in
     * rotation and mirroring, places the phantom top half, and sets the swing direction.
     */
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        TileEntityDoor dor = (TileEntityDoor) world.func_175625_s(pos);
        if (dor == null) return;

        EnumFacing facing = placer.func_174811_aO();
        dor.rotate = getRotationFromFacing(facing);

        Boolean mirrored = TEMP_MIRRORED.get();
        // A missing value reads as not mirrored; removing it right after keeps one placement's
        // value from reaching the next.
        dor.mirrored = mirrored != null && mirrored;
        TEMP_MIRRORED.remove();

        // The loop runs once, for i = 1, placing a single phantom block directly above.
        for (int i = 1; i <= 1; i++) {
            BlockPos upPos = pos.func_177981_b(i);
            placePhantomBlock(world, upPos, pos, dor, facing);
        }

        // Set only after mirrored is known: a mirrored door opens to -90 degrees, a normal one to
        // +90, and getExtendedState reports this as OPEN_ANGLE while open.
        dor.doorOpenOffset = dor.mirrored ? -90.0F : 90.0F;
        dor.func_70296_d();
    }

    /**
     * Maps the placer's facing to a model rotation in degrees; vertical facings fall to 0, the
     * same as SOUTH.
     */
    private float getRotationFromFacing(EnumFacing facing) {
        switch (facing) {
            case NORTH: return 180.0F;
            case SOUTH: return 0.0F;
            case WEST: return 90.0F;
            case EAST: return 270.0F;
            default: return 0.0F;
        }
    }

    /**
     * Returns a box two blocks tall and thin along one edge of the cell, chosen by facing,
     * mirroring and open state; a closed NORTH door covers z 0.823 to 1, and opened without
     * mirroring it moves to x 0 to 0.187. A missing tile entity or an air state gives the default
     * box.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (! (state.func_177230_c() instanceof BlockAir)) {
            TileEntityDoor te = (TileEntityDoor) world.func_175625_s(pos);
            if (te == null) return field_185505_j;
            boolean mirrored = false;
            if (te instanceof TileEntityDoor) {
                mirrored = te.mirrored;
            }
            switch (state.func_177229_b(field_185512_D)) {
                case NORTH:
                    if (mirrored)
                        return te.isOpen ? new AxisAlignedBB(0.815, 0, 0, 1, 2, 1) : new AxisAlignedBB(0, 0, 0.823, 1, 2, 1);
                    else
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0, 0.187, 2, 1) : new AxisAlignedBB(0, 0, 0.823, 1, 2, 1);
                // AxisAlignedBB sorts its corners, so (1, 0, 0, 0.823, 2, 1) below is the same box
                // as x 0.823 to 1.
                case SOUTH:
                    if (mirrored)
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0, 0.187, 2, 1) : new AxisAlignedBB(0, 0, 0, 1, 2, 0.187);
                    else
                        return te.isOpen ? new AxisAlignedBB(1, 0, 0, 0.823, 2, 1) : new AxisAlignedBB(0, 0, 0, 1, 2, 0.187);
                case WEST:
                    if (mirrored)
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0, 1, 2, 0.187) : new AxisAlignedBB(0.823, 0, 0, 1, 2, 1);
                    else
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0.823, 1, 2, 1) : new AxisAlignedBB(0.823, 0, 0, 1, 2, 1);
                case EAST:
                    if (mirrored)
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0.823, 1, 2, 1) : new AxisAlignedBB(0, 0, 0, 0.187, 2, 1);
                    else
                        return te.isOpen ? new AxisAlignedBB(0, 0, 0, 1, 2, 0.187) : new AxisAlignedBB(0, 0, 0, 0.187, 2, 1);
            }
        }

        return field_185505_j;
    }

    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return super.func_180646_a(state, world, pos);
    }

    /**
     * Before the normal break handling, removes each recorded phantom position, but only while it
     * still holds the phantom door block, so a block that has since replaced a phantom is left in
     * place.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (!world.field_72995_K) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityDoor) {
                TileEntityDoor dor = (TileEntityDoor) tile;
                for (BlockPos phantom : dor.getPhantomBlocks()) {
                    if (world.func_180495_p(phantom).func_177230_c() == RegisterMod.PHANTOM_BLOCK_DOOR) {
                        world.func_175698_g(phantom);
                    }
                }
            }
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    @Nullable
    public RayTraceResult func_180636_a(IBlockState state, World world, BlockPos pos, Vec3d start, Vec3d end) {
        return super.func_180636_a(state, world, pos, start, end);
    }

    /**
     * The phantom top half takes the block above, so the door is placed only where that block is
     * free as well, and never overwrites it.
     */
    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && world.func_180495_p(pos.func_177984_a()).func_177230_c().isReplaceable(world, pos.func_177984_a());
    }

    /**
     * Picks mirroring from which side of the face center the hit landed, relative to where the
     * placer looks; facing NORTH, hitX 0.7 gives mirrored and 0.3 does not, and exactly 0.5 is
     * never mirrored. The result is only stashed in TEMP_MIRRORED, since the returned state
     * carries nothing but facing.
     */
    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        EnumFacing playerFacing = placer.func_174811_aO();
        boolean mirrored = false;
        switch (playerFacing) {
            case NORTH:
                mirrored = hitX > 0.5F;
                break;
            case SOUTH:
                mirrored = hitX < 0.5F;
                break;
            case WEST:
                mirrored = hitZ < 0.5F;
                break;
            case EAST:
                mirrored = hitZ > 0.5F;
                break;
        }
        TEMP_MIRRORED.set(mirrored);
        return this.func_176223_P().func_177226_a(field_185512_D, playerFacing);
    }

    /**
     * Facing is the only listed property, so it alone takes part in metadata; the five unlisted
     * properties are supplied per position by getExtendedState.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return new ExtendedBlockState(this, new IProperty[]{field_185512_D},
                new IUnlistedProperty[]{MODEL_ID, TEXTURE_PATH, OPEN_ANGLE, MIRRORED, POS_XYZ});
    }

    /**
     * Masking with 3 keeps two bits, so any meta decodes to an index in 0..3; meta 6, for example,
     * reads as 2.
     */
    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_185512_D).func_176736_b();
    }

    /**
     * Does nothing when world.field_72995_K is true. The phantom is linked both ways: it stores
     * mainPos, and the door records its position in the list that func_180663_b later walks. If
     * the block at pos has no TileEntityPhantomDeco, neither link is made.
     */
    private void placePhantomBlock(World world, BlockPos pos, BlockPos mainPos, TileEntityDoor door, EnumFacing facing) {
        if (!world.field_72995_K) {
            IBlockState phantomState = RegisterMod.PHANTOM_BLOCK_DOOR.func_176223_P()
                    .func_177226_a(BlockPhantomDoor.field_185512_D, facing);
            world.func_175656_a(pos, phantomState);

            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityPhantomDeco) {
                ((TileEntityPhantomDeco) tile).setMainBlockPos(mainPos);
                tile.func_70296_d();
                door.addPhantom(pos);
            }
        }
    }

    /**
     * Builds the render state from the tile entity: model index, open angle (doorOpenOffset while
     * open, else 0), mirroring and the position as "x,y,z", such as "10,64,-3". States that aren't
     * extended, or positions without a TileEntityDoor, come back unchanged.
     */
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityDoor) {
                TileEntityDoor door = (TileEntityDoor) te;
                extState = extState.withProperty(MODEL_ID, door.doorModel);
                float angle = door.isOpen ? door.doorOpenOffset : 0.0F;
                extState = extState.withProperty(OPEN_ANGLE, angle);
                extState = extState.withProperty(MIRRORED, door.mirrored);
                extState = extState.withProperty(POS_XYZ, pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p());

                // TEXTURE_PATH is set only for the bottom custom texture, only on the client, and
                // only if the source block's model yields a sprite; its value has the form
                // "registry|meta|mode", such as "minecraft:planks|2|1". Any exception while
                // resolving leaves the property unset.
                if (door.isSetCustomTexture && !door.sourceBlockRegistry.isEmpty()
                        && FMLCommonHandler.instance().getSide().isClient()) {

                    try {
                        // регистрационный ID находится в sourceBlockRegistry
                        Block sourceBlock = Block.func_149684_b(door.sourceBlockRegistry);
                        if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                            IBlockState sourceState = sourceBlock.func_176203_a(door.sourceBlockMeta);
                            IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                            TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
                            if (sprite != null) {
                                extState = extState.withProperty(TEXTURE_PATH, door.sourceBlockRegistry + "|" + door.sourceBlockMeta + "|" + door.textureMode);
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
            return extState;
        }
        return state;
    }
}
