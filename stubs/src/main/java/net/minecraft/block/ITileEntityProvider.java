// Stand-in for the host class net.minecraft.block.ITileEntityProvider (Minecraft 1.12.2 / Forge 14.23 / Mixin), written from the mod's callers.
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

/** A block that makes its tile entity from the state's meta (createNewTileEntity). */
public interface ITileEntityProvider {
    TileEntity func_149915_a(World world, int meta);
}
