/*
 * Holds a 27-slot item store for a block, together with a lock flag, a count of players using it,
 * and the source block that supplies its cover colour. Each slot change recomputes a fill stage of
 * one per three filled slots. When that stage differs from the last one recorded, checkBarChange
 * asks syncStateToClient for a block update so clients get the new tile data; a player opening or
 * closing the store asks for the same update. Saving, the update packet and serializeNBT all build
 * their compound with the one write method; loading clamps textureMode to 1–3, resets the slots
 * and re-records the stage.
 */
package com.telsadex.common.tileentity;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

import javax.annotation.Nonnull;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.ItemStackHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

/**
 * TileEntity backing the Carpenter's Safe.
 */
@SuppressWarnings("NullableProblems")
public class TileEntitySafe extends TileEntitySync implements IInventory, ICoverSource
{
    /**
     * Slot count; getBarStage divides the filled-slot count by 3, so with 27 slots the stage runs
     * from 0 to 9.
     */
    public static final int SIZE = 27;

    /**
     * Fixed-length list of SIZE entries, each starting as ItemStack.field_190927_a; NonNullList
     * does not accept null entries.
     */
    private NonNullList<ItemStack> items = NonNullList.func_191197_a(SIZE, ItemStack.field_190927_a);

    public boolean isLocked = false;

    /**
     * Raised by func_174889_b and lowered by func_174886_c, only when player.func_175149_v() is
     * false, and never allowed below zero; isGuiOpen tests it.
     */
    public int numPlayersUsing = 0;

    public boolean isSetCustomTexture = false;

    public String sourceBlockRegistry = "";

    public int sourceBlockMeta = 0;

    /**
     * Stage that clients were last told about; checkBarChange compares the current stage against
     * it to decide whether to send an update.
     */
    private int lastBarStage = 0;

    @Override
    public IBlockState getCoverColorState()
    {
        return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta);
    }

    /**
     * Returns whether at least one player currently has the GUI open.
     */
    public boolean isGuiOpen()
    {
        return numPlayersUsing > 0;
    }

    /**
     * Notifies connected clients that this block's state changed by sending
     * a block update from the server side.
     */
    private void syncStateToClient()
    {
        // Runs only when the world field is set and its field_72995_K flag is false, so a tile
        // with no world yet, or the other side, sends nothing.
        if (field_145850_b != null && !field_145850_b.field_72995_K)
        {
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            // Only the tile data changed, so the same state is passed as both old and new.
            field_145850_b.func_184138_a(field_174879_c, state, state, 3);
        }
    }

    /**
     * Returns the bar stage: one stage per 3 non-empty slots, capped at 9.
     */
    public int getBarStage()
    {
        int filled = 0;
        for (ItemStack s : items)
        {
            if (!s.func_190926_b()) filled++;
        }
        // Example: 8 filled slots give 8 / 3 = 2; 26 give 8; all 27 give 9.
        int stage = filled / 3;
        // With SIZE at 27 this cap is reached only when every slot is filled.
        if (stage > 9) stage = 9;
        return stage;
    }

    /* IInventory implementation */

    public int func_70302_i_()
    {
        return SIZE;
    }

    public boolean func_191420_l()
    {
        for (ItemStack s : items)
        {
            if (!s.func_190926_b()) return false;
        }
        return true;
    }

    @Nonnull
    public ItemStack func_70301_a(int index)
    {
        return items.get(index);
    }

    @Nonnull
    public ItemStack func_70298_a(int index, int count)
    {
        ItemStack result = ItemStackHelper.func_188382_a(items, index, count);
        // An empty result means nothing was taken, so the slot is left unmarked and no stage check
        // runs.
        if (!result.func_190926_b())
        {
            func_70296_d();
            checkBarChange();
        }
        return result;
    }

    @Nonnull
    public ItemStack func_70304_b(int index)
    {
        ItemStack result = ItemStackHelper.func_188383_a(items, index);
        checkBarChange();
        return result;
    }

    public void func_70299_a(int index, @Nonnull ItemStack stack)
    {
        items.set(index, stack);
        // The stack was stored before trimming, but the slot holds that same object, so trimming
        // here still changes the slot: a stack of 80 becomes 64.
        if (stack.func_190916_E() > func_70297_j_())
        {
            stack.func_190920_e(func_70297_j_());
        }
        func_70296_d();
        checkBarChange();
    }

    private void checkBarChange()
    {
        int now = getBarStage();
        // Sending only on a change of stage keeps updates rare: moving from 4 to 5 filled slots
        // stays at stage 1 and sends nothing, while moving to 6 reaches stage 2 and sends one.
        if (now != lastBarStage)
        {
            lastBarStage = now;
            syncStateToClient();
        }
    }

    public int func_70297_j_()
    {
        return 64;
    }

    public boolean func_70300_a(EntityPlayer player)
    {
        // A tile that is no longer the one at its position, for example after the block was
        // replaced, refuses every player.
        if (field_145850_b.func_175625_s(field_174879_c) != this)
        {
            return false;
        }
        // Distance is measured from the block's centre, offset 0.5 on each axis, and compared with
        // 64.0.
        return player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    public void func_174889_b(EntityPlayer player)
    {
        if (!player.func_175149_v())
        {
            numPlayersUsing++;
            syncStateToClient();
        }
    }

    public void func_174886_c(EntityPlayer player)
    {
        if (!player.func_175149_v())
        {
            numPlayersUsing--;
            // Clamping keeps an extra close call from driving the count negative, which would make
            // isGuiOpen wrong after the next open.
            if (numPlayersUsing < 0) numPlayersUsing = 0;
            syncStateToClient();
        }
    }

    public boolean func_94041_b(int index, @Nonnull ItemStack stack)
    {
        return true;
    }

    public int func_174887_a_(int id)
    {
        return 0;
    }

    public void func_174885_b(int id, int value)
    {
    }

    public int func_174890_g()
    {
        return 0;
    }

    public void func_174888_l()
    {
        items.clear();
    }

    @Nonnull
    public String func_70005_c_()
    {
        return "carpenters_safe";
    }

    public boolean func_145818_k_()
    {
        return false;
    }

    @Nonnull
    public ITextComponent func_145748_c_()
    {
        return new TextComponentString("Carpenter's Safe");
    }

    /* NBT */

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound)
    {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        ItemStackHelper.func_191282_a(compound, items);
        compound.func_74757_a("isLocked", isLocked);
        // The user count goes out with the save data so the update packet carries it to clients;
        // only a packet reads it back, so a world load starts with nobody using the safe.
        compound.func_74768_a("numPlayersUsing", numPlayersUsing);
        compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
        // A null registry name is written as an empty string, so the write never fails on null.
        compound.func_74778_a("sourceBlock", sourceBlockRegistry != null ? sourceBlockRegistry : "");
        compound.func_74768_a("sourceMeta", sourceBlockMeta);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound)
    {
        super.func_145839_a(compound);
        // Stored values outside 1–3 are pulled to the nearest end: 0 becomes 1 and 5 becomes 3.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        // Each slot starts empty before the saved stacks are loaded into it.
        items = NonNullList.func_191197_a(SIZE, ItemStack.field_190927_a);
        ItemStackHelper.func_191283_b(compound, items);
        isLocked = compound.func_74767_n("isLocked");
        isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        sourceBlockMeta = compound.func_74762_e("sourceMeta");
        // Recording the loaded stage means the next checkBarChange compares against the loaded
        // contents and does not send an update merely because of the load.
        lastBarStage = getBarStage();

        // On the side where field_72995_K is true, the single block position is passed to
        // func_175704_b after each load.
        if (field_145850_b != null && field_145850_b.field_72995_K)
        {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_()
    {
        // The packet carries the full compound from func_189517_E_, which is the same write used
        // for saving, so both use the same keys.
        return new SPacketUpdateTileEntity(field_174879_c, 1, func_189517_E_());
    }

    @Override
    public NBTTagCompound func_189517_E_()
    {
        return func_189515_b(new NBTTagCompound());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt)
    {
        // Client side: a packet is applied through the same path as a disk load, and also sets
        // the user count that the door is drawn open by.
        func_145839_a(pkt.func_148857_g());
        // This must follow the read, because the read leaves numPlayersUsing as it was.
        numPlayersUsing = pkt.func_148857_g().func_74762_e("numPlayersUsing");
    }

    /**
     * Keeps this tile entity across state changes unless the block itself
     * changes.
     */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState)
    {
        // Returns true only when the block itself differs, so state changes within the same block
        // keep this tile and its items.
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    @Override
    public NBTTagCompound serializeNBT()
    {
        NBTTagCompound tag = new NBTTagCompound();
        func_189515_b(tag);
        return tag;
    }
}
