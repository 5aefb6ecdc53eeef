// Stand-in for the host class net.minecraft.block.BlockHorizontal (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.util.EnumFacing;

/** A block turned to one of the four horizontal facings. */
public abstract class BlockHorizontal extends Block {
    public static final PropertyDirection field_185512_D = PropertyDirection.func_177712_a("facing", EnumFacing.Plane.HORIZONTAL);

    protected BlockHorizontal(Material material) {
        super(material);
    }
}
