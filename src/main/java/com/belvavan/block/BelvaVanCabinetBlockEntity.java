/*
 * Holds the per-cabinet data: a VirtualTradeStorage plus three non-negative counters of returned
 * containers, one per ContainerKind. addReturned and takeReturned change a counter and, when
 * something changed, call changedAndSync, which marks the entity changed, sends a block update and
 * pushes state through ModNetwork to players viewing this cabinet's menu. The same fields are
 * written to and read from NBT under fixed keys, and m_58483_ builds a
 * ClientboundBlockEntityDataPacket from this entity. As MenuProvider it builds a
 * BelvaVanCabinetMenu over itself.
 */
package com.belvavan.block;

import com.belvavan.menu.BelvaVanCabinetMenu;
import com.belvavan.network.ModNetwork;
import com.belvavan.registry.ModBlockEntities;
import com.belvavan.storage.VirtualTradeStorage;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public final class BelvaVanCabinetBlockEntity extends BlockEntity implements MenuProvider {
    public enum ContainerKind {
        BUCKET,
        GLASS_BOTTLE,
        BOWL
    }

    /**
     * The field is final and m_142466_ loads into this same instance, so references returned by
     * storage() stay current.
     */
    private final VirtualTradeStorage storage = new VirtualTradeStorage();
    /**
     * Each counter stays at or above zero and is capped at Long.MAX_VALUE by saturatedAdd.
     */
    private long returnedBuckets;
    private long returnedGlassBottles;
    private long returnedBowls;

    public BelvaVanCabinetBlockEntity(BlockPos position, BlockState state) {
        super(ModBlockEntities.CABINET.get(), position, state);
    }

    public VirtualTradeStorage storage() {
        return storage;
    }

    public long returnedBuckets() {
        return returnedBuckets;
    }

    public long returnedGlassBottles() {
        return returnedGlassBottles;
    }

    public long returnedBowls() {
        return returnedBowls;
    }

    /**
     * True when the storage is not empty or any counter is positive.
     */
    public boolean hasContents() {
        return !storage.isEmpty()
                || returnedBuckets > 0
                || returnedGlassBottles > 0
                || returnedBowls > 0;
    }

    public void addReturned(ContainerKind kind, long amount) {
        // Zero or negative amounts return without syncing, so counters only grow here.
        if (amount <= 0) {
            return;
        }
        switch (kind) {
            // Overflow is capped instead of wrapping negative: Long.MAX_VALUE - 5 plus 10 yields
            // Long.MAX_VALUE.
            case BUCKET -> returnedBuckets = saturatedAdd(returnedBuckets, amount);
            case GLASS_BOTTLE -> returnedGlassBottles = saturatedAdd(returnedGlassBottles, amount);
            case BOWL -> returnedBowls = saturatedAdd(returnedBowls, amount);
        }
        changedAndSync();
    }

    /**
     * Returns how many were actually removed, which can be less than asked.
     */
    public long takeReturned(ContainerKind kind, long amount) {
        long available = switch (kind) {
            case BUCKET -> returnedBuckets;
            case GLASS_BOTTLE -> returnedGlassBottles;
            case BOWL -> returnedBowls;
        };
        // Negative requests become 0 and requests above the stock are cut to it: with 7 buckets,
        // asking 10 takes 7 and leaves 0, asking -3 takes 0.
        long taken = Math.min(Math.max(0L, amount), available);
        switch (kind) {
            case BUCKET -> returnedBuckets -= taken;
            case GLASS_BOTTLE -> returnedGlassBottles -= taken;
            case BOWL -> returnedBowls -= taken;
        }
        // Syncing only on a real change avoids packets for empty takes.
        if (taken > 0) {
            changedAndSync();
        }
        return taken;
    }

    public void changedAndSync() {
        // m_6596_ runs on any side; the block update and viewer sync happen only when the level is
        // a ServerLevel.
        m_6596_();
        if (f_58857_ instanceof ServerLevel serverLevel) {
            BlockState state = m_58900_();
            // The same state is passed as old and new, so an update is sent without changing the
            // block.
            serverLevel.m_7260_(f_58858_, state, state, 3);
            syncToViewers();
        }
    }

    public void syncToViewers() {
        // Nothing is sent when the level is null or not a ServerLevel.
        if (!(f_58857_ instanceof ServerLevel serverLevel)) {
            return;
        }
        // Checks every online player and sends only to those in this level whose open menu is at
        // this cabinet's position.
        for (ServerPlayer player : serverLevel.m_7654_().m_6846_().m_11314_()) {
            // The level check matters because another level can hold a cabinet at equal
            // coordinates.
            if (player.m_9236_() == serverLevel && player.f_36096_ instanceof BelvaVanCabinetMenu menu && menu.position().equals(f_58858_)) {
                ModNetwork.sendState(player, this);
            }
        }
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.belvavan.ingredient_trade_cabinet");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return new BelvaVanCabinetMenu(containerId, inventory, this);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // These keys must match those read back in m_142466_.
        tag.m_128365_("virtual_items", storage.save());
        tag.m_128356_("returned_buckets", returnedBuckets);
        tag.m_128356_("returned_glass_bottles", returnedGlassBottles);
        tag.m_128356_("returned_bowls", returnedBowls);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // 10 is the compound tag type id
        storage.load(tag.m_128437_("virtual_items", 10));
        // Negative stored values are clamped to 0, keeping the counters' lower bound after
        // loading.
        returnedBuckets = Math.max(0L, tag.m_128454_("returned_buckets"));
        returnedGlassBottles = Math.max(0L, tag.m_128454_("returned_glass_bottles"));
        returnedBowls = Math.max(0L, tag.m_128454_("returned_bowls"));
    }

    @Override
    public CompoundTag m_5995_() {
        return m_187482_();
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return getUpdatePacket();
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    private static long saturatedAdd(long left, long right) {
        // Comparing against Long.MAX_VALUE - left detects overflow before adding; this subtraction
        // is only safe because left is never negative.
        if (right > Long.MAX_VALUE - left) {
            return Long.MAX_VALUE;
        }
        return left + right;
    }
}
