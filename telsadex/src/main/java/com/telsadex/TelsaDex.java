/*
 * Serves as the Forge mod entry point; Forge fills instance and then calls preInit, init and
 * postInit in that order. preInit puts the lock and sound handlers on the event bus, then
 * registers blocks, tile entities and items through the register classes. init links the GUI
 * handler to this instance. isModBlock lets other code test whether a stack holds a block
 * registered under MOD_ID.
 */
package com.telsadex;

import com.telsadex.client.creativetabs.BlockTab;
import com.telsadex.client.handler.CarpentersGuiHandler;
import com.telsadex.client.handler.SafeLockHandler;
import com.telsadex.common.register.ItemRegister;
import com.telsadex.common.register.RegisterMod;
import com.telsadex.common.register.SoundRegister;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;

@Mod(modid = TelsaDex.MOD_ID, name = "Ne-Carpenter’s Blocks")
public class TelsaDex
{
    public static final String MOD_ID = "telsadex";

    @Mod.Instance(TelsaDex.MOD_ID) 
    public static TelsaDex instance;
    
    /**
     * Built when the class loads, so the tab exists before preInit registers anything.
     */
    public static BlockTab BLOCK_TAB = new BlockTab();
    
    public static boolean isModBlock(ItemStack itemStack)
    {
        // Empty stacks and non-block items skip straight to false.
        if (!itemStack.func_190926_b() && itemStack.func_77973_b() instanceof ItemBlock) {
            Block block = ((ItemBlock) itemStack.func_77973_b()).func_179223_d();
            ResourceLocation registryName = block.getRegistryName();
            // A block without a registry name counts as not this mod's block.
            return registryName != null && MOD_ID.equals(registryName.func_110624_b());
        }
        return false;
    }
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        MinecraftForge.EVENT_BUS.register(new SafeLockHandler());
        MinecraftForge.EVENT_BUS.register(new SoundRegister());
        
        RegisterMod.registerBlockMod();
        RegisterMod.registerTileEntity();
        ItemRegister.registerItemMod();
    }
    
    @Mod.EventHandler
    public void init(FMLInitializationEvent event)
    {
        // The GUI handler is bound to this mod instance, which Forge has filled by this point.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new CarpentersGuiHandler());
    }
    
    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event)
    {
    }
    
}
