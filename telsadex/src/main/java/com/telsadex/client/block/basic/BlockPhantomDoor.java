/*
 * Stands in for part of a door whose data lives in a TileEntityDoor at another position, reached
 * through this block's TileEntityPhantomDeco and its main block position. getExtendedState copies
 * that door's model id, open angle, mirroring and optional custom top texture into unlisted
 * properties, so this block renders in step with the main door. On the server, neighbour changes
 * are forwarded to the door's checkRedstone. Facing is kept in metadata, and the
 * ExtendedBlockState container declares the unlisted properties that getExtendedState fills.
 */
package com.telsadex.client.block.basic;

import com.telsadex.client.TextureUtils;
import com.telsadex.client.block.BlockDoor;
import com.telsadex.common.tileentity.door.TileEntityDoor;
import com.telsadex.common.tileentity.door.TileEntityPhantomDeco;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockPhantomDoor extends BlockPhantomDeco {
    
	public BlockPhantomDoor() {
		super(Material.field_175972_I);
	       this.setRegistryName("door_fantom_block");
	        this.func_149663_c("door_fantom_block");	
		this.func_149713_g(0);
	    // The default state is fixed at NORTH; metadata and placement then replace the facing.
	    this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(field_185512_D, EnumFacing.NORTH));

	}
	
	
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }
	
    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        // States not built by the ExtendedBlockState container come back unchanged. A missing
        // phantom tile entity, or no door at the main position, returns the state with no unlisted
        // values set.
        if (!(state instanceof IExtendedBlockState)) return state;
        IExtendedBlockState extState = (IExtendedBlockState) state;

        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof TileEntityPhantomDeco)) return extState;

        BlockPos mainPos = ((TileEntityPhantomDeco) te).getMainBlockPos();
        TileEntity mainTe = world.func_175625_s(mainPos);
        if (!(mainTe instanceof TileEntityDoor)) return extState;

        TileEntityDoor door = (TileEntityDoor) mainTe;

        extState = extState.withProperty(BlockDoor.MODEL_ID, door.doorModel);

        // A closed door reports 0 and an open one its doorOpenOffset: isOpen true with
        // doorOpenOffset 90 gives 90, while isOpen false gives 0 whatever the offset.
        float openAngle = door.isOpen ? door.doorOpenOffset : 0f;

        extState = extState.withProperty(BlockDoor.OPEN_ANGLE, openAngle);

        // Передаём зеркальность
        extState = extState.withProperty(BlockDoor.MIRRORED, door.mirrored);

        // Only a flagged, non-empty top texture is considered, and only on the client. The source
        // model and sprite are resolved just to confirm a sprite exists; the property then carries
        // the registry name, meta and textureMode joined by "|", not the sprite itself.
        if (door.isSetCustomTextureTop && !door.sourceBlockRegistryTop.isEmpty()) {
            if (FMLCommonHandler.instance().getSide().isClient()) {
                try {
                    Block sourceBlock = Block.func_149684_b(door.sourceBlockRegistryTop);
                    // A null lookup, or one equal to Blocks.field_150350_a, leaves TEXTURE_PATH
                    // unset.
                    if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
                        IBlockState sourceState = sourceBlock.func_176203_a(door.sourceBlockMetaTop);
                        IBakedModel model = Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
                        TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
                        if (sprite != null) {
                            extState = extState.withProperty(
                                BlockDoor.TEXTURE_PATH,
                                door.sourceBlockRegistryTop + "|" + door.sourceBlockMetaTop + "|" + door.textureMode
                            );
                        }
                    }
                } catch (Exception e) {
                    // Any failure is only printed, and the state built so far is still returned,
                    // without TEXTURE_PATH.
                    e.printStackTrace();
                }
            }
        }

        return extState;
    }
    
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Only when field_72995_K is false, and only if the main position holds a TileEntityDoor,
        // is the redstone check handed to the main door.
        if (!world.field_72995_K) {
            TileEntity te = world.func_175625_s(pos);
            if (te instanceof TileEntityPhantomDeco) {
                BlockPos mainPos = ((TileEntityPhantomDeco) te).getMainBlockPos();
                TileEntity mainTe = world.func_175625_s(mainPos);
                if (mainTe instanceof TileEntityDoor) {
                    ((TileEntityDoor) mainTe).checkRedstone();
                }
            }
        }
    }
    
    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P().func_177226_a(field_185512_D, EnumFacing.func_176731_b(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_185512_D).func_176736_b();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Only field_185512_D goes into metadata; the unlisted properties are filled per query by
        // getExtendedState.
        return new ExtendedBlockState(
            this,
            new IProperty[] { field_185512_D },
            new IUnlistedProperty[] { BlockDoor.MODEL_ID, BlockDoor.TEXTURE_PATH, BlockDoor.OPEN_ANGLE, BlockDoor.MIRRORED,BlockDoor.POS_XYZ }
        );
    }

}
