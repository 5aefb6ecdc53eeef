/*
 * Implements a horizontally facing iron safe with an inventory, a lock and a cover texture.
 * Right-clicking with a block item binds that block as the cover, and the chisel removes it. Any
 * other click shows a locked message or opens GUI 1 on the server. TileEntitySafe holds the
 * binding, the lock flag, the bar stage and the GUI-open state, and getExtendedState copies them
 * into five unlisted string properties for the model on the client. Facing and a LOCKED flag live
 * in metadata, and breaking the safe drops its inventory.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.common.tileentity.TileEntitySafe;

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
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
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
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockSafe extends Block {

    /**
     * The cover returned whenever no usable source block is bound.
     */
    public static final String DEFAULT_SPRITE = "telsadex:dor/solid";
    public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;
    /**
     * The metadata lock bit; the click handler and the textures read the tile entity's own lock
     * flag instead.
     */
    public static final PropertyBool LOCKED = PropertyBool.func_177716_a("locked");
    /**
     * The unlisted properties carry per-position strings to the model: the cover key, the lock and
     * unlock indicator sprites, the bar sprite and the door open/close state.
     */
    public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");
    public static final PropertyString LOCK_TEX = new PropertyString("lock_tex");
    public static final PropertyString UNLOCK_TEX = new PropertyString("unlock_tex");
    public static final PropertyString BAR_TEX = new PropertyString("bar_tex");
    public static final PropertyString DOOR_STATE = new PropertyString("door_state");

    /**
     * Passed to openGui together with the mod instance and the block's coordinates.
     */
    public static final int GUI_ID = 1;

    public BlockSafe() {
        super(Material.field_151573_f);
        // Defaults to facing north and unlocked.
        this.func_180632_j(this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(LOCKED, false));
        this.func_149663_c("carpenters_safe");

        this.setRegistryName("carpenters_safe");

        this.func_149647_a(TelsaDex.BLOCK_TAB);
        // Hardness 3 and blast resistance 6.
        this.func_149711_c(3.0F);
        this.func_149752_b(6.0F);

        // The block registers its own item here, so each constructed instance adds an item to the
        // registry.
        ItemBlock itemBlock = new ItemBlock(this);
        itemBlock.setRegistryName(this.getRegistryName());
        itemBlock.func_77625_d(64);
        ForgeRegistries.ITEMS.register(itemBlock);

        // Model locations exist only on the client, so a dedicated server skips this call.
        if (FMLCommonHandler.instance().getSide().isClient()) {
            ModelLoader.setCustomModelResourceLocation(
                    Item.func_150898_a(this),
                    0,
                    new ModelResourceLocation(this.getRegistryName(), "inventory")
            );
        }
    }

    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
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

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Nullable
    public TileEntity createTileEntity(World world, IBlockState state) {
        // Each safe gets its own TileEntitySafe, which holds its inventory, lock, binding and GUI
        // state.
        return new TileEntitySafe();
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // The front faces the placer: a player looking north places a safe facing south.
        return this.func_176223_P().func_177226_a(FACING, placer.func_174811_aO().func_176734_d());
    }

    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        // Rotation turns FACING; e.g. a clockwise quarter turn takes north to east.
        return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
    }

    public IBlockState func_185471_a(IBlockState state, Mirror mirrorIn) {
        // Mirroring is applied as the rotation the mirror gives for the current facing.
        return state.func_185907_a(mirrorIn.func_185800_a(state.func_177229_b(FACING)));
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        boolean isItemBlock = stack.func_77973_b() instanceof ItemBlock;
        boolean isRemover = stack.func_77973_b() instanceof ItemCarpentersChisel;
        // A missing or foreign tile entity lets the click pass through.
        TileEntitySafe te = world.func_175625_s(pos) instanceof TileEntitySafe ? (TileEntitySafe) world.func_175625_s(pos) : null;
        if (te == null) return false;

        // A mod block, or a block item on an already covered safe, does not bind and falls through
        // to the GUI path below.
        boolean willBind = isItemBlock && !te.isSetCustomTexture && !TelsaDex.isModBlock(stack);
        boolean willUnbind = isRemover && te.isSetCustomTexture;

        // Clicks that neither bind nor unbind are always consumed: a locked safe shows a message
        // on the server, and an unlocked one opens the GUI there.
        if (!willBind && !willUnbind) {
            if (te.isLocked) {
                if (!world.field_72995_K) {
                    // Passing true shows the text in the action bar rather than in chat.
                    player.func_146105_b(new TextComponentString("Сейф заблокирован"), true);
                }
                return true;
            }
            if (!world.field_72995_K) {
                player.openGui(TelsaDex.instance, GUI_ID, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
            }
            return true;
        }
        if (!world.field_72995_K) {
            if (willBind) {
                Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
                te.isSetCustomTexture = true;
                te.sourceBlockRegistry = block.getRegistryName().toString();
                // The item's damage value serves as the source block's metadata.
                te.sourceBlockMeta = stack.func_77960_j();
            } else {
                te.isSetCustomTexture = false;
                te.sourceBlockRegistry = "";
                te.sourceBlockMeta = 0;
            }
            // Saves the change, then issues a same-state block update so clients redraw the cover.
            te.func_70296_d();
            world.func_184138_a(pos, state, state, 3);
        }
        player.func_184609_a(hand);
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntitySafe) {
            // Drops the inventory before calling super, which removes the tile entity.
            InventoryHelper.func_180175_a(world, pos, (TileEntitySafe) te);
        }
        super.func_180663_b(world, pos, state);
    }

    protected BlockStateContainer func_180661_e() {
        // FACING and LOCKED are saved in metadata; the five string properties exist only in the
        // extended state.
        return new ExtendedBlockState(this, new IProperty[] {FACING, LOCKED},
                new IUnlistedProperty[] {TEXTURE_PATH, LOCK_TEX, UNLOCK_TEX, BAR_TEX, DOOR_STATE});
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Bits 0–1 pick the horizontal facing and bit 2 the lock; e.g. meta 5 gives 5 & 3 = 1
        // (west) and 5 & 4 = 4, so locked.
        return this.func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3))
                .func_177226_a(LOCKED, (meta & 4) != 0);
    }

    public int func_176201_c(IBlockState state) {
        // The inverse: the horizontal index in bits 0–1, plus 4 when locked; west and locked gives
        // 1 | 4 = 5.
        int i = state.func_177229_b(FACING).func_176736_b();
        if (state.func_177229_b(LOCKED)) i |= 4;
        return i;
    }

    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        if (!(state instanceof IExtendedBlockState)) return state;
        IExtendedBlockState extState = (IExtendedBlockState) state;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntitySafe) {
            TileEntitySafe safe = (TileEntitySafe) te;
            // The strings are set only on the client, where getTex can reach the model dispatcher.
            if (FMLCommonHandler.instance().getSide().isClient()) {
                extState = extState.withProperty(TEXTURE_PATH, getTex(safe));
                // The lock and unlock sprites swap with the tile's lock flag, so exactly one
                // indicator shows its "on" sprite.
                extState = extState.withProperty(LOCK_TEX, safe.isLocked ? "telsadex:safe/lock_on" : "telsadex:safe/lock_off");
                extState = extState.withProperty(UNLOCK_TEX, safe.isLocked ? "telsadex:safe/unlock_off" : "telsadex:safe/unlock_on");
                // The bar sprite name ends with the stage number; e.g. stage 2 gives
                // telsadex:safe/bar_2.
                extState = extState.withProperty(BAR_TEX, "telsadex:safe/bar_" + safe.getBarStage());
                // The door renders open while the tile reports its GUI open.
                extState = extState.withProperty(DOOR_STATE, safe.isGuiOpen() ? "open" : "close");
            }
        }
        return extState;
    }

    /**
     * Gives the "registry|meta|mode" cover key the model reads; falls back to DEFAULT_SPRITE for an
     * unset, unknown or air source, a missing sprite, or any exception.
     */
    private String getTex(TileEntitySafe te) {
        // Unbound, null or empty sources go straight to the default.
        if (te.isSetCustomTexture && te.sourceBlockRegistry != null && !te.sourceBlockRegistry.isEmpty()) {
            try {
                Block block = Block.func_149684_b(te.sourceBlockRegistry);
                if (block == null || block == Blocks.field_150350_a) return DEFAULT_SPRITE;
                IBlockState state = block.func_176203_a(te.sourceBlockMeta);
                // Reached only from the client-side branch of getExtendedState, since it needs the
                // client's model dispatcher.
                IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(state);
                TextureAtlasSprite sprite = model.func_177554_e();
                if (sprite == null) return DEFAULT_SPRITE;
                return te.sourceBlockRegistry + "|" + te.sourceBlockMeta + "|" + te.textureMode;
            } catch (Exception e) {
                return DEFAULT_SPRITE;
            }
        }
        return DEFAULT_SPRITE;
    }
}
