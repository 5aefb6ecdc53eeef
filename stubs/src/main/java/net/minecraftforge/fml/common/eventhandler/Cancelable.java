// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.Cancelable (Forge 14.23): marks events that may be cancelled.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Inherited
@Retention(RetentionPolicy.RUNTIME)
public @interface Cancelable {
}
