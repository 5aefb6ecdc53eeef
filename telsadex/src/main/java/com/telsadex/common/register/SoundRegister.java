/*
 * Defines a carbine shot sound under the telsadex domain and registers it during the Forge sound
 * registry event.
 */
package com.telsadex.common.register;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class SoundRegister {


    public static final SoundEvent CARBINE_SHOOT = sound("carbine_shoot");

    /**
     * Non-static, so it only runs if an instance of this class is registered on the event bus.
     */
    @SubscribeEvent
    public void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        event.getRegistry().register(CARBINE_SHOOT);
    }

    private static SoundEvent sound(String soundName) {
        return new SoundEvent(new ResourceLocation( "telsadex", soundName)).setRegistryName(soundName);
    }
}
