/*
 * Controls a garage door made of this master block and a column of slave blocks directly below it,
 * and joins garage doors that touch side by side into one network. initDoorHeight counts the
 * slaves below; openDoor, closeDoor, isPoweredLocal and the network search all rely on that count.
 * getConnectedMasters finds every master reachable through touching master or slave blocks, and
 * checkRedstone, toggleDoorNetwork and applyVisualsToNetwork act on that whole set. Opening or
 * closing sets each slave's isOpen, marks the tiles dirty and notifies their cells.
 */
package com.telsadex.common.tileentity.garage;

import com.telsadex.client.color.ICoverSource;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.tileentity.sync.TileEntitySync;

public class TileEntityGarageDoorMaster extends TileEntitySync implements ICoverSource {

    /**
     * Read through isOpen() and changed only by setDoorState.
     */
    private boolean isOpen = false;
    /**
     * Number of slave cells directly below, set by initDoorHeight or loaded from NBT; 0 means no
     * column, and then closeDoor returns at once.
     */
    private int doorHeight = 0;

    public int doorModel = 1;
    public boolean isSetCustomTexture = false;
    public String sourceBlockRegistry = "";
    public int sourceBlockMeta = 0;

    @Override
    public net.minecraft.block.state.IBlockState getCoverColorState() { return ICoverSource.resolveCover(isSetCustomTexture, sourceBlockRegistry, sourceBlockMeta); }
    /**
     * isUp and isDown are only saved and loaded by this class.
     */
    public boolean isUp = false;
    public boolean isDown = false;

    // Redstone & History
    public boolean requiresRedstone = false;
    /**
     * Signal history used by checkRedstone to detect a change. setDoorNetworkState and
     * updateNetworkWasPowered write the same value to every master in the network, so all of them
     * see the same signal the same way.
     */
    public boolean wasPowered = false;

    public boolean isOpen() {
        return isOpen;
    }

    public void initDoorHeight() {
        doorHeight = 0;
        // Counts slave blocks downward until the first other block. Example: master at y 70,
        // slaves at 69, 68 and 67, stone at 66 gives doorHeight 3. Marks the tile dirty because
        // the count is saved.
        net.minecraft.util.math.BlockPos current = field_174879_c.func_177977_b();
        
        while(field_145850_b.func_180495_p(current).func_177230_c() == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
            doorHeight++;
            current = current.func_177977_b();
        }
        func_70296_d();
    }

    // Вспомогательный метод для определения текущего локального сигнала
    private boolean isPoweredLocal() {
        // Power on the master cell or on any of the doorHeight cells below it counts.
        if (field_145850_b.func_175640_z(field_174879_c)) return true;
        net.minecraft.util.math.BlockPos current = field_174879_c.func_177977_b();
        for (int i = 0; i < doorHeight; i++) {
            if (field_145850_b.func_175640_z(current)) return true;
            current = current.func_177977_b();
        }
        return false;
    }

    // Проверка общего сигнала по всей сети
    private boolean isNetworkPowered() {
        // One powered master powers the whole network; each master is checked over its own column
        // height.
        for (net.minecraft.util.math.BlockPos p : getConnectedMasters()) {
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileEntityGarageDoorMaster) {
                if (((TileEntityGarageDoorMaster)te).isPoweredLocal()) return true;
            }
        }
        return false;
    }

    public void checkRedstone() {
        boolean isPowered = isNetworkPowered();

        // On a change, the network is switched to match the signal, and the new signal is stored
        // as history in every master. If this master already matches, for example it was opened by
        // hand before the lever was pulled, only the history changes and no door moves.
        if (isPowered != wasPowered) {
            // 1. Сигнал изменился (Включился/Выключился)
            if (this.isOpen != isPowered) {
                // Если состояние двери еще не соответствует сигналу — переключаем
                // При этом можно запоминать состояние в историю
                setDoorNetworkState(isPowered, true, isPowered);
            } else {
                // Если дверь уже открыта/закрыта (например, руками), 
                // просто переносим текущий сигнал в "историю", 
                // чтобы создать "слепое пятно" для режима Информированности
                updateNetworkWasPowered(isPowered);
            }
        } else {
            // 2. Сигнал БЕЗ ИЗМЕНЕНИЙ (стабильный).
            
            // Если дверь требует сигнал, а её состояние не совпадает с сигналом —
            // приводим всю сеть в соответствие.
            if (this.requiresRedstone && this.isOpen != isPowered) {
                // Steady signal: only this master's requiresRedstone is read. For example, if it
                // is set and the door was closed by hand while powered, the next check reopens the
                // whole network.
                setDoorNetworkState(isPowered, true, isPowered);
            }
        }
    }

    /**
     * Breadth-first search. For each master taken from the queue, it checks the master cell and
     * each of the doorHeight cells below it on all four horizontal sides. Any master or slave
     * block found is traced up to its master with findMasterLocally. Each master is added to
     * visited before it is queued, so doors that touch in a loop are each visited once; the
     * returned set includes this position.
     */
    private java.util.Set<net.minecraft.util.math.BlockPos> getConnectedMasters() {
        java.util.Set<net.minecraft.util.math.BlockPos> visited = new java.util.HashSet<>();
        java.util.Queue<net.minecraft.util.math.BlockPos> queue = new java.util.LinkedList<>();
        queue.add(this.field_174879_c);
        visited.add(this.field_174879_c);

        while (!queue.isEmpty()) {
            net.minecraft.util.math.BlockPos currentMaster = queue.poll();
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(currentMaster);
            // A position without a master tile is skipped, but stays in the returned set, and the
            // callers' instanceof checks ignore it.
            if (!(te instanceof TileEntityGarageDoorMaster)) continue;
            
            TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;
            for (int i = 0; i <= master.doorHeight; i++) {
                net.minecraft.util.math.BlockPos checkPos = currentMaster.func_177979_c(i);
                for (net.minecraft.util.EnumFacing facing : net.minecraft.util.EnumFacing.field_176754_o) {
                    net.minecraft.util.math.BlockPos neighbor = checkPos.func_177972_a(facing);
                    net.minecraft.block.Block block = field_145850_b.func_180495_p(neighbor).func_177230_c();
                    if (block == RegisterMod.BLOCK_GARAGE_DOOR_MASTER || block == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
                        net.minecraft.util.math.BlockPos neighborMaster = findMasterLocally(field_145850_b, neighbor);
                        if (neighborMaster != null && !visited.contains(neighborMaster)) {
                            visited.add(neighborMaster);
                            queue.add(neighborMaster);
                        }
                    }
                }
            }
        }
        return visited;
    }

    /**
     * Walks up from p through slave blocks and returns the first master block's position. Any
     * other block on the way, or reaching y 256, gives null. Called on a master cell, it returns
     * that cell at once.
     */
    private net.minecraft.util.math.BlockPos findMasterLocally(net.minecraft.world.World w, net.minecraft.util.math.BlockPos p) {
        net.minecraft.util.math.BlockPos current = p;
        while (current.func_177956_o() < 256) {
            net.minecraft.block.Block block = w.func_180495_p(current).func_177230_c();
            if (block == RegisterMod.BLOCK_GARAGE_DOOR_MASTER) return current;
            if (block != RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) break;
            current = current.func_177984_a();
        }
        return null;
    }

    /**
     * Applies one action to every master in the network and to the slaves under each. The slaves
     * are found by walking down while the block is a slave, not by doorHeight.
     */
    public void applyVisualsToNetwork(int actionType, String blockReg, int blockMeta) {
        for (net.minecraft.util.math.BlockPos p : getConnectedMasters()) {
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileEntityGarageDoorMaster) {
                TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;
                master.applyVisuals(actionType, blockReg, blockMeta);
                net.minecraft.util.math.BlockPos downPos = p.func_177977_b();
                while (field_145850_b.func_180495_p(downPos).func_177230_c() == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
                    net.minecraft.tileentity.TileEntity slaveTe = field_145850_b.func_175625_s(downPos);
                    if (slaveTe instanceof TileEntityGarageDoorSlave) ((TileEntityGarageDoorSlave)slaveTe).applyVisuals(actionType, blockReg, blockMeta);
                    downPos = downPos.func_177977_b();
                }
            }
        }
    }

    /**
     * actionType 0 clears the cover, 1 sets it from reg and meta, 2 steps doorModel up and wraps:
     * 4 becomes 5, and 5 or any other value of 5 and above becomes 1. 3 toggles requiresRedstone.
     * Any other code changes nothing, but the tile is still marked dirty and notified.
     */
    public void applyVisuals(int actionType, String reg, int meta) {
        if (actionType == 0) { this.isSetCustomTexture = false; this.sourceBlockRegistry = ""; this.sourceBlockMeta = 0; }
        else if (actionType == 1) { this.isSetCustomTexture = true; this.sourceBlockRegistry = reg; this.sourceBlockMeta = meta; }
        else if (actionType == 2) { if (this.doorModel < 5) this.doorModel++; else this.doorModel = 1; }
        else if (actionType == 3) { this.requiresRedstone = !this.requiresRedstone; } // Меняем режим двери

        func_70296_d();
        net.minecraft.block.state.IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, state, state, 3);
    }

    // Переключение всей сети
    public void toggleDoorNetwork() {
        // Ручное переключение не затрагивает историю сигнала (wasPowered)
        setDoorNetworkState(!this.isOpen, false, false);
    }

    /**
     * Brings every master in the network to targetState. When updateWasPowered is true, each
     * master's history is also set and marked dirty, even if its state is unchanged. Only the
     * first master that actually changes plays a sound, so several doors make one sound; which one
     * depends on HashSet iteration order.
     */
    public void setDoorNetworkState(boolean targetState, boolean updateWasPowered, boolean newWasPowered) {
        java.util.Set<net.minecraft.util.math.BlockPos> network = getConnectedMasters();
        
        boolean first = true;
        for (net.minecraft.util.math.BlockPos p : network) {
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileEntityGarageDoorMaster) {
                TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;
                
                if (updateWasPowered) {
                    master.wasPowered = newWasPowered;
                    master.func_70296_d();
                }

                if (master.isOpen() != targetState) {
                    master.setDoorState(targetState, first); 
                    first = false;
                }
            }
        }
    }

    /**
     * Records the signal as history on every master in the network without moving any door.
     */
    public void updateNetworkWasPowered(boolean newWasPowered) {
        for (net.minecraft.util.math.BlockPos p : getConnectedMasters()) {
            net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(p);
            if (te instanceof TileEntityGarageDoorMaster) {
                TileEntityGarageDoorMaster master = (TileEntityGarageDoorMaster) te;
                master.wasPowered = newWasPowered;
                master.func_70296_d();
            }
        }
    }

    /**
     * Does nothing if already in the requested state. Otherwise it updates the slaves first, then
     * marks this tile dirty and notifies its cell, and optionally plays event 1006 on opening or
     * 1012 on closing.
     */
    public void setDoorState(boolean state, boolean playSound) {
        if (this.isOpen != state) {
            this.isOpen = state;
            if (this.isOpen) openDoor();
            else closeDoor();
            func_70296_d();
            net.minecraft.block.state.IBlockState blockState = field_145850_b.func_180495_p(field_174879_c);
            field_145850_b.func_184138_a(field_174879_c, blockState, blockState, 3);
            if (playSound) field_145850_b.func_180498_a(null, this.isOpen ? 1006 : 1012, field_174879_c, 0);
        }
    }

    /**
     * Walks doorHeight cells down from the master and sets isOpen on each slave tile it finds,
     * marking it dirty and notifying its cell. A cell that is no longer a slave is passed over but
     * still counted toward the height.
     */
    private void openDoor() {
        net.minecraft.util.math.BlockPos current = field_174879_c.func_177977_b();
        for (int i = 0; i < doorHeight; i++) {
            if (field_145850_b.func_180495_p(current).func_177230_c() == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
                net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(current);
                if (te instanceof TileEntityGarageDoorSlave) {
                    TileEntityGarageDoorSlave slave = (TileEntityGarageDoorSlave) te;
                    slave.isOpen = true;
                    slave.func_70296_d();
                    net.minecraft.block.state.IBlockState slaveState = field_145850_b.func_180495_p(current);
                    field_145850_b.func_184138_a(current, slaveState, slaveState, 3);
                }
            }
            current = current.func_177977_b();
        }
    }

    private void closeDoor() {
        // With no counted column there is no slave to close.
        if (doorHeight == 0) return;
        net.minecraft.util.math.BlockPos current = field_174879_c.func_177977_b();
        for (int i = 0; i < doorHeight; i++) {
            if (field_145850_b.func_180495_p(current).func_177230_c() == RegisterMod.BLOCK_GARAGE_DOOR_SLAVE) {
                net.minecraft.tileentity.TileEntity te = field_145850_b.func_175625_s(current);
                if (te instanceof TileEntityGarageDoorSlave) {
                    TileEntityGarageDoorSlave slave = (TileEntityGarageDoorSlave) te;
                    slave.isOpen = false;
                    slave.func_70296_d();
                    net.minecraft.block.state.IBlockState slaveState = field_145850_b.func_180495_p(current);
                    field_145850_b.func_184138_a(current, slaveState, slaveState, 3);
                }
            }
            current = current.func_177977_b();
        }
    }

    @Override
    public net.minecraft.nbt.NBTTagCompound func_189515_b(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_189515_b(compound);
        // The master saves its open flag as "IsOpen", while the slave uses "isOpen", so the two
        // compounds are not interchangeable.
        compound.func_74768_a("textureMode", textureMode);
        compound.func_74757_a("IsOpen", this.isOpen);
        compound.func_74768_a("DoorHeight", this.doorHeight);
        compound.func_74757_a("isSetCustomTexture", this.isSetCustomTexture);
        compound.func_74778_a("sourceBlock", this.sourceBlockRegistry);
        compound.func_74768_a("sourceMeta", this.sourceBlockMeta);
        compound.func_74768_a("getDorModel", this.doorModel);
        compound.func_74757_a("isUp", this.isUp);
        compound.func_74757_a("isDown", this.isDown);
        compound.func_74757_a("requiresRedstone", this.requiresRedstone);
        compound.func_74757_a("wasPowered", this.wasPowered);
        return compound;
    }

    @Override
    public void func_145839_a(net.minecraft.nbt.NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Clamped to 1..3, so a missing key gives 1.
        textureMode = Math.max(1, Math.min(3, compound.func_74762_e("textureMode")));
        this.isOpen = compound.func_74767_n("IsOpen");
        // The column height is restored from the saved count, not counted again from the world.
        this.doorHeight = compound.func_74762_e("DoorHeight");
        this.isSetCustomTexture = compound.func_74767_n("isSetCustomTexture");
        this.sourceBlockRegistry = compound.func_74779_i("sourceBlock");
        this.sourceBlockMeta = compound.func_74762_e("sourceMeta");
        // A compound without "getDorModel" gives 0 here, not 1.
        this.doorModel = compound.func_74762_e("getDorModel");
        this.isUp = compound.func_74767_n("isUp");
        this.isDown = compound.func_74767_n("isDown");
        this.requiresRedstone = compound.func_74767_n("requiresRedstone");
        this.wasPowered = compound.func_74767_n("wasPowered");
        
        // On the client, a read refreshes this block's rendering.
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            field_145850_b.func_175704_b(field_174879_c, field_174879_c);
        }
    }
}
