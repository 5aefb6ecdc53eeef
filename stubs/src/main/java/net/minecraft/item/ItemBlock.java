// Stand-in for the host class net.minecraft.item.ItemBlock (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The item that places a block. */
public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
    }

    public Block func_179223_d() { return field_150939_a; }

    /**
     * Places the block against the clicked side (or into the clicked block when that is replaceable): the state from
     * getStateForPlacement, set with flags 11, then onBlockPlacedBy and the place sound; the stack shrinks unless creative.
     */
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
        if (!world.func_180495_p(pos).func_177230_c().isReplaceable(world, pos)) pos = pos.func_177972_a(side);
        ItemStack stack = player.func_184586_b(hand);
        // Unlike Minecraft's mayPlace, entities in the way do not block placing here.
        if (stack.func_190926_b() || !player.func_175151_a(pos, side, stack) || !world.func_180495_p(pos).func_177230_c().isReplaceable(world, pos)
                || !field_150939_a.func_176198_a(world, pos, side)) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.getStateForPlacement(world, pos, side, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()), player, hand);
        if (placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, state)) {
            state = world.func_180495_p(pos);
            SoundType sound = state.func_177230_c().getSoundType(state, world, pos, player);
            world.func_184133_a(player, pos, sound.func_185841_e(), SoundCategory.BLOCKS, (sound.func_185843_a() + 1.0F) / 2.0F, sound.func_185847_b() * 0.8F);
            if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }

    public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState state) {
        if (!world.func_180501_a(pos, state, 11)) return false;
        IBlockState placed = world.func_180495_p(pos);
        // Unlike Minecraft, the stack's BlockEntityTag is not copied into the new tile entity
        // first.
        if (placed.func_177230_c() == field_150939_a) field_150939_a.func_180633_a(world, pos, placed, player, stack);
        return true;
    }
}
