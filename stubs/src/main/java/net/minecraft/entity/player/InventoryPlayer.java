// Stand-in for the host class net.minecraft.entity.player.InventoryPlayer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.util.text.ITextComponent;

public abstract class InventoryPlayer implements IInventory {
    protected InventoryPlayer() {
    }
    public ITextComponent func_145748_c_() { return null; }
}
