// Stand-in for the host class net.minecraft.entity.ai.attributes.IAttribute (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.ai.attributes;

/** A kind of entity attribute, known by its name. */
public interface IAttribute {
    String func_111108_a();
}
