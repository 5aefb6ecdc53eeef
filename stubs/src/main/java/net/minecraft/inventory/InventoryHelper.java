// Stand-in for the host class net.minecraft.inventory.InventoryHelper (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.inventory;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHelper {
    protected InventoryHelper() {
    }
    public static void func_180175_a(World p0, BlockPos p1, IInventory p2) {}
}
