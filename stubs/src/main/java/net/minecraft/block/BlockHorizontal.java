// Stand-in for the host class net.minecraft.block.BlockHorizontal (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;

public abstract class BlockHorizontal extends Block {
    protected BlockHorizontal() {
    }
    protected BlockHorizontal(Material p0) {
    }
    public static final PropertyDirection field_185512_D = null;
}
