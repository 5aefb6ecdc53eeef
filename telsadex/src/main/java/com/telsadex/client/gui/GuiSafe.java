/*
 * Builds the safe screen: the constructor wraps the player inventory and the safe in a
 * ContainerSafe, and the two overrides paint labels and a background cut from the generic_54
 * texture, both placed using the field_147000_g value of 168 set here.
 */
package com.telsadex.client.gui;

import com.telsadex.common.tileentity.TileEntitySafe;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;

public class GuiSafe extends GuiContainer {

    private static final ResourceLocation BG = new ResourceLocation("textures/gui/container/generic_54.png");


    public GuiSafe(InventoryPlayer playerInv, TileEntitySafe safe) {
        super(new ContainerSafe(playerInv, safe));
        this.field_146291_p= false;
        this.field_147000_g = 168;
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        //Draws the safe title and the player inventory title.
        String title = "Carpenter's Safe";
        this.field_146289_q.func_78276_b(title, 8, 6, 0x404040);
        ITextComponent inventoryName = this.field_146297_k.field_71439_g.field_71071_by.func_145748_c_();
        // With field_147000_g at 168, this label sits at y = 168 - 96 + 2 = 74.
        field_146289_q.func_78276_b(inventoryName.func_150260_c(), 8, field_147000_g - 96 + 2, 4210752);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        this.func_146276_q_();
        this.field_146297_k.func_110434_K().func_110577_a(BG);
        int x = (this.field_146294_l - this.field_146999_f) / 2;
        int y = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(x, y, 0, 0, this.field_146999_f, 71);
        // Starts at y + 71, where the 71-row first strip ends, and copies 96 rows from texture row
        // 126 so the two pieces join.
        this.func_73729_b(x, y + 54 + 17, 0, 126, this.field_146999_f, 96);
    }

}
