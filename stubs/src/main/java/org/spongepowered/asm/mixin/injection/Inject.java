// Stand-in for the host class org.spongepowered.asm.mixin.injection.Inject (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Inject {
    At[] at() default {};
    boolean cancellable() default false;
    String[] method() default {};
}
