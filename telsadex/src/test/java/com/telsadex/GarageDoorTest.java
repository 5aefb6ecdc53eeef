/*
 * Tests the garage door network. A master placed under a block at the top of a three-high opening
 * fills the space below it with slaves, the lowest one marked as down, and masters side by side
 * act together. The tests check opening and closing from any slave, and breaking one column while
 * the other stays. They also check turned doors, hammer styles shared by every member, covers that
 * stay on one slave, and redstone mode.
 */
package com.telsadex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.junit.Test;

import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorMaster;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorSlave;

import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

public class GarageDoorTest extends ModTest {

    private static final BlockPos EAST = ORIGIN.func_177974_f();

    /** Frames a three-high opening over pos and places a master at its top with the item. */
    private TileEntityGarageDoorMaster place(BlockPos pos) {
        set(pos.func_177977_b(), Blocks.field_150348_b);
        set(pos.func_177981_b(3), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_GARAGE_DOOR_MASTER);
        use(pos.func_177981_b(3), EnumFacing.DOWN);
        // The master sits at pos+2, under the framing block, while pos+1 and pos become slaves.
        return tile(pos.func_177981_b(2));
    }

    @Test
    public void masterFillsTheOpeningAndASlaveMovesTheNetwork() {
        TileEntityGarageDoorMaster master = place(ORIGIN);
        TileEntityGarageDoorMaster other = place(EAST);
        assertEquals(RegisterMod.BLOCK_GARAGE_DOOR_SLAVE, state(ORIGIN.func_177984_a()).func_177230_c());
        TileEntityGarageDoorSlave bottom = tile(ORIGIN);
        assertTrue(bottom.isDown);

        hold(null, 0);
        world.log.clear();
        // A hand on the bottom slave opens both masters and the slave, logs one entry, and the
        // opened slave draws no quads.
        use(ORIGIN, EnumFacing.NORTH);
        assertTrue(master.isOpen() && other.isOpen() && bottom.isOpen);
        assertEquals(1, world.log.size());
        assertTrue(quads(ORIGIN).isEmpty());
        // Using a slave of the other column closes the whole network.
        use(EAST.func_177984_a(), EnumFacing.NORTH);
        assertFalse(master.isOpen() || other.isOpen() || bottom.isOpen);

        // Breaking the middle slave clears its own column, master and bottom alike, while the east
        // column stays.
        PlayerControllerMP.breakBlock(player, world, ORIGIN.func_177984_a());
        assertEquals(Blocks.field_150350_a, state(ORIGIN.func_177981_b(2)).func_177230_c());
        assertEquals(Blocks.field_150350_a, state(ORIGIN).func_177230_c());
        assertEquals(RegisterMod.BLOCK_GARAGE_DOOR_SLAVE, state(EAST).func_177230_c());

        // a door facing east is drawn turned, each face with it
        BlockPos turned = ORIGIN.func_177967_a(EnumFacing.SOUTH, 3);
        // Facing east before placing gives a turned door.
        face(EnumFacing.EAST);
        place(turned);
        assertFacesFollowCorners(turned);
    }

    @Test
    public void hammerRestylesTheNetworkWhileACoverStaysOnItsSlave() {
        TileEntityGarageDoorMaster master = place(ORIGIN);
        place(EAST);
        TileEntityGarageDoorSlave slave = tile(EAST);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // Each use on a slave steps the model from 1 up to 5 and then wraps to 1, and the east
        // slave follows the master.
        for (int model = 2; model <= 6; model++) {
            use(ORIGIN, EnumFacing.NORTH);
            assertEquals(model > 5 ? 1 : model, master.doorModel);
            assertEquals(master.doorModel, slave.doorModel);
        }
        // Covering a slave puts planks on that slave's six quads only; the master gets no cover,
        // and the door does not open.
        hold(Blocks.field_150344_f);
        use(ORIGIN, EnumFacing.NORTH);
        assertEquals(Collections.nCopies(6, "minecraft:blocks/planks"), sprites(ORIGIN));
        assertFalse(master.isSetCustomTexture);
        assertFalse(master.isOpen());
    }

    @Test
    public void inRedstoneModePowerAtASlaveMovesTheDoorAndAHandDoesNot() {
        TileEntityGarageDoorMaster master = place(ORIGIN);
        hold(ItemRegister.ITEM_CARPENTERS_HUMMER, 0);
        // A sneaking hammer use turns on redstone mode instead of changing the model.
        player.func_70095_a(true);
        use(ORIGIN, EnumFacing.NORTH);
        player.func_70095_a(false);
        assertTrue(master.requiresRedstone);
        hold(null, 0);
        // In redstone mode the hand no longer opens the door.
        use(ORIGIN, EnumFacing.NORTH);
        assertFalse(master.isOpen());

        BlockPos lever = ORIGIN.func_177976_e();
        set(lever.func_177977_b(), Blocks.field_150348_b);
        hold(RegisterMod.BLOCK_LEVER);
        use(lever.func_177977_b(), EnumFacing.UP);
        hold(null, 0);
        // The lever powers the bottom slave, which opens both the master and that slave; switching
        // it off closes them.
        use(lever, EnumFacing.UP);
        assertTrue(master.isOpen());
        assertTrue(this.<TileEntityGarageDoorSlave>tile(ORIGIN).isOpen);
        use(lever, EnumFacing.UP);
        assertFalse(master.isOpen());
    }
}
