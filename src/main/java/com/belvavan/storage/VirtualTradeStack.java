/*
 * Stores one item kind as a single-item prototype plus a long count, so a slot can hold far more
 * than one stack. Counts never drop below zero, and the pair saves to NBT under "item" and
 * "count".
 */
package com.belvavan.storage;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class VirtualTradeStack {
    private final ItemStack prototype;
    private long count;

    public VirtualTradeStack(ItemStack prototype, long count) {
        this.prototype = prototype.m_255036_(1);
        this.count = Math.max(0L, count);
    }

    public ItemStack prototype() {
        return prototype.m_255036_(1);
    }

    public long count() {
        return count;
    }

    public boolean matches(ItemStack stack) {
        return !stack.m_41619_() && ItemStack.m_150942_(prototype, stack);
    }

    public long add(long amount) {
        if (amount <= 0) return 0;
        // Caps at Long.MAX_VALUE: with count at MAX-5, adding 10 accepts 5, and the return value
        // tells the caller how many were taken.
        long accepted = Math.min(amount, Long.MAX_VALUE - count);
        count += accepted;
        return accepted;
    }

    public long remove(long amount) {
        long removed = Math.min(Math.max(0L, amount), count);
        count -= removed;
        return removed;
    }

    public boolean isEmpty() {
        return count <= 0 || prototype.m_41619_();
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("item", prototype.m_41739_(new CompoundTag()));
        tag.m_128356_("count", count);
        return tag;
    }

    public static VirtualTradeStack load(CompoundTag tag) {
        ItemStack item = ItemStack.m_41712_(tag.m_128469_("item"));
        long count = tag.m_128454_("count");
        // An empty item or a non-positive count loads as null, which the storage reads as a free
        // slot.
        return item.m_41619_() || count <= 0 ? null : new VirtualTradeStack(item, count);
    }
}
