// Stand-in for the host class net.minecraft.client.Minecraft (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;

public class Minecraft {
    protected Minecraft() {
    }
    public EntityPlayerSP field_71439_g;
    public TextureManager func_110434_K() { return null; }
    public TextureMap func_147117_R() { return null; }
    public RenderItem func_175599_af() { return null; }
    public BlockRendererDispatcher func_175602_ab() { return null; }
    public BlockColors func_184125_al() { return null; }
    public static Minecraft func_71410_x() { return null; }
}
