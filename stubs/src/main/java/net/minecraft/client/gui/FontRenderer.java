// Stand-in for the host class net.minecraft.client.gui.FontRenderer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;


public class FontRenderer {
    protected FontRenderer() {
    }
    public int func_78276_b(String p0, int p1, int p2, int p3) { return 0; }
}
