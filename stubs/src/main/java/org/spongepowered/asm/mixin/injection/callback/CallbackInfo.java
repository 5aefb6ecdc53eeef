// Stand-in for the host class org.spongepowered.asm.mixin.injection.callback.CallbackInfo (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection.callback;


public class CallbackInfo {
    protected CallbackInfo() {
    }
    public void cancel() throws CancellationException {}
}
