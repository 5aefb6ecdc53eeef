/*
 * Registers one shared CoverBlockColor as the block color handler for each listed RegisterMod
 * block when the client fires ColorHandlerEvent.Block. Those blocks can then take their tint from
 * the cover state their tile entity reports. The class exists only for this event subscription, so
 * its constructor is private.
 */
package com.telsadex.client.color;

import com.telsadex.common.register.RegisterMod;

import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(value = Side.CLIENT, modid = "telsadex")
public final class ColorHandler {

    private ColorHandler() {}

    @SubscribeEvent
    public static void onBlockColors(ColorHandlerEvent.Block event) {
        // A block left out of this list gets no cover tint from CoverBlockColor, so any new
        // coverable block must be added here.
        event.getBlockColors().func_186722_a(
            new CoverBlockColor(),
            RegisterMod.BLOCK_SOLID,
            RegisterMod.BLOCK_SLAB,
            RegisterMod.BLOCK_CARPENTER_STAIRS,
            RegisterMod.BLOCK_COLLAPSIBLE,
            RegisterMod.BLOCK_WEDGE_SLOPE,
            RegisterMod.BLOCK_OBLIQUE_INTERIOR_SLOPE,
            RegisterMod.BLOCK_OBLIQUE_EXTERIOR_SLOPE,
            RegisterMod.BLOCK_PRISM_SLOPE,
            RegisterMod.BLOCK_PRISM_WEDGE_SLOPE,
            RegisterMod.BLOCK_DOOR,
            RegisterMod.PHANTOM_BLOCK_DOOR,
            RegisterMod.BLOCK_BARRIER,
            RegisterMod.BLOCK_CARPENTERS_GATE,
            RegisterMod.BLOCK_GARAGE_DOOR_MASTER,
            RegisterMod.BLOCK_GARAGE_DOOR_SLAVE,
            RegisterMod.BLOCK_LEVER,
            RegisterMod.BLOCK_BUTTON,
            RegisterMod.BLOCK_PLATE,
            RegisterMod.BLOCK_LADDER,
            RegisterMod.BLOCK_HATCH,
            RegisterMod.BLOCK_SAFE,
            RegisterMod.BLOCK_TORCH
        );
    }
}
