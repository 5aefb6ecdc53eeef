// Stand-in for the host class net.minecraft.client.gui.Gui (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;

public class Gui {
    /** drawTexturedModalRect: recorded as "rect x,y u,v w,h" in GuiScreen.drawn. */
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {
        GuiScreen.drawn.add("rect " + x + "," + y + " " + u + "," + v + " " + width + "," + height);
    }
}
