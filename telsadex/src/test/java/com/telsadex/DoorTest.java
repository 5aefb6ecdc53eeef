/*
 * Tests the two-high carpenters door, placed with its item so that a phantom block forms its top
 * half at TOP. The tests check how neighbouring doors pair and mirror, and opening and closing by
 * hand with the events this logs. They also cover breaking either half, covers bound to the half
 * clicked, and the chisel and hammer modes. The last tests check how the door answers a lever in
 * and out of redstone mode.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.door.TileEntityDoor;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class DoorTest extends ModTest {

    private static final BlockPos TOP = ORIGIN.func_177984_a();

    /** Places a door at pos with the item, the player facing south, clicking the floor at hit x. */
    private TileEntityDoor place(BlockPos pos, double hx) {
        set(pos.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_DOOR);
        // The hit x on the floor decides the hinge side: in these tests 0.7 gives an unmirrored
        // door and 0.3 a mirrored one.
        use(pos.func_177977_b(), EnumFacing.UP, hx, 1, 0.5);
        return tile(pos);
    }

    /** Puts a lever on the floor west of the door and returns its position. */
    private BlockPos lever() {
        BlockPos lever = ORIGIN.func_177976_e();
        set(lever.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_LEVER);
        use(lever.func_177977_b(), EnumFacing.UP);
        hold(null, 0);
        return lever;
    }

    @Test
    public void doorStandsTwoHighOpensWithItsPartnerAndBreaksWhole() {
        TileEntityDoor door = place(ORIGIN, 0.7);
        TileEntityDoor partner = place(ORIGIN.func_177974_f(), 0.3);
        // The upper half is a separate phantom block, not a second door block.
        assertEquals(RegisterMod.PHANTOM_BLOCK_DOOR, state(TOP).func_177230_c());
        assertFalse(door.mirrored);
        assertTrue(partner.mirrored);

        hold(null, 0);
        world.log.clear();
        // Using the top half works like using the bottom and opens the partner too, with a single
        // event logged at the bottom of the door clicked.
        use(TOP, EnumFacing.NORTH);
        assertTrue(door.isOpen && partner.isOpen);
        assertEquals(Collections.singletonList("event 1006 at " + ORIGIN), world.log);
        assertFacesFollowCorners(ORIGIN.func_177974_f());
        // Closing from the partner's side logs its event at the partner's position.
        use(ORIGIN.func_177974_f(), EnumFacing.NORTH);
        assertFalse(door.isOpen || partner.isOpen);
        assertTrue(world.log.contains("event 1012 at " + ORIGIN.func_177974_f()));

        // Breaking either half removes the other: the bottom at ORIGIN takes TOP with it, and the
        // partner's top takes its bottom.
        PlayerControllerMP.breakBlock(player, world, ORIGIN);
        assertEquals(Blocks.field_150350_a, state(TOP).func_177230_c());
        PlayerControllerMP.breakBlock(player, world, TOP.func_177974_f());
        assertEquals(Blocks.field_150350_a, state(ORIGIN.func_177974_f()).func_177230_c());

        // no door goes under a block: its top half would take that block's place
        set(TOP, Blocks.field_150348_b);
        place(ORIGIN, 0.7);
        assertEquals(Blocks.field_150350_a, state(ORIGIN).func_177230_c());
        assertEquals(Blocks.field_150348_b, state(TOP).func_177230_c());
    }

    @Test
    public void coversBindToTheHalfClickedAndEachHalfDrawsItsOwn() {
        TileEntityDoor door = place(ORIGIN, 0.3);
        assertTrue(door.mirrored);
        // Hit y 0.5 falls in the bottom half and 1.5 in the top half, so planks cover the bottom
        // and stone covers the top.
        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.NORTH, 0.5, 0.5, 0);
        hold(Blocks.field_150348_b);
        use(ORIGIN, EnumFacing.NORTH, 0.5, 1.5, 0);
        // a mirrored door reverses its quads' corners; each half still draws only its own part
        assertEquals(Collections.nCopies(5, "minecraft:blocks/planks"), sprites(ORIGIN));
        assertEquals(Collections.nCopies(7, "minecraft:blocks/stone"), sprites(TOP));

        // One chisel use takes the texture mode to 2. The sneaking use on the top half then clears
        // only the top cover, which falls back to the mod's own sprite while the bottom keeps its
        // planks.
        hold(ItemRegister.ITEM_CARPENTERS_CHISEL, 0);
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(2, door.textureMode);
        player.func_70095_a(true);
        use(ORIGIN, EnumFacing.NORTH, 0.5, 1.5, 0);
        assertFalse(door.isSetCustomTextureTop);
        assertTrue(door.isSetCustomTexture);
        assertTrue(sprites(TOP).contains("telsadex:dor/solid"));
    }

    @Test
    public void hammerCyclesModelsAndRedstoneModeFollowsOnlyTheLever() {
        TileEntityDoor door = place(ORIGIN, 0.7);
        TileEntityDoor partner = place(ORIGIN.func_177974_f(), 0.3);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // Six hammer uses step through models 2 to 6 and wrap to 1; none of them opens the door.
        for (int model = 2; model <= 7; model++) {
            use(ORIGIN, EnumFacing.NORTH);
            assertEquals(model > 6 ? 1 : model, door.doorModel);
        }
        assertFalse(door.isOpen);

        // A sneaking hammer use switches redstone mode on instead of changing the model.
        player.func_70095_a(true);
        use(ORIGIN, EnumFacing.NORTH);
        player.func_70095_a(false);
        assertTrue(door.requiresRedstone);
        BlockPos lever = lever();
        // In redstone mode the hand does nothing, and the lever alone opens and closes both doors.
        use(ORIGIN, EnumFacing.NORTH);
        assertFalse(door.isOpen);
        use(lever, EnumFacing.UP);
        assertTrue(door.isOpen && partner.isOpen);
        use(lever, EnumFacing.UP);
        assertFalse(door.isOpen || partner.isOpen);
    }

    @Test
    public void outOfRedstoneModeOnlyAChangeOfPowerMovesTheDoor() {
        TileEntityDoor door = place(ORIGIN, 0.7);
        BlockPos lever = lever();
        use(lever, EnumFacing.UP);
        assertTrue(door.isOpen);
        // Out of redstone mode the hand may close the door even while the lever still powers it.
        use(ORIGIN, EnumFacing.NORTH);
        assertFalse(door.isOpen);
        // a neighbour change under steady power leaves the hand-closed door shut
        set(ORIGIN.func_177978_c(), Blocks.field_150348_b);
        assertFalse(door.isOpen);
        // Switching the lever off and on again is a change of power, so the door opens.
        use(lever, EnumFacing.UP);
        use(lever, EnumFacing.UP);
        assertTrue(door.isOpen);
    }
}
