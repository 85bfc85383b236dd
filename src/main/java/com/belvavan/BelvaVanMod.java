/*
 * Boots the belvavan mod. The constructor queues block, block-entity and menu registration on the
 * mod event bus, adds listeners for capability registration and client setup, registers the
 * network channel, and puts a CommonEvents instance on the global Forge bus for game events.
 */
package com.belvavan;

import com.belvavan.client.BelvaVanCabinetScreen;
import com.belvavan.event.CommonEvents;
import com.belvavan.network.ModNetwork;
import com.belvavan.registry.ModBlockEntities;
import com.belvavan.registry.ModBlocks;
import com.belvavan.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("belvavan")
public final class BelvaVanMod {
    public BelvaVanMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenus.register(modBus);
        modBus.addListener(CommonEvents::registerCapabilities);
        modBus.addListener(BelvaVanMod::clientSetup);
        ModNetwork.register();
        MinecraftForge.EVENT_BUS.register(new CommonEvents());
    }

    /**
     * FMLClientSetupEvent is posted on the client only, so the screen is tied to the menu there alone.
     */
    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork runs the call on the main thread rather than on the thread handling the
        // setup event.
        event.enqueueWork(() -> MenuScreens.register(ModMenus.CABINET.get(), BelvaVanCabinetScreen::new));
    }
}
