// Stand-in for the host class net.minecraft.block.SoundType (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.init.SoundEvents;
import net.minecraft.util.SoundEvent;

/** A block's sounds (break and place here) with their volume and pitch. */
public class SoundType {
    public static final SoundType WOOD = new SoundType(1.0F, 1.0F, "wood");
    public static final SoundType STONE = new SoundType(1.0F, 1.0F, "stone");
    public static final SoundType METAL = new SoundType(1.0F, 1.5F, "metal");
    public static final SoundType PLANT = new SoundType(1.0F, 1.0F, "grass");

    private final float volume, pitch;
    private final SoundEvent breakSound, placeSound;

    /**
     * Vanilla also takes step, hit and fall sounds; this stub drops them.
     */
    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent placeSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.placeSound = placeSound;
    }

    private SoundType(float volume, float pitch, String name) {
        this(volume, pitch, SoundEvents.register("block." + name + ".break"), SoundEvents.register("block." + name + ".place"));
    }

    public float func_185843_a() { return volume; }
    public float func_185847_b() { return pitch; }
    public SoundEvent func_185841_e() { return placeSound; }
}
