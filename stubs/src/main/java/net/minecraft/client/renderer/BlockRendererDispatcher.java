// Stand-in for the host class net.minecraft.client.renderer.BlockRendererDispatcher (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.model.SimpleBakedModel;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.client.model.pipeline.ForgeBlockModelRenderer;
import net.minecraftforge.client.model.pipeline.UnpackedBakedQuad;

/**
 * Finds a state's model: the model registered under the block's name and the state's variant; else, for
 * a vanilla block, its cube model (one quad a face, sprite "minecraft:blocks/<name>", grass tinted);
 * else the missing model, which has no quads.
 */
public class BlockRendererDispatcher {
    /** Corners of each cube face in EnumFacing order, counter-clockwise seen from outside, from the icon's top left. */
    private static final String CORNERS = "001000100101" + "010011111110" + "110100000010" + "011001101111" + "010000001011" + "111101100110";
    private final IRegistry<ModelResourceLocation, IBakedModel> registry;
    private final TextureMap textures;
    private final Map<ModelResourceLocation, IBakedModel> builtIn = new HashMap<>();
    /** Host field: the renderer func_175019_b returns. */
    public BlockModelRenderer blockModelRenderer;

    public BlockRendererDispatcher(IRegistry<ModelResourceLocation, IBakedModel> registry, BlockColors colors, TextureMap textures) {
        this.registry = registry;
        this.textures = textures;
        this.blockModelRenderer = new ForgeBlockModelRenderer(colors);
    }

    public BlockModelRenderer func_175019_b() { return blockModelRenderer; }

    /**
     * Host-only: what the chunk renderer would draw for the block at pos: its actual state, extended, asked of the
     * model for each layer the block renders in, the general quads first, then each face's.
     */
    public Map<BlockRenderLayer, List<BakedQuad>> drawnQuads(IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos).func_185899_b(world, pos);
        IBlockState extended = state.func_177230_c().getExtendedState(state, world, pos);
        IBakedModel model = func_184389_a(state);
        Map<BlockRenderLayer, List<BakedQuad>> drawn = new LinkedHashMap<BlockRenderLayer, List<BakedQuad>>();
        for (BlockRenderLayer layer : BlockRenderLayer.values()) {
            if (!state.func_177230_c().canRenderInLayer(state, layer)) continue;
            MinecraftForgeClient.setRenderLayer(layer);
            // The seed is 0 and no face is culled; the game seeds from the position and skips
            // hidden faces.
            List<BakedQuad> quads = new ArrayList<BakedQuad>(model.func_188616_a(extended, null, 0L));
            for (EnumFacing side : EnumFacing.values()) quads.addAll(model.func_188616_a(extended, side, 0L));
            drawn.put(layer, quads);
        }
        MinecraftForgeClient.setRenderLayer(null);
        return drawn;
    }

    /** getModelForState */
    public IBakedModel func_184389_a(IBlockState state) {
        ResourceLocation name = state.func_177230_c().getRegistryName();
        ModelResourceLocation location = new ModelResourceLocation(name, variant(state));
        IBakedModel model = registry.func_82594_a(location);
        // The game maps states through each block's state mapper, which may drop properties, and
        // has no built-in cubes; unregistered states get its missing model.
        return model != null ? model : builtIn.computeIfAbsent(location, l -> builtInModel(name));
    }

    /** The variant of a state: "name=value" of its properties sorted by name, joined by ","; "normal" when it has none. */
    public static String variant(IBlockState state) {
        List<IProperty<?>> properties = new ArrayList<>(state.func_177227_a());
        properties.sort(Comparator.comparing(IProperty::func_177701_a));
        StringBuilder sb = new StringBuilder();
        for (IProperty<?> p : properties) sb.append(sb.length() > 0 ? "," : "").append(p.func_177701_a()).append('=').append(valueName(state, p));
        return sb.length() > 0 ? sb.toString() : "normal";
    }

    private static <T extends Comparable<T>> String valueName(IBlockState state, IProperty<T> property) {
        return property.func_177702_a(state.func_177229_b(property));
    }

    private IBakedModel builtInModel(ResourceLocation name) {
        if (!"minecraft".equals(name.func_110624_b()) || "air".equals(name.func_110623_a())) {
            // The game's missing model is a textured cube; this one draws nothing.
            return new SimpleBakedModel(Collections.emptyList(), Collections.emptyMap(), textures.func_174944_f());
        }
        TextureAtlasSprite sprite = textures.func_110572_b("minecraft:blocks/" + name.func_110623_a());
        Map<EnumFacing, List<BakedQuad>> faces = new EnumMap<>(EnumFacing.class);
        for (EnumFacing face : EnumFacing.values()) {
            UnpackedBakedQuad.Builder b = new UnpackedBakedQuad.Builder(DefaultVertexFormats.field_176599_b);
            b.setQuadTint("grass".equals(name.func_110623_a()) ? 0 : -1);
            b.setQuadOrientation(face);
            b.setTexture(sprite);
            for (int v = 0; v < 4; v++) {
                int o = face.ordinal() * 12 + v * 3;
                b.put(0, CORNERS.charAt(o) - '0', CORNERS.charAt(o + 1) - '0', CORNERS.charAt(o + 2) - '0', 1);
                b.put(1, 1, 1, 1, 1);
                b.put(2, sprite.func_94214_a(v < 2 ? 0 : 16), sprite.func_94207_b(v == 1 || v == 2 ? 16 : 0));
                b.put(3, face.func_82601_c(), face.func_96559_d(), face.func_82599_e());
                b.put(4);
            }
            faces.put(face, Collections.singletonList(b.build()));
        }
        return new SimpleBakedModel(Collections.emptyList(), faces, sprite);
    }
}
