// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

/** Block states and block entities by position; everything else is air. */
public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final WorldBorder border = new WorldBorder();

    protected Level(boolean isClientSide) {
        this.f_46443_ = isClientSide;
    }

    /** getMaxBuildHeight(): the overworld's, 320; no block is set at or above it. */
    public int m_151558_() {
        return 320;
    }

    public WorldBorder m_6857_() {
        return border;
    }

    public Map<BlockPos, BlockState> states() {
        return states;
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return blockEntities;
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return states.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** Below the build height: sets the state, replaces the block entity when the block changes, and with flag bit 1 lets the six neighbours update their shape. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (state.m_60713_(Blocks.f_50016_)) states.remove(pos);
        else states.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    blockEntities.put(pos, blockEntity);
                }
            }
        }
        if ((flags & 1) != 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.relative(direction);
                BlockState neighbor = m_8055_(neighborPos);
                Block block = neighbor.getBlock();
                BlockState updated = block.m_7417_(neighbor, direction.m_122424_(), state, this, neighborPos, pos);
                if (!updated.equals(neighbor)) m_7731_(neighborPos, updated, flags);
            }
        }
        return true;
    }

    /** Client and server share this world, so there is nothing to send. */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }
}
