// Stand-in for the host class net.minecraft.util.SoundEvent (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    protected SoundEvent() {
    }
    public SoundEvent(ResourceLocation p0) {
    }
}
