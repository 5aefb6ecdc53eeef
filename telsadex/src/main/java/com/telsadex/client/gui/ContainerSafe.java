package com.telsadex.client.gui;

import com.telsadex.common.tileentity.TileEntitySafe;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * The safe's 27 slots over the player's inventory, laid out on the three-row chest screen that
 * GuiSafe draws. While it is open the safe counts its user, which opens the safe's door.
 */
public class ContainerSafe extends Container {

    private final TileEntitySafe safe;

    public ContainerSafe(InventoryPlayer playerInv, TileEntitySafe safe) {
        this.safe = safe;
        // This runs before any slot exists. func_75134_a makes the matching func_174886_c call, so
        // every ContainerSafe built should be closed exactly once.
        safe.func_174889_b(playerInv.field_70458_d);
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                func_75146_a(new Slot(safe, c + r * 9, 8 + 18 * c, 18 + 18 * r));
        // Player inventory slots 9 to 35, then the hotbar, slots 0 to 8.
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                func_75146_a(new Slot(playerInv, 9 + c + r * 9, 8 + 18 * c, 85 + 18 * r));
        for (int c = 0; c < 9; c++)
            func_75146_a(new Slot(playerInv, c, 8 + 18 * c, 143));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return safe.func_70300_a(player);
    }

    /**
     * Shift-click moves the stack from the safe to the player's slots (hotbar first) or from the
     * player's into the safe; whatever does not fit stays where it was.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d()) return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        ItemStack moved = stack.func_77946_l();
        int size = TileEntitySafe.SIZE;
        // An index below SIZE means a safe slot, since the safe's slots were added first. This
        // relies on SIZE equalling the 27 slots added in the constructor. Safe stacks merge into
        // SIZE up to the end, player stacks into 0 up to SIZE.
        if (index < size ? !func_75135_a(stack, size, field_75151_b.size(), true) : !func_75135_a(stack, 0, size, false))
            return ItemStack.field_190927_a;
        if (stack.func_190926_b()) slot.func_75215_d(ItemStack.field_190927_a);
        else slot.func_75218_e();
        return moved;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        super.func_75134_a(player);
        safe.func_174886_c(player);
    }
}
