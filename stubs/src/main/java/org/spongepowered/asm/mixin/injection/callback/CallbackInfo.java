// Stand-in for the host class org.spongepowered.asm.mixin.injection.callback.CallbackInfo (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection.callback;

/** Handed to an injected handler; a cancellable injection can cancel the rest of the target method. */
public class CallbackInfo {
    private final String name;
    private final boolean cancellable;
    private boolean cancelled;

    public CallbackInfo(String name, boolean cancellable) {
        this.name = name;
        this.cancellable = cancellable;
    }

    public boolean isCancelled() { return cancelled; }

    public void cancel() throws CancellationException {
        if (!cancellable) throw new CancellationException(String.format("The call %s is not cancellable.", name));
        cancelled = true;
    }
}
