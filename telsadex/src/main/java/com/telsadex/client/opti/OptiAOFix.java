/*
 * Reports whether an OptiFine shader pack is active and which of the mod's baked block models fall
 * under that check. The static block looks up one OptiFine field and one method by reflection, and
 * leaves either one null when its class or member is absent. isShadersActive returns a cached
 * answer and refreshes it through computeShadersActive, which tries the field first, then the
 * method, and otherwise answers false.
 */
package com.telsadex.client.opti;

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

public class OptiAOFix
{

    private static final Field SHADER_PACK_LOADED;
    private static final Method IS_SHADERS;

    static {
        Field f = null;
        try {
            Class<?> shaders = Class.forName("net.optifine.shaders.Shaders");
            f = shaders.getDeclaredField("shaderPackLoaded");
            // getDeclaredField can return a non-public field, so access is opened here before the
            // later static read.
            f.setAccessible(true);
        } catch (Throwable ignored) {}
        SHADER_PACK_LOADED = f;

        Method m = null;
        try {
            Class<?> cfg = Class.forName("net.optifine.Config");
            // getMethod only finds public methods, so no access change is needed before invoking
            // it.
            m = cfg.getMethod("isShaders");
        } catch (Throwable ignored) {}
        IS_SHADERS = m;
    }

    public static boolean targetModel(IBakedModel model)
    {
        // True only for instances of these thirteen types or their subclasses; a null model gives
        // false.
        return model instanceof ButtonBakedModel ||
               model instanceof CollapsibleBakedModel ||
               model instanceof DoorBakedModel ||
               model instanceof FenceBakedModel ||
               model instanceof GarageDoorBakedModel ||
               model instanceof GateBakedModel ||
               model instanceof HatchBakedModel ||
               model instanceof LadderBakedModel ||
               model instanceof LeverBakedModel ||
               model instanceof PlateBakedModel ||
               model instanceof SafeBakedModel ||
               model instanceof SolidBakedModel ||
               model instanceof WedgeSlopeBakedModel;
    }

    private static volatile boolean cachedActive = false;
    private static volatile long cacheExpireAt = 0L;

    // True when an OptiFine shader pack is loaded, read reflectively from OptiFine.
    // The result is cached for 500 ms.
    public static boolean isShadersActive()
    {
        long now = System.currentTimeMillis();
        // cacheExpireAt starts at 0, so the first call always computes; a call at 1000 ms stores
        // 1500, and calls before 1500 reuse the stored value.
        if (now < cacheExpireAt) return cachedActive;
        cachedActive = computeShadersActive();
        cacheExpireAt = now + 500L;
        return cachedActive;
    }

    private static boolean computeShadersActive()
    {
        if (SHADER_PACK_LOADED != null) {
            // The field is static, hence the null target; if the read throws, the method path is
            // tried next.
            try { return SHADER_PACK_LOADED.getBoolean(null); } catch (Throwable ignored) {}
        }
        if (IS_SHADERS != null) {
            try {
                Object v = IS_SHADERS.invoke(null);
                // A null or non-Boolean return counts as false.
                return v instanceof Boolean && (Boolean) v;
            } catch (Throwable ignored) {}
        }
        return false;
    }

}
