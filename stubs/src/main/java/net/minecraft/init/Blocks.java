// Stand-in for the host class net.minecraft.init.Blocks (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/** The vanilla blocks here, each registered under "minecraft" in ForgeRegistries.BLOCKS with its ItemBlock (air has none). */
public class Blocks {
    public static final Block field_150350_a = register("air", new BlockAir() {});
    public static final Block field_150348_b = register("stone", new Plain(Material.field_151576_e, SoundType.STONE).func_149711_c(1.5F).func_149752_b(10.0F));
    public static final Block field_150349_c = register("grass", new Plain(Material.field_151577_b, SoundType.PLANT).func_149711_c(0.6F));
    public static final Block field_150344_f = register("planks", new Plain(Material.field_151575_d, SoundType.WOOD).func_149711_c(2.0F).func_149752_b(5.0F));
    public static final Block field_150339_S = register("iron_block", new Plain(Material.field_151573_f, SoundType.METAL).func_149711_c(5.0F).func_149752_b(10.0F));

    /**
     * Unlocalized names equal registry names here; the game uses e.g. "wood" for planks.
     */
    private static Block register(String name, Block block) {
        ResourceLocation key = new ResourceLocation("minecraft", name);
        ForgeRegistries.BLOCKS.register(block.func_149663_c(name).setRegistryName(key));
        if (!(block instanceof BlockAir)) ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(key));
        return block;
    }

    /** A plain full cube with a sound type. */
    private static class Plain extends Block {
        Plain(Material material, SoundType sound) {
            super(material);
            func_149672_a(sound);
        }
    }
}
