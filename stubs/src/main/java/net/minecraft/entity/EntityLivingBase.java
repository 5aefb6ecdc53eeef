// Stand-in for the host class net.minecraft.entity.EntityLivingBase (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A living entity: attributes and the items in its hands (none here; players hold theirs in the inventory). */
public abstract class EntityLivingBase extends Entity {
    protected final Map<IAttribute, IAttributeInstance> attributes = new HashMap<IAttribute, IAttributeInstance>();

    public EntityLivingBase(World world) {
        super(world);
    }

    /** getEntityAttribute: null when the entity lacks it. */
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.get(attribute); }
    /**
     * The off hand is always empty here, unlike the game's off-hand slot.
     */
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : ItemStack.field_190927_a; }
    public ItemStack func_184614_ca() { return ItemStack.field_190927_a; }
    public void func_184611_a(EnumHand hand, ItemStack stack) {}
    /** swingArm: only an animation. */
    public void func_184609_a(EnumHand hand) {}
}
