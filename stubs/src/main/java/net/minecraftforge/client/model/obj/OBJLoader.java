// Stand-in for the host class net.minecraftforge.client.model.obj.OBJLoader (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.client.model.obj;


public enum OBJLoader {
    INSTANCE;
    public void addDomain(String p0) {}
}
