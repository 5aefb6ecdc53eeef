// Stand-in for the host class net.minecraft.util.text.ITextComponent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util.text;

public interface ITextComponent extends Iterable<ITextComponent> {
    String func_150261_e();
    String func_150260_c();
}
