/*
 * Places a button on a wall next to a door and presses it by hand. It checks that the press powers
 * the wall and opens the door, that a second press is ignored, and that the button releases after
 * its time with a click.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsadex.client.block.BlockButton;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.door.TileEntityDoor;

import net.minecraft.util.EnumFacing;

public class ButtonTest extends ModTest {

    private boolean pressed() {
        return state(ORIGIN).func_177229_b(BlockButton.POWERED);
    }

    @Test
    public void pressedButtonReleasesAfterItsTicks() {
        TileEntityDoor door = LeverTest.wallAndDoor(this);
        hold(RegisterMod.BLOCK_BUTTON);
        // Using the wall's south face puts the button at ORIGIN, facing south.
        use(LeverTest.WALL, EnumFacing.SOUTH);
        assertEquals(EnumFacing.SOUTH, state(ORIGIN).func_177229_b(BlockButton.FACING));
        assertFacesFollowCorners(ORIGIN);
        hold(null, 0);
        use(ORIGIN, EnumFacing.UP);
        assertTrue(pressed());
        assertTrue(door.isOpen);
        assertTrue(world.func_175640_z(LeverTest.WALL.func_177978_c()));
        tick(10);
        // Cleared so that the second press can be shown to log nothing.
        world.log.clear();
        // pressing a pressed button does nothing
        use(ORIGIN, EnumFacing.UP);
        assertTrue(world.log.isEmpty());
        // Ten ticks plus nineteen: 29 ticks after the press the button is still down, and the 30th
        // tick releases it.
        tick(19);
        assertTrue(pressed());
        tick(1);
        assertFalse(pressed());
        assertTrue(world.log.contains("sound minecraft:block.lever.click at 0 64 0"));
        assertFalse(door.isOpen);
    }
}
