/*
 * Defines a two-block-tall door that keeps its state in a TileEntityDoor, while block metadata
 * holds only the horizontal facing. Placement runs in two steps: the placement-state method takes
 * the facing and a mirror flag from the click point and passes the flag through a thread-local.
 * The after-placement method then copies that flag into the tile entity, sets rotation and opening
 * direction, and puts a linked phantom block above. Server-side right-clicks bind or clear a
 * borrowed texture, cycle the model or redstone mode, or toggle the door and its paired neighbour.
 * Bounding box and extended render state are both read from the tile entity's fields, and breaking
 * removes the recorded phantoms.
 */
package com.telsadex.client.block.door;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyBool;
import com.telsadex.api.block.property.PropertyFloat;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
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

public class BlockDoor extends BasicTileBlock {

    /**
     * Carries the mirror flag from the placement-state step to the after-placement step
     * on the same thread. It is removed once read, so unset means not mirrored.
     */
    private static final ThreadLocal<Boolean> TEMP_MIRRORED = new ThreadLocal<>();

    /**
     * Unlisted properties are not saved in metadata; getExtendedState fills them per position from
     * the tile entity each time the door is rendered.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");

    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");

    public static final PropertyFloat OPEN_ANGLE = new PropertyFloat("open_angle");

    public static final PropertyBool MIRRORED = new PropertyBool("mirrored");

    public static final PropertyString POS_XYZ = new PropertyString("pos_xyz");

    public BlockDoor() {
        super(Material.field_151575_d);
        // Sets the default facing to north, so a state built from scratch always has a valid
        // facing before placement overrides it.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_185512_D, EnumFacing.NORTH));
        this.func_149711_c(2.0f);
        setNames(this, "door");
        func_149647_a(TelsaDex.BLOCK_TAB);
        registerItem(this, 4);
        registerModels(this);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityDoor();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        // Cutout layer lets transparent texels of the door model be cut away instead of drawn as
        // solid.
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        // False here and in the next override, because the door is a thin panel and must not hide
        // or cull the faces of blocks beside it.
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only the main-hand stack is checked, so an item held in the off hand has no effect on
        // which action is chosen.
        ItemStack stack = player.func_184614_ca();
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isModelSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;

        // Returning false for one of this mod's own block items lets that item's normal use run
        // instead.
        if (isItemBlock && TelsaDex.isModBlock(stack)) {
            return false;
        }

        TileEntityDoor dor = (TileEntityDoor) world.func_175625_s(pos);
        if (dor == null) return false;

        // Exactly one action is chosen: a block item binds only when no texture is bound, the
        // chisel unbinds only when one is, and a plain hand or other item toggles only when
        // redstone mode is off.
        boolean willBind = isItemBlock && !dor.isSetCustomTexture;
        boolean willUnbind = isRemover && dor.isSetCustomTexture;
        boolean willToggle = !isItemBlock && !isRemover && !isModelSwitcher && !dor.requiresRedstone;

        // Разрешаем только валидное взаимодействие
        if (isItemBlock && !willBind) return false;
        // The client also runs these checks, so it returns the same false or true as the server
        // while leaving every change to the server.
        if (isRemover && !willUnbind) return false;

        if (!world.field_72995_K) {
            if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                dor.isSetCustomTexture = true;
                dor.sourceBlockRegistry = block.getRegistryName().toString();
                dor.sourceBlockMeta = stack.func_77960_j();
                dor.func_70296_d();
                // Flag 3 sends the block update and pushes the tile entity change to clients, so
                // the new texture is re-rendered.
                world.func_184138_a(pos, state, state, 3);
            } else if (willUnbind) {
                dor.isSetCustomTexture = false;
                dor.sourceBlockRegistry = "";
                dor.sourceBlockMeta = 0;
                dor.func_70296_d();
                world.func_184138_a(pos, state, state, 3);
            } else if (isModelSwitcher) {
                // Переключение модели или режима (только на сервере!)
                if (player.func_70093_af()) {
                    // Sneaking with the hammer flips redstone mode, then re-checks redstone at
                    // once so the door matches the current signal.
                    dor.requiresRedstone = !dor.requiresRedstone;
                    dor.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                    player.func_145747_a(new TextComponentString("Режим редстоуна: " + (dor.requiresRedstone ? "Включен" : "Выключен")));
                    dor.checkRedstone();
                } else {
                    // Cycles the model through 1 to 6: for example 5 becomes 6, and 6 (or any
                    // value outside 1 to 5, such as 0) resets to 1.
                    if (dor.doorModel >= 1 && dor.doorModel <= 5) {
                        dor.doorModel++;
                    } else {
                        dor.doorModel = 1;
                    }
                    dor.func_70296_d();
                    world.func_184138_a(pos, state, state, 3);
                }
            } else if (willToggle) {
                // Открытие/закрытие двери и синхронизация соседних дверей
                dor.isOpen = !dor.isOpen;
                dor.func_70296_d();
                world.func_184138_a(pos, state, state, 3);
                // The world event id depends on the new open state, so opening and closing each
                // play their own effect.
                world.func_180498_a(null, dor.isOpen ? 1006 : 1012, pos, 0);

                EnumFacing doorFacing = state.func_177229_b(field_185512_D);
                // These are the two horizontal neighbours at right angles to the facing, where the
                // other half of a double door would stand.
                BlockPos neighborPos1 = pos.func_177972_a(doorFacing.func_176746_e());
                BlockPos neighborPos2 = pos.func_177972_a(doorFacing.func_176735_f());

                tryActivateNeighborDoor(world, neighborPos1, dor.mirrored, dor.isOpen);
                tryActivateNeighborDoor(world, neighborPos2, dor.mirrored, dor.isOpen);
            }
        }
        // True is returned even when no branch runs, for example a plain click while redstone mode
        // is on, so the click is still used up.
        return true;
    }

    // Вспомогательный метод для управления соседней дверью
    private void tryActivateNeighborDoor(World world, BlockPos pos, boolean currentMirrored, boolean newOpenState) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityDoor)) return;
        TileEntityDoor neighborDor = (TileEntityDoor) te;
        // Matching mirror flags mean the neighbour is not the opposite leaf of a pair, so only a
        // left and right pair open together. The neighbour is set to the new state, not toggled,
        // so both leaves stay in step.
        if (neighborDor.mirrored == currentMirrored) {  // Только если mirrored отличается
            return;
        }
        neighborDor.isOpen = newOpenState;
        neighborDor.func_70296_d();
        IBlockState neighborState = world.func_180495_p(pos);
        world.func_184138_a(pos, neighborState, neighborState, 3);
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Any neighbour change on the server re-checks redstone, so a powered or unpowered wire
        // nearby updates the door.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityDoor) {
                ((TileEntityDoor) te).checkRedstone();
            }
        }
    }


    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Получаем TileEntity двери
        TileEntityDoor dor = (TileEntityDoor) world.func_175625_s(pos);
        if (dor == null) return;

        // Calculate rotation
        EnumFacing facing = placer.func_174811_aO();
        // Facing maps to degrees: for example a placer looking north gives 180 and one looking
        // east gives 270.
        dor.rotate = getRotationFromFacing(facing);

        // Determine mirror flag via ThreadLocal
        Boolean mirrored = TEMP_MIRRORED.get();
        // An unset thread-local reads as not mirrored; removing it afterwards keeps a stale flag
        // from leaking into the next placement on this thread.
        dor.mirrored = (mirrored != null) && mirrored;
        TEMP_MIRRORED.remove();

        // Place phantom blocks for full height (2 blocks)
        for (int i = 1; i <= 1; i++) {
            // The loop runs once, with i equal to 1, so exactly one phantom block goes directly
            // above the door.
            BlockPos upPos = pos.func_177981_b(i);
            placePhantomBlock(world, upPos, pos, dor, facing);
        }

        // Open angle direction depends on mirroring
        dor.doorOpenOffset = dor.mirrored ? -90f : 90f;
        dor.func_70296_d();
    }

    // --- Вспомогательные методы ---
    private float getRotationFromFacing(EnumFacing facing) {
        switch (facing) {
            case NORTH: return 180f;
            case SOUTH: return 0f;
            case WEST: return 90f;
            case EAST: return 270f;
            default: return 0f;
        }
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // With no tile entity the full-cube box is returned, so the block stays selectable before
        // its tile entity exists.
        if (!(state.func_177230_c() instanceof BlockAir)) {
            TileEntityDoor te = (TileEntityDoor) world.func_175625_s(pos);
            if (te == null)
                return field_185505_j;

            boolean mirrored = false;
            if (te instanceof TileEntityDoor) {
                mirrored = te.mirrored;
            }

            // Every box is 2.0 high, so one box covers both the door and the phantom half above.
            // Closed, the panel lies along one edge, about 0.18 thick. Open, it lies along a side
            // edge, and which side depends on facing and mirror flag.
            switch (state.func_177229_b(field_185512_D)) {
                case NORTH:
                    if (mirrored) {
                        return te.isOpen ? new AxisAlignedBB(0.815D, 0.0D, 0.0D, 1.0D, 2.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.823D, 1.0D, 2.0D, 1.0D);
                    } else {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.187D, 2.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.823D, 1.0D, 2.0D, 1.0D);
                    }
                case SOUTH:
                    if (mirrored) {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.187D, 2.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 2.0D, 0.187D);
                    } else {
                        return te.isOpen ? new AxisAlignedBB(1.0D, 0.0D, 0.0D, 0.823D, 2.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 2.0D, 0.187D);
                    }
                case WEST:
                    if (mirrored) {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 2.0D, 0.187D) : new AxisAlignedBB(0.823D, 0.0D, 0.0D, 1.0D, 2.0D, 1.0D);
                    } else {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.823D, 1.0D, 2.0D, 1.0D) : new AxisAlignedBB(0.823D, 0.0D, 0.0D, 1.0D, 2.0D, 1.0D);
                    }
                case EAST:
                    if (mirrored) {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.823D, 1.0D, 2.0D, 1.0D) : new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.187D, 2.0D, 1.0D);
                    } else {
                        return te.isOpen ? new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 2.0D, 0.187D) : new AxisAlignedBB(0.0D, 0.0D, 0.0D, 0.187D, 2.0D, 1.0D);
                    }
            }
        }
        return field_185505_j;
    }

    /**
     * Returns the bounding box of the wired rectangular prism to render.
     */
    @Override
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return super.func_180646_a(state, worldIn, pos);
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (!world.field_72995_K) {
            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityDoor) {
                TileEntityDoor dor = (TileEntityDoor) tile;
                for (BlockPos phantom : dor.getPhantomBlocks()) {
                    // The block type is checked first, so a position whose phantom was already
                    // replaced by something else is left alone.
                    if (world.func_180495_p(phantom).func_177230_c() == RegisterMod.PHANTOM_BLOCK_DOOR) {
                        world.func_175698_g(phantom);
                    }
                }
            }
        }
        // The superclass is called only after the phantoms are cleared, because the phantom list
        // is read from the tile entity.
        super.func_180663_b(world, pos, state);
    }


    @Override
    @Nullable
    public RayTraceResult func_180636_a(IBlockState blockState, World worldIn, BlockPos pos, Vec3d start, Vec3d end) {
        return super.func_180636_a(blockState, worldIn, pos, start, end);
    }

    /**
     * The phantom top half takes the block above, so the door is placed only where that block is
     * free as well, and never overwrites it.
     */
    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && world.func_180495_p(pos.func_177984_a()).func_177230_c().isReplaceable(world, pos.func_177984_a());
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The door faces the same way as the placer, and the hit point on the clicked face picks
        // the hinge side.
        EnumFacing playerFacing = placer.func_174811_aO();

        boolean mirrored = false;
        switch (playerFacing) {
            case NORTH:
                // Which hit coordinate is used, and which way the comparison goes, both depend on
                // facing. For example, facing north with hitX 0.7 gives mirrored, while facing
                // south with the same hitX does not. Up or down facing leaves the flag false.
                mirrored = hitX > 0.5f;
                break;
            case SOUTH:
                mirrored = hitX < 0.5f;
                break;
            case WEST:
                mirrored = hitZ < 0.5f;
                break;
            case EAST:
                mirrored = hitZ > 0.5f;
                break;

        }
        // Mirror flag is read back in func_180633_a
        TEMP_MIRRORED.set(mirrored);

        // Metadata cannot hold the mirror flag, and the tile entity does not exist yet, so only
        // facing goes into the returned state.
        return this.func_176223_P().func_177226_a(field_185512_D, playerFacing);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Facing is the only listed property and so the only one saved in metadata; the five
        // unlisted properties are filled in at render time.
        return new ExtendedBlockState(this,
                new IProperty[]{field_185512_D},
                new IUnlistedProperty[]{MODEL_ID, TEXTURE_PATH, OPEN_ANGLE, MIRRORED, POS_XYZ});
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;

            // Получаем TileEntity и устанавливаем модель
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityDoor) {
                TileEntityDoor door = (TileEntityDoor) te;
                // Position string example: a door at 10, 64, -3 gives "10,64,-3". Open angle is 0
                // while closed and the stored offset while open.
                extState = extState.withProperty(MODEL_ID, door.doorModel)
                        .withProperty(OPEN_ANGLE, door.isOpen ? door.doorOpenOffset : 0F)
                        .withProperty(MIRRORED, door.mirrored)
                        // Используем уникальную строку с позицией: "x,y,z"
                        .withProperty(POS_XYZ, pos.func_177958_n() + "," + pos.func_177956_o() + "," + pos.func_177952_p());

                // Загрузка текстуры
                if (door.isSetCustomTexture && !door.sourceBlockRegistry.isEmpty()) {
                    // The texture is looked up only on the client side, because it needs the
                    // client's block model shapes.
                    if (FMLCommonHandler.instance().getSide().isClient()) {
                        try {
                            // Resolves the bound block by registry name and stored metadata, then
                            // takes its baked model's particle sprite. The sprite's icon name
                            // becomes the texture path.
                            Block sourceBlock = Block.func_149684_b(door.sourceBlockRegistry);
                            if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                                IBlockState sourceState = sourceBlock.func_176203_a(door.sourceBlockMeta);
                                IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                                TextureAtlasSprite sprite = model.func_177554_e();
                                if (sprite != null) {
                                    extState = extState.withProperty(TEXTURE_PATH, sprite.func_94215_i());
                                }
                            }
                        } catch (Exception e) {
                            // Игнорируем ошибки
                        }
                    }
                }
            }
            return extState;
        }
        return state;
    }


    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits are used, giving a horizontal index from 0 to 3; for example meta
        // 6 and meta 2 give the same facing.
        return this.func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta & 0b11));
    }

    @Override
    public int func_176201_c(IBlockState state) {

        // Writes the horizontal index, so it round-trips through the metadata-to-state method
        // above.
        return state.func_177229_b(field_185512_D).func_176736_b();

    }

    private void placePhantomBlock(World world, BlockPos pos, BlockPos mainPos, TileEntityDoor door, EnumFacing facing) {
        // Phantoms are placed only on the server; the client gets the new block through the
        // world's normal sync.
        if (!world.field_72995_K) {
            IBlockState phantomState = RegisterMod.PHANTOM_BLOCK_DOOR.func_176223_P()
                    .func_177226_a(BlockPhantomDoor.field_185512_D, facing); // Наследуем направление
            world.func_175656_a(pos, phantomState);

            TileEntity tile = world.func_175625_s(pos);
            if (tile instanceof TileEntityPhantomDeco) {
                ((TileEntityPhantomDeco) tile).setMainBlockPos(mainPos); // Передаем BlockPos
                tile.func_70296_d();
                door.addPhantom(pos);
            }
        }
    }
}
