/*
 * Registers, under the "belvavan" namespace, the block entity type behind the cabinet block. The
 * type is built from the cabinet entity constructor and bound to that one block.
 */
package com.belvavan.registry;

import com.belvavan.block.BelvaVanCabinetBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "belvavan");
    /**
     * The supplier calls ModBlocks.CABINET.get(), so it only works after block registration has
     * run; the builder's final call receives null.
     */
    public static final RegistryObject<BlockEntityType<BelvaVanCabinetBlockEntity>> CABINET = TYPES.register("ingredient_trade_cabinet", () -> BlockEntityType.Builder.m_155273_(BelvaVanCabinetBlockEntity::new, ModBlocks.CABINET.get()).m_58966_(null));

    private ModBlockEntities() {
    }

    public static void register(IEventBus bus) {
        TYPES.register(bus);
    }
}
