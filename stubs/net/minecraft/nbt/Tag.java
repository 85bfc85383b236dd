// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.nbt;

/** A saved value: a CompoundTag or a ListTag of compounds. */
public interface Tag {
}
