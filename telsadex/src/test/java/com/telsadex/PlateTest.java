/*
 * Tests a pressure plate wired to a door built by LeverTest.wallAndDoor. It moves the player on
 * and off the plate by setting his z and stepping world ticks. It also checks covers and the
 * plate's need for a block beneath it.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashSet;

import org.junit.Test;

import com.telsadex.client.block.BlockPlate;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.door.TileEntityDoor;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;

public class PlateTest extends ModTest {

    private void placePlate() {
        set(ORIGIN.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_PLATE);
        use(ORIGIN.func_177977_b(), EnumFacing.UP);
    }

    private boolean pressed() {
        return state(ORIGIN).func_177229_b(BlockPlate.POWERED);
    }

    @Test
    public void playerOnThePlatePowersItUntilHeLeaves() {
        TileEntityDoor door = LeverTest.wallAndDoor(this);
        placePlate();
        // At z -2.5, where ModTest puts the player, the plate stays up; z 0.5 puts him on it,
        // since his x is already 0.5.
        tick(1);
        assertFalse(pressed());
        player.field_70161_v = 0.5;
        tick(1);
        assertTrue(pressed());
        assertTrue(world.log.contains("sound minecraft:block.metal_pressureplate.click_on at 0 64 0"));
        assertTrue(door.isOpen);
        // It stays down for 45 ticks while he stands there. Within 20 ticks of his leaving it
        // rises, logs its sound and lets the door shut.
        tick(45);
        assertTrue(pressed());
        player.field_70161_v = -2.5;
        tick(20);
        assertFalse(pressed());
        assertTrue(world.log.contains("sound minecraft:block.metal_pressureplate.click_off at 0 64 0"));
        assertFalse(door.isOpen);
    }

    @Test
    public void stoneCoverDrawsStonesSpriteUntilChiselledOff() {
        placePlate();
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(Collections.singleton("minecraft:blocks/stone"), new HashSet<>(sprites(ORIGIN)));
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.UP);
        assertEquals(Collections.singleton("telsadex:dor/solid"), new HashSet<>(sprites(ORIGIN)));
    }

    @Test
    public void plateNeedsASolidTopBelow() {
        set(ORIGIN.func_177984_a(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_PLATE);
        // Clicking the side of a block places nothing, because the plate needs a top face under
        // it.
        use(ORIGIN.func_177984_a(), EnumFacing.EAST);
        assertEquals(Blocks.field_150350_a, state(ORIGIN.func_177984_a().func_177974_f()).func_177230_c());
        placePlate();
        // Breaking the support removes the plate and drops it as one item.
        PlayerControllerMP.breakBlock(player, world, ORIGIN.func_177977_b());
        assertEquals(Blocks.field_150350_a, state(ORIGIN).func_177230_c());
        assertTrue(world.log.contains("drop telsadex:plate x1 at 0 64 0"));
    }
}
