/*
 * Registers static client-side listeners on the Forge event bus for the "telsadex" mod. At model
 * registration it enables OBJ model loading for the mod's domain and then has ItemRegister bind
 * item renders. Before the block texture atlas is stitched, it adds a fixed list of mod textures
 * to the atlas so they can later be fetched by name. ButtonBakedModel depends on this: it looks up
 * "telsadex:dor/solid" and matches quad sprites against dor/solid and blocks/quartered_frame.
 */
package com.telsadex.client.handler;

import com.telsadex.common.register.ItemRegister;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "telsadex")
public final class ClientEventHandler {
    /**
     * Never instantiated; the mod-bus subscriber annotation registers the static methods directly.
     */
    private ClientEventHandler() {
    }

    @SubscribeEvent
    public static void onModelRegistry(ModelRegistryEvent event) {
        // The domain is added before ItemRegister.registerRender so that .obj model references in
        // the "telsadex" domain resolve through the OBJ loader when models load.
        OBJLoader.INSTANCE.addDomain("telsadex");
        ItemRegister.registerRender();
    }

    /**
     * HIGHEST priority puts these sprites into the atlas before other Pre listeners run.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onTextureStitch(TextureStitchEvent.Pre event) {
        // Each call adds a sprite from textures/<path>.png in the "telsadex" domain. A sprite
        // missing from this list cannot be fetched by name from the stitched atlas, so removing
        // dor/solid would break ButtonBakedModel's lookup.
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/glass_1"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/door_2"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/door_4"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/door_5"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/iron_block"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "dor/solid"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "garage/glass_1"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "garage/glass_2"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "blocks/quartered_frame"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "lever/lever"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "hatch/glass_hatch_1"));
        // Registers ten sprites, bar_0 through bar_9, each added by its own explicit call.
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_0"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_1"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_2"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_3"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_4"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_5"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_6"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_7"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_8"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/bar_9"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/lock_off"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/lock_on"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/unlock_off"));
        event.getMap().func_174942_a(new ResourceLocation("telsadex", "safe/unlock_on"));
    }
}
