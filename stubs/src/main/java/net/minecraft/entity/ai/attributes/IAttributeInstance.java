// Stand-in for the host class net.minecraft.entity.ai.attributes.IAttributeInstance (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

/** An entity's value of an attribute. */
public interface IAttributeInstance {
    double func_111126_e();
}
