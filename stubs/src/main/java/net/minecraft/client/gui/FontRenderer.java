// Stand-in for the host class net.minecraft.client.gui.FontRenderer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.gui;

/** Text is recorded as "text <s> at x,y" in GuiScreen.drawn; each character is 6 pixels wide. */
public class FontRenderer {
    /**
     * Null text throws here; the game returns 0.
     */
    public int func_78256_a(String text) { return text.length() * 6; }

    /** drawString: returns the x after the text. */
    public int func_78276_b(String text, int x, int y, int color) {
        GuiScreen.drawn.add("text " + text + " at " + x + "," + y);
        return x + func_78256_a(text);
    }
}
