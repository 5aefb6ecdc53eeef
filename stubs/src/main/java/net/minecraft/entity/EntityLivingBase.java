// Stand-in for the host class net.minecraft.entity.EntityLivingBase (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public abstract class EntityLivingBase extends Entity {
    protected EntityLivingBase() {
    }
    public IAttributeInstance func_110148_a(IAttribute p0) { return null; }
    public ItemStack func_184586_b(EnumHand p0) { return null; }
    public void func_184609_a(EnumHand p0) {}
    public ItemStack func_184614_ca() { return null; }
}
