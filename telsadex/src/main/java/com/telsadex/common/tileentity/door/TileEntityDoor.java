/*
 * Keeps the state of a door that fills this block and the one above it: open flag, rotation,
 * mirroring, lower and upper cover blocks, phantom block positions and redstone mode.
 * checkRedstone reads power on both cells of this door and of a paired door beside it. When the
 * door must change, setOpenWithNeighbor applies the state here with a sound and to the neighbour
 * without one. Every state change marks the tile dirty and notifies both cells. All fields are
 * written to NBT and read back, and a read on the client also refreshes this block's rendering.
 */
package com.telsadex.common.tileentity.door;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.tileentity.sync.TileEntitySync;

/**
 * Carpenters Door Tile Entity.
 * Handles rendering, NBT, and Redstone synchronization.
 */
public class TileEntityDoor extends TileEntitySync implements ICoverSource {

    /** Model index, persisted under the key "getDorModel". */
    public int doorModel = 1;
	/**
	 * Open state, changed by applyOpenState when the signal calls for it and saved under "open".
	 */
	public boolean isOpen = false;
	public float rotate = 0.0F;
	/**
	 * getPairedNeighbor pairs two adjacent doors only when their mirrored values differ; a
	 * neighbour with the same value is never treated as the other leaf.
	 */
	public boolean mirrored = false;
	/**
	 * Starts at 90, but a compound read without "dorOpenOffset" sets it to 0, not 90.
	 */
	public float doorOpenOffset = 90.0F;

    /**
     * Lower cover: when the flag is set, getCoverColorState resolves the block from the registry
     * name and meta.
     */
    public boolean isSetCustomTexture = false;
    public String sourceBlockRegistry = "";
    public int sourceBlockMeta = 0;
    /**
     * Upper cover, which this class's own getCoverColorState never reads; TileEntityPhantomDeco
     * reads these three fields from the door it points to.
     */
    public boolean isSetCustomTextureTop = false;
    public String sourceBlockRegistryTop = "";
    public int sourceBlockMetaTop = 0;

    @Override
    public net.minecraft.block.state.IBlockState getCoverColorState() { return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta); }

    // Мои переменные
    private java.util.List<net.minecraft.util.math.BlockPos> phantomBlocks = new java.util.ArrayList<>();
    /**
     * When true, checkRedstone also forces the open state to follow a steady signal, not only a
     * signal that has just changed.
     */
    public boolean requiresRedstone = false;
    /**
     * Signal seen at the previous checkRedstone, used to detect a change; it is saved so a reload
     * does not count the same signal as new.
     */
    public boolean wasPowered = false;

    public void addPhantom(net.minecraft.util.math.BlockPos pos) {
        phantomBlocks.add(pos);
        // Marks the tile dirty so the added position is included in the next save.
        func_70296_d();
    }
    
    public java.util.List<net.minecraft.util.math.BlockPos> getPhantomBlocks() {
        return phantomBlocks;
    }
    // Конец моих переменных

    /**
     * Проверка сигнала в конкретной дверной сборке
     */
    public void checkRedstone() {
        // Only the server decides; with no world, or on the client, nothing happens.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;

        // Example: wasPowered false, door closed, a lever powers the paired door's upper cell;
        // powered becomes true, the change is recorded, and both doors open.
        boolean powered = isPoweredWithNeighbor();
        
        if (powered != wasPowered) {
            // Сигнал изменился (Включили рычаг ИЛИ разомкнули рычаг)
            wasPowered = powered;
            func_70296_d(); // Сохраняем состояние, чтобы дверь "помнила" это событие
            
            // Если дверь еще не в таком состоянии — переключаем её
            if (this.isOpen != powered) {
                // When the door already matches the new signal, only the history is updated and
                // the door stays as it is.
                setOpenWithNeighbor(powered);
            }
        } else {
            // Сигнал БЕЗ ИЗМЕНЕНИЙ (стабильный).
            // Если требуется сигнал, а состояние двери не совпадает с ним — приводим её в соответствие
            if (this.requiresRedstone && this.isOpen != powered) {
                // Without requiresRedstone a steady signal leaves a mismatched door alone; with
                // it, a closed door under steady power reopens on the next check.
                setOpenWithNeighbor(powered);
            }
        }
    }

    private boolean isPoweredLocal() {
        // Power on either the base cell or the cell above counts as this door being powered.
        return field_145850_b.func_175640_z(field_174879_c) || field_145850_b.func_175640_z(field_174879_c.func_177984_a());
    }

    /**
     * Only the direct paired neighbour's local power is read, so the search stops after one step
     * and never reaches a third door.
     */
    private boolean isPoweredWithNeighbor() {
        // Если сигнал уже есть на нашей сборке — возвращаем true.
        // Соседа проверять не нужно, мы и так продолжим открывать соседа в setOpenWithNeighbor.
        if (isPoweredLocal()) return true;
        
        TileEntityDoor neighbor = getPairedNeighbor();
        return (neighbor != null && neighbor.isPoweredLocal());
    }

    private void setOpenWithNeighbor(boolean state) {
        // Сначала применяем состояние к себе
        applyOpenState(state, true);
        
        // Затем применяем то же состояние к соседу, если у него другое
        TileEntityDoor neighbor = getPairedNeighbor();
        if (neighbor != null && neighbor.isOpen != state) {
            // Copying the history keeps the neighbour's own next check from treating this same
            // signal as a new change. The neighbour changes only if it differs, and without sound,
            // so one switch plays one sound.
            neighbor.wasPowered = this.wasPowered; // Синхронизируем историю сигнала
            neighbor.applyOpenState(state, false);
        }
    }

    /**
     * Sets the flag and marks the tile dirty. When asked, it plays world event 1006 on opening or
     * 1012 on closing. It then notifies this cell and the cell above with their unchanged states,
     * so both halves are updated.
     */
    private void applyOpenState(boolean state, boolean playSound) {
        this.isOpen = state;
        func_70296_d();
        if (playSound) {
            field_145850_b.func_180498_a(null, state ? 1006 : 1012, field_174879_c, 0); // 1012 - closed
        }
        
        net.minecraft.block.state.IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, blockState, blockState, 3);
        
        net.minecraft.util.math.BlockPos up = field_174879_c.func_177984_a();
        net.minecraft.block.state.IBlockState upState = field_145850_b.func_180495_p(up);
        field_145850_b.func_184138_a(up, upState, upState, 3);
    }

    /**
     * Reads the horizontal facing from this block's state; a state without that property throws
     * IllegalArgumentException, which means no pair. It then checks the cells to either side
     * (facing turned clockwise, then counter-clockwise) and returns the first door whose mirrored
     * flag differs from this one's.
     */
    private TileEntityDoor getPairedNeighbor() {
        net.minecraft.block.state.IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        net.minecraft.util.EnumFacing facing;
        try {
            facing = state.func_177229_b(net.minecraft.block.BlockHorizontal.field_185512_D);
        } catch (IllegalArgumentException e) {
            return null;
        }
        
        net.minecraft.util.math.BlockPos[] neighbors = {
            field_174879_c.func_177972_a(facing.func_176746_e()),
            field_174879_c.func_177972_a(facing.func_176735_f())
        };
        
        for (net.minecraft.util.math.BlockPos p : neighbors) {
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileEntityDoor) {
                if (((TileEntityDoor)te).mirrored != this.mirrored) return (TileEntityDoor)te;
            }
        }
        return null;
    }

    @Override
	public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        // Super's data is written first, then each field under its key; the same keys are read
        // back in the read method below, so renaming a key means changing both places.
        super.func_189515_b(compound);
		compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("open", this.isOpen);
        compound.func_74776_a("rotate", this.rotate);
        compound.func_74776_a("dorOpenOffset", this.doorOpenOffset);
        compound.func_74757_a("mirrored", this.mirrored);
		compound.func_74757_a("isSetCustomTexture", isSetCustomTexture);
		compound.func_74778_a("sourceBlock", sourceBlockRegistry);
		compound.func_74768_a("sourceMeta", sourceBlockMeta);
        compound.func_74757_a("isSetCustomTextureTop", isSetCustomTextureTop);
        compound.func_74778_a("sourceBlockTop", sourceBlockRegistryTop);
        compound.func_74768_a("sourceMetaTop", sourceBlockMetaTop);
        compound.func_74768_a("getDorModel", this.doorModel);
        compound.func_74757_a("requiresRedstone", this.requiresRedstone);
        compound.func_74757_a("wasPowered", this.wasPowered);
        
        // Сохранение фантомных блоков
        net.minecraft.nbt.NBTTagList list = new net.minecraft.nbt.NBTTagList();
        // Each phantom position becomes a small compound with x, y and z ints, appended to the
        // list in order.
        for (net.minecraft.util.math.BlockPos pos : phantomBlocks) {
            net.minecraft.nbt.NBTTagCompound tag = new net.minecraft.nbt.NBTTagCompound();
            tag.func_74768_a("x", pos.func_177958_n());
            tag.func_74768_a("y", pos.func_177956_o());
            tag.func_74768_a("z", pos.func_177952_p());
            list.func_74742_a(tag);
        }
        compound.func_74782_a("phantomBlocks", list);
		return compound;
	}

	@Override
	public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
		// textureMode is clamped to 1..3; for example a missing key reads as 0 and becomes 1, and
		// 7 becomes 3.
		textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        this.isOpen = compound.func_74767_n("open");
        this.rotate = compound.func_74760_g("rotate");
        this.mirrored = compound.func_74767_n("mirrored");
        this.doorOpenOffset = compound.func_74760_g("dorOpenOffset");
		isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
		sourceBlockRegistry = compound.func_74779_i("sourceBlock");
		sourceBlockMeta = compound.func_74762_e("sourceMeta");
        isSetCustomTextureTop = compound.func_74767_n("isSetCustomTextureTop");
        sourceBlockRegistryTop = compound.func_74779_i("sourceBlockTop");
        sourceBlockMetaTop = compound.func_74762_e("sourceMetaTop");
        // A compound without "getDorModel" gives 0 here, not the field default of 1.
        this.doorModel = compound.func_74762_e("getDorModel");
        this.requiresRedstone = compound.func_74767_n("requiresRedstone");
        this.wasPowered = compound.func_74767_n("wasPowered");

        // Загрузка фантомных блоков
        this.phantomBlocks.clear();
        // The list is requested with element type 10, the type of the x/y/z compounds written
        // above; if the key is absent the loop runs zero times.
        net.minecraft.nbt.NBTTagList list = compound.func_150295_c("phantomBlocks", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            net.minecraft.nbt.NBTTagCompound tag = list.func_150305_b(i);
            net.minecraft.util.math.BlockPos pos = new net.minecraft.util.math.BlockPos(
                tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z")
            );
            phantomBlocks.add(pos);
        }

		// On the client, a read marks this single block's render range so the loaded state is
		// redrawn.
		if (field_145850_b != null && field_145850_b.field_72995_K) {
			// BlockPos min, BlockPos max
			field_145850_b.func_175704_b(field_174879_c, field_174879_c);
		}
	}

    public net.minecraft.util.math.AxisAlignedBB getRenderBoundingBox()
    {
        // The box runs from this block's corner to one block wide, two high and one deep, covering
        // both cells. It then grows by about 0.15 on every side: a door at (0,0,0) gives
        // (-0.15,-0.15,-0.15) to (1.15,2.15,1.15).
        net.minecraft.util.math.AxisAlignedBB alignedBB = new net.minecraft.util.math.AxisAlignedBB(func_174877_v(), func_174877_v().func_177963_a(1.0D, 2.0D, 1.0D));
        return alignedBB.func_186662_g(0.15000000596046448D);
    }
}
