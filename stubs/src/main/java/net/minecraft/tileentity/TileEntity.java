// Stand-in for the host class net.minecraft.tileentity.TileEntity (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.tileentity;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Data kept with a block at a position; saved as NBT with its registered id and position. */
public abstract class TileEntity implements INBTSerializable<NBTTagCompound> {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;

    public TileEntity() {
    }

    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

    /** getBlockMetadata: the meta of the state at this position. */
    public int func_145832_p() {
        // Read afresh on each call, where Minecraft caches it until markDirty.
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        return state.func_177230_c().func_176201_c(state);
    }

    /** markDirty: the chunk would be saved; nothing to do here. */
    public void func_70296_d() {}

    public void func_145839_a(NBTTagCompound tag) {
        // Only the position is read; Forge also restores ForgeData and capabilities.
        field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
    }

    /** writeToNBT: the id the class was registered under, and x, y, z. */
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        ResourceLocation id = GameRegistry.getTileEntityKey(getClass());
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        tag.func_74778_a("id", id.toString());
        tag.func_74768_a("x", field_174879_c.func_177958_n());
        tag.func_74768_a("y", field_174879_c.func_177956_o());
        tag.func_74768_a("z", field_174879_c.func_177952_p());
        return tag;
    }

    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }
    public SPacketUpdateTileEntity func_189518_D_() { return null; }
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity packet) {}
    public void onLoad() {}
    public NBTTagCompound serializeNBT() { return func_189515_b(new NBTTagCompound()); }

    /** Forge's default for mod tile entities: replaced on any change of state. */
    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) { return oldState != newState; }

    public AxisAlignedBB getRenderBoundingBox() { return new AxisAlignedBB(field_174879_c); }
}
