/*
 * Base block that declares itself a tile entity provider, adds settings in its constructor on top
 * of BasicBlock, and returns no tile entity for any world or meta.
 */
package com.telsadex.client.block.basic;

import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class BasicTileBlock extends BasicBlock implements ITileEntityProvider {

	public BasicTileBlock(Material materialIn) {
		super(materialIn);
		field_149758_A = true;
		func_149711_c(1.0f);

	}

	@Override
	public TileEntity func_149915_a(World worldIn, int meta) {
		return null;
	}
}
