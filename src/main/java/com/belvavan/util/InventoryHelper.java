/*
 * Inventory helpers over the player's main item list: capacityFor measures free room for a
 * prototype, insert adds items in stack-sized batches, count totals an item, and remove takes an
 * exact amount. Trade code calls capacityFor before insert so that the insert is expected to fit.
 */
package com.belvavan.util;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class InventoryHelper {
	private InventoryHelper() {}

	/**
	 * Empty slots count as a full prototype stack and matching slots as their spare room: two
	 * empty slots plus 60 of 64 gives 132.
	 */
	public static int capacityFor(final Inventory inventory, final ItemStack prototype) {
		int capacity = 0;
		for (int i = 0; i < inventory.f_35974_.size(); i++) {
			final ItemStack existing = inventory.f_35974_.get(i);
			if (existing.m_41619_()) capacity += prototype.m_41741_();
			else if (ItemStack.m_150942_(existing, prototype)) capacity += Math.max(0, existing.m_41741_() - existing.m_41613_());
		}
		return capacity;
	}

	public static int insert(final Inventory inventory, final ItemStack prototype, final int amount) {
		int remaining = Math.max(0, amount);
		while (remaining > 0) {
			final int batch = Math.min(prototype.m_41741_(), remaining);
			final ItemStack stack = prototype.m_255036_(batch);
			final boolean accepted = inventory.m_36054_(stack);
			final int inserted = batch - stack.m_41613_();
			remaining -= inserted;
			// Stops once the inventory refuses or takes nothing; the return value is what actually
			// went in.
			if (!accepted || inserted == 0) break;
		}
		return amount - remaining;
	}

	public static int count(final Inventory inventory, final Item item) {
		int total = 0;
		for (final ItemStack stack : inventory.f_35974_) if (stack.m_150930_(item)) total += stack.m_41613_();
		return total;
	}

	public static boolean remove(final Inventory inventory, final Item item, final int amount) {
		// Checks the total first, so either the whole amount is removed or nothing is.
		if (count(inventory, item) < amount) return false;
		int remaining = amount;
		for (int i = 0; i < inventory.f_35974_.size() && remaining > 0; i++) {
			final ItemStack stack = inventory.f_35974_.get(i);
			if (stack.m_150930_(item)) remaining -= stack.m_41620_(Math.min(stack.m_41613_(), remaining)).m_41613_();
		}
		inventory.m_6596_();
		return remaining == 0;
	}
}
