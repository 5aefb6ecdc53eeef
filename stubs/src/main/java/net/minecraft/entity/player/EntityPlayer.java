// Stand-in for the host class net.minecraft.entity.player.EntityPlayer (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** A player: inventory (the held item is its current hotbar slot), capabilities, reach 5, messages to the world's log. */
public abstract class EntityPlayer extends EntityLivingBase {
    public static final IAttribute REACH_DISTANCE = () -> "generic.reachDistance";
    public final InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    /** openContainer: the container of the open GUI, or null. */
    public Container field_71070_bA;

    public EntityPlayer(World world) {
        super(world);
        attributes.put(REACH_DISTANCE, () -> 5.0D);
    }

    public float func_70047_e() { return func_70093_af() ? 1.54F : 1.62F; }
    public ItemStack func_184614_ca() { return field_71071_by.func_70448_g(); }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) field_71071_by.func_70299_a(field_71071_by.field_70461_c, stack);
    }

    public void func_145747_a(ITextComponent text) { field_70170_p.log.add("message " + text.func_150260_c()); }

    /** sendStatusMessage: over the hotbar when actionBar, else in chat. */
    public void func_146105_b(ITextComponent text, boolean actionBar) { field_70170_p.log.add((actionBar ? "status " : "message ") + text.func_150260_c()); }

    public abstract boolean func_175149_v();

    /**
     * Always true here; the game can refuse when the player may not edit.
     */
    public boolean func_175151_a(BlockPos pos, EnumFacing side, ItemStack stack) { return true; }

    /**
     * Opens the mod's GUI. The game builds the server element on the server's world and the client element on the
     * client's; here both sides share one world, so only one is built (two would open the same tile entity twice):
     * the client element when it is a screen (a GuiContainer's initGui makes its container the open one, as on the
     * game's client), else the server element as the open container.
     */
    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) return;
        Object gui = handler.getClientGuiElement(id, this, world, x, y, z);
        if (gui instanceof GuiScreen) {
            Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
            return;
        }
        Object container = handler.getServerGuiElement(id, this, world, x, y, z);
        if (container instanceof Container) field_71070_bA = (Container) container;
    }

    /** closeScreen: closes the open container (once: closing a container's screen closes it too) and the screen. */
    public void func_71053_j() {
        Container open = field_71070_bA;
        // Null here; in the game closing returns it to the player's inventory container.
        field_71070_bA = null;
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        if (open != null && !(screen instanceof GuiContainer && ((GuiContainer) screen).field_147002_h == open)) open.func_75134_a(this);
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
