// Stand-in for the host class net.minecraft.world.World (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;

/**
 * A server world of unbounded width and heights 0..255: block states (air where none is set) and tile entities by
 * position, entities, scheduled block ticks, and a log of what a player would see or hear.
 */
public class World implements IBlockAccess {
    private static final EnumFacing[] NEIGHBOURS = {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};

    /** isRemote: this is the server's world. */
    public final boolean field_72995_K = false;
    public final Random field_73012_v = new Random();
    /** Host: sounds, events, drops and messages, one line each. */
    public final List<String> log = new ArrayList<String>();
    public List<Entity> entities = new ArrayList<Entity>();
    private final Map<BlockPos, IBlockState> states = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tiles = new HashMap<BlockPos, TileEntity>();
    private final List<Object[]> ticks = new ArrayList<Object[]>();
    private long time;

    public World() {
    }

    private static boolean outside(BlockPos pos) { return pos.func_177956_o() < 0 || pos.func_177956_o() >= 256; }

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = states.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }
    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }
    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    /**
     * setBlockState: stores the state; a changed block gets breakBlock; the tile entity goes when its shouldRefresh
     * says so and the new block gets one if it has one. Flag 2 sends the change (notifyBlockUpdate), flag 1 notifies
     * the neighbours. False when nothing changed or out of height.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (outside(pos) || old == state) return false;
        Block oldBlock = old.func_177230_c(), block = state.func_177230_c();
        if (block == Blocks.field_150350_a) states.remove(pos);
        else states.put(pos, state);
        // Unlike the real setBlockState, the new block never gets onBlockAdded here, and light and
        // comparators are not updated.
        if (oldBlock != block) oldBlock.func_180663_b(this, pos, old);
        TileEntity te = tiles.get(pos);
        if (te != null && te.shouldRefresh(this, pos, old, state)) tiles.remove(pos);
        if (block.hasTileEntity(state) && !tiles.containsKey(pos)) func_175690_a(pos, block.createTileEntity(this, state));
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        if ((flags & 1) != 0) func_175685_c(pos, oldBlock, true);
        return true;
    }

    /** getTileEntity; made at once if the block has one and it is missing. */
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity te = tiles.get(pos);
        IBlockState state = func_180495_p(pos);
        if (te == null && state.func_177230_c().hasTileEntity(state)) {
            func_175690_a(pos, state.func_177230_c().createTileEntity(this, state));
            te = tiles.get(pos);
        }
        return te;
    }

    public void func_175690_a(BlockPos pos, TileEntity te) {
        if (te == null || outside(pos)) return;
        te.func_145834_a(this);
        te.func_174878_a(pos);
        tiles.put(pos, te);
        te.onLoad();
    }

    public void func_175713_t(BlockPos pos) { tiles.remove(pos); }

    /** notifyNeighborsOfStateChange: neighborChanged on the six neighbours. */
    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) {
        // updateObservers is ignored here; the real method then also updates the observers around
        // pos.
        for (EnumFacing f : NEIGHBOURS) func_190524_a(pos.func_177972_a(f), block, pos);
    }

    public void func_190524_a(BlockPos pos, Block block, BlockPos fromPos) {
        IBlockState state = func_180495_p(pos);
        state.func_177230_c().func_189540_a(state, this, pos, block, fromPos);
    }

    /** isBlockPowered: some neighbour powers pos, weakly or through a normal cube it powers strongly. */
    public boolean func_175640_z(BlockPos pos) {
        for (EnumFacing f : EnumFacing.values()) if (getRedstonePower(pos.func_177972_a(f), f) > 0) return true;
        return false;
    }

    private int getRedstonePower(BlockPos pos, EnumFacing side) {
        IBlockState state = func_180495_p(pos);
        Block b = state.func_177230_c();
        if (!(b.func_149662_c(state) && b.func_149686_d(state) && !b.func_149744_f(state))) return b.func_180656_a(state, this, pos, side);
        int power = 0;
        for (EnumFacing f : EnumFacing.values()) {
            IBlockState s = func_180495_p(pos.func_177972_a(f));
            power = Math.max(power, s.func_177230_c().func_176211_b(s, this, pos.func_177972_a(f), f));
        }
        return power;
    }

    /** scheduleUpdate: the block's updateTick after delay ticks (once per position and block). */
    public void func_175684_a(BlockPos pos, Block block, int delay) {
        for (Object[] t : ticks) if (t[0].equals(pos) && t[1] == block) return;
        ticks.add(new Object[] {pos, block, time + delay});
    }

    /** Host: one game tick: due scheduled updates, then entities touching blocks. */
    public void tick() {
        time++;
        List<Object[]> due = new ArrayList<Object[]>();
        for (Iterator<Object[]> it = ticks.iterator(); it.hasNext();) {
            Object[] t = it.next();
            if ((Long) t[2] <= time) {
                due.add(t);
                it.remove();
            }
        }
        for (Object[] t : due) {
            IBlockState state = func_180495_p((BlockPos) t[0]);
            if (state.func_177230_c() == t[1]) state.func_177230_c().func_180650_b(this, (BlockPos) t[0], state, field_73012_v);
        }
        for (Entity e : new ArrayList<Entity>(entities)) {
            AxisAlignedBB bb = e.func_174813_aQ();
            for (int x = (int) Math.floor(bb.field_72340_a + 0.001D); x <= (int) Math.floor(bb.field_72336_d - 0.001D); x++)
                for (int y = (int) Math.floor(bb.field_72338_b + 0.001D); y <= (int) Math.floor(bb.field_72337_e - 0.001D); y++)
                    for (int z = (int) Math.floor(bb.field_72339_c + 0.001D); z <= (int) Math.floor(bb.field_72334_f - 0.001D); z++) {
                        BlockPos p = new BlockPos(x, y, z);
                        IBlockState state = func_180495_p(p);
                        state.func_177230_c().func_180634_a(this, p, state, e);
                    }
        }
    }

    /** spawnEntity; an item entity is logged as a drop. */
    public boolean func_72838_d(Entity e) {
        // Always accepted here; the real spawnEntity can refuse, for an unloaded chunk or a
        // cancelled join event, and return false.
        entities.add(e);
        if (e instanceof EntityItem) {
            ItemStack s = ((EntityItem) e).func_92059_d();
            log.add("drop " + s.func_77973_b().getRegistryName() + " x" + s.func_190916_E() + (s.func_77960_j() != 0 ? " meta " + s.func_77960_j() : "")
                    + " at " + new BlockPos(e.field_70165_t, e.field_70163_u, e.field_70161_v));
        }
        return true;
    }

    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        List<Entity> found = new ArrayList<Entity>();
        for (Entity e : entities) if (e != except && e.func_174813_aQ().func_72326_a(box)) found.add(e);
        return found;
    }

    /** rayTraceBlocks: walks the cells along the segment; the first non-air block whose collisionRayTrace hits. */
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreNoBox, boolean returnLast) {
        // stopOnLiquid and returnLast are ignored here; in the real method they decide whether
        // liquids stop the ray and whether a miss returns the last block passed.
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c}, d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        int[] c = new int[3], last = {(int) Math.floor(end.field_72450_a), (int) Math.floor(end.field_72448_b), (int) Math.floor(end.field_72449_c)};
        double[] next = new double[3], step = new double[3];
        for (int i = 0; i < 3; i++) {
            c[i] = (int) Math.floor(s[i]);
            step[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(d[i]);
            next[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : (d[i] > 0 ? c[i] + 1 - s[i] : s[i] - c[i]) * step[i];
        }
        for (int n = 0; n < 200; n++) {
            BlockPos p = new BlockPos(c[0], c[1], c[2]);
            IBlockState state = func_180495_p(p);
            if (state.func_177230_c() != Blocks.field_150350_a && (!ignoreNoBox || state.func_177230_c().func_180646_a(state, this, p) != Block.field_185506_k)) {
                RayTraceResult hit = state.func_185910_a(this, p, start, end);
                if (hit != null) return hit;
            }
            int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (c[0] == last[0] && c[1] == last[1] && c[2] == last[2] || next[a] > 1) break;
            c[a] += d[a] > 0 ? 1 : -1;
            next[a] += step[a];
        }
        return null;
    }

    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        log.add("sound " + (sound.getRegistryName() != null ? sound.getRegistryName() : sound.func_187503_a()) + " at " + pos);
    }

    public void func_180498_a(EntityPlayer player, int type, BlockPos pos, int data) { log.add("event " + type + " at " + pos); }

    /** notifyBlockUpdate: would send the block and its tile entity to clients; this world is its own client. */
    public void func_184138_a(BlockPos pos, IBlockState old, IBlockState state, int flags) {}

    public void func_175704_b(BlockPos from, BlockPos to) {}

    /**
     * Computes no light here; the real checkLightFor relights around pos and gives false when the
     * area is not loaded.
     */
    public boolean func_180500_c(EnumSkyBlock type, BlockPos pos) { return true; }
}
