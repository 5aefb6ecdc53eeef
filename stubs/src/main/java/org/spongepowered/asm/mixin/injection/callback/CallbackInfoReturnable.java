// Stand-in for the host class org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection.callback;


public class CallbackInfoReturnable<R> extends CallbackInfo {
    protected CallbackInfoReturnable() {
    }
    public void setReturnValue(R p0) throws CancellationException {}
}
