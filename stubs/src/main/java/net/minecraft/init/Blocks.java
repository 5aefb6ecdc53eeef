// Stand-in for the host class net.minecraft.init.Blocks (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks {
    protected Blocks() {
    }
    public static final Block field_150339_S = null;
    public static final Block field_150344_f = null;
    public static final Block field_150350_a = null;
}
