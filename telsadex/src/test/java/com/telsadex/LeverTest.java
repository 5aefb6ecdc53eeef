/*
 * Tests a lever's placement, its orientation, its drawn geometry and its redstone effect on doors.
 * The static helpers take a ModTest and are also called from PlateTest. door stands a door on a
 * stone block and returns its tile entity, whose isOpen field the tests read as the sign that the
 * door is powered.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.telsadex.client.block.BlockLever;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.door.TileEntityDoor;

import net.minecraft.block.BlockLever.EnumOrientation;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class LeverTest extends ModTest {

    static final BlockPos WALL = ORIGIN.func_177978_c();
    static final BlockPos DOOR = ORIGIN.func_177974_f();

    /** A stone wall north of ORIGIN and a door east of ORIGIN. */
    static TileEntityDoor wallAndDoor(ModTest t) {
        t.set(WALL, Blocks.field_150348_b);
        return door(t, DOOR);
    }

    static TileEntityDoor door(ModTest t, BlockPos pos) {
        t.set(pos.func_177977_b(), Blocks.field_150348_b);
        t.hold(RegisterMod.BLOCK_DOOR);
        t.use(pos.func_177977_b(), EnumFacing.UP);
        return t.tile(pos);
    }

    private EnumOrientation place(BlockPos against, EnumFacing side) {
        set(against, Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_LEVER);
        use(against, side);
        // The lever lands in the neighbour of the clicked block across the clicked side, and its
        // FACING is read there.
        return state(against.func_177972_a(side)).func_177229_b(BlockLever.FACING);
    }

    @Test
    public void leverPowersTheDoorBesideItAndBehindItsWall() {
        TileEntityDoor door = wallAndDoor(this);
        TileEntityDoor behind = door(this, WALL.func_177978_c());
        assertEquals(EnumOrientation.SOUTH, place(WALL, EnumFacing.SOUTH));
        assertFacesFollowCorners(ORIGIN);
        hold(null, 0);
        use(ORIGIN, EnumFacing.UP);
        assertTrue(state(ORIGIN).func_177229_b(BlockLever.POWERED));
        assertTrue(world.log.contains("sound minecraft:block.lever.click at 0 64 0"));
        assertTrue(door.isOpen && behind.isOpen);
        use(ORIGIN, EnumFacing.UP);
        assertFalse(door.isOpen || behind.isOpen);
        // The third click leaves the lever on, so breaking it must itself take the power from both
        // doors.
        use(ORIGIN, EnumFacing.UP);
        PlayerControllerMP.breakBlock(player, world, ORIGIN);
        assertFalse(door.isOpen || behind.isOpen);
    }

    @Test
    public void orientationFollowsTheClickedFaceAndThePlayersFacing() {
        face(EnumFacing.EAST);
        // On a top or bottom face the orientation's axis follows the player's facing: EAST gives
        // UP_X and DOWN_X, and NORTH gives DOWN_Z.
        assertEquals(EnumOrientation.UP_X, place(ORIGIN.func_177977_b(), EnumFacing.UP));
        // without the block under it the lever drops
        PlayerControllerMP.breakBlock(player, world, ORIGIN.func_177977_b());
        assertTrue(world.log.contains("drop telsadex:lever x1 at 0 64 0"));
        assertEquals(EnumOrientation.DOWN_X, place(ORIGIN.func_177982_a(2, 2, 0), EnumFacing.DOWN));
        face(EnumFacing.NORTH);
        assertEquals(EnumOrientation.DOWN_Z, place(ORIGIN.func_177982_a(4, 2, 0), EnumFacing.DOWN));
        // A side face gives the orientation named after that side.
        assertEquals(EnumOrientation.EAST, place(ORIGIN.func_177982_a(6, 0, 0), EnumFacing.EAST));
        // the drawn lever stands on the face it is attached to
        assertEquals(0f, bounds(quads(ORIGIN.func_177982_a(7, 0, 0)))[0], 1e-4);
        // x 0 of the EAST lever's block is the face it shares with the stone it hangs on; y 1 of
        // the DOWN_Z lever's block is the face of the stone above it.
        assertEquals(1f, bounds(quads(ORIGIN.func_177982_a(4, 1, 0)))[4], 1e-4);
    }

    @Test
    public void chiselNeverTogglesAndACoverDrawsItsSprite() {
        place(WALL, EnumFacing.SOUTH);
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        // Neither the chisel click nor the stone click toggles the lever; the stone click sets a
        // cover instead, whose sprite is then drawn.
        use(ORIGIN, EnumFacing.UP);
        assertFalse(state(ORIGIN).func_177229_b(BlockLever.POWERED));
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.UP);
        assertFalse(state(ORIGIN).func_177229_b(BlockLever.POWERED));
        assertTrue(sprites(ORIGIN).contains("minecraft:blocks/stone"));
    }
}
