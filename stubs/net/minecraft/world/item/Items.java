// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** Air, the containers the mod names, and the vanilla foods, with their vanilla stack sizes. */
public final class Items {
    public static final Item f_41852_ = register("air", 64);
    public static final Item f_42446_ = register("bucket", 16);
    public static final Item f_42590_ = register("glass_bottle", 64);
    public static final Item f_42399_ = register("bowl", 64);

    static {
        for (String food : new String[] {"apple", "bread", "carrot", "potato", "beef", "cod", "baked_potato", "beetroot",
                "chicken", "chorus_fruit", "cooked_beef", "cooked_chicken", "cooked_cod", "cooked_mutton", "cooked_porkchop",
                "cooked_rabbit", "cooked_salmon", "cookie", "dried_kelp", "enchanted_golden_apple", "glow_berries", "golden_apple",
                "golden_carrot", "melon_slice", "mutton", "poisonous_potato", "porkchop", "pufferfish", "pumpkin_pie", "rabbit",
                "rotten_flesh", "salmon", "spider_eye", "sweet_berries", "tropical_fish"}) register(food, 64);
        for (String food : new String[] {"milk_bucket", "mushroom_stew", "beetroot_soup", "rabbit_stew", "suspicious_stew"}) register(food, 1);
        register("honey_bottle", 16);
    }

    private Items() {}

    private static Item register(String path, int maxStackSize) {
        return BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", path), new Item(new Item.Properties().stacksTo(maxStackSize)));
    }
}
