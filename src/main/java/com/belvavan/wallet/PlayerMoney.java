/*
 * Holds one player's balance and keeps it from going negative or overflowing; it is saved as a
 * "balance" long in NBT.
 */
package com.belvavan.wallet;

import net.minecraft.nbt.CompoundTag;

public final class PlayerMoney {
	private long balance;

	public long balance() {return this.balance;}
	/**
	 * Negative amounts are never affordable, so trySpend cannot raise the balance.
	 */
	public boolean canAfford(final long amount) {return amount >= 0 && this.balance >= amount;}
	public boolean trySpend(final long amount) {
		if (!canAfford(amount)) return false;
		this.balance -= amount;
		return true;
	}
	public long add(final long amount) {
		if (amount <= 0) return 0;
		// Clamped at Long.MAX_VALUE: a balance of MAX-5 adding 10 accepts 5.
		final long accepted = Math.min(amount, Long.MAX_VALUE - this.balance);
		this.balance += accepted;
		return accepted;
	}
	public void copyFrom(final PlayerMoney other) {this.balance = Math.max(0, other.balance);}
	public CompoundTag serialize() {
		final CompoundTag tag = new CompoundTag();
		tag.m_128356_("balance", this.balance);
		return tag;
	}
	/**
	 * A missing or negative stored value loads as 0.
	 */
	public void deserialize(final CompoundTag tag) {this.balance = Math.max(0, tag.m_128454_("balance"));}
}
