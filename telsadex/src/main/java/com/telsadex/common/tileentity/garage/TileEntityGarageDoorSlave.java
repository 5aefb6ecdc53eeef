/*
 * Holds the state of one slave block in a garage door column: cover, model, open flag and redstone
 * mode. The master above it sets isOpen through its openDoor and closeDoor, and calls applyVisuals
 * through applyVisualsToNetwork. This class does not act on these flags itself; it saves and loads
 * them, and reports its own cover colour.
 */
package com.telsadex.common.tileentity.garage;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

public class TileEntityGarageDoorSlave extends TileEntitySync implements ICoverSource {

    public int doorModel = 1;
    public boolean isSetCustomTexture = false;
    public String sourceBlockRegistry = "";
    public int sourceBlockMeta = 0;

    @Override
    public net.minecraft.block.state.IBlockState getCoverColorState() { return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta); }
    public boolean isUp = false;
    public boolean isDown = false;

    /**
     * Written from outside by the master's openDoor and closeDoor, and saved here under "isOpen".
     */
    public boolean isOpen = false;
    /**
     * Toggled by applyVisuals action 3 together with the masters, but the master's checkRedstone
     * reads only the master's own copy.
     */
    public boolean requiresRedstone = false; // Читаем режим

    /**
     * Uses the same action codes as the master: 0 clears the cover, 1 sets it, 2 cycles doorModel
     * up to 5 and back to 1, and 3 toggles requiresRedstone. Every call marks the tile dirty and
     * notifies this cell, even for an unknown code.
     */
    public void applyVisuals(int actionType, String reg, int meta) {
        if (actionType == 0) { this.isSetCustomTexture = false; this.sourceBlockRegistry = ""; this.sourceBlockMeta = 0; }
        else if (actionType == 1) { this.isSetCustomTexture = true; this.sourceBlockRegistry = reg; this.sourceBlockMeta = meta; }
        else if (actionType == 2) { if (this.doorModel < 5) this.doorModel++; else this.doorModel = 1; }
        else if (actionType == 3) { this.requiresRedstone = !this.requiresRedstone; }

        func_70296_d();
        net.minecraft.block.state.IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, state, state, 3);
    }

    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("isSetCustomTexture", this.isSetCustomTexture);
        compound.func_74778_a("sourceBlock", this.sourceBlockRegistry);
        compound.func_74768_a("sourceMeta", this.sourceBlockMeta);
        compound.func_74768_a("getDorModel", this.doorModel);
        compound.func_74757_a("isUp", this.isUp);
        compound.func_74757_a("isDown", this.isDown);
        compound.func_74757_a("isOpen", this.isOpen);
        compound.func_74757_a("requiresRedstone", this.requiresRedstone);
        return compound;
    }

    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Clamped to 1..3 like the master; a missing key gives 1.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        this.isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        this.sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        this.sourceBlockMeta = compound.func_74762_e("sourceMeta");
        // A compound without "getDorModel" gives 0, not the field's starting value of 1.
        this.doorModel = compound.func_74762_e("getDorModel");
        this.isUp = compound.func_74767_n("isUp");
        this.isDown = compound.func_74767_n("isDown");
        this.isOpen = compound.func_74767_n("isOpen");
        this.requiresRedstone = compound.func_74767_n("requiresRedstone");
        // On the client, a read refreshes rendering for this block only.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
