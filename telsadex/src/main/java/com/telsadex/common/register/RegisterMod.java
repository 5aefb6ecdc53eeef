/*
 * Creates one instance of each carpenters' block when the class first loads and exposes them as
 * static fields that recipes and other code share. registerBlockMod adds the regular blocks to the
 * Forge block registry and then the two phantom blocks through phantomRegister, and
 * registerTileEntity ties each tile entity class to a persistent name. Each of these must run
 * once, while the registries still take new entries; a second call would register the same objects
 * again.
 */
package com.telsadex.common.register;

import com.telsadex.client.block.BlockButton;
import com.telsadex.client.block.BlockCarpenterStairs;
import com.telsadex.client.block.BlockCarpentersFence;
import com.telsadex.client.block.BlockCarpentersGate;
import com.telsadex.client.block.BlockCollapsible;
import com.telsadex.client.block.BlockDoor;
import com.telsadex.client.block.BlockGarageDoorMaster;
import com.telsadex.client.block.BlockGarageDoorSlave;
import com.telsadex.client.block.BlockHatch;
import com.telsadex.client.block.BlockLadder;
import com.telsadex.client.block.BlockLever;
import com.telsadex.client.block.BlockObliqueExteriorSlope;
import com.telsadex.client.block.BlockObliqueInteriorSlope;
import com.telsadex.client.block.BlockPlate;
import com.telsadex.client.block.BlockPrismSlope;
import com.telsadex.client.block.BlockPrismWedgeSlope;
import com.telsadex.client.block.BlockSafe;
import com.telsadex.client.block.BlockSlab;
import com.telsadex.client.block.BlockSolid;
import com.telsadex.client.block.BlockTorch;
import com.telsadex.client.block.BlockWedgeSlope;
import com.telsadex.client.block.basic.BlockPhantomDeco;
import com.telsadex.client.block.basic.BlockPhantomDoor;
import com.telsadex.common.tileentity.TileEntityButton;
import com.telsadex.common.tileentity.TileEntityCollapsible;
import com.telsadex.common.tileentity.TileEntityFence;
import com.telsadex.common.tileentity.TileEntityGate;
import com.telsadex.common.tileentity.TileEntityHatch;
import com.telsadex.common.tileentity.TileEntityLadder;
import com.telsadex.common.tileentity.TileEntityLever;
import com.telsadex.common.tileentity.TileEntityPlate;
import com.telsadex.common.tileentity.TileEntitySafe;
import com.telsadex.common.tileentity.TileEntitySolid;
import com.telsadex.common.tileentity.TileEntityTorch;
import com.telsadex.common.tileentity.TileEntityWedgeSlope;
import com.telsadex.common.tileentity.door.TileEntityDoor;
import com.telsadex.common.tileentity.door.TileEntityPhantomDeco;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorMaster;
import com.telsadex.common.tileentity.garage.TileEntityGarageDoorSlave;

import net.minecraft.entity.Entity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Holds one shared instance of every block and registers blocks and tile entities under the
 * telsadex domain.
 */
public class RegisterMod {

    /**
     * The fields are assigned at class load, before either registration method runs, and the
     * registry keeps these exact objects, so reassigning a field later leaves the registered block
     * unchanged.
     */
    public static BlockDoor BLOCK_DOOR = new BlockDoor();
    /**
     * These two are kept out of the main registerAll list and added afterwards by phantomRegister.
     */
    public static BlockPhantomDeco PHANTOM_BLOCK = new BlockPhantomDeco();
    public static BlockPhantomDoor PHANTOM_BLOCK_DOOR = new BlockPhantomDoor();
    /**
     * Master and slave garage door blocks are separate registry entries, each with its own tile
     * entity type below.
     */
    public static BlockGarageDoorMaster BLOCK_GARAGE_DOOR_MASTER = new BlockGarageDoorMaster();
    public static BlockGarageDoorSlave BLOCK_GARAGE_DOOR_SLAVE = new BlockGarageDoorSlave();

    public static BlockCarpentersFence BLOCK_BARRIER = new BlockCarpentersFence();
    /**
     * This is the base block that ModRecipes uses as the main ingredient of its recipes.
     */
    public static BlockSolid BLOCK_SOLID = new BlockSolid();
    public static BlockSlab BLOCK_SLAB = new BlockSlab();

    public static BlockCarpenterStairs BLOCK_CARPENTER_STAIRS = new BlockCarpenterStairs();
    public static BlockCarpentersGate BLOCK_CARPENTERS_GATE = new BlockCarpentersGate();
    public static BlockLever BLOCK_LEVER = new BlockLever();
    public static BlockButton BLOCK_BUTTON = new BlockButton();
    public static BlockPlate BLOCK_PLATE = new BlockPlate();
    public static BlockCollapsible BLOCK_COLLAPSIBLE = new BlockCollapsible();

    public static BlockWedgeSlope BLOCK_WEDGE_SLOPE = new BlockWedgeSlope();
    public static BlockObliqueInteriorSlope BLOCK_OBLIQUE_INTERIOR_SLOPE = new BlockObliqueInteriorSlope();
    public static BlockObliqueExteriorSlope BLOCK_OBLIQUE_EXTERIOR_SLOPE = new BlockObliqueExteriorSlope();
    public static BlockPrismSlope BLOCK_PRISM_SLOPE = new BlockPrismSlope();
    public static BlockPrismWedgeSlope BLOCK_PRISM_WEDGE_SLOPE = new BlockPrismWedgeSlope();

    public static BlockLadder BLOCK_LADDER = new BlockLadder();
    public static BlockHatch BLOCK_HATCH = new BlockHatch();
    public static BlockSafe BLOCK_SAFE = new BlockSafe();
    public static BlockTorch BLOCK_TORCH = new BlockTorch();


    public static void registerBlockMod() {
        // registerAll adds the blocks in argument order; only blocks are registered here, not
        // items for them.
        ForgeRegistries.BLOCKS.registerAll(
                BLOCK_DOOR,
                BLOCK_GARAGE_DOOR_MASTER,
                BLOCK_GARAGE_DOOR_SLAVE,
                BLOCK_BARRIER,
                BLOCK_SOLID,
                BLOCK_SLAB,

                BLOCK_CARPENTER_STAIRS,
                BLOCK_CARPENTERS_GATE,
                BLOCK_LEVER,
                BLOCK_BUTTON,
                BLOCK_PLATE,
                BLOCK_COLLAPSIBLE,

                BLOCK_WEDGE_SLOPE,
                BLOCK_OBLIQUE_INTERIOR_SLOPE,
                BLOCK_OBLIQUE_EXTERIOR_SLOPE,
                BLOCK_PRISM_SLOPE,
                BLOCK_PRISM_WEDGE_SLOPE,

                BLOCK_LADDER,
                BLOCK_HATCH,
                BLOCK_SAFE,
                BLOCK_TORCH
        );

        // Runs last, so the phantom blocks are registered only after every regular block has gone
        // in.
        phantomRegister();
    }


    private static void phantomRegister() {
        ForgeRegistries.BLOCKS.registerAll(
                PHANTOM_BLOCK, PHANTOM_BLOCK_DOOR
        );
    }

    /**
     * The strings become registry names under the telsadex domain, and saved worlds store
     * tile entities by those names, so renaming one breaks loading of existing tile entities of
     * that type. Each name must be unique.
     */
    public static void registerTileEntity() {
        // Each class appears once; registering one class under two names, or two classes under one
        // name, would clash in the tile entity registry.
        regTileEntity(TileEntityDoor.class, "dor_tile_entity");
        regTileEntity(TileEntityPhantomDeco.class, "tile_fantom_deco");
        regTileEntity(TileEntityGarageDoorMaster.class, "tile_garage_door_master");
        regTileEntity(TileEntityGarageDoorSlave.class, "tile_garage_door_slave");

        regTileEntity(TileEntityFence.class, "tile_fence");
        regTileEntity(TileEntityGate.class, "tile_gate");
        regTileEntity(TileEntitySolid.class, "tile_solid");
        regTileEntity(TileEntityLever.class, "tile_lever");
        regTileEntity(TileEntityButton.class, "tile_button");
        regTileEntity(TileEntityPlate.class, "tile_plate");
        regTileEntity(TileEntityCollapsible.class, "tile_collapsible");
        regTileEntity(TileEntityWedgeSlope.class, "tile_wedge_slope");
        regTileEntity(TileEntityLadder.class, "tile_ladder");
        regTileEntity(TileEntityHatch.class, "tile_hatch");
        regTileEntity(TileEntitySafe.class, "tile_safe");
        regTileEntity(TileEntityTorch.class, "tile_torch");
    }

    /**
     * Routes every registration through one place so each name gets the telsadex domain and cannot
     * collide with another mod's tile entity of the same path.
     */
    private static void regTileEntity(Class<? extends TileEntity> tileEntityClass, String regName) {
        // The full id is the domain plus the given path, so tile_fence is stored as
        // telsadex:tile_fence.
        GameRegistry.registerTileEntity(tileEntityClass, new ResourceLocation("telsadex", regName));
    }

    /**
     * The id should be unique within the mod, since Forge keys mod entities by mod and id.
     */
    private static void registerModEntity(String entityName, Class<? extends Entity> entityClass, int id) {
        // The trailing arguments set a tracking range of 64 blocks, a position update every tick
        // and sending of velocity updates to clients; the entity name serves as both registry path
        // and legacy name.
        EntityRegistry.registerModEntity(new ResourceLocation("telsadex", entityName), entityClass, entityName, id, "telsadex", 64, 1, true);
    }


}
