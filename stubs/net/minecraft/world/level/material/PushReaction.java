// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, BLOCK
}
