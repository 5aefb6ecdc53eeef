/*
 * Defines a wooden fence block whose four side connections are never stored and are worked out
 * from the neighbouring blocks each time they are needed. Its look lives in a TileEntityFence: an
 * optional source block and meta whose texture it borrows, a texture mode and a model variant.
 * Right-clicks and placement change that tile data on the server only, mark it dirty and signal a
 * block update. getExtendedState then turns the tile data into the unlisted MODEL_ID and
 * TEXTURE_PATH values for the renderer. The collision and selection boxes use the model variant,
 * and variant 4 gets a thicker post.
 */
package com.telsadex.client.block;

import com.telsadex.TelsaDex;
import com.telsadex.api.block.property.PropertyModelId;
import com.telsadex.api.block.property.PropertyString;
import com.telsadex.client.TextureUtils;
import com.telsadex.client.item.ItemCarpentersChisel;
import com.telsadex.client.item.ItemCarpentersHummer;
import com.telsadex.common.tileentity.TileEntityFence;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.property.ExtendedBlockState;
import net.minecraftforge.common.property.IExtendedBlockState;
import net.minecraftforge.common.property.IUnlistedProperty;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockCarpentersFence extends Block {
	
	public static final PropertyBool NORTH = PropertyBool.func_177716_a("north");
	public static final PropertyBool SOUTH = PropertyBool.func_177716_a("south");
	public static final PropertyBool WEST = PropertyBool.func_177716_a("west");
	public static final PropertyBool EAST = PropertyBool.func_177716_a("east");
	
	public static final PropertyString TEXTURE_PATH = new PropertyString("texture_path");
	public static final PropertyModelId MODEL_ID = new PropertyModelId("model_id");
	
	public BlockCarpentersFence() {

		super(Material.field_151575_d);

		// Every connection flag starts false, because the real values are filled in from the
		// neighbours by func_176221_a.
		this.func_180632_j(this.field_176227_L.func_177621_b()
			.func_177226_a(NORTH, false)
			.func_177226_a(SOUTH, false)
			.func_177226_a(WEST, false)
			.func_177226_a(EAST, false));
			
		this.func_149663_c("carpenters_fence");
		this.setRegistryName("carpenters_fence");
		
		// The block registers its own ItemBlock, with a stack size of 64, so the constructor must
		// run while the item registry still accepts entries.
		ItemBlock itemBlock = new ItemBlock(this);
		itemBlock.setRegistryName(this.getRegistryName());
		itemBlock.func_77625_d(64);
		ForgeRegistries.ITEMS.register(itemBlock);

		this.func_149647_a(TelsaDex.BLOCK_TAB);

		// The inventory model location uses client-only model loading, so it is set only on the
		// client side.
		if (FMLCommonHandler.instance().getSide().isClient()) {
			ModelResourceLocation modelLocation =
				new ModelResourceLocation(this.getRegistryName(), "inventory");
			ModelLoader.setCustomModelResourceLocation(
				Item.func_150898_a(this), 0, modelLocation);
		}
	}
	
	/**
	 * Returns the model variant ID, defaulting to 1.
	 */
	private int getModelId(IBlockAccess world, BlockPos pos) {
		
		// A missing tile or a non-positive variant both give 1. For example, barrierModel 0
		// returns 1 and barrierModel 3 returns 3.
		TileEntity te = world.func_175625_s(pos);
		if (te instanceof TileEntityFence) {
			int id = ((TileEntityFence) te).barrierModel;
			return id > 0 ? id : 1;
		}
		return 1;
	}
	
	/**
	 * Adds all intersecting collision boxes to a list.
	 */
	@Override
	public void func_185477_a(IBlockState state, World worldIn, BlockPos pos, AxisAlignedBB entityBox,
			List<AxisAlignedBB> collidingBoxes, @Nullable Entity entityIn, boolean isActualState) {
		// When the passed state is not already the actual one, it is resolved against the world so
		// that the four side flags match the neighbours.
		if (!isActualState) {
			state = state.func_185899_b(worldIn, pos);
		}
		
		int modelId = this.getModelId(worldIn, pos);
		// The post spans 0.375 to 0.625, which is a quarter block wide. Variant 4 widens it to
		// 0.25 to 0.75. Every box is 1.5 high, which is taller than the 1.0 selection box below.
		double min = 0.375D;
		double max = 0.625D;
		if (modelId == 4) {
			min = 0.25D;
			max = 0.75D;
		}

		// Central post
		func_185492_a(pos, entityBox, collidingBoxes, new AxisAlignedBB(min, 0.0D, min, max, 1.5D, max));

		// Rails for each connected side
		if (state.func_177229_b(NORTH)) {
			// North face
			func_185492_a(pos, entityBox, collidingBoxes, new AxisAlignedBB(min, 0.0D, 0.0D, max, 1.5D, min));
		}
		if (state.func_177229_b(SOUTH)) {
			// South face
			func_185492_a(pos, entityBox, collidingBoxes, new AxisAlignedBB(min, 0.0D, max, max, 1.5D, 1.0D));
		}
		if (state.func_177229_b(WEST)) {
			// West face
			func_185492_a(pos, entityBox, collidingBoxes, new AxisAlignedBB(0.0D, 0.0D, min, min, 1.5D, max));
		}
		if (state.func_177229_b(EAST)) {
			// East face
			func_185492_a(pos, entityBox, collidingBoxes, new AxisAlignedBB(max, 0.0D, min, 1.0D, 1.5D, max));
		}
	}

	/**
	 * Bounding box shaped by the connected sides.
	 */
	@Override
	public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
		
		// The connection flags are recomputed here, because the incoming state may still hold the
		// all-false defaults.
		state = this.func_176221_a(state, source, pos);
		
		int modelId = this.getModelId(source, pos);
		double min = 0.375D;
		double max = 0.625D;
		if (modelId == 4) {
			min = 0.25D;
			max = 0.75D;
		}
		// Each connected side stretches the box to that block edge. For example, variant 1 joined
		// on north and west gives x 0.0 to 0.625 and z 0.0 to 0.625.
		double minX = state.func_177229_b(WEST)  ? 0.0D : min;
		double maxX = state.func_177229_b(EAST)  ? 1.0D : max;
		double minZ = state.func_177229_b(NORTH) ? 0.0D : min;
		double maxZ = state.func_177229_b(SOUTH) ? 1.0D : max;

		return new AxisAlignedBB(minX, 0.0D, minZ, maxX, 1.0D, maxZ);
	}

	@Override
	public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
		
		// The four horizontal faces report MIDDLE_POLE and the top and bottom report CENTER.
		return face != EnumFacing.UP && face != EnumFacing.DOWN ?
			BlockFaceShape.MIDDLE_POLE :
			BlockFaceShape.CENTER;
	}
	
	@Override
	public EnumBlockRenderType func_149645_b(IBlockState state) {
		
		return EnumBlockRenderType.MODEL;
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public BlockRenderLayer func_180664_k() {
		
		return BlockRenderLayer.CUTOUT;
	}
	
	@Deprecated
	@Override
	public boolean func_149662_c(IBlockState state) {
		
		return false;
	}
	
	@Deprecated
	@Override
	public boolean func_149686_d(IBlockState state) {
		
		return false;
	}
	
	@Override
	public boolean hasTileEntity(IBlockState state) {
		
		// Every state has a tile entity, because the variant, texture source and texture mode
		// exist only there.
		return true;
	}
	
	@Nullable
	@Override
	public TileEntity createTileEntity(World world, IBlockState state) {
		
		return new TileEntityFence();
	}
	
	@Override
	public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
		
		super.func_180633_a(world, pos, state, placer, stack);
		
		// Copying from a neighbour happens on the server only. The update signalled below brings
		// the result to viewers.
		if (world.field_72995_K) return;
		
		TileEntity te = world.func_175625_s(pos);
		if (!(te instanceof TileEntityFence)) return;
		
		TileEntityFence self = (TileEntityFence) te;
		
		// The loop copies the look of the first horizontally adjacent fence that has a custom
		// texture or a variant above 1, then stops. Neighbours without a TileEntityFence are
		// skipped.
		for (EnumFacing facing : EnumFacing.field_176754_o) {
			BlockPos neighborPos = pos.func_177972_a(facing);
			if (world.func_180495_p(neighborPos).func_177230_c() != this) continue;
			
			TileEntity neighborTe = world.func_175625_s(neighborPos);
			if (!(neighborTe instanceof TileEntityFence)) continue;
			
			TileEntityFence neighbor = (TileEntityFence) neighborTe;
			if (neighbor.isSetCustomTexture || neighbor.barrierModel > 1) {
				self.isSetCustomTexture  = neighbor.isSetCustomTexture;
				self.sourceBlockRegistry = neighbor.sourceBlockRegistry;
				self.sourceBlockMeta     = neighbor.sourceBlockMeta;
				self.barrierModel     = neighbor.barrierModel;
				self.func_70296_d();
				world.func_184138_a(pos, state, state, 3);
				break;
			}
		}
	}

	@Override
	public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
			EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {

		ItemStack stack = player.func_184586_b(hand);

		// A chisel without sneaking cycles the texture mode, but only on a fence that has a custom
		// texture. Sneaking with a chisel falls through to the removal branch below.
		if (stack.func_77973_b() instanceof ItemCarpentersChisel && !player.func_70093_af()) {
			TileEntity chiselTe = world.func_175625_s(pos);
			if (chiselTe instanceof TileEntityFence && ((TileEntityFence) chiselTe).isSetCustomTexture) {
				// The change happens only on the server, but the swing and the true result happen
				// on both sides so that the click counts as handled.
				if (!world.field_72995_K) {
					TileEntityFence ct = (TileEntityFence) chiselTe;
					// The texture mode cycles 1 to 2 to 3 and back to 1. A value of 0 also becomes
					// 1.
					ct.textureMode = ct.textureMode >= 3 ? 1 : ct.textureMode + 1;
					ct.func_70296_d();
					world.func_184138_a(pos, state, state, 3);
				}
				player.func_184609_a(hand);
				return true;
			}
		}

		boolean isItemBlock    = stack.func_77973_b() instanceof ItemBlock;
		boolean isRemover      = stack.func_77973_b() instanceof ItemCarpentersChisel;
		boolean isModelSwitcher= stack.func_77973_b() instanceof ItemCarpentersHummer;

		if (isItemBlock || isRemover || isModelSwitcher) {
			// A block item for which TelsaDex.isModBlock returns true is refused, and false lets
			// the click pass on.
			if (isItemBlock && TelsaDex.isModBlock(stack)) return false;

			TileEntityFence barrier = (TileEntityFence) world.func_175625_s(pos);
			if (barrier == null) return false;

			// A fence without a custom texture can take one, and only a fence that has one can
			// lose it. For example, a chisel on a plain fence matches neither case and returns
			// false, unless it is also a model switcher.
			boolean willBind   = isItemBlock && !barrier.isSetCustomTexture;
			boolean willUnbind = isRemover   &&  barrier.isSetCustomTexture;

			if (willBind || willUnbind || isModelSwitcher) {
				if (!world.field_72995_K) {
					if (willBind) {
						Block block = ((ItemBlock) stack.func_77973_b()).func_179223_d();
						barrier.isSetCustomTexture  = true;
						// The source is kept as its registry name and the item damage value. These
						// are later read back as the block and its meta.
						barrier.sourceBlockRegistry = block.getRegistryName().toString();
						barrier.sourceBlockMeta     = stack.func_77960_j();
					} else if (willUnbind) {
						barrier.isSetCustomTexture  = false;
						barrier.sourceBlockRegistry = "";
						barrier.sourceBlockMeta     = 0;
					} else {
						// The model variant cycles 1, 2, 3, 4 and back to 1. A value of 0 or
						// anything out of range resets to 1.
						if (barrier.barrierModel >= 1 && barrier.barrierModel < 4)
							barrier.barrierModel++;
						else
							barrier.barrierModel = 1;
					}
					barrier.func_70296_d();
					world.func_184138_a(pos, state, state, 3);
				}
				// The hand swing and the true result are shared by binding, unbinding and model
				// switching, whichever one ran.
				player.func_184609_a(hand);
				return true;
			}
		}

		return false;
	}
	
	@Deprecated
	@Override
	public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
		
		// Each side tests the face of the neighbour that looks back at this fence. For example,
		// the north flag checks the south face of the block to the north.
		return state.func_177226_a(NORTH, this.canConnectTo(worldIn, pos.func_177978_c(), EnumFacing.SOUTH))
		            .func_177226_a(SOUTH, this.canConnectTo(worldIn, pos.func_177968_d(), EnumFacing.NORTH))
		            .func_177226_a(WEST,  this.canConnectTo(worldIn, pos.func_177976_e(), EnumFacing.EAST))
		            .func_177226_a(EAST,  this.canConnectTo(worldIn, pos.func_177974_f(), EnumFacing.WEST));
	}
	
	/**
	 * Returns true if this fence can connect to the block at <b>pos</b>.
	 * 
	 * @param world is the IBlockAccess this fence resides in.
	 * @param pos is the position of the passed block.
	 * @param facing is the side to be tested for the passed block.
	 * @return true if this block can connect to the passed block.
	 */
	private boolean canConnectTo(IBlockAccess world, BlockPos pos, EnumFacing facing) {
		IBlockState state = world.func_180495_p(pos);
		Block block = state.func_177230_c();
		// The fence joins other carpenter's fences and gates, or any block whose facing side is
		// solid.
		return  block instanceof BlockCarpentersFence ||
				block instanceof BlockCarpentersGate  ||
				state.isSideSolid(world, pos, facing);
	}
	
	@Override
	protected BlockStateContainer func_180661_e() {
		
		// The four side flags are ordinary properties. The texture path and model id are unlisted,
		// so they exist only in the extended state built below.
		return new ExtendedBlockState(this, new IProperty[]{NORTH, SOUTH, WEST, EAST},
			new IUnlistedProperty[]{TEXTURE_PATH, MODEL_ID});
	}
	
	@Override
	public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
		
		if (state instanceof IExtendedBlockState) {
			IExtendedBlockState extState = (IExtendedBlockState) state;
			TileEntity te = world.func_175625_s(pos);
			if (te instanceof TileEntityFence) {
				TileEntityFence barrier = (TileEntityFence) te;
				// A stored variant of 0 is shown as variant 1, in line with getModelId.
				if (barrier.barrierModel == 0) {
					extState = extState.withProperty(MODEL_ID, 1);
				} else {
					extState = extState.withProperty(MODEL_ID, barrier.barrierModel);
				}

				// TEXTURE_PATH is set only on the client, and only when the source block resolves
				// to something other than air and its model yields a sprite. It is joined as
				// registry|meta|mode, for example minecraft:stone|0|2. Any exception leaves the
				// property unset.
				if (barrier.isSetCustomTexture && !barrier.sourceBlockRegistry.isEmpty() && FMLCommonHandler.instance().getSide().isClient()) {
					try {
						Block sourceBlock = Block.func_149684_b(barrier.sourceBlockRegistry);
						if (sourceBlock != null && sourceBlock != Blocks.field_150350_a) {
							IBlockState sourceState = sourceBlock.func_176203_a(barrier.sourceBlockMeta);
							IBakedModel model =
								Minecraft.func_71410_x().func_175602_ab().func_184389_a(sourceState);
							TextureAtlasSprite sprite = TextureUtils.getRealSprite(model);
							if (sprite != null) {
								extState = extState.withProperty(TEXTURE_PATH,
									barrier.sourceBlockRegistry + "|" + barrier.sourceBlockMeta + "|" + barrier.textureMode);
							}
						}
					} catch (Exception ignored) {}
				}
			}
			return extState;
		}
		return state;
	}
	
	@Deprecated
	@Override
	public int func_176201_c(IBlockState state) {
		
		// The side flags are always derived from the world, so no state data is written to
		// metadata. Every meta value maps back to the default state.
		return 0;
	}
	
	@Deprecated
	@Override
	public IBlockState func_176203_a(int meta) {
		
		return this.func_176223_P();
	}
	
}
