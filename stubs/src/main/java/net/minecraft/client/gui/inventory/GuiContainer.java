// Stand-in for the host class net.minecraft.client.gui.inventory.GuiContainer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {
    protected GuiContainer() {
    }
    public GuiContainer(Container p0) {
    }
    protected int field_146999_f;
    protected int field_147000_g;
    protected abstract void func_146976_a(float p0, int p1, int p2);
    protected void func_146979_b(int p0, int p1) {}
}
