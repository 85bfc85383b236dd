// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft;

public enum ChatFormatting {
    GREEN, RED, GOLD, GRAY
}
