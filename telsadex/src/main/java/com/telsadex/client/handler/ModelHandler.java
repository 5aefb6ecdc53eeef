/*
 * Builds the client baked models for the mod's blocks and registers them when models are baked.
 * onModelBake loads each OBJ asset through ModelLoaderRegistry, bakes chosen named groups under
 * transforms made by the get*Transform helpers and rotateAroundPivot, in the world vertex format
 * and often also the item format, and passes the resulting maps to per-block baked model classes
 * stored under blockstate variant keys. Wedge, side slab, stairs and hatch bakes first go through
 * worldAlignUV or worldAlignUVForSprite, which rebuild texture coordinates with remapQuad from the
 * transformed vertex positions and wrap the result in WorldUVBakedModel. Most sections sit in
 * their own try block, so a failed load or bake prints a stack trace and leaves that section's
 * keys, or some of them, unregistered while later sections still run.
 */
package com.telsadex.client.handler;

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
import com.telsadex.client.models.baked.TorchBakedModel;
import com.telsadex.client.models.baked.WedgeSlopeBakedModel;
import com.telsadex.common.register.RegisterMod;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3f;

import net.minecraft.block.BlockLever;
import net.minecraft.block.BlockStairs;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.client.renderer.vertex.VertexFormatElement;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.Attributes;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.client.model.ModelLoaderRegistry;
import net.minecraftforge.client.model.obj.OBJModel;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Registers Carpenter's Blocks ModelResourceLocations for baked models
 * during ModelBakeEvent via ModelLoaderRegistry.getModel().bake().
 *
 * Shape is sourced from dedicated OBJ assets per block, with one or more
 * named groups per model (e.g. cube/up/down/north/... for solid). World
 * models are baked with {@link Attributes#DEFAULT_BAKED_FORMAT}, inventory
 * models with the item vertex format.
 */
@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "telsadex")
public class ModelHandler {

    /**
     * Sections run top to bottom and each writes into the event's model registry. Order matters
     * once: the slab section reads loadedSolidModels, so the solid section must stay above it. The
     * collapsible models are created outside any try, so an exception thrown there leaves the
     * handler before any other section runs.
     */
    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // Door bakes keyed by the file number 1..6 in door_<n>.obj. Only files that bake without
        // throwing get an entry, so the map can have gaps, for example keys 1, 2, 4, 5, 6 if
        // door_3.obj fails.
        Map<Integer, IBakedModel> loadedDoorModels = new HashMap<>();

        // Resolves a texture location to a sprite in the block texture atlas, looked up by the
        // location's string form. Every bake call below passes it so the OBJ materials get their
        // atlas sprites, in both the world and the item format.
        Function<ResourceLocation, TextureAtlasSprite> textureGetter = location -> Minecraft.func_71410_x().func_147117_R().func_110572_b(location.toString());

        // Register Collapsible Block Models
        final CollapsibleBakedModel collapsibleWorldModel = CollapsibleBakedModel.world();
        // Both models come from factory methods with no OBJ bake in this handler; they are stored
        // under "normal", the variant name of a block with no properties, and under "inventory"
        // for the item.
        final CollapsibleBakedModel collapsibleInventoryModel = CollapsibleBakedModel.inventory();

        event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_COLLAPSIBLE.getRegistryName(), "normal"), collapsibleWorldModel);
        event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_COLLAPSIBLE.getRegistryName(), "inventory"), collapsibleInventoryModel);

        // Shared wedge shape bakes (World vs Inventory formats); reused by
        // WedgeSlope and the oblique/prism slope blocks below.
        Map<String, Map<Integer, IBakedModel>> wedgeWorldBakedByVariant = new HashMap<>();
        // Item wedge bakes keyed 1..16, one per OBJ group; they are not split by facing because
        // the item always uses the identity transform.
        Map<Integer, IBakedModel> wedgeInventoryBaked = new HashMap<>();
        try {
            // The wedge OBJ is loaded and processed once, then the same IModel is baked 16 times
            // per world variant plus 16 times for the item: 8 × 16 + 16 = 144 bakes.
            ResourceLocation wedgeLoc = new ResourceLocation("telsadex", "block/wedge/wedge.obj");
            // The Forge OBJ "flip-v" option flips the V texture coordinate read from the OBJ;
            // every OBJ in this handler is processed with it before baking.
            IModel wedgeModel = ModelLoaderRegistry.getModel(wedgeLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // World variants, one per facing/top combination, with UVs
            // remapped from vertex positions (see worldAlignUV).
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                // Four horizontal facings times bottom/top give 8 world variants;
                // registerWedgeVariant loops over the same two sets, so both sides build the same
                // 8 keys.
                for (boolean top : new boolean[]{false, true}) {
                    // The transform depends only on facing and top, so it is computed once and
                    // shared by all 16 group bakes of the variant.
                    TRSRTransformation transform = getWedgeFacingTransform(facing, top);
                    Map<Integer, IBakedModel> loadedForVariant = new HashMap<>();
                    // Groups named "1" to "16" each hold one wedge shape. An OBJState with a
                    // single-group list and visibility true bakes only that group, so each map
                    // entry contains just one shape.
                    for (int i = 1; i <= 16; i++) {
                        OBJModel.OBJState objState = new OBJModel.OBJState(
                                ImmutableList.of(String.valueOf(i)), true, transform);
                        // UVs are rewritten after baking, so they follow the rotated and flipped
                        // vertex positions instead of the OBJ's own UVs; without this the texture
                        // would turn together with the geometry.
                        loadedForVariant.put(i, worldAlignUV(
                                wedgeModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter)));
                    }
                    // This key must match the string registerWedgeVariant builds character for
                    // character; a mismatch makes its lookup return null and that variant is
                    // skipped with no message. Example key: "facing=north,top=true".
                    String variantKey = "facing=" + facing.func_176610_l() + ",top=" + top;
                    wedgeWorldBakedByVariant.put(variantKey, loadedForVariant);
                }
            }

            // Inventory format for GUI items.
            for (int i = 1; i <= 16; i++) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(String.valueOf(i)), true, TRSRTransformation.identity());
                // Item bakes go through the same UV remap with the identity transform, the same
                // transform the bottom north world variant uses, so both get the same texture
                // mapping.
                wedgeInventoryBaked.put(i, worldAlignUV(
                        wedgeModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter)));
            }
        } catch (Exception e) {
            // One try covers every wedge bake, so an exception keeps whatever was stored before
            // it: some world variants may be present while the item map is still empty, since it
            // is filled last.
            e.printStackTrace();
        }

        // Registration depends only on the world map having entries. If the failure happened
        // during the world loop, the item map is empty and the item model is still registered with
        // that empty map.
        if (!wedgeWorldBakedByVariant.isEmpty()) {
            // All five wedge-shaped blocks receive the same bake maps; they differ only by
            // registry name and the default model id passed, and each call makes its own
            // WedgeSlopeBakedModel instances.
            registerWedgeVariant(event, RegisterMod.BLOCK_WEDGE_SLOPE.getRegistryName(),
                    RegisterMod.BLOCK_WEDGE_SLOPE.getDefaultModelId(),
                    wedgeWorldBakedByVariant, wedgeInventoryBaked);

            // Oblique/prism share the same OBJ bakes, each with its own
            // default model id.
            registerWedgeVariant(event, RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE.getRegistryName(),
                    RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE.getDefaultModelId(),
                    wedgeWorldBakedByVariant, wedgeInventoryBaked);
            registerWedgeVariant(event, RegisterMod.BLOCK_OBLIQUE_EXTERIOR_SLOPE.getRegistryName(),
                    RegisterMod.BLOCK_OBLIQUE_EXTERIOR_SLOPE.getDefaultModelId(),
                    wedgeWorldBakedByVariant, wedgeInventoryBaked);
            registerWedgeVariant(event, RegisterMod.BLOCK_PRISM_SLOPE.getRegistryName(),
                    RegisterMod.BLOCK_PRISM_SLOPE.getDefaultModelId(),
                    wedgeWorldBakedByVariant, wedgeInventoryBaked);
            registerWedgeVariant(event, RegisterMod.BLOCK_PRISM_WEDGE_SLOPE.getRegistryName(),
                    RegisterMod.BLOCK_PRISM_WEDGE_SLOPE.getDefaultModelId(),
                    wedgeWorldBakedByVariant, wedgeInventoryBaked);
        }

        // Register Door Models
        for (int i = 1; i <= 6; i++) {
            // Each door file has its own try, so one file failing to load or bake drops only that
            // number and the loop continues with the next.
            try {
                ResourceLocation loc = new ResourceLocation("telsadex", "block/door/door_" + i + ".obj");
                IModel model = ModelLoaderRegistry.getModel(loc);
                model = model.process(ImmutableMap.of("flip-v", "true"));

                // Doors are baked once per file with the identity transform and only in the world
                // format; nothing in this handler registers a door "inventory" model.
                IBakedModel bakedModel = model.bake(TRSRTransformation.identity(), Attributes.DEFAULT_BAKED_FORMAT, textureGetter);
                loadedDoorModels.put(i, bakedModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!loadedDoorModels.isEmpty()) {
            // One DoorBakedModel holds all door files and is stored under every facing; since each
            // bake uses the identity transform, any difference between facings can only come from
            // DoorBakedModel itself.
            DoorBakedModel customDoorModel = new DoorBakedModel(loadedDoorModels);
            
            // Register mapping normal and phantom block door to our custom baked model
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                // Only the facing property is in the key, e.g. "facing=east", so these entries
                // match only blockstates whose variant string is exactly that.
                String variant = "facing=" + facing.func_176610_l();
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_DOOR.getRegistryName(), variant), customDoorModel);
                // The phantom door reuses the same instance and therefore the same bakes.
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.PHANTOM_BLOCK_DOOR.getRegistryName(), variant), customDoorModel);
            }
        }
        
        // Register Garage Door Models
        Map<Integer, IBakedModel> loadedGarageModels = new HashMap<>();
        // Item-format garage bakes, stored under the same keys as loadedGarageModels.
        Map<Integer, IBakedModel> loadedGarageInventoryModels = new HashMap<>();
        
        // Keys in both maps: n for garage_<n>.obj (1..5), n + 100 for garage_<n>_open.obj
        // (101..105), plus 40 and 50 for the two extra files after the loop. The ranges don't
        // overlap, so no bake overwrites another.
        for (int i = 1; i <= 5; i++) {
            try {
                ResourceLocation loc = new ResourceLocation("telsadex", "block/garage/garage_" + i + ".obj");
                IModel model = ModelLoaderRegistry.getModel(loc);
                model = model.process(ImmutableMap.of("flip-v", "true"));
                
                IBakedModel bakedModel = model.bake(TRSRTransformation.identity(), Attributes.DEFAULT_BAKED_FORMAT, textureGetter);
                // Both formats are baked before either put, so a throw in either bake leaves both
                // maps without key i; the two maps therefore always hold the same keys.
                IBakedModel inventoryModel = model.bake(TRSRTransformation.identity(), DefaultVertexFormats.field_176599_b, textureGetter);
                
                loadedGarageModels.put(i, bakedModel);
                loadedGarageInventoryModels.put(i, inventoryModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // The open file has its own try, so a failing open shape does not drop the closed
            // shape already stored for the same number, and the reverse holds too.
            try {
                ResourceLocation locOpen = new ResourceLocation("telsadex", "block/garage/garage_" + i + "_open.obj");
                IModel modelOpen = ModelLoaderRegistry.getModel(locOpen);
                modelOpen = modelOpen.process(ImmutableMap.of("flip-v", "true"));
                
                IBakedModel bakedModelOpen = modelOpen.bake(TRSRTransformation.identity(), Attributes.DEFAULT_BAKED_FORMAT, textureGetter);
                IBakedModel inventoryModelOpen = modelOpen.bake(TRSRTransformation.identity(), DefaultVertexFormats.field_176599_b, textureGetter);
                
                // Example: garage_3_open.obj is stored under 103 in both maps.
                loadedGarageModels.put(i + 100, bakedModelOpen);
                loadedGarageInventoryModels.put(i + 100, inventoryModelOpen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // garage_4_down.obj goes under key 40 and garage_5_up.obj under key 50, outside 1..5 and
        // 101..105. Each loads once, after the loop, in its own try.
        try {
            ResourceLocation loc = new ResourceLocation("telsadex", "block/garage/garage_4_down.obj");
            IModel model = ModelLoaderRegistry.getModel(loc);
            model = model.process(ImmutableMap.of("flip-v", "true"));
            loadedGarageModels.put(40, model.bake(TRSRTransformation.identity(), Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
            loadedGarageInventoryModels.put(40, model.bake(TRSRTransformation.identity(), DefaultVertexFormats.field_176599_b, textureGetter));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ResourceLocation loc = new ResourceLocation("telsadex", "block/garage/garage_5_up.obj");
            IModel model = ModelLoaderRegistry.getModel(loc);
            model = model.process(ImmutableMap.of("flip-v", "true"));
            loadedGarageModels.put(50, model.bake(TRSRTransformation.identity(), Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
            loadedGarageInventoryModels.put(50, model.bake(TRSRTransformation.identity(), DefaultVertexFormats.field_176599_b, textureGetter));
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Only the world map is checked; by the put order above the item map holds the same keys,
        // so it is non-empty as well.
        if (!loadedGarageModels.isEmpty()) {
            // Two separate instances, one per vertex format; the world one serves every facing
            // variant of both blocks.
            GarageDoorBakedModel worldGarageModel = new GarageDoorBakedModel(loadedGarageModels);
            GarageDoorBakedModel inventoryGarageModel = new GarageDoorBakedModel(loadedGarageInventoryModels);
            
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                String variant = "facing=" + facing.func_176610_l();
                // Master and slave blocks share one instance per format, and both get the same
                // item model below.
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_GARAGE_DOOR_MASTER.getRegistryName(), variant), worldGarageModel);
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_GARAGE_DOOR_SLAVE.getRegistryName(), variant), worldGarageModel);
            }
            
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_GARAGE_DOOR_MASTER.getRegistryName(), "inventory"), inventoryGarageModel);
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_GARAGE_DOOR_SLAVE.getRegistryName(), "inventory"), inventoryGarageModel);
        }
        
        // Register Barrier Models
        Map<Integer, Map<String, IBakedModel>> loadedFenceModels = new HashMap<>();
        // Outer key is the fence file number 1..4, inner key a connection group name; the world
        // and item maps mirror each other per file.
        Map<Integer, Map<String, IBakedModel>> loadedFenceInventoryModels = new HashMap<>();
        // Each name is baked as a separate single-group model, six per file and per format.
        String[] groups = {"post", "end", "straight", "corner", "t_shape", "cross"};
        
        for (int i = 1; i <= 4; i++) {
            try {
                ResourceLocation barrierLoc = new ResourceLocation("telsadex", "block/fence/fence_" + i + ".obj");
                IModel fenceModel = ModelLoaderRegistry.getModel(barrierLoc);
                fenceModel = fenceModel.process(ImmutableMap.of("flip-v", "true"));
                
                // Per-file maps are filled completely and only stored afterwards, so a throw
                // partway through a file's groups discards that whole file instead of storing it
                // with some groups.
                Map<String, IBakedModel> groupsMap = new HashMap<>();
                Map<String, IBakedModel> inventoryGroupsMap = new HashMap<>();
                
                for (String group : groups) {
                    // One state serves both formats, so the world and item bakes of a group use
                    // identical geometry.
                    OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                    IBakedModel worldModel = fenceModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter);
                    IBakedModel inventoryModel = fenceModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter);
                    
                    groupsMap.put(group, worldModel);
                    inventoryGroupsMap.put(group, inventoryModel);
                }
                
                loadedFenceModels.put(i, groupsMap);
                loadedFenceInventoryModels.put(i, inventoryGroupsMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        if (!loadedFenceModels.isEmpty()) {
            // Since one instance is stored for all 16 connection variants below, choosing which
            // groups to show for a state is left to FenceBakedModel.
            FenceBakedModel worldBarrierModel = new FenceBakedModel(loadedFenceModels);
            FenceBakedModel inventoryBarrierModel = new FenceBakedModel(loadedFenceInventoryModels);
            
            // 2^4 = 16 keys such as "east=true,north=false,south=false,west=true"; property names
            // appear in alphabetical order as in blockstate variant strings, and every key maps to
            // the same instance.
            for (boolean e : new boolean[]{false, true}) {
                for (boolean n : new boolean[]{false, true}) {
                    for (boolean s : new boolean[]{false, true}) {
                        for (boolean w : new boolean[]{false, true}) {
                            String variant = "east=" + e + ",north=" + n + ",south=" + s + ",west=" + w;
                            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_BARRIER.getRegistryName(), variant), worldBarrierModel);
                        }
                    }
                }
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_BARRIER.getRegistryName(), "inventory"), inventoryBarrierModel);
        }
        
        // Register Solid Models (block.obj), one bake per face group.
        Map<String, IBakedModel> loadedSolidModels = new HashMap<>();
        Map<String, IBakedModel> loadedSolidInventoryModels = new HashMap<>();
        // These seven group names are reused by the half-block and stairs sections, so those OBJ
        // files are baked under the same names.
        String[] solidGroups = {"cube", "up", "down", "north", "south", "west", "east"};

        // One try covers the whole solid section; a throw after some groups leaves a partial map,
        // e.g. only "cube", "up" and "down", which is still registered because the check below
        // only tests for emptiness.
        try {
            ResourceLocation solidLoc = new ResourceLocation("telsadex", "block/solid/block.obj");
            IModel solidModel = ModelLoaderRegistry.getModel(solidLoc)
                    .process(ImmutableMap.of("flip-v", "true"));
            for (String group : solidGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedSolidModels.put(group,
                        solidModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                loadedSolidInventoryModels.put(group,
                        solidModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The item bake of a group runs after its world put, so if an item bake throws, the item
        // map can hold one group fewer than the world map.
        if (!loadedSolidModels.isEmpty()) {
            // The single-argument SolidBakedModel constructor is used here and for the double
            // slab, while every half-slab piece passes true as a second argument.
            SolidBakedModel worldSolidModel = new SolidBakedModel(loadedSolidModels);
            SolidBakedModel inventorySolidModel = new SolidBakedModel(loadedSolidInventoryModels);
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_SOLID.getRegistryName(), "normal"),
                    worldSolidModel);
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_SOLID.getRegistryName(), "inventory"),
                    inventorySolidModel);
        }

        // Register Half-Block Models via half_block.obj, one bake per face
        // group for each slab position:
        //   bottom   = untransformed
        //   top      = translated up by 0.5
        //   north/south/east/west = rotated about the block centre
        //   double   = the full solid block bakes
        Map<String, IBakedModel> loadedHalfBottomModels = new HashMap<>();
        // Top-slab bakes: the same geometry as the bottom slab, lifted by 0.5.
        Map<String, IBakedModel> loadedHalfTopModels = new HashMap<>();
        // Item bakes, made from the bottom-slab state.
        Map<String, IBakedModel> loadedHalfInventoryModels = new HashMap<>();
        // Side-slab bakes keyed by facing name ("north", "east", ...) and then by group name; the
        // facing name becomes the slab "type" value at registration.
        Map<String, Map<String, IBakedModel>> loadedHalfSideModels = new HashMap<>();
        try {
            ResourceLocation halfLoc = new ResourceLocation("telsadex", "block/half_block/half_block.obj");
            IModel halfModel = ModelLoaderRegistry.getModel(halfLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Built once and shared by all seven top bakes.
            TRSRTransformation topTransform = getSlabTopTransform();
            for (String group : solidGroups) {
                // The bottom world bake and the item bake share bottomState, so the item shows the
                // bottom slab.
                OBJModel.OBJState bottomState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                OBJModel.OBJState topState = new OBJModel.OBJState(ImmutableList.of(group), true, topTransform);

                // Bottom and top bakes keep the OBJ's own UVs; only the rotated side pieces are
                // passed through worldAlignUV.
                loadedHalfBottomModels.put(group, halfModel.bake(bottomState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                loadedHalfTopModels.put(group, halfModel.bake(topState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                loadedHalfInventoryModels.put(group, halfModel.bake(bottomState, DefaultVertexFormats.field_176599_b, textureGetter));
            }

            for (EnumFacing facing : EnumFacing.field_176754_o) {
                // A side slab is the bottom half turned a quarter about the block centre, so the
                // slab stands against a vertical side of the block.
                TRSRTransformation sideTransform = getSlabSideTransform(facing);
                Map<String, IBakedModel> sideModels = new HashMap<>();
                for (String group : solidGroups) {
                    OBJModel.OBJState sideState = new OBJModel.OBJState(ImmutableList.of(group), true, sideTransform);
                    // Remapping makes the side pieces take UVs from their rotated positions;
                    // without it the texture would be turned a quarter along with the geometry.
                    sideModels.put(group, worldAlignUV(
                            halfModel.bake(sideState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter)));
                }
                loadedHalfSideModels.put(facing.func_176610_l(), sideModels);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registration requires only bottom bakes; the top, item and side maps are filled in the
        // same try and after a throw may hold fewer groups, or for sides fewer facings.
        if (!loadedHalfBottomModels.isEmpty()) {
            ResourceLocation slabName = RegisterMod.BLOCK_SLAB.getRegistryName();
            // Keys are "type=bottom", "type=top", "type=<facing>" for each side map entry and
            // "type=double", each with its own SolidBakedModel.
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(slabName, "type=bottom"),
                    new SolidBakedModel(loadedHalfBottomModels, true));
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(slabName, "type=top"),
                    new SolidBakedModel(loadedHalfTopModels, true));
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(slabName, "inventory"),
                    new SolidBakedModel(loadedHalfInventoryModels, true));
            // HashMap iteration order does not matter here because each entry writes a different
            // "type=<facing>" key.
            for (Map.Entry<String, Map<String, IBakedModel>> entry : loadedHalfSideModels.entrySet()) {
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(slabName, "type=" + entry.getKey()),
                        new SolidBakedModel(entry.getValue(), true));
            }
            // Double slab uses the full solid block bakes.
            if (!loadedSolidModels.isEmpty()) {
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(slabName, "type=double"),
                        new SolidBakedModel(loadedSolidModels));
            }
        }
        
        // Register Stairs Models (slab.obj for straight stairs, slab_conect.obj
        // for inner/outer corners), using the solid face groups.
        try {
            // Both stairs OBJ files load before anything is registered, so if either fails, the
            // whole stairs section, including its item model, is skipped.
            ResourceLocation stairsLoc = new ResourceLocation("telsadex", "block/slab/slab.obj");
            IModel stairsModel = ModelLoaderRegistry.getModel(stairsLoc)
                    .process(ImmutableMap.of("flip-v", "true"));
            ResourceLocation stairsConnectLoc = new ResourceLocation("telsadex", "block/slab/slab_conect.obj");
            IModel stairsConnectModel = ModelLoaderRegistry.getModel(stairsConnectLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Inventory models
            Map<String, IBakedModel> loadedStairsInventoryModels = new HashMap<>();
            // The item model uses the straight stairs shape with the identity transform and no UV
            // remap.
            for (String group : solidGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedStairsInventoryModels.put(group, stairsModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }
            SolidBakedModel inventoryStairsModel = new SolidBakedModel(loadedStairsInventoryModels);
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_CARPENTER_STAIRS.getRegistryName(), "inventory"), inventoryStairsModel);

            // 4 facings × 2 halves × 5 stair shapes = 40 variants, each with 7 group bakes, 280
            // world bakes in total.
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                for (BlockStairs.EnumHalf half : BlockStairs.EnumHalf.values()) {
                    for (BlockStairs.EnumShape shape : BlockStairs.EnumShape.values()) {
                        IModel targetModel;
                        TRSRTransformation transform;
                        // Straight stairs use slab.obj and every corner shape uses
                        // slab_conect.obj; INNER_LEFT and OUTER_LEFT get the same model and
                        // transform, as do the two RIGHT shapes, so each pair bakes to identical
                        // geometry.
                        if (shape == BlockStairs.EnumShape.STRAIGHT) {
                            targetModel = stairsModel;
                            transform = getStairsTransform(facing, half);
                        } else {
                            targetModel = stairsConnectModel;
                            transform = getConnectStairsTransform(facing, half, shape);
                        }

                        // UVs are remapped from the transformed vertex
                        // positions (see worldAlignUV).
                        Map<String, IBakedModel> rotatedModels = new HashMap<>();
                        for (String group : solidGroups) {
                            OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, transform);
                            rotatedModels.put(group, worldAlignUV(
                                    targetModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter)));
                        }

                        // Each of the 40 variants gets its own SolidBakedModel, since the
                        // orientation is baked into its quads.
                        SolidBakedModel worldStairsModel = new SolidBakedModel(rotatedModels);

                        // Example key: "facing=east,half=bottom,shape=outer_left"; facing, half,
                        // shape is the alphabetical property order.
                        String variant = "facing=" + facing.func_176610_l() + ",half=" + half.func_176610_l() + ",shape=" + shape.func_176610_l();
                        event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_CARPENTER_STAIRS.getRegistryName(), variant), worldStairsModel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Register Gate Models
        Map<String, IBakedModel> loadedGateModels = new HashMap<>();
        // Item-format gate bakes under the same group names.
        Map<String, IBakedModel> inventoryGateModels = new HashMap<>();
        try {
            ResourceLocation gateLoc = new ResourceLocation("telsadex", "block/gate/gate.obj");
            IModel gateModel = ModelLoaderRegistry.getModel(gateLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Names pair a model number 1..4 with a closed and an open shape; all eight are baked
            // in both formats with the identity transform.
            String[] gateGroups = {"1_close", "1_open", "2_close", "2_open", "3_close", "3_open", "4_close", "4_open"};
            for (String group : gateGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedGateModels.put(group, gateModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                inventoryGateModels.put(group, gateModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }

            // One world instance covers every facing and open value, so orientation and the
            // open/closed choice are left to GateBakedModel.
            GateBakedModel customGateModel = new GateBakedModel(loadedGateModels);
            GateBakedModel inventoryGateModel = new GateBakedModel(inventoryGateModels);

            // 4 facings × 2 open values = 8 keys like "facing=south,open=true", all mapped to the
            // same instance.
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                for (boolean open : new boolean[]{false, true}) {
                    String variant = "facing=" + facing.func_176610_l() + ",open=" + open;
                    event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_CARPENTERS_GATE.getRegistryName(), variant), customGateModel);
                }
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_CARPENTERS_GATE.getRegistryName(), "inventory"), inventoryGateModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Register Lever Models
        Map<String, IBakedModel> loadedLeverModels = new HashMap<>();
        Map<String, IBakedModel> inventoryLeverModels = new HashMap<>();
        try {
            ResourceLocation leverLoc = new ResourceLocation("telsadex", "block/lever/lever.obj");
            IModel leverModel = ModelLoaderRegistry.getModel(leverLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Lever, button and plate all bake the same two group names, "on" and "off", in both
            // formats.
            String[] leverGroups = {"on", "off"};
            for (String group : leverGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedLeverModels.put(group, leverModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                inventoryLeverModels.put(group, leverModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }

            // As with the gate, bakes use the identity transform and one instance serves every
            // orientation and powered value.
            LeverBakedModel customLeverModel = new LeverBakedModel(loadedLeverModels);
            LeverBakedModel inventoryLeverModel = new LeverBakedModel(inventoryLeverModels);

            // Every BlockLever orientation is combined with both powered values, using the
            // orientation's own name in the "facing=" slot.
            for (BlockLever.EnumOrientation orientation : BlockLever.EnumOrientation.values()) {
                for (boolean powered : new boolean[]{false, true}) {
                    String variant = "facing=" + orientation.func_176610_l() + ",powered=" + powered;
                    event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_LEVER.getRegistryName(), variant), customLeverModel);
                }
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_LEVER.getRegistryName(), "inventory"), inventoryLeverModel);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Register Button Models
        Map<String, IBakedModel> loadedButtonModels = new HashMap<>();
        Map<String, IBakedModel> inventoryButtonModels = new HashMap<>();
        try {
            ResourceLocation buttonLoc = new ResourceLocation("telsadex", "block/button/button.obj");
            IModel buttonModel = ModelLoaderRegistry.getModel(buttonLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            String[] buttonGroups = {"on", "off"};
            for (String group : buttonGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedButtonModels.put(group, buttonModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                inventoryButtonModels.put(group, buttonModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }

            ButtonBakedModel customButtonModel = new ButtonBakedModel(loadedButtonModels);
            ButtonBakedModel inventoryButtonModel = new ButtonBakedModel(inventoryButtonModels);

            // Buttons register all six EnumFacing values, up and down included, not only the
            // horizontal ones, each with both powered values: 12 keys.
            for (EnumFacing facing : EnumFacing.values()) {
                for (boolean powered : new boolean[]{false, true}) {
                    String variant = "facing=" + facing.func_176610_l() + ",powered=" + powered;
                    event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_BUTTON.getRegistryName(), variant), customButtonModel);
                }
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_BUTTON.getRegistryName(), "inventory"), inventoryButtonModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Register Ladder Models. One ladder.obj bake per horizontal facing,
        // each registered under the matching facing variant.
        try {
            ResourceLocation ladderLoc = new ResourceLocation("telsadex", "block/ladder/ladder.obj");
            IModel ladderModel = ModelLoaderRegistry.getModel(ladderLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Unlike most blocks here, the ladder gets a separate LadderBakedModel per facing,
            // because its rotation is baked into the quads.
            Map<EnumFacing, LadderBakedModel> ladderWorldModels = new HashMap<>();
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                TRSRTransformation transform = getLadderFacingTransform(facing);
                Map<Integer, IBakedModel> loadedForVariant = new HashMap<>();
                // Groups "1" to "4" each bake alone; every facing has its own map of four.
                for (int i = 1; i <= 4; i++) {
                    OBJModel.OBJState objState = new OBJModel.OBJState(
                            ImmutableList.of(String.valueOf(i)), true, transform);
                    loadedForVariant.put(i,
                            ladderModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                }
                // No worldAlignUV here, so ladder faces keep the OBJ's UVs and the texture turns
                // with the rotation.
                ladderWorldModels.put(facing, new LadderBakedModel(loadedForVariant));
            }

            Map<Integer, IBakedModel> loadedLadderInventory = new HashMap<>();
            for (int i = 1; i <= 4; i++) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(String.valueOf(i)), true, TRSRTransformation.identity());
                loadedLadderInventory.put(i,
                        ladderModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }
            // Item bakes use the identity transform, which is also what the north world bakes use.
            LadderBakedModel ladderInventoryModel = new LadderBakedModel(loadedLadderInventory);

            // The same facing set is looped again, so ladderWorldModels.get finds a model for each
            // key here.
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                String variant = "facing=" + facing.func_176610_l();
                event.getModelRegistry().func_82595_a(
                        new ModelResourceLocation(RegisterMod.BLOCK_LADDER.getRegistryName(), variant),
                        ladderWorldModels.get(facing));
            }

            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_LADDER.getRegistryName(), "inventory"), ladderInventoryModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Register Plate Models
        Map<String, IBakedModel> loadedPlateModels = new HashMap<>();
        Map<String, IBakedModel> inventoryPlateModels = new HashMap<>();
        try {
            ResourceLocation plateLoc = new ResourceLocation("telsadex", "block/plate/plate.obj");
            IModel plateModel = ModelLoaderRegistry.getModel(plateLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            String[] plateGroups = {"on", "off"};
            for (String group : plateGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(ImmutableList.of(group), true, TRSRTransformation.identity());
                loadedPlateModels.put(group, plateModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                inventoryPlateModels.put(group, plateModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }

            PlateBakedModel customPlateModel = new PlateBakedModel(loadedPlateModels);
            PlateBakedModel inventoryPlateModel = new PlateBakedModel(inventoryPlateModels);

            // Only "powered=false" and "powered=true", both mapped to the same instance.
            for (boolean powered : new boolean[]{false, true}) {
                String variant = "powered=" + powered;
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_PLATE.getRegistryName(), variant), customPlateModel);
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_PLATE.getRegistryName(), "inventory"), inventoryPlateModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        
        // Register Hatch Models
        try {
            ResourceLocation hatchLoc = new ResourceLocation("telsadex", "block/hatch/hatch.obj");
            IModel hatchModel = ModelLoaderRegistry.getModel(hatchLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Keys use the exact string rebuilt at registration below, e.g.
            // "facing=west,open=false,top=true", so each lookup there finds its model.
            Map<String, HatchBakedModel> hatchWorldModels = new HashMap<>();
            
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                for (boolean top : new boolean[]{false, true}) {
                    // 4 facings × 2 top values × 2 open values = 16 variants, each with its own
                    // HatchBakedModel over 5 bakes, 80 world bakes in all.
                    for (boolean open : new boolean[]{false, true}) {
                        Map<Integer, IBakedModel> loadedForVariant = new HashMap<>();
                        for (int i = 1; i <= 5; i++) {
                            // The transform is computed per group because the hinge position and
                            // top offset depend on the model number: model 1 differs from models
                            // 2..5.
                            TRSRTransformation transform = getHatchTransform(facing, top, open, i);
                            OBJModel.OBJState objState = new OBJModel.OBJState(
                                    ImmutableList.of(String.valueOf(i)), true, transform);
                            // Only quads whose sprite name equals "telsadex:dor/solid" get
                            // remapped UVs; quads with any other sprite, or none, keep the OBJ's
                            // UVs.
                            loadedForVariant.put(i, worldAlignUVForSprite(
                                    hatchModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter),
                                    "telsadex:dor/solid"));
                        }
                        String variantKey = "facing=" + facing.func_176610_l() + ",open=" + open + ",top=" + top;
                        hatchWorldModels.put(variantKey, new HatchBakedModel(loadedForVariant));
                    }
                }
            }
            
            Map<Integer, IBakedModel> hatchInventory = new HashMap<>();
            for (int i = 1; i <= 5; i++) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(String.valueOf(i)), true, TRSRTransformation.identity());
                // Item hatch bakes use the identity transform and skip the UV remap.
                hatchInventory.put(i, hatchModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }
            HatchBakedModel hatchInventoryModel = new HatchBakedModel(hatchInventory);
            
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                for (boolean top : new boolean[]{false, true}) {
                    for (boolean open : new boolean[]{false, true}) {
                        String variant = "facing=" + facing.func_176610_l() + ",open=" + open + ",top=" + top;
                        // Registration runs in the same try as baking, so if any hatch bake
                        // throws, no hatch key is registered at all.
                        event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_HATCH.getRegistryName(), variant), hatchWorldModels.get(variant));
                    }
                }
            }
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_HATCH.getRegistryName(), "inventory"), hatchInventoryModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Register Safe Models. Each facing bake applies a Y-rotation;
        // each group (base/close/open/unlock/lock/bar) bakes once per facing
        // and a multi-part SafeBakedModel composes them.
        try {
            ResourceLocation safeLoc = new ResourceLocation("telsadex", "block/safe/safe.obj");
            IModel safeModel = ModelLoaderRegistry.getModel(safeLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // Every group is baked for every facing; which of close, open, lock, unlock or bar
            // shows is not decided in this handler.
            String[] safeGroups = {"base", "close", "open", "unlock", "lock", "bar"};

            // One SafeBakedModel per facing, each over the six bakes rotated for that facing.
            Map<EnumFacing, SafeBakedModel> safeWorldModels = new HashMap<>();
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                TRSRTransformation transform = getSafeFacingTransform(facing);
                Map<String, IBakedModel> baked = new HashMap<>();
                for (String group : safeGroups) {
                    OBJModel.OBJState objState = new OBJModel.OBJState(
                            ImmutableList.of(group), true, transform);
                    baked.put(group, safeModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
                }
                safeWorldModels.put(facing, new SafeBakedModel(baked));
            }

            Map<String, IBakedModel> safeInventoryBaked = new HashMap<>();
            for (String group : safeGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(group), true, getSafeFacingTransform(EnumFacing.NORTH));
                safeInventoryBaked.put(group, safeModel.bake(objState, DefaultVertexFormats.field_176599_b, textureGetter));
            }
            SafeBakedModel safeInventoryModel = new SafeBakedModel(safeInventoryBaked);

            for (EnumFacing facing : EnumFacing.field_176754_o) {
                // Both locked values of a facing map to the same instance, so the lock state never
                // changes which bakes are registered.
                for (boolean locked : new boolean[]{false, true}) {
                    String variant = "facing=" + facing.func_176610_l() + ",locked=" + locked;
                    event.getModelRegistry().func_82595_a(
                            new ModelResourceLocation(RegisterMod.BLOCK_SAFE.getRegistryName(), variant),
                            safeWorldModels.get(facing));
                }
            }

            // The item model is the north-facing set of bakes in item format.
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_SAFE.getRegistryName(), "inventory"), safeInventoryModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // Register Torch Models. A single bake is shared by the "facing=up"
        // variant and every horizontal facing variant.
        try {
            ResourceLocation torchLoc = new ResourceLocation("telsadex", "block/torch/torch.obj");
            IModel torchModel = ModelLoaderRegistry.getModel(torchLoc)
                    .process(ImmutableMap.of("flip-v", "true"));

            // The two torch planes, baked as separate groups.
            String[] torchGroups = {"side_0", "side_1"};

            // Translate by +0.5 in x and z so the side planes start at the
            // block center rather than the block corner.
            Matrix4f torchOffset = new Matrix4f();
            torchOffset.setIdentity();
            torchOffset.setTranslation(new Vector3f(0.5F, 0.0F, 0.5F));
            // Example: an OBJ vertex at (0, 0.6, 0) bakes to (0.5, 0.6, 0.5).
            TRSRTransformation torchTransform = new TRSRTransformation(torchOffset);

            // Single bake (no per-facing rotation).
            Map<String, IBakedModel> torchWorldBaked = new HashMap<>();
            for (String group : torchGroups) {
                OBJModel.OBJState objState = new OBJModel.OBJState(
                        ImmutableList.of(group), true, torchTransform);
                // World format only; no torch item model is registered in this handler.
                torchWorldBaked.put(group, torchModel.bake(objState, Attributes.DEFAULT_BAKED_FORMAT, textureGetter));
            }
            TorchBakedModel worldTorchModel = new TorchBakedModel(torchWorldBaked);

            // Five keys, "facing=up" and the four horizontal ones, all get the same instance, so
            // standing and wall torches use the same bakes.
            event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_TORCH.getRegistryName(), "facing=up"), worldTorchModel);
            for (EnumFacing facing : EnumFacing.field_176754_o) {
                event.getModelRegistry().func_82595_a(new ModelResourceLocation(RegisterMod.BLOCK_TORCH.getRegistryName(), "facing=" + facing.func_176610_l()), worldTorchModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotation for the safe relative to the OBJ's NORTH facing, translated
     * by +0.5 in x and z.
     */
    private static TRSRTransformation getSafeFacingTransform(EnumFacing facing) {
        // Yaw in degrees about +Y per facing; north and any non-horizontal value take 0.
        float rotY;
        switch (facing) {
            case EAST:  rotY = 270.0f; break;
            case SOUTH: rotY = 180.0f; break;
            case WEST:  rotY =  90.0f; break;
            case NORTH:
            default:    rotY =   0.0f; break;
        }
        // matrix = T(0.5, 0, 0.5) × Ry, so a vertex is rotated about the model origin first and
        // then shifted; e.g. for SOUTH (180°) the vertex (0.5, 0, 0) becomes (-0.5, 0, 0) and then
        // (0, 0, 0.5).
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.5f, 0.0f, 0.5f));
        // With no yaw the matrix is just the translation; skipping the multiply gives the same
        // result.
        if (rotY != 0.0f) {
            Matrix4f ry = new Matrix4f();
            ry.setIdentity();
            ry.rotY((float) Math.toRadians(rotY));
            matrix.mul(ry);
        }
        return new TRSRTransformation(matrix);
    }

    /**
     * Bake-time transform for a hatch model: optional top offset, optional
     * open rotation about the hinge, then the facing rotation.
     */
    private static TRSRTransformation getHatchTransform(EnumFacing facing, boolean top, boolean open, int modelId) {
        // Horizontal facings get the same yaw as in the safe and ladder helpers, but here any
        // other value falls to 180 like SOUTH instead of 0.
        float rotY;
        switch (facing) {
            case EAST:  rotY = 270.0f; break;
            case WEST:  rotY =  90.0f; break;
            case NORTH: rotY =   0.0f; break;
            case SOUTH:
            default:    rotY = 180.0f; break;
        }
        Matrix4f topMatrix = new Matrix4f();
        topMatrix.setIdentity();
        // Only when top: the piece is lifted by 1 − 0.125 = 0.875 for model 1, or 1 − 0.1875 =
        // 0.8125 for models 2..5.
        if (top) topMatrix.setTranslation(new Vector3f(0.0f, 1.0f - (modelId == 1 ? 0.125f : 0.1875f), 0.0f));

        // Stays identity when closed, so a closed hatch only gets the top offset and the yaw.
        Matrix4f openMatrix = new Matrix4f();
        openMatrix.setIdentity();
        if (modelId == 1) {
            // Model 1: hinge two pixels in from the edge.
            float pixel = 0.0312f;
            // With pixel 0.0312 the hinge pivot is x 0.5, y 0.0624 (bottom) or 0.9376 (top), z
            // 0.9376; the turn is +90° about X for a bottom hatch and −90° for a top one.
            if (open) {
                float hingeY = top ? 1.0f - pixel * 2.0f : pixel * 2.0f;
                float angle  = top ? -90f : 90f;
                openMatrix = rotateAroundPivot(0.5f, hingeY, 1.0f - pixel * 2.0f, angle, 'x');
            }
        } else {
            // Other models: hinge three pixels in from the edge.
            float pixel = 0.0312f;
            // For models 2..5, pixel × 3 = 0.0936, giving pivot y 0.0936 (bottom) or 0.9064 (top)
            // and z 0.9064.
            if (open) {
                float hingeY = top ? 1.0f - pixel * 3.0f : pixel * 3.0f;
                float angle  = top ? -90f : 90f;
                openMatrix = rotateAroundPivot(0.5f, hingeY, 1.0f - pixel * 3.0f, angle, 'x');
            }
        }

        // Facing rotation about the block's vertical centre axis.
        Matrix4f yMatrix = new Matrix4f();
        yMatrix.setIdentity();
        if (rotY != 0.0f) {
            // A Y rotation leaves y unchanged, so the pivot is the vertical line through x 0.5, z
            // 0.5.
            yMatrix = rotateAroundPivot(0.5f, 0.0f, 0.5f, rotY, 'y');
        }

        // yMatrix * openMatrix * topMatrix: the top offset applies first,
        // then the open rotation, then the facing rotation.
        Matrix4f result = new Matrix4f();
        result.setIdentity();
        result.mul(yMatrix);
        result.mul(openMatrix);
        result.mul(topMatrix);

        return new TRSRTransformation(result);
    }

    /**
     * Build a single-axis rotation matrix with a non-origin pivot:
     * translate to pivot, rotate, translate back.
     */
    private static Matrix4f rotateAroundPivot(float px, float py, float pz, float degrees, char axis) {
        // result = T(p) × R × T(−p): a vertex is moved so the pivot sits at the origin, rotated,
        // then moved back, which leaves the pivot itself fixed.
        Matrix4f toPivot = new Matrix4f();
        toPivot.setIdentity();
        toPivot.setTranslation(new Vector3f(px, py, pz));

        Matrix4f rot = new Matrix4f();
        rot.setIdentity();
        // Any axis other than 'x', 'y' or 'z' leaves rot as identity, and the two translations
        // then cancel to an identity result.
        switch (axis) {
            case 'x': rot.rotX((float) Math.toRadians(degrees)); break;
            case 'y': rot.rotY((float) Math.toRadians(degrees)); break;
            case 'z': rot.rotZ((float) Math.toRadians(degrees)); break;
        }

        Matrix4f fromPivot = new Matrix4f();
        fromPivot.setIdentity();
        fromPivot.setTranslation(new Vector3f(-px, -py, -pz));

        Matrix4f result = new Matrix4f();
        result.setIdentity();
        // Example: pivot (0.5, 0, 0.5), 180° about y: (0, 0, 0) → (−0.5, 0, −0.5) → (0.5, 0, 0.5)
        // → (1, 0, 1).
        result.mul(toPivot);
        result.mul(rot);
        result.mul(fromPivot);
        return result;
    }
    
    /**
     * Builds T(c) × R × T(−c) with c = (0.5, 0.5, 0.5), so the straight stairs shape turns about
     * the block centre. Yaw: east 90 and west 270 for both halves; south 0 and north 180 for the
     * bottom half, swapped to 180 and 0 for the top half; up and down keep 0.
     */
    private static TRSRTransformation getStairsTransform(EnumFacing facing, BlockStairs.EnumHalf half) {
        // The top half adds a 180° X rotation, turning the shape upside down.
        float rotX = half == BlockStairs.EnumHalf.TOP ? 180.0f : 0.0f;
        float rotY = 0.0f;
        switch (facing) {
            case EAST:  rotY = 90.0f; break;
            case SOUTH: rotY = (rotX == 180.0f ? 180.0f : 0.0f); break;
            case WEST:  rotY = 270.0f; break;
            case NORTH: rotY = (rotX == 180.0f ? 0.0f : 180.0f); break;
            default: break;
        }
        
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));
        
        Matrix4f rot = new Matrix4f();
        // Matrix4f.set with a quaternion fills the rotation part and zeroes the translation;
        // quatFromXYZDegrees combines the X and Y angles into that quaternion.
        rot.set(TRSRTransformation.quatFromXYZDegrees(new Vector3f(rotX, rotY, 0.0f)));
        matrix.mul(rot);
        
        Matrix4f transBack = new Matrix4f();
        transBack.setIdentity();
        transBack.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        matrix.mul(transBack);
        
        return new TRSRTransformation(matrix);
    }

    /**
     * Same centre-pivot structure as getStairsTransform, for the corner shape; only the yaw choice
     * differs.
     */
    private static TRSRTransformation getConnectStairsTransform(EnumFacing facing, BlockStairs.EnumHalf half, BlockStairs.EnumShape shape) {
        float rotX = half == BlockStairs.EnumHalf.TOP ? 180.0f : 0.0f;
        float rotY = 0.0f;
        
        // LEFT shapes use the same yaw table as straight stairs.
        if (shape == BlockStairs.EnumShape.INNER_LEFT || shape == BlockStairs.EnumShape.OUTER_LEFT) {
            switch (facing) {
                case EAST:  rotY = 90.0f; break;
                case SOUTH: rotY = (rotX == 180.0f ? 180.0f : 0.0f); break;
                case WEST:  rotY = 270.0f; break;
                case NORTH: rotY = (rotX == 180.0f ? 0.0f : 180.0f); break;
                default: break;
            }
        } else if (shape == BlockStairs.EnumShape.INNER_RIGHT || shape == BlockStairs.EnumShape.OUTER_RIGHT) {
            // RIGHT shapes take, for each facing, the LEFT value of the next facing clockwise:
            // north takes east's 90, east takes south's, south takes west's 270, west takes
            // north's.
            switch (facing) {
                case EAST:  rotY = (rotX == 180.0f ? 180.0f : 0.0f); break;
                case SOUTH: rotY = 270.0f; break;
                case WEST:  rotY = (rotX == 180.0f ? 0.0f : 180.0f); break;
                case NORTH: rotY = 90.0f; break;
                default: break;
            }
        }
        
        // Bottom-half yaws gain 90° and wrap into [0, 360); top-half yaws are unchanged. Examples:
        // OUTER_RIGHT, NORTH, bottom: 90 + 90 = 180; INNER_LEFT, WEST, bottom: (270 + 90) % 360 =
        // 0; INNER_RIGHT, EAST, top: 180.
        rotY = (rotY + (rotX == 180.0f ? 0 : 90)) % 360.0f;
        
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));
        
        Matrix4f rot = new Matrix4f();
        rot.set(TRSRTransformation.quatFromXYZDegrees(new Vector3f(rotX, rotY, 0.0f)));
        matrix.mul(rot);
        
        Matrix4f transBack = new Matrix4f();
        transBack.setIdentity();
        transBack.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        matrix.mul(transBack);
        
        return new TRSRTransformation(matrix);
    }

    /**
     * Wraps the model with its general-face quads (side == null) UV-remapped
     * from vertex positions (see remapQuad).
     */
    private static IBakedModel worldAlignUV(IBakedModel model) {
        // Collects only the quads the parent returns for a null side, with null state and rand 0;
        // the wrapper serves these for null-side queries and an empty list for every specific
        // side, so side-keyed parent quads are not carried over.
        List<BakedQuad> remapped = new ArrayList<>();
        for (BakedQuad quad : model.func_188616_a(null, null, 0L)) {
            // Each quad is remapped on its own; remapQuad hands back the same quad when it does
            // not remap.
            remapped.add(remapQuad(quad));
        }
        return new WorldUVBakedModel(model, remapped);
    }

    /**
     * Like worldAlignUV, but only quads whose sprite's icon name equals spriteName are remapped;
     * all others are copied across unchanged, in the same order.
     */
    private static IBakedModel worldAlignUVForSprite(IBakedModel model, String spriteName) {
        List<BakedQuad> remapped = new ArrayList<>();
        for (BakedQuad quad : model.func_188616_a(null, null, 0L)) {
            // The null check lets quads without a sprite pass through untouched; without it the
            // name call on a null sprite would throw a NullPointerException.
            if (quad.func_187508_a() != null && quad.func_187508_a().func_94215_i().equals(spriteName)) {
                remapped.add(remapQuad(quad));
            } else {
                remapped.add(quad);
            }
        }
        return new WorldUVBakedModel(model, remapped);
    }

    /**
     * Register the facing/top world variants and the inventory variant of
     * one wedge-shaped block, using {@code defaultModelId} as the block's
     * default model shape.
     */
    private static void registerWedgeVariant(ModelBakeEvent event,
            ResourceLocation registryName, int defaultModelId,
            Map<String, Map<Integer, IBakedModel>> worldBakedByVariant,
            Map<Integer, IBakedModel> inventoryBaked) {
        // Rebuilds each of the 8 keys, for example "facing=east,top=false", and registers only
        // those present in worldBakedByVariant.
        for (EnumFacing facing : EnumFacing.field_176754_o) {
            for (boolean top : new boolean[]{false, true}) {
                String variant = "facing=" + facing.func_176610_l() + ",top=" + top;
                Map<Integer, IBakedModel> baked = worldBakedByVariant.get(variant);
                if (baked != null) {
                    // A new WedgeSlopeBakedModel wraps the shared map for each block and variant;
                    // the bake maps themselves are not duplicated here.
                    event.getModelRegistry().func_82595_a(
                            new ModelResourceLocation(registryName, variant),
                            new WedgeSlopeBakedModel(baked, defaultModelId));
                }
            }
        }
        // The item model is registered in every case, even when inventoryBaked is empty.
        event.getModelRegistry().func_82595_a(
                new ModelResourceLocation(registryName, "inventory"),
                new WedgeSlopeBakedModel(inventoryBaked, defaultModelId));
    }

    /**
     * Rotation for a ladder about the block centre. North is identity;
     * west/south/east are 90/180/270 degrees about +Y.
     */
    private static TRSRTransformation getLadderFacingTransform(EnumFacing facing) {
        // Yaw in degrees about +Y per facing; north and any non-horizontal value take 0.
        float rotY;
        switch (facing) {
            case EAST:  rotY = 270.0f; break;
            case SOUTH: rotY = 180.0f; break;
            case WEST:  rotY =  90.0f; break;
            case NORTH:
            default:    rotY =   0.0f; break;
        }
        // North needs no rotation, so it returns the identity and skips building matrices.
        if (rotY == 0.0f) return TRSRTransformation.identity();
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        // T(c) × Ry × T(−c) with c = (0.5, 0.5, 0.5); e.g. SOUTH turns (0, 0, 0) into (1, 0, 1).
        matrix.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));
        Matrix4f ry = new Matrix4f();
        ry.setIdentity();
        ry.rotY((float) Math.toRadians(rotY));
        matrix.mul(ry);
        Matrix4f back = new Matrix4f();
        back.setIdentity();
        back.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        matrix.mul(back);
        return new TRSRTransformation(matrix);
    }

    /**
     * Model wrapper that returns the pre-computed quads for general-face
     * queries (side == null), no quads for any specific side, and delegates
     * all other calls to {@code parent}.
     */
    private static final class WorldUVBakedModel implements IBakedModel {
        /**
         * The wrapped model; the flags, particle sprite and item overrides below are forwarded to
         * it unchanged.
         */
        private final IBakedModel parent;
        /**
         * Null-side quads computed once at bake time and returned as the same list on each call.
         */
        private final List<BakedQuad> quads;

        private WorldUVBakedModel(IBakedModel parent, List<BakedQuad> quads) {
            this.parent = parent;
            this.quads = quads;
        }

        @Override
        public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand) {
            // The result ignores state and rand, so the quads are identical for every block state
            // that uses this model.
            return side == null ? quads : Collections.emptyList();
        }

        @Override public boolean func_177555_b() { return parent.func_177555_b(); }
        @Override public boolean func_177556_c() { return parent.func_177556_c(); }
        @Override public boolean func_188618_c() { return parent.func_188618_c(); }
        @Override public TextureAtlasSprite func_177554_e() { return parent.func_177554_e(); }
        @Override public ItemOverrideList func_188617_f() { return parent.func_188617_f(); }
    }

    /**
     * Rewrite a quad's UVs from its vertex positions projected onto the
     * dominant plane of the face, clamped to [0, 1] and scaled to [0, 16]
     * within the quad's sprite.
     *
     * <p>Returns the input quad unchanged when:</p>
     * <ul>
     *   <li>The format has no UV element.</li>
     *   <li>Two or more dimensions of the quad's bounds are below 0.1
     *       blocks.</li>
     * </ul>
     */
    private static BakedQuad remapQuad(BakedQuad quad) {
        VertexFormat format = quad.getFormat();
        // Number of ints per vertex in this format; vertex i starts at i × stride.
        int stride = format.func_181719_f();

        // Int index of the first texture coordinate inside a vertex, or −1 when the format has
        // none.
        int uvOffset = -1;
        int index = 0;
        for (VertexFormatElement element : format.func_177343_g()) {
            // Only the UV element with index 0 counts, so a second UV set such as the lightmap
            // element is not picked.
            if (element.func_177375_c() == VertexFormatElement.EnumUsage.UV && element.func_177369_e() == 0) {
                // The format reports the offset in bytes; dividing by 4 turns it into an int
                // index. Example: with position (12 bytes) and colour (4 bytes) before the UV,
                // offset 16 becomes index 4.
                uvOffset = format.func_181720_d(index) / 4;
                break;
            }
            index++;
        }
        if (uvOffset < 0) return quad;

        // Works on a copy so the input quad's vertex data stays as it was; the returned quad is a
        // new object.
        int[] data = quad.func_178209_a().clone();
        TextureAtlasSprite sprite = quad.func_187508_a();
        EnumFacing face = quad.func_178210_d();

        float[] px = new float[4];
        float[] py = new float[4];
        float[] pz = new float[4];
        float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, minZ = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        // Reads x, y, z from the first three ints of each of the 4 vertices as float bits and
        // tracks the bounding box.
        for (int i = 0; i < 4; i++) {
            int o = i * stride;
            float x = Float.intBitsToFloat(data[o + 0]);
            float y = Float.intBitsToFloat(data[o + 1]);
            float z = Float.intBitsToFloat(data[o + 2]);
            px[i] = x; py[i] = y; pz[i] = z;
            if (x < minX) minX = x; if (x > maxX) maxX = x;
            if (y < minY) minY = y; if (y > maxY) maxY = y;
            if (z < minZ) minZ = z; if (z > maxZ) maxZ = z;
        }

        // Counts dimensions thinner than 0.1 blocks. A flat face has one; a quad spanning x 0..1
        // and y 0..0.05 at a fixed z has two and is returned unchanged.
        int thin = 0;
        if (maxX - minX < 0.1f) thin++;
        if (maxY - minY < 0.1f) thin++;
        if (maxZ - minZ < 0.1f) thin++;
        if (thin >= 2) return quad;

        // Pick the projection plane from the largest absolute component of
        // the face normal (cross product of two edges).
        float ex1 = px[1] - px[0], ey1 = py[1] - py[0], ez1 = pz[1] - pz[0];
        float ex2 = px[2] - px[0], ey2 = py[2] - py[0], ez2 = pz[2] - pz[0];
        float nx = Math.abs(ey1 * ez2 - ez1 * ey2);
        float ny = Math.abs(ez1 * ex2 - ex1 * ez2);
        float nz = Math.abs(ex1 * ey2 - ey1 * ex2);

        final int AXIS_X = 0, AXIS_Y = 1, AXIS_Z = 2;
        int plane;
        // Y wins against horizontals by a margin; X and Z ties go to X.
        final float eps = 0.001f;
        // Example: a 45° slope rising along z has nx 0 and ny equal to nz, so Y does not beat Z by
        // eps and the Z plane is used; a top face has only ny and uses the Y plane.
        if (ny > nx + eps && ny > nz + eps) plane = AXIS_Y;
        else if (nx >= nz)                  plane = AXIS_X;
        else                                plane = AXIS_Z;

        for (int i = 0; i < 4; i++) {
            int o = i * stride;
            float x = px[i], y = py[i], z = pz[i];
            float u, v;
            switch (plane) {
                // Example on the Z plane: vertex (0.25, 0.75, 0) gives u 0.25 and v 0.25, which
                // become 4 and 4 on the sprite's 0..16 scale.
                case AXIS_Y: u = x;       v = z;        break;
                case AXIS_Z: u = x;       v = 1f - y;   break; // V flip: model-local (0 bottom, 1 top) → sprite (0 top, 1 bottom)
                default:     u = z;       v = 1f - y;   break; // V flip same
            }
            // The sprite maps 0..16 onto its own region of the atlas; clamping first keeps the
            // result inside that region, e.g. an x of 1.2 in a shifted bake becomes u 1, i.e. 16.
            data[o + uvOffset]     = Float.floatToRawIntBits(sprite.func_94214_a(clamp01(u) * 16.0f));
            data[o + uvOffset + 1] = Float.floatToRawIntBits(sprite.func_94207_b(clamp01(v) * 16.0f));
        }

        // The new quad keeps the tint index, face, sprite, diffuse-lighting flag and format of the
        // input; only the UV words differ.
        return new BakedQuad(data, quad.func_178211_c(), face, sprite, quad.shouldApplyDiffuseLighting(), format);
    }

    /**
     * Values below 0 become 0 and above 1 become 1; NaN passes through unchanged because both
     * comparisons are false.
     */
    private static float clamp01(float val) {
        return val < 0.0f ? 0.0f : (val > 1.0f ? 1.0f : val);
    }

    /**
     * Return the transform for the top half slab: translated up by 0.5.
     */
    private static TRSRTransformation getSlabTopTransform() {
        // A pure translation: every vertex y gains 0.5, e.g. y 0.25 becomes 0.75, while x and z
        // stay put.
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.0f, 0.5f, 0.0f));
        return new TRSRTransformation(matrix);
    }

    /**
     * Return the transform for a horizontal-facing half slab: a rotation of
     * the bottom half about the block centre, around X for north/south and
     * around Z for east/west.
     */
    private static TRSRTransformation getSlabSideTransform(EnumFacing facing) {
        // Up and down keep both angles at 0, which makes the T(c) × R × T(−c) product below the
        // identity.
        float rotX = 0.0f;
        float rotZ = 0.0f;
        switch (facing) {
            case EAST:  rotZ =  90.0f; break;
            case SOUTH: rotX = -90.0f; break;
            case WEST:  rotZ = -90.0f; break;
            case NORTH: rotX =  90.0f; break;
            default:    break;
        }

        // T(c) × R × T(−c) with c = (0.5, 0.5, 0.5), so the quarter turn is about the block centre
        // and the result stays inside the block.
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));

        Matrix4f rot = new Matrix4f();
        rot.set(TRSRTransformation.quatFromXYZDegrees(new Vector3f(rotX, 0.0f, rotZ)));
        matrix.mul(rot);

        Matrix4f back = new Matrix4f();
        back.setIdentity();
        back.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        matrix.mul(back);
        return new TRSRTransformation(matrix);
    }

    /**
     * Yaw per facing as in the safe and ladder helpers; top adds a 180° turn about X, and both
     * turn about the block centre.
     */
    private static TRSRTransformation getWedgeFacingTransform(EnumFacing facing, boolean top) {
        float rotY;
        switch (facing) {
            case EAST:  rotY = 270.0f; break;
            case SOUTH: rotY = 180.0f; break;
            case WEST:  rotY =  90.0f; break;
            case NORTH:
            default:    rotY =   0.0f; break;
        }
        // North bottom needs neither rotation, so it returns the identity and skips building
        // matrices.
        if (rotY == 0.0f && !top) return TRSRTransformation.identity();

        // matrix = T(c) × Ry × Rx × T(−c): a vertex is moved to the centre, flipped about X if
        // top, yawed, then moved back. Example, NORTH top: (0, 0, 0) → (−0.5, −0.5, −0.5) → (−0.5,
        // 0.5, 0.5) → (0, 1, 1).
        Matrix4f matrix = new Matrix4f();
        matrix.setIdentity();
        matrix.setTranslation(new Vector3f(0.5f, 0.5f, 0.5f));

        if (rotY != 0.0f) {
            Matrix4f ry = new Matrix4f();
            ry.setIdentity();
            ry.rotY((float) Math.toRadians(rotY));
            matrix.mul(ry);
        }
        if (top) {
            Matrix4f rx = new Matrix4f();
            rx.setIdentity();
            rx.rotX((float) Math.toRadians(180.0));
            matrix.mul(rx);
        }

        Matrix4f back = new Matrix4f();
        back.setIdentity();
        back.setTranslation(new Vector3f(-0.5f, -0.5f, -0.5f));
        matrix.mul(back);
        return new TRSRTransformation(matrix);
    }
}
