/*
 * Builds a safe's quads by stacking named part models in a fixed order: the "base" frame, a door
 * group named by the door state, then "unlock", "lock" and "bar" overlays. Values from the
 * extended block state choose an optional cover texture for frame and door and the sprite names
 * for the overlays. addGroupQuads fetches one group and, for each quad, re-skins it with a named
 * sprite, hands it to TextureUtils.addCoverQuads, or keeps it. Item rendering uses "close" and
 * fixed overlay sprites with no cover.
 */
package com.telsadex.client.models.baked;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockSafe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BakedQuadRetextured;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.common.property.IExtendedBlockState;

import org.apache.commons.lang3.tuple.Pair;

public class SafeBakedModel implements IBakedModel {

    private final Map<String, IBakedModel> models; // part models keyed by group name
    private final TextureAtlasSprite solidSprite;

    public SafeBakedModel(Map<String, IBakedModel> models) {
        this.models = models;
        // Fallback particle sprite when no "base" model is present
        this.solidSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b("telsadex:dor/solid");
    }

    /**
     * The returned list holds quads in drawing layer order, rebuilt on every call.
     */
    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        List<BakedQuad> quads = new ArrayList<>();
        
        // --- INVENTORY RENDERING ---
        if (state == null) {
            // The item form always shows the closed door, and no cover path is passed for frame or
            // door.
            addGroupQuads(quads, "base", null, null, side, rand);
            addGroupQuads(quads, "close", null, null, side, rand);
            // Inventory defaults
            addGroupQuads(quads, "unlock", "telsadex:safe/unlock_on", null, side, rand);
            addGroupQuads(quads, "lock", "telsadex:safe/lock_off", null, side, rand);
            addGroupQuads(quads, "bar", "telsadex:safe/bar_0", null, side, rand);
            return quads;
        }

        // --- DATA EXTRACTION ---
        String basePath  = null;
        // Defaults stay in force for non-extended states and for any property that reads as null.
        String lockPath  = "telsadex:safe/lock_off";   // default
        String unlockPath= "telsadex:safe/unlock_on";  // default
        String barPath   = "telsadex:safe/bar_0";
        // The door value is used directly as a group key, so "open", "close" or any other string
        // picks the part model of that name. A name with no model draws no door.
        String doorState = "open"; // default

        if (state instanceof IExtendedBlockState) {
            IExtendedBlockState ext = (IExtendedBlockState) state;
            // All reads share one try block, so an exception skips the remaining reads. A failure
            // on LOCK_TEX, for example, keeps the cover path already set but leaves unlock, bar
            // and door at their defaults.
            try { 
                String coverPath = ext.getValue(BlockSafe.TEXTURE_PATH);
                // The cover is ignored when null, empty or equal to the placeholder solid sprite
                // name, which leaves basePath null.
                if (coverPath != null && !coverPath.isEmpty() && !coverPath.equals("telsadex:dor/solid")) {
                    basePath = coverPath;
                }
                
                String lockTex = ext.getValue(BlockSafe.LOCK_TEX);
                if (lockTex != null) lockPath = lockTex;

                String unlockTex = ext.getValue(BlockSafe.UNLOCK_TEX);
                if (unlockTex != null) unlockPath = unlockTex;

                String barTex = ext.getValue(BlockSafe.BAR_TEX);
                if (barTex != null) barPath = barTex;

                String doorValue = ext.getValue(BlockSafe.DOOR_STATE);
                if (doorValue != null) doorState = doorValue;

            } catch (Exception ignored) {}
        }

        // --- LAYERING ---

        // 1. BASE (Frame): retextured when a base texture is selected
        addGroupQuads(quads, "base", null, basePath, side, rand);

        // 2. DOOR (Open or Close): Pass basePath to retexture it
        addGroupQuads(quads, doorState, null, basePath, side, rand);

        // 3. UNLOCK
        addGroupQuads(quads, "unlock", unlockPath, null, side, rand);

        // 4. LOCK
        addGroupQuads(quads, "lock", lockPath, null, side, rand);

        // 5. BARS: Always show
        addGroupQuads(quads, "bar", barPath, null, side, rand);

        // Each group is appended after the previous one, so the list order is frame, door, unlock,
        // lock, bar.
        return quads;
    }

    /**
     * Adds nothing if the group key is absent. Quads are always requested with a null state,
     * whatever the caller's state. A named override sprite wins over everything and re-skins every
     * quad through BakedQuadRetextured. Failing that, a placeholder sprite with a resolved base
     * model goes to addCoverQuads, which receives the output list; any other quad is kept as it
     * is.
     */
    private void addGroupQuads(List<BakedQuad> list, String group, String overrideTex, String basePath, EnumFacing side, long rand) {
        IBakedModel model = models.get(group);
        if (model == null) return;

        // Resolve base model for texture copying (Frame/Door background)
        IBakedModel baseModel = TextureUtils.resolveEncoded(basePath);
        int mode = TextureUtils.decodeMode(basePath);

        // Resolve specific overlay texture if provided (Lock/Unlock)
        TextureAtlasSprite overrideSprite = null;
        if (overrideTex != null) {
            // Looked up by name in the block texture atlas each time a group with an override is
            // drawn.
            overrideSprite = Minecraft.func_71410_x().func_147117_R().func_110572_b(overrideTex);
        }

        for (BakedQuad q : model.func_188616_a(null, side, rand)) {
            // Case A: Force Override (Lock/Unlock/Bars)
            if (overrideSprite != null) {
                list.add(new BakedQuadRetextured(q, overrideSprite));
            } 
            // Case B: Dynamic Texture (Frame/Door) with Base Model
            else if (baseModel != null && (q.func_187508_a().func_94215_i().equals("telsadex:dor/solid") || 
                                          q.func_187508_a().func_94215_i().equals("telsadex:blocks/quartered_frame"))) {
                TextureUtils.addCoverQuads(list, q, baseModel, mode, true);
            }
            else {
                list.add(q);
            }
        }
    }

    /**
     * Ambient occlusion and 3D item rendering are on, with no built-in renderer.
     */
    @Override public boolean func_177555_b() { return true; }
    @Override public boolean func_177556_c() { return true; }
    @Override public boolean func_188618_c() { return false; }

    /**
     * Uses the "base" model's particle sprite, falling back to the solid sprite captured at
     * construction when "base" is missing.
     */
    @Override
    public TextureAtlasSprite func_177554_e() {
        IBakedModel m = models.get("base");
        return m != null ? m.func_177554_e() : solidSprite;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return ItemOverrideList.field_188022_a;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        TRSRTransformation transform = TRSRTransformation.identity();
        switch(cameraTransformType) {
            case GUI: 
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(30, 225, 0)), new Vector3f(0.625f, 0.625f, 0.625f), null);
                break;
            case FIRST_PERSON_RIGHT_HAND:
            case FIRST_PERSON_LEFT_HAND: 
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(0, 45, 0)), new Vector3f(0.4f, 0.4f, 0.4f), null);
                break;
            case THIRD_PERSON_RIGHT_HAND:
            case THIRD_PERSON_LEFT_HAND: 
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.15f, -0.15f), TRSRTransformation.quatFromXYZDegrees(new Vector3f(75, 45, 0)), new Vector3f(0.375f, 0.375f, 0.375f), null);
                break;
            case GROUND: 
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), null, new Vector3f(0.25f, 0.25f, 0.25f), null);
                break;
            case FIXED: 
                transform = new TRSRTransformation(new Vector3f(0.0f, 0.0f, 0.0f), null, new Vector3f(0.5f, 0.5f, 0.5f), null);
                break;
            case NONE: default: break;
        }
        return Pair.of(this, transform.getMatrix());
    }
}
