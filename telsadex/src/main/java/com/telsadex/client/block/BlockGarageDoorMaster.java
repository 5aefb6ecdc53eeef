/*
 * Defines the master block of a garage door. When placed, it fills the air column below it with
 * slave blocks, and when broken it removes them again. Its tile entity holds the door model, the
 * open/up/down flags, the redstone mode and an optional borrowed texture. getExtendedState copies
 * that data into unlisted properties for rendering. Right-clicks with a chisel, a hummer, a block
 * item or anything else change the texture, the model or the redstone mode, or toggle the door,
 * and neighbour changes pass to the tile entity's redstone check.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyBool;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorMaster;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorSlave;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class BlockGarageDoorMaster extends Block {

    /**
     * Facing is the only listed property, so it is the only part of the state saved in metadata;
     * everything else comes from the tile entity.
     */
    public static final PropertyDirection FACING = net.minecraft.block.BlockHorizontal.field_185512_D;

    /**
     * These unlisted properties are not stored in metadata. They are filled in by getExtendedState
     * from the tile entity each time the state is read for rendering.
     */
    public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");
    public static final PropertyBool IS_UP = new PropertyBool("is_up");
    public static final PropertyBool IS_DOWN = new PropertyBool("is_down");
    public static final PropertyBool IS_OPEN = new PropertyBool("is_open");
    public static final PropertyBool IS_SLAVE = new PropertyBool("is_slave");

    /**
     * Registers its own ItemBlock with a maximum stack size of 1. On the client it also binds the
     * item's inventory model to the block's registry name.
     */
    public BlockGarageDoorMaster() {
        super(Material.field_151575_d);
        setRegistryName("garage_door_master");
        func_149663_c("garage_door_master");
        func_149647_a(TelsaDex.BLOCK_TAB);
        func_180632_j(this.field_176227_L.func_177621_b()
            .func_177226_a(FACING, EnumFacing.NORTH));
        func_149711_c(2.0f);
        func_149752_b(2.0f);

        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(1);
        ForgeRegistries.ITEMS.register(itemBlock);
        
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(this), 0,
                new ModelResourceLocation(this.getRegistryName(), "inventory"));
        }
    }

    /**
     * The box depends on both the door model and the open flag. Opening changes only the second
     * bound passed to getBlockBounds, from 0 to 0.5. Model 2 uses the range 0–0.125, while every
     * other model uses 0.125–0.245.
     */
    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        EnumFacing facing = state.func_177229_b(FACING);
        TileEntity te = source.func_175625_s(pos);
        if (te instanceof TileEntityGarageDoorMaster) {
            TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;
            if (master.isOpen()) {
                if (master.doorModel == 2)
                    return com.telsadex.common.collision.CollisionHelper.getBlockBounds(facing, 0D, 0.5D, 0D, 0.125D, 1D, 1D);
                else
                    return com.telsadex.common.collision.CollisionHelper.getBlockBounds(facing, 0.125D, 0.5D, 0D, 0.245D, 1D, 1D);
            } else {
                if (master.doorModel == 2)
                    return com.telsadex.common.collision.CollisionHelper.getBlockBounds(facing, 0D, 0D, 0D, 0.125D, 1D, 1D);
                else
                    return com.telsadex.common.collision.CollisionHelper.getBlockBounds(facing, 0.125D, 0D, 0D, 0.245D, 1D, 1D);
            }
        }
        // This fallback is used before the tile entity exists or when it is of another type. It
        // matches the closed box of the non-2 models.
        return com.telsadex.common.collision.CollisionHelper.getBlockBounds(facing, 0.125D, 0D, 0D, 0.245D, 1D, 1D);
    }

    @net.minecraftforge.fml.relauncher.SideOnly(net.minecraftforge.fml.relauncher.Side.CLIENT)
    public net.minecraft.util.BlockRenderLayer func_180664_k() { return net.minecraft.util.BlockRenderLayer.CUTOUT; }

    /**
     * Not opaque and not a full cube, so neighbouring faces still render around the thin door
     * panel.
     */
    public boolean func_149662_c(IBlockState state) {return false;}
    public boolean func_149686_d(IBlockState state) {return false;}
    public boolean hasTileEntity(IBlockState state) { return true; }
    public TileEntity createTileEntity(World world, IBlockState state) { return new TileEntityGarageDoorMaster(); }

    @Override
    protected BlockStateContainer func_180661_e() {
        // ExtendedBlockState is required so that withProperty can be called with the unlisted
        // properties in getExtendedState.
        return new ExtendedBlockState(this, new IProperty[] { FACING }, new IUnlistedProperty[] { MODEL_ID, TEXTURE_PATH, IS_UP, IS_DOWN, IS_OPEN, IS_SLAVE });
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Only the low two bits are used as the horizontal index. For example, meta 6 gives 6 & 3
        // = 2, which is NORTH.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Writes back the horizontal index, so a round trip through metadata keeps the facing.
        return state.func_177229_b(FACING).func_176736_b();
    }

    @Override
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        // The door faces the direction the placer is facing, ignoring the clicked face and the hit
        // position.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO());
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState extState = (IExtendedBlockState) state;
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityGarageDoorMaster) {
                TileEntityGarageDoorMaster door = (TileEntityGarageDoorMaster) te;
                extState = extState.withProperty(MODEL_ID, door.doorModel);
                extState = extState.withProperty(IS_UP, door.isUp);
                extState = extState.withProperty(IS_DOWN, door.isDown);
                extState = extState.withProperty(IS_OPEN, door.isOpen());
                // A master always reports itself as not a slave, so the shared model can tell the
                // two block types apart.
                extState = extState.withProperty(IS_SLAVE, false);
                
                // A custom texture is resolved only on the client, because it needs the block
                // model shapes of the running game.
                if (door.isSetCustomTexture && !door.sourceBlockRegistry.isEmpty() && FMLCommonHandler.instance().getSide().isClient()) {
                    try {
                        Block sourceBlock = Block.func_149684_b(door.sourceBlockRegistry);
                        if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                            IBlockState sourceState = sourceBlock.func_176203_a(door.sourceBlockMeta);
                            net.minecraft.client.renderer.block.model.IBakedModel model = 
                                net.minecraft.client.Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                            TextureAtlasSprite sprite = com.telsadex.client.TextureUtils.getRealSprite(model);
                            // TEXTURE_PATH is set only if a real sprite resolves, in the form
                            // "registry|meta|mode", for example "some:block|2|1". Otherwise it
                            // stays unset and the default texture is used.
                            if (sprite != null) {
                                extState = extState.withProperty(TEXTURE_PATH, door.sourceBlockRegistry + "|" + door.sourceBlockMeta + "|" + door.textureMode);
                            }
                        }
                    } catch (Exception ignored) {}
                }
            }
            return extState;
        }
        return state;
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Redstone is checked only on the server, each time a neighbouring block changes.
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityGarageDoorMaster) ((TileEntityGarageDoorMaster) te).checkRedstone();
        }
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        super.func_180633_a(worldIn, pos, state, placer, stack);
        if (!worldIn.field_72995_K) {
            EnumFacing masterFacing = state.func_177229_b(FACING);
            int slaves = 0;
            // Walks downward, placing one slave per air block until it reaches a non-air block or
            // y 0. Because of the y > 0 test, y 0 itself is never filled. For example, with the
            // master at y 64, air at 63 and 62 and stone at 61, two slaves are placed.
            BlockPos current = pos.func_177977_b();
            while (current.func_177956_o() > 0) {
                if (worldIn.func_175623_d(current)) {
                    worldIn.func_175656_a(current, RegisterMod.BLOCK_GARAGE_DOOR_SLAVE.func_176223_P().func_177226_a(BlockGarageDoorSlave.FACING, masterFacing));
                    slaves++;
                    current = current.func_177977_b();
                } else break;
            }

            TileEntity masterTe = worldIn.func_175625_s(pos);
            if (masterTe instanceof TileEntityGarageDoorMaster) {
                TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) masterTe;
                // Runs after the slaves exist, so the door height can be computed from the column
                // that is now in place.
                master.initDoorHeight();
                master.isUp = true;
                // With no slaves the master is also the bottom piece. Otherwise it is only the
                // top.
                master.isDown = (slaves == 0);
                master.func_70296_d();
            }

            // Walks the same column again to mark the pieces. In the example above, the slave at
            // 63 is neither top nor bottom, and the one at 62 has isDown set.
            current = pos.func_177977_b();
            for (int i = 0; i < slaves; i++) {
                TileEntity slaveTe = worldIn.func_175625_s(current);
                if (slaveTe instanceof TileEntityGarageDoorSlave) {
                    TileEntityGarageDoorSlave slave = (TileEntityGarageDoorSlave) slaveTe;
                    slave.isUp = false;
                    slave.isDown = (i == slaves - 1);
                    slave.func_70296_d();
                }
                current = current.func_177977_b();
            }
        }
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Only the main hand is handled, so one click is not processed twice.
        if (hand != EnumHand.MAIN_HAND) return false;
        ItemStack stack = playerIn.func_184614_ca();

        // A chisel used without sneaking on a textured door cycles textureMode 1 → 2 → 3 → 1 (a
        // value of 0 also becomes 1). The block update resends the state so clients redraw it. A
        // sneaking chisel falls through to the unbind path.
        if (stack.func_77973_b() instanceof ItemCarpentersChisel && !playerIn.func_70093_af()) {
            TileEntity chiselTe = worldIn.func_175625_s(pos);
            if (chiselTe instanceof TileEntityGarageDoorMaster && ((TileEntityGarageDoorMaster) chiselTe).isSetCustomTexture) {
                if (!worldIn.field_72995_K) {
                    TileEntityGarageDoorMaster ct = (TileEntityGarageDoorMaster) chiselTe;
                    ct.textureMode = (ct.textureMode >= 3) ? 1 : ct.textureMode + 1;
                    ct.func_70296_d();
                    // A block update with flag 3 pushes the changed tile data to clients.
                    worldIn.func_184138_a(pos, state, state, 3);
                }
                playerIn.func_184609_a(hand);
                return true;
            }
        }

        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        boolean isModelSwitcher = stack.func_77973_b() instanceof ItemCarpentersHummer;

        // Block items from this mod are refused so they can be placed normally instead of being
        // used as a texture source.
        if (isItemBlock && TelsaDex.isModBlock(stack)) return false;

        TileEntity te = worldIn.func_175625_s(pos);
        if (!(te instanceof TileEntityGarageDoorMaster)) return false;
        TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;

        // A block item binds only when no texture is set yet. If a texture is already set, the
        // click is consumed and nothing changes.
        boolean willBind = isItemBlock && !master.isSetCustomTexture;
        boolean willUnbind = isRemover && master.isSetCustomTexture;

        // A chisel on an untextured door is not consumed, so other handling may take it.
        if (isRemover && !willUnbind) return false;

        if (!worldIn.field_72995_K) {
            if (willBind) {
                ItemBlock itemBlock = (ItemBlock) stack.func_77973_b();
                // Mode 1 stores the item's block registry name and the stack's damage value as the
                // texture source.
                master.applyVisuals(1, itemBlock.func_179223_d().getRegistryName().toString(), stack.func_77960_j());
            } else if (willUnbind) {
                master.applyVisuals(0, "", 0);
            } else if (isModelSwitcher) {
                if (playerIn.func_70093_af()) {
                    // Sneaking with the hummer sends mode 3 to the whole door network. The chat
                    // message then reports requiresRedstone as read after that call.
                    master.applyVisualsToNetwork(3, "", 0);
                    playerIn.func_145747_a(new TextComponentString("Режим редстоуна: " + (master.requiresRedstone ? "Включен" : "Выключен")));
                } else {
                    master.applyVisualsToNetwork(2, "", 0);
                }
            } else if (!isItemBlock) {
                // Any other item, or an empty hand, toggles the door only when it does not require
                // redstone. Otherwise the click is consumed without effect.
                if (!master.requiresRedstone) master.toggleDoorNetwork();
            }
        }
        // Returning true on both sides, even when nothing was done on the client, stops the click
        // from also placing the held block.
        return true;
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        if (!worldIn.field_72995_K) {
            // Remove slave blocks below, skipping air gaps, until another block is hit
            BlockPos current = pos.func_177977_b();
            while (current.func_177956_o() > 0) {
                Block block = worldIn.func_180495_p(current).func_177230_c();
                if (block == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
                    worldIn.func_175698_g(current);
                } else if (block != Blocks.field_150350_a) break;
                current = current.func_177977_b();
            }
        }
        // The superclass is called last, after the slave column has been cleared.
        super.func_180663_b(worldIn, pos, state);
    }
}
