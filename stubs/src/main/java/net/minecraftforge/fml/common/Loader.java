// Stand-in for the host side of FML's mod loading (Forge 14.23's net.minecraftforge.fml.common.Loader): loads one mod class as the game does.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Map<Class<?>, Object> MODS = new HashMap<>();
    private static String activeModId;

    /** The mod id registry names without a domain go under: the mod being loaded, else "minecraft". */
    public static String activeModId() { return activeModId == null ? "minecraft" : activeModId; }

    /**
     * Loads the @Mod class in FML's order and returns its instance; loading the same class again returns
     * that instance without loading anything.
     */
    public static synchronized Object loadMod(Class<?> modClass) {
        Object mod = MODS.get(modClass);
        if (mod != null) return mod;
        String modid = modClass.getAnnotation(Mod.class).modid();
        EventBus bus = MinecraftForge.EVENT_BUS;
        try {
            for (String vanilla : new String[] { "Blocks", "Items", "SoundEvents" }) // the game's bootstrap
                Class.forName("net.minecraft.init." + vanilla, true, Loader.class.getClassLoader());
            activeModId = modid;
            mod = modClass.getDeclaredConstructor().newInstance();
            for (Field f : modClass.getDeclaredFields()) {
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                if (inst != null && Modifier.isStatic(f.getModifiers()) && (inst.value().isEmpty() || inst.value().equals(modid))) {
                    f.setAccessible(true);
                    f.set(null, mod);
                }
            }
            for (Class<?> c : modClasses(modClass)) {
                Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modid)) && Arrays.asList(sub.value()).contains(Side.CLIENT))
                    bus.register(c);
            }
            fire(mod, new FMLPreInitializationEvent());
            // Only these four registries get a Register event here; Forge posts one for every
            // registry it holds, such as potions, biomes and enchantments too.
            bus.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "blocks"), ForgeRegistries.BLOCKS));
            bus.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "items"), ForgeRegistries.ITEMS));
            bus.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "soundevents"), ForgeRegistries.SOUND_EVENTS));
            bus.post(new RegistryEvent.Register<>(new ResourceLocation("minecraft", "recipes"), ForgeRegistries.RECIPES));
            Minecraft mc = Minecraft.func_71410_x();
            bus.post(new ModelRegistryEvent());
            // Only the block colour event is posted here; Forge also posts ColorHandlerEvent.Item
            // for item colours.
            bus.post(new ColorHandlerEvent.Block(mc.func_184125_al()));
            // Only the Pre stitch event is posted here; Forge also posts TextureStitchEvent.Post
            // once the atlas is stitched.
            bus.post(new TextureStitchEvent.Pre(mc.func_147117_R()));
            bus.post(new ModelBakeEvent(mc.modelRegistry));
            fire(mod, new FMLInitializationEvent());
            fire(mod, new FMLPostInitializationEvent());
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            activeModId = null;
        }
        MODS.put(modClass, mod);
        return mod;
    }

    /** Calls the mod's @Mod.EventHandler methods that take this lifecycle event. */
    private static void fire(Object mod, Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getDeclaredMethods()) {
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1 && m.getParameterTypes()[0].isInstance(event)) {
                m.setAccessible(true);
                m.invoke(mod, event);
            }
        }
    }

    /** Every class in the mod class's package and below, from the classpath root (directory or jar) that holds it. */
    private static List<Class<?>> modClasses(Class<?> modClass) throws ReflectiveOperationException {
        String pkg = modClass.getPackage().getName().replace('.', '/');
        try {
            Path location = Paths.get(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (FileSystem jar = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location, (ClassLoader) null)) {
                Path root = jar == null ? location : jar.getPath("/");
                List<String> names;
                try (Stream<Path> files = Files.walk(root.resolve(pkg))) {
                    names = files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                            .filter(n -> n.endsWith(".class")).sorted().collect(Collectors.toList());
                }
                List<Class<?>> classes = new ArrayList<>();
                for (String n : names) {
                    try {
                        classes.add(Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
                    } catch (LinkageError e) {
                        // FML reads annotations without loading classes, so a class that cannot link is skipped.
                    }
                }
                return classes;
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
            throw new RuntimeException("Cannot scan the classes of " + modClass, e);
        }
    }
}
