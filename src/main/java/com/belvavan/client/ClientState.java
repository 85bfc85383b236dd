/*
 * Client-side static snapshot of the last synced cabinet: position, per-slot item views, three
 * returned-container counts and a balance. update replaces all fields at once, and every method
 * synchronizes on the class, so a single read never sees a half-applied update.
 */
package com.belvavan.client;

import com.belvavan.storage.VirtualTradeStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public final class ClientState {
    public record VirtualView(ItemStack prototype, long count) {
    }

    private static BlockPos position = BlockPos.f_121853_;
    /**
     * Starts as SLOT_COUNT null entries, so slot() returns null before any update arrives.
     */
    private static List<VirtualView> slots = new ArrayList<>(Collections.nCopies(VirtualTradeStorage.SLOT_COUNT, null));
    private static long buckets;
    private static long bottles;
    private static long bowls;
    private static long balance;

    private ClientState() {
    }

    public static synchronized void update(
            BlockPos newPosition, List<VirtualView> newSlots,
            long newBuckets, long newBottles, long newBowls, long newBalance) {
        position = newPosition;
        // Copied so later changes to the caller's list do not reach this state.
        slots = new ArrayList<>(newSlots);
        buckets = newBuckets;
        bottles = newBottles;
        bowls = newBowls;
        balance = newBalance;
    }

    public static synchronized VirtualView slot(int slot) {
        return slot >= 0 && slot < slots.size() ? slots.get(slot) : null;
    }

    public static synchronized long buckets() {
        return buckets;
    }

    public static synchronized long bottles() {
        return bottles;
    }

    public static synchronized long bowls() {
        return bowls;
    }

    public static synchronized long balance() {
        return balance;
    }

    public static synchronized void setBalance(long value) {
        // Negative values are stored as 0, e.g. -50 stores 0; update stores its balance unclamped.
        balance = Math.max(0L, value);
    }
}
