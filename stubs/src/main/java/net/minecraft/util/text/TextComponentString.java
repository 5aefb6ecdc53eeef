// Stand-in for the host class net.minecraft.util.text.TextComponentString (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.text;


public class TextComponentString implements ITextComponent {
    public String func_150260_c() { return null; }
    public java.util.Iterator<ITextComponent> iterator() { return null; }
    protected TextComponentString() {
    }
    public TextComponentString(String p0) {
    }
}
