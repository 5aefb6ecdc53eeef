// Stand-in for the host class net.minecraft.client.gui.GuiScreen (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public abstract class GuiScreen extends Gui {
    protected GuiScreen() {
    }
    protected FontRenderer field_146289_q;
    protected boolean field_146291_p;
    public int field_146294_l;
    public int field_146295_m;
    public Minecraft field_146297_k;
    public void func_146276_q_() {}
}
