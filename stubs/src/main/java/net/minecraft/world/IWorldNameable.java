// Stand-in for the host class net.minecraft.world.IWorldNameable (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

/** Something with a name (getName, hasCustomName, getDisplayName). */
public interface IWorldNameable {
    String func_70005_c_();
    boolean func_145818_k_();
    ITextComponent func_145748_c_();
}
