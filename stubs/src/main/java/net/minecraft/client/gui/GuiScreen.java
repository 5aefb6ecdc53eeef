// Stand-in for the host class net.minecraft.client.gui.GuiScreen (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;

public abstract class GuiScreen extends Gui {
    /** Host: what screens drew (text, textures, rectangles, backgrounds), in order. */
    public static final List<String> drawn = new ArrayList<>();
    public Minecraft field_146297_k;
    protected FontRenderer field_146289_q;
    protected boolean field_146291_p;
    public int field_146294_l;
    public int field_146295_m;

    /** setWorldAndResolution: then initGui. */
    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        // Forge posts InitGuiEvent around this and clears the buttons; nothing here.
        func_73866_w_();
    }

    /** initGui */
    public void func_73866_w_() {}

    /** drawScreen */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    /** drawDefaultBackground */
    public void func_146276_q_() { drawn.add("background"); }

    /** onGuiClosed */
    public void func_146281_b() {}
}
