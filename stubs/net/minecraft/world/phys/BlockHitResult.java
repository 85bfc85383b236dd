// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

/** The block a right-click hit. */
public record BlockHitResult(BlockPos pos) {
}
