/*
 * Defines a two-block-tall cabinet with a horizontal facing and a HALF property, where only the
 * LOWER half carries a BelvaVanCabinetBlockEntity. m_5573_ yields a LOWER state only when the
 * space above qualifies, and m_6402_ then writes the matching UPPER state above it. Use of either
 * half is redirected to the lower position, where the screen is opened through NetworkHooks and
 * the entity pushes its state to viewers. m_7417_ keeps the pair consistent by replacing a half
 * when its counterpart is no longer this block with the opposite half.
 */
package com.belvavan.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public final class BelvaVanCabinetBlock extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * LOWER marks the half that owns the block entity and is placed first; UPPER marks the half
     * set on top of it.
     */
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public BelvaVanCabinetBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH and is LOWER, so a state with nothing set explicitly is
        // the half that owns the block entity.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, or the m_61124_ calls that set f_54117_ and
        // HALF elsewhere would fail on a state that lacks them.
        builder.m_61104_(f_54117_, HALF);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement is refused (null) unless the space above lies below the build height, can be
        // replaced and lies inside the world border, so the upper half always has room.
        BlockPos above = context.m_8083_().m_7494_();
        if (above.m_123342_() < context.m_43725_().m_151558_()
                && context.m_43725_().m_8055_(above).m_60629_(context)
                && context.m_43725_().m_6857_().m_61937_(above)) {
            // The facing comes from the context's m_8125_ direction passed through m_122424_, and
            // the placed half is LOWER; the UPPER half is added afterwards by m_6402_.
            return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_()).m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Copies the placed state to the position above with only HALF switched to UPPER, so both
        // halves share the facing; m_5573_ has already checked that this position can take it.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public PushReaction getPistonPushReaction(BlockState state) {
        // PushReaction.BLOCK keeps pistons from moving one half away from the other.
        return PushReaction.BLOCK;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the LOWER half gets an entity, so storage and counters exist once per cabinet and
        // every lookup must go through the lower position.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? new BelvaVanCabinetBlockEntity(pos, state)
                : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is supplied, so the entity does no per-tick work; its changes come only from
        // calls such as addReturned and takeReturned.
        return null;
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state, Level level, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // An UPPER half resolves to the position below it, so either half reaches the same entity.
        BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
        // The screen opens only when f_46443_ is false, the player is a ServerPlayer and a cabinet
        // entity exists at the lower position.
        if (!level.f_46443_
                && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(lowerPos) instanceof BelvaVanCabinetBlockEntity cabinet) {
            NetworkHooks.openScreen(serverPlayer, cabinet, lowerPos);
            // Called after openScreen, so the state is pushed once the new menu exists.
            cabinet.syncToViewers();
        }
        // The result depends only on f_46443_, not on whether a screen was opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public BlockState m_7417_(
            BlockState state, Direction direction, BlockState neighborState,
            LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        Direction counterpart = half == DoubleBlockHalf.LOWER ? Direction.UP : Direction.DOWN;
        // Only an update from the counterpart side (UP for LOWER, DOWN for UPPER) is checked: if
        // that neighbour is still this block with the other half the state is kept, otherwise this
        // half becomes the default state of Blocks.f_50016_.
        if (direction == counterpart) {
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? state
                    : Blocks.f_50016_.m_49966_();
        }
        // Updates from every other direction fall through to the parent behaviour.
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }
}
