// Stand-in for the host class net.minecraftforge.registries.IForgeRegistryEntry (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraftforge.registries;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    Class<V> getRegistryType();

    class Impl<T extends IForgeRegistryEntry<T>> implements IForgeRegistryEntry<T> {
        private ResourceLocation registryName;

        @SuppressWarnings("unchecked")
        public final T setRegistryName(ResourceLocation name) {
            if (registryName != null) throw new IllegalStateException("Registry name already set: " + registryName + ", new " + name);
            registryName = name;
            return (T) this;
        }

        /** A name without a domain goes under the mod being loaded ("minecraft" otherwise). */
        public final T setRegistryName(String name) {
            return setRegistryName(name.indexOf(':') < 0 ? new ResourceLocation(Loader.activeModId(), name) : new ResourceLocation(name));
        }

        public final ResourceLocation getRegistryName() { return registryName; }

        /** The T of the Impl<T> this class extends, e.g. Block for every block. */
        @SuppressWarnings("unchecked")
        public final Class<T> getRegistryType() {
            Class<?> c = getClass();
            while (c.getSuperclass() != Impl.class) c = c.getSuperclass();
            Type t = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            return (Class<T>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
        }
    }
}
