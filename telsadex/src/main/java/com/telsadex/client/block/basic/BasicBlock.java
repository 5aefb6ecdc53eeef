/*
 * Base block with one horizontal facing property, field_185512_D, that its subclasses build on.
 * Placement derives the facing from the placer, and the facing round-trips between state and
 * metadata through func_176203_a and func_176201_c. Helper methods name a block, register its
 * ItemBlock in the Forge item registry and, on the client only, bind the item's inventory model.
 * registerItem and registerModels read the registry name back, so setNames must run on the block
 * before them.
 */
package com.telsadex.client.block.basic;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class BasicBlock extends BlockHorizontal {
	
	public BasicBlock(Material materialIn) {
		super(materialIn);
	}
	
	/**
	 * Acts on the block argument, which need not be this instance, and gives both calls the same
	 * name.
	 */
	public void setNames(Block block, String name) {
		block.func_149663_c(name);
		block.setRegistryName(name);
	}

	
	@Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }
	
	public void registerModels(Block block) {
		// The side check keeps the client-only ModelLoader from being called on a dedicated
		// server; the model location reuses the registry name with the inventory variant for
		// metadata 0.
		if (FMLCommonHandler.instance().getSide().isClient()) {
			ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation(block.getRegistryName(), "inventory"));
		}
	}
	
	/**
	 * The item shares the block's registry name, so setRegistryName must be called on the block
	 * first; stackSize becomes the item's maximum stack size.
	 */
	public void registerItem(Block block, int stackSize) {
	    ItemBlock itemBlock = new ItemBlock(block);
	    itemBlock.setRegistryName(block.getRegistryName());
        itemBlock.func_77625_d(stackSize);
	    ForgeRegistries.ITEMS.register(itemBlock);	
	}
	
	
	@Override
	public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }
    
	@Override
    public IBlockState func_180642_a(World worldIn, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
		// The facing comes only from the placer, passed through func_176734_d; the clicked face,
		// hit coordinates and meta argument are ignored.
		EnumFacing enumfacing = (placer.func_174811_aO()).func_176734_d();
        return this.func_176223_P().func_177226_a(field_185512_D, enumfacing);
    }
        
	@Override
	protected BlockStateContainer func_180661_e() {
        // field_185512_D is the only listed property, so metadata has to encode nothing but the
        // facing.
        return new BlockStateContainer(this, new IProperty[] {field_185512_D});
	}
	
	@Override
    public IBlockState func_176203_a(int meta) {
		// This and func_176201_c must stay inverse, so a state saved as metadata reloads with the
		// same facing.
		EnumFacing enumfacing = EnumFacing.func_176731_b(meta);
		return this.func_176223_P().func_177226_a(field_185512_D, enumfacing);
    }
	
	@Override
    public int func_176201_c(IBlockState state) {
    	EnumFacing enumfacing = state.func_177229_b(field_185512_D);
        return enumfacing.func_176736_b();
    }
	
	
	
	@Override
    public void func_180653_a(World worldIn, BlockPos pos, IBlockState state, float chance, int fortune) {
		super.func_180653_a(worldIn, pos, state, chance, fortune);
        // Runs after the superclass drop logic and only when field_72995_K is false, then passes a
        // stack of this block's item to func_180635_a.
        if (!worldIn.field_72995_K) {
            ItemStack itemStack = new ItemStack(Item.func_150898_a(this),0);
            func_180635_a(worldIn, pos, itemStack);
        }
    }
	

}
