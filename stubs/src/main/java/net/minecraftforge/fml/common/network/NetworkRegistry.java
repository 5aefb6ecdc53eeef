// Stand-in for the host class net.minecraftforge.fml.common.network.NetworkRegistry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.network;

import java.util.IdentityHashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<Object, IGuiHandler> guiHandlers = new IdentityHashMap<>();

    public void registerGuiHandler(Object mod, IGuiHandler handler) { guiHandlers.put(mod, handler); }

    /** Host: the handler registered for the mod instance, or null. */
    public IGuiHandler getGuiHandler(Object mod) { return guiHandlers.get(mod); }
}
