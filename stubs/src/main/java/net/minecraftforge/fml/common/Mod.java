// Stand-in for the host class net.minecraftforge.fml.common.Mod (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import net.minecraftforge.fml.relauncher.Side;

@Retention(RetentionPolicy.RUNTIME)
public @interface Mod {
    String modid() default "";
    String name() default "";
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface EventBusSubscriber {
        String modid() default "";
        Side[] value() default {};
    }
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface EventHandler {
    }
    @Retention(RetentionPolicy.RUNTIME)
    public static @interface Instance {
        String value() default "";
    }
}
