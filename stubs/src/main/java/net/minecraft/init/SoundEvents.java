// Stand-in for the host class net.minecraft.init.SoundEvents (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** Vanilla sound events, registered under "minecraft" in ForgeRegistries.SOUND_EVENTS. */
public class SoundEvents {
    public static final SoundEvent field_187750_dc = register("block.lever.click");
    public static final SoundEvent field_187774_do = register("block.metal_pressureplate.click_off");
    public static final SoundEvent field_187776_dp = register("block.metal_pressureplate.click_on");

    /** Host: the registered event of that name, made and registered on first use. */
    public static SoundEvent register(String name) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(key);
        // Made here when absent; the game throws for an unregistered name.
        if (event == null) ForgeRegistries.SOUND_EVENTS.register(event = new SoundEvent(key).setRegistryName(key));
        return event;
    }
}
