/*
 * Keeps 27 slots of VirtualTradeStack, null when free, and synchronizes every public method on the
 * storage so its operations never interleave. Each mutating path resets a slot to null once its
 * stack is empty, which keeps null the only marker of a free slot. Saving writes the occupied
 * slots tagged with their index, and loading clears all slots and puts each valid record back at
 * its index.
 */
package com.belvavan.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public final class VirtualTradeStorage {
    public static final int SLOT_COUNT = 27;
    /**
     * Filled with 27 nulls so set works on every index without growing the list.
     */
    private final List<VirtualTradeStack> slots = new ArrayList<>(Collections.nCopies(SLOT_COUNT, null));

    public synchronized VirtualTradeStack get(int slot) {
        return valid(slot) ? slots.get(slot) : null;
    }

    public synchronized List<VirtualTradeStack> snapshot() {
        return new ArrayList<>(slots);
    }

    public synchronized boolean isEmpty() {
        return slots.stream().allMatch(s -> s == null || s.isEmpty());
    }

    public synchronized long insert(ItemStack stack) {
        if (stack.m_41619_()) return 0;
        // Prefer a slot already holding this item, otherwise the first empty one.
        int target = -1;
        for (int i = 0; i < SLOT_COUNT; i++) {
            VirtualTradeStack current = slots.get(i);
            if (current != null && current.matches(stack)) { target = i; break; }
            // With slot 2 empty and slot 5 holding the item, target becomes 2 and then 5 at the
            // break, so a match anywhere beats an earlier empty slot.
            if (target < 0 && current == null) target = i;
        }
        if (target < 0) return 0;
        VirtualTradeStack current = slots.get(target);
        if (current == null) slots.set(target, current = new VirtualTradeStack(stack, 0));
        long accepted = current.add(stack.m_41613_());
        if (current.isEmpty()) slots.set(target, null);
        return accepted;
    }

    /**
     * Accepts at most min(requested, stack count), so requesting 10 from a stack of 4 adds 4. A
     * slot that holds another item refuses everything.
     */
    public synchronized long insertAt(int slot, ItemStack stack, int requested) {
        if (!valid(slot) || stack.m_41619_() || requested <= 0) return 0;
        VirtualTradeStack current = slots.get(slot);
        if (current != null && !current.matches(stack)) return 0;
        if (current == null) slots.set(slot, current = new VirtualTradeStack(stack, 0));
        long accepted = current.add(Math.min(requested, stack.m_41613_()));
        if (current.isEmpty()) slots.set(slot, null);
        return accepted;
    }

    public synchronized ItemStack withdraw(int slot, int requested) {
        VirtualTradeStack current = get(slot);
        if (current == null || requested <= 0) return ItemStack.f_41583_;
        // The amount is capped by the request, the stored count and the max stack size: requesting
        // 100 with 500 stored of a 64-size item yields 64.
        int amount = (int) Math.min(Math.min(requested, current.count()), current.prototype().m_41741_());
        ItemStack result = current.prototype().m_255036_(amount);
        current.remove(amount);
        if (current.isEmpty()) slots.set(slot, null);
        return result;
    }

    public synchronized long removeLong(int slot, long requested) {
        VirtualTradeStack current = get(slot);
        if (current == null) return 0;
        long removed = current.remove(requested);
        if (current.isEmpty()) slots.set(slot, null);
        return removed;
    }

    public synchronized void clear(int slot) {
        if (valid(slot)) slots.set(slot, null);
    }

    public synchronized ListTag save() {
        ListTag list = new ListTag();
        for (int i = 0; i < SLOT_COUNT; i++) {
            VirtualTradeStack stack = slots.get(i);
            if (stack == null || stack.isEmpty()) continue;
            CompoundTag tag = stack.save();
            tag.m_128405_("slot", i);
            list.add(tag);
        }
        return list;
    }

    public synchronized void load(ListTag list) {
        // Clearing first leaves empty any slot that is missing from the list.
        Collections.fill(slots, null);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            int slot = tag.m_128451_("slot");
            VirtualTradeStack stack = VirtualTradeStack.load(tag);
            // Out-of-range indices and null loads are skipped, and a repeated index keeps the
            // later record.
            if (valid(slot) && stack != null) slots.set(slot, stack);
        }
    }

    private static boolean valid(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }
}
