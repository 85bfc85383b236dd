// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Forge declares these fields as IForgeRegistry, not as vanilla Registry.
 */
public final class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>(() -> Blocks.f_50016_);
    public static final Registry<Item> ITEMS = BuiltInRegistries.f_257033_;
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Registry<>(() -> null);
    public static final Registry<MenuType<?>> MENU_TYPES = new Registry<>(() -> null);

    private ForgeRegistries() {}
}
