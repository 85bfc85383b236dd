// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/** The tab keys; the host posts one contents event for each. */
public final class CreativeModeTabs {
    public static final ResourceLocation BUILDING_BLOCKS = new ResourceLocation("minecraft", "building_blocks");
    public static final ResourceLocation f_256791_ = new ResourceLocation("minecraft", "functional_blocks");
    public static final ResourceLocation FOOD_AND_DRINKS = new ResourceLocation("minecraft", "food_and_drinks");
    public static final List<ResourceLocation> KEYS = List.of(BUILDING_BLOCKS, f_256791_, FOOD_AND_DRINKS);

    private CreativeModeTabs() {}
}
