// Stand-in for the host class net.minecraft.init.SoundEvents (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.util.SoundEvent;

public class SoundEvents {
    protected SoundEvents() {
    }
    public static final SoundEvent field_187750_dc = null;
    public static final SoundEvent field_187774_do = null;
    public static final SoundEvent field_187776_dp = null;
}
