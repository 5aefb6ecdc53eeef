// Stand-in for the host class net.minecraftforge.fml.common.event.FMLStateEvent (Forge 14.23): a mod lifecycle event passed to @Mod.EventHandler methods.
package net.minecraftforge.fml.common.event;

public abstract class FMLStateEvent {
}
