// Stand-in for the host class net.minecraft.entity.item.EntityItem (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** A dropped item stack lying in the world. */
public class EntityItem extends Entity {
    private final ItemStack stack;

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
        field_70130_N = field_70131_O = 0.25F;
        this.stack = stack;
    }

    public ItemStack func_92059_d() { return stack; }
}
