// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** Placing at a position while the player faces a horizontal direction. */
public class BlockPlaceContext extends UseOnContext {
    private final Direction facing;

    public BlockPlaceContext(Level level, Player player, BlockPos pos, Direction facing) {
        super(level, player, pos);
        this.facing = facing;
    }

    public Direction m_8125_() {
        return facing;
    }
}
