// Stand-in for the host class net.minecraft.util.ResourceLocation (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.util;


public class ResourceLocation implements Comparable<ResourceLocation> {
    public int compareTo(ResourceLocation o) { return 0; }
    protected ResourceLocation() {
    }
    public ResourceLocation(String p0) {
    }
    public ResourceLocation(String p0, String p1) {
    }
    public String func_110624_b() { return null; }
}
