package com.telsadex.client.handler;

import com.telsadex.client.block.BlockSafe;
import com.telsadex.client.gui.ContainerSafe;
import com.telsadex.client.gui.GuiSafe;
import com.telsadex.common.tileentity.TileEntitySafe;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

/**
 * The mod's GUI handler: GUI id BlockSafe.GUI_ID on a safe opens its container on the server and
 * its screen on the client; any other id or block opens nothing.
 */
public class CarpentersGuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        // Both methods apply the same id and tile-entity tests, so the client screen appears only
        // where the server also builds a container. Returning null opens nothing on that side.
        return id == BlockSafe.GUI_ID && te instanceof TileEntitySafe ? new ContainerSafe(player.field_71071_by, (TileEntitySafe) te) : null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        return id == BlockSafe.GUI_ID && te instanceof TileEntitySafe ? new GuiSafe(player.field_71071_by, (TileEntitySafe) te) : null;
    }
}
