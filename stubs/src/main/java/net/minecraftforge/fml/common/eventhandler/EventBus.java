// Stand-in for the host class net.minecraftforge.fml.common.eventhandler.EventBus (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Delivers events to @SubscribeEvent methods by parameter type, HIGHEST priority first. */
public class EventBus {
    private static final class Listener {
        final Object target; // null for static methods
        final Method method;
        final SubscribeEvent info;
        final Type filter;   // the type argument of a GenericEvent parameter, or null

        Listener(Object target, Method method, SubscribeEvent info, Type filter) {
            this.target = target; this.method = method; this.info = info; this.filter = filter;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final List<Object> registered = new ArrayList<>();

    /** A Class registers its static handlers; any other object its instance handlers. */
    public void register(Object target) {
        for (Object o : registered) if (o == target) return;
        registered.add(target);
        boolean isClass = target instanceof Class;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method m : type.getMethods()) {
            // Only an annotation on the method itself counts here; Forge also registers a method
            // whose overridden declaration in a superclass or interface carries @SubscribeEvent.
            SubscribeEvent info = m.getAnnotation(SubscribeEvent.class);
            if (info == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            Class<?>[] params = m.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
                throw new IllegalArgumentException("Method " + m + " must take exactly one Event");
            Type param = m.getGenericParameterTypes()[0], filter = null;
            if (GenericEvent.class.isAssignableFrom(params[0]) && param instanceof ParameterizedType) {
                filter = ((ParameterizedType) param).getActualTypeArguments()[0];
                if (filter instanceof ParameterizedType) filter = ((ParameterizedType) filter).getRawType();
                if (!(filter instanceof Class)) filter = null; // wildcard: any type
            }
            m.setAccessible(true);
            listeners.add(new Listener(isClass ? null : target, m, info, filter));
        }
        listeners.sort(Comparator.comparing((Listener l) -> l.info.priority())); // stable: keeps registration order
    }

    /** Returns true when the event was cancelled. */
    public boolean post(Event event) {
        for (Listener l : new ArrayList<>(listeners)) {
            if (!l.method.getParameterTypes()[0].isInstance(event)) continue;
            if (l.filter != null && l.filter != ((GenericEvent<?>) event).getGenericType()) continue;
            if (event.isCanceled() && !l.info.receiveCanceled()) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
