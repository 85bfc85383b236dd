// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class BuiltInRegistries {
    /** ITEM: holds air, the vanilla items named by the mod and its catalog, and the mod's items. */
    public static final Registry<Item> f_257033_ = new Registry<>(() -> Items.f_41852_);

    private BuiltInRegistries() {}
}
