/*
 * Checks that the mod's baked models carry geometry. It first checks every registered model
 * location in the mod's namespace, then every state of each mod block rendered as a model, both
 * through the block model shapes and by placing the state and collecting the drawn quads.
 */
package com.telsadex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ModelBakeTest extends ModTest {

    /**
     * A model counts as having quads if its side-less list or any of the six side lists is
     * non-empty, queried with a null state and seed 0.
     */
    private static boolean hasQuads(IBakedModel model) {
        boolean quads = !model.func_188616_a(null, null, 0L).isEmpty();
        for (EnumFacing side : EnumFacing.values()) quads |= !model.func_188616_a(null, side, 0L).isEmpty();
        return quads;
    }

    @Test
    public void everyRegisteredVariantYieldsQuadsAndEveryStateResolvesToOne() {
        int models = 0;
        for (ModelResourceLocation location : mc.modelRegistry.func_148742_b()) {
            if (TelsaDex.MOD_ID.equals(location.func_110624_b())) {
                assertTrue(location + " has no quads", hasQuads(mc.modelRegistry.func_82594_a(location)));
                models++;
            }
        }
        // The lower bound keeps the loop from passing when few or no locations match the
        // namespace.
        assertTrue(models > 200);
        // Every state of every rendered block resolves to a baked model (the missing model has no quads) and draws.
        for (Block block : ForgeRegistries.BLOCKS.getValues()) {
            if (!TelsaDex.MOD_ID.equals(block.getRegistryName().func_110624_b())
                    || block.func_149645_b(block.func_176223_P()) != EnumBlockRenderType.MODEL) continue;
            for (IBlockState state : block.func_176194_O().func_177619_a()) {
                assertTrue(state + " has no model", hasQuads(mc.func_175602_ab().func_184389_a(state)));
                world.func_175656_a(ORIGIN, state);
                assertFalse(state + " draws nothing", quads(ORIGIN).isEmpty());
            }
        }
    }
}
