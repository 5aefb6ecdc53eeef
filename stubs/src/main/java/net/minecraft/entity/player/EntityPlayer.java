// Stand-in for the host class net.minecraft.entity.player.EntityPlayer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {
    protected EntityPlayer() {
    }
    public static final IAttribute REACH_DISTANCE = null;
    public InventoryPlayer field_71071_by;
    public PlayerCapabilities field_71075_bZ;
    public void func_146105_b(ITextComponent p0, boolean p1) {}
    public boolean func_175149_v() { return false; }
    public boolean func_175151_a(BlockPos p0, EnumFacing p1, ItemStack p2) { return false; }
    public void openGui(Object p0, int p1, World p2, int p3, int p4, int p5) {}
}
