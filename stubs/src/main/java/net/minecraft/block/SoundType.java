// Stand-in for the host class net.minecraft.block.SoundType (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.util.SoundEvent;

public class SoundType {
    protected SoundType() {
    }
    public SoundEvent func_185841_e() { return null; }
    public float func_185843_a() { return 0.0F; }
    public float func_185847_b() { return 0.0F; }
}
