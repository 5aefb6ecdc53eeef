// Stand-in for the host class net.minecraft.client.gui.Gui (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;


public class Gui {
    protected Gui() {
    }
    public void func_73729_b(int p0, int p1, int p2, int p3, int p4, int p5) {}
}
