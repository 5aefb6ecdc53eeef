// Stand-in for the host class net.minecraft.client.Minecraft (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.world.World;

/** The client: one world with its player, the open screen, and the render-side registries. */
public class Minecraft {
    private static Minecraft instance;
    /** Scaled size of the window screens are laid out in (854x480 at GUI scale 2). */
    public static final int SCREEN_WIDTH = 427, SCREEN_HEIGHT = 240;
    public World field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GuiScreen field_71462_r;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final IRegistry<ModelResourceLocation, IBakedModel> modelRegistry = new IRegistry<ModelResourceLocation, IBakedModel>() {
        private final Map<ModelResourceLocation, IBakedModel> map = new HashMap<>();
        public IBakedModel func_82594_a(ModelResourceLocation key) { return map.get(key); }
        public void func_82595_a(ModelResourceLocation key, IBakedModel value) { map.put(key, value); }
        public Set<ModelResourceLocation> func_148742_b() { return map.keySet(); }
        public Iterator<IBakedModel> iterator() { return map.values().iterator(); }
    };
    private final TextureMap textureMap = new TextureMap();
    private final TextureManager textureManager = new TextureManager();
    private final BlockColors blockColors = new BlockColors();
    private final RenderItem renderItem = new RenderItem();
    private final BlockRendererDispatcher dispatcher = new BlockRendererDispatcher(modelRegistry, blockColors, textureMap);

    private Minecraft() {
        // The world and the player exist from the first func_71410_x call in this stub, unlike the
        // game, where both stay null until a world loads.
        field_71441_e = new World();
        field_71439_g = new EntityPlayerSP(field_71441_e);
        field_71441_e.func_72838_d(field_71439_g);
    }

    public static synchronized Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public TextureManager func_110434_K() { return textureManager; }
    public TextureMap func_147117_R() { return textureMap; }
    public RenderItem func_175599_af() { return renderItem; }
    public BlockRendererDispatcher func_175602_ab() { return dispatcher; }
    public BlockColors func_184125_al() { return blockColors; }

    /** displayGuiScreen: closes the open screen, then opens and lays out the new one (null: none). */
    public void func_147108_a(GuiScreen screen) {
        // No GuiOpenEvent is posted and null leaves no screen open, unlike the game, which fires
        // that event and, for null, opens the main menu without a world or the game-over screen
        // for a dead player.
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, SCREEN_WIDTH, SCREEN_HEIGHT);
    }
}
