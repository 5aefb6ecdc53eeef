// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.GenericEvent (Forge 14.23): an event carrying a type, for generic filtering.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Type;

public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
