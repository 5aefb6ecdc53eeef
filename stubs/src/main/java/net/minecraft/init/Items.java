// Stand-in for the host class net.minecraft.init.Items (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    protected Items() {
    }
    public static final Item field_151137_ax = null;
}
