/*
 * Declares the cabinet block and its block item under "belvavan" and puts the item into one
 * creative tab. register wires both deferred registers and the tab listener to the same bus, and
 * the item supplier calls CABINET.get(), so it relies on the block being registered first.
 */
package com.belvavan.registry;

import com.belvavan.block.BelvaVanCabinetBlock;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "belvavan");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "belvavan");
    /**
     * The float pair sets destroy time and explosion resistance, and the sound type is fixed.
     */
    public static final RegistryObject<Block> CABINET = BLOCKS.register("ingredient_trade_cabinet", () -> new BelvaVanCabinetBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.5F, 1200.0F).m_60918_(SoundType.f_56736_)));
    public static final RegistryObject<Item> CABINET_ITEM = ITEMS.register("ingredient_trade_cabinet", () -> new BlockItem(CABINET.get(), new Item.Properties()));

    private ModBlocks() {
    }

    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        bus.addListener(ModBlocks::creativeTab);
    }

    /**
     * Runs for every tab being built, and only the tab matching this key receives the cabinet
     * item.
     */
    private static void creativeTab(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.accept(CABINET_ITEM);
        }
    }
}
