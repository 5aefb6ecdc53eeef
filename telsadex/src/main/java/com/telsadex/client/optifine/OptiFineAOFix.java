package com.telsadex.client.optifine;

import com.telsadex.client.models.baked.ButtonBakedModel;
import com.telsadex.client.models.baked.CollapsibleBakedModel;
import com.telsadex.client.models.baked.DoorBakedModel;
import com.telsadex.client.models.baked.FenceBakedModel;
import com.telsadex.client.models.baked.GarageDoorBakedModel;
import com.telsadex.client.models.baked.GateBakedModel;
import com.telsadex.client.models.baked.HatchBakedModel;
import com.telsadex.client.models.baked.LadderBakedModel;
import com.telsadex.client.models.baked.LeverBakedModel;
import com.telsadex.client.models.baked.PlateBakedModel;
import com.telsadex.client.models.baked.SafeBakedModel;
import com.telsadex.client.models.baked.SolidBakedModel;
import com.telsadex.client.models.baked.WedgeSlopeBakedModel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.renderer.block.model.IBakedModel;

/** Utility methods for detecting when an OptiFine shader pack is active and
 * for identifying the CB baked models affected by the ambient occlusion fix. */
public class OptiFineAOFix {

    /**
     * Null when OptiFine is absent or its Shaders class lacks this field; every read checks for
     * null before use.
     */
    private static final Field SHADER_PACK_LOADED;
    private static final Method IS_SHADERS;

    static {
        // Any Throwable is swallowed so a missing OptiFine, or a layout without this class, leaves
        // the field null instead of failing class initialization.
        Field f = null;
        try {
            Class<?> cls = Class.forName("net.optifine.shaders.Shaders");
            f = cls.getDeclaredField("shaderPackLoaded");
            f.setAccessible(true);
        } catch (Throwable ignored) {}
        SHADER_PACK_LOADED = f;

        // Looked up separately so that losing one reflective handle does not disable the other.
        Method m = null;
        try {
            Class<?> cls = Class.forName("net.optifine.Config");
            m = cls.getMethod("isShaders");
        } catch (Throwable ignored) {}
        IS_SHADERS = m;
    }

    /** Whether the given model type is one of the CB models supported by the AO fix. */
    public static boolean targetModel(IBakedModel model) {
        // Only the exact listed model types and their subclasses match; a new CB baked model gets
        // the AO fix only if it is added here.
        return model instanceof ButtonBakedModel
            || model instanceof CollapsibleBakedModel
            || model instanceof DoorBakedModel
            || model instanceof FenceBakedModel
            || model instanceof GarageDoorBakedModel
            || model instanceof GateBakedModel
            || model instanceof HatchBakedModel
            || model instanceof LadderBakedModel
            || model instanceof LeverBakedModel
            || model instanceof PlateBakedModel
            || model instanceof SafeBakedModel
            || model instanceof SolidBakedModel
            || model instanceof WedgeSlopeBakedModel;
    }

    /** Cached shader state and the time at which it must be recomputed. */
    private static volatile boolean cachedActive;
    /**
     * Starts at zero, so the first call always computes the state.
     */
    private static volatile long cacheExpireAt;

    /** Whether the user has enabled a shader pack via OptiFine. */
    public static boolean isShadersActive() {
        long now = System.currentTimeMillis();
        // Races between threads only cause an extra recompute; both fields are volatile and each
        // reader sees a value no older than one window.
        if (now < cacheExpireAt) return cachedActive;

        boolean active = computeShadersActive();

        cachedActive = active;
        // A shader toggle can take up to 500 ms to be noticed.
        cacheExpireAt = now + 500L; // check twice per second
        return active;
    }

    private static boolean computeShadersActive() {
        // Preferred: OptiFine's static Shaders.shaderPackLoaded field
        if (SHADER_PACK_LOADED != null) {
            try {
                // Static field, hence the null target; a read failure falls through to the method
                // lookup rather than reporting false.
                return SHADER_PACK_LOADED.getBoolean(null);
            } catch (Throwable ignored) {}
        }
        // Fallback: OptiFine's Config.isShaders()
        if (IS_SHADERS != null) {
            try {
                Object isShaders = IS_SHADERS.invoke(null);
                // A non-Boolean or null result counts as inactive.
                return (isShaders instanceof Boolean) && (Boolean)isShaders;
            } catch (Throwable ignored) {}
        }
        // OptiFine not installed or not queryable
        return false;
    }
}
