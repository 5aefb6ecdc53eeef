// Stand-in for the host class org.spongepowered.asm.mixin.injection.callback.CancellationException (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection.callback;

public class CancellationException extends RuntimeException {
    public CancellationException(String message) {
        super(message);
    }
}
