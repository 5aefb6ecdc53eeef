// Stand-in for the host class net.minecraft.util.EnumHand (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND;
}
