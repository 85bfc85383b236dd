// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Air, the containers the mod names, and the vanilla foods of the mod's default catalog, with their vanilla stack sizes. */
public final class Items {
    public static final Item f_41852_ = register("air", 64);
    public static final Item f_42446_ = register("bucket", 16);
    public static final Item f_42590_ = register("glass_bottle", 64);
    public static final Item f_42399_ = register("bowl", 64);

    static {
        for (String food : new String[] {"apple", "bread", "carrot", "potato", "beef", "cod"}) register(food, 64);
        register("milk_bucket", 1);
        register("honey_bottle", 16);
        register("mushroom_stew", 1);
    }

    private Items() {}

    private static Item register(String path, int maxStackSize) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
