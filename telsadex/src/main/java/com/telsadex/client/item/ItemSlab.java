/*
 * Places slab items and merges them into existing slabs. A click first goes to tryCombine, which
 * turns a single slab of the same block into a DOUBLE slab in place when the click hits its open
 * face. Only if that merge is refused does placement fall through to ordinary ItemBlock behaviour,
 * which puts a new block next to the clicked one.
 */
package com.telsadex.client.item;

import com.telsadex.client.block.BlockSlab;

import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemSlab extends ItemBlock {

    /**
     * The block this item places, compared by identity with the clicked block to decide whether
     * merging is allowed.
     */
    private final BlockSlab slab;

    public ItemSlab(BlockSlab block) {
        super(block);
        slab = block;
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        // An empty held stack fails before any merge or placement is attempted.
        if (stack.func_190926_b()) {
            return EnumActionResult.FAIL;
        }
        // Merging is tried first, so clicking a slab's open face fills that slab instead of
        // placing a new block beside it.
        if (tryCombine(player, world, pos, facing, stack)) {
            return EnumActionResult.SUCCESS;
        }
        return super.func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }

    /**
     * Turns a single slab into a double slab when clicked on its open face.
     */
    @SuppressWarnings("deprecation")
    private boolean tryCombine(EntityPlayer player, World world, BlockPos pos, EnumFacing facing, ItemStack stack) {
        IBlockState state = world.func_180495_p(pos);
        // Only the very same block instance merges; a different slab block falls through to normal
        // placement.
        if (state.func_177230_c() != this.slab) {
            return false;
        }
        BlockSlab.EnumType type = state.func_177229_b(BlockSlab.TYPE);
        if (type == BlockSlab.EnumType.DOUBLE) {
            return false;
        }
        // The clicked face must be the opposite of the slab's solid face. For example, with a
        // solid face of DOWN, only a click on UP fills the slab.
        boolean fill = facing == type.getSolidFace().func_176734_d();
        if (!fill) {
            return false;
        }
        // Edit permission is checked before the world is changed.
        if (!player.func_175151_a(pos, facing, stack)) {
            return false;
        }
        IBlockState doubleState = state.func_177226_a(BlockSlab.TYPE, BlockSlab.EnumType.DOUBLE);
        // Flags 11 combine 1, 2 and 8: notify neighbours, send the change to clients, and
        // re-render on the main thread.
        if (world.func_180501_a(pos, doubleState, 11)) {
            SoundType sound = this.slab.getSoundType(doubleState, world, pos, player);
            // Plays the placement sound at half of (volume + 1) and at 80% pitch.
            world.func_184133_a(player, pos, sound.func_185841_e(), SoundCategory.BLOCKS, (sound.func_185843_a() + 1.0F) / 2.0F, sound.func_185847_b() * 0.8F);
            // Creative-mode players keep the item.
            if (!player.field_71075_bZ.field_75098_d) {
                stack.func_190918_g(1);
            }
        }
        // Returns true even when setBlockState fails. The click is then reported as SUCCESS, no
        // item is consumed, and no normal placement is attempted.
        return true;
    }
}
