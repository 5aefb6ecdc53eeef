/*
 * Tests the safe's GUI, storage, lock, cover and fill bar through clicks and container calls. The
 * results are read from the open screen, the player's container, the log and the drawn quads.
 * placeSafe leaves the hand empty, so the next use opens the safe rather than covering it.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsadex.client.gui.GuiSafe;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.TileEntitySafe;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

public class SafeTest extends ModTest {

    private void placeSafe() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_SAFE);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
        hold(null, 0);
    }

    /** Whether a quad reaches out of the block's north side: only the open door does (the safe faces north). */
    private boolean doorOut() {
        // A vertex's third float is z, and any z below 0 lies north of the block; the vertex
        // stride comes from the quad's format.
        for (BakedQuad quad : quads(ORIGIN)) {
            int stride = quad.getFormat().func_181719_f();
            for (int v = 0; v < 4; v++) {
                if (Float.intBitsToFloat(quad.func_178209_a()[v * stride + 2]) < 0) return true;
            }
        }
        return false;
    }

    @Test
    public void safeOpensStoresLocksRefusesAndDrops() {
        placeSafe();
        assertFalse(doorOut());
        use(ORIGIN, EnumFacing.NORTH);
        GuiScreen screen = mc.field_71462_r;
        assertTrue(screen instanceof GuiSafe);
        GuiScreen.drawn.clear();
        screen.func_73863_a(0, 0, 0F);
        assertTrue(GuiScreen.drawn.contains("text Carpenter's Safe at 8,6"));
        Container container = player.field_71070_bA;
        // The safe's 27 slots come first, then 36 more, where index 27 + 27 = 54 holds the
        // hotbar's first stack.
        assertEquals(27 + 36, container.field_75151_b.size());
        assertTrue(doorOut());
        // saved while in use, the safe loads with nobody using it
        TileEntitySafe loaded = new TileEntitySafe();
        loaded.func_145839_a(((TileEntitySafe) tile(ORIGIN)).func_189515_b(new NBTTagCompound()));
        assertFalse(loaded.isGuiOpen());

        // shift-click the stack held in the hotbar's first slot into the safe
        hold(Blocks.field_150348_b);
        // A shift-click moves the whole 64-stone stack into slot 0 and empties the hand.
        container.func_82846_b(player, 27 + 27);
        assertTrue(player.func_184614_ca().func_190926_b());
        assertEquals(64, container.func_75139_a(0).func_75211_c().func_190916_E());
        // Closing clears the screen and shuts the drawn door.
        player.func_71053_j();
        assertNull(mc.field_71462_r);
        assertFalse(doorOut());

        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // A hammer left-click on the north face locks the safe. The log is cleared so that only
        // the lines from the refused open remain.
        hit(ORIGIN, EnumFacing.NORTH, 0.5, 0.5, 0);
        hold(null, 0);
        world.log.clear();
        use(ORIGIN, EnumFacing.NORTH);
        assertNull(mc.field_71462_r);
        assertTrue(world.log.contains("status Сейф заблокирован"));
        assertTrue(sprites(ORIGIN).contains("telsadex:safe/lock_on"));

        // Breaking the safe drops what it stores, here the stack moved in earlier.
        PlayerControllerMP.breakBlock(player, world, ORIGIN);
        assertTrue(world.log.stream().anyMatch(l -> l.startsWith("drop minecraft:stone x64")));
    }

    @Test
    public void coverAndFillBarShowOnTheModel() {
        placeSafe();
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH);
        assertNull(mc.field_71462_r);
        assertTrue(sprites(ORIGIN).contains("minecraft:blocks/stone"));

        hold(null, 0);
        use(ORIGIN, EnumFacing.NORTH);
        Container container = player.field_71070_bA;
        assertSame(container, ((GuiSafe) mc.field_71462_r).field_147002_h);
        // Slots 0 to 4 are filled one at a time, and bar_1 shows from the third filled slot on, at
        // i = 2.
        for (int i = 0; i < 5; i++) {
            container.func_75139_a(i).func_75215_d(new ItemStack(Item.func_150898_a(Blocks.field_150344_f), 1, 0));
            assertEquals(i >= 2, sprites(ORIGIN).contains("telsadex:safe/bar_1"));
        }
        // taking a slot's stack out through the container puts it back below three filled slots
        container.func_82846_b(player, 0);
        container.func_82846_b(player, 1);
        // Five filled minus three leaves two, so bar_0 shows.
        container.func_82846_b(player, 2);
        assertTrue(sprites(ORIGIN).contains("telsadex:safe/bar_0"));
    }
}
