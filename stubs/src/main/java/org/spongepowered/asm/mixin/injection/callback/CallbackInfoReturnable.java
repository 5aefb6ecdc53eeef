// Stand-in for the host class org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection.callback;

/** A CallbackInfo for a method with a result: setting the return value cancels the method with that result. */
public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public CallbackInfoReturnable(String name, boolean cancellable) {
        super(name, cancellable);
    }

    public void setReturnValue(R returnValue) throws CancellationException {
        super.cancel();
        this.returnValue = returnValue;
    }

    public R getReturnValue() { return returnValue; }
}
