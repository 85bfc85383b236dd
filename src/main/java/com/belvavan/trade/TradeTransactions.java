/*
 * Runs the server-side trade actions between a player's inventory, cursor and wallet and a
 * cabinet's virtual storage: selling everything, returning stacks, moving items to and from the
 * cursor, buying catalog items and claiming returned containers. Whether an item can be sold or
 * bought, and at what price, comes from TradeCatalog, keyed by the item's registry id. Money moves
 * through ForgeWalletService and inventory items through InventoryHelper. Selling adds to the
 * cabinet's returned-container counters, which claimReturned later pays out. Storage-changing
 * paths end with changedAndSync, while purchase only calls syncToViewers.
 */
package com.belvavan.trade;

import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.storage.VirtualTradeStack;
import com.belvavan.storage.VirtualTradeStorage;
import com.belvavan.util.InventoryHelper;
import com.belvavan.wallet.ForgeWalletService;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class TradeTransactions {
	private TradeTransactions() {}

	/**
	 * Sells every sellable slot at its sellPrice and credits the sum once at the end. The balance
	 * is read once and the running total is subtracted in the cap, so balance plus total stays at
	 * or below Long.MAX_VALUE. For example, with balance Long.MAX_VALUE - 25, total 0 and price
	 * 10, maxUnits is 2 and only 2 units leave the slot.
	 */
	public static void sellAll(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet) {
		final long balance = ForgeWalletService.INSTANCE.getBalance(player);
		long total = 0;
		for (int slot = 0; slot < VirtualTradeStorage.SLOT_COUNT; slot++) {
			final VirtualTradeStack virtual = cabinet.storage().get(slot);
			if (virtual == null) continue;
			final ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(virtual.prototype().m_41720_());
			final TradeEntry entry = TradeCatalog.get(id);
			if (entry == null || !entry.sellable()) continue;
			final long price = entry.sellPrice();
			// Cap the units so the resulting balance cannot overflow
			final long maxUnits = price == 0 ? virtual.count() : (Long.MAX_VALUE - balance - total) / price;
			// Math.max(0, ...) keeps a negative cap from becoming a negative unit count.
			final long units = Math.min(virtual.count(), Math.max(0, maxUnits));
			if (units <= 0) continue;
			final long value = units * price;
			cabinet.storage().removeLong(slot, units);
			total += value;
			// One container per unit sold is recorded for later claiming.
			if (entry.returnContainerOnSell() != null) {
				addReturn(cabinet, entry.returnContainerOnSell(), units);
			}
		}
		// A single credit; nothing is paid when no slot sold anything.
		if (total > 0) ForgeWalletService.INSTANCE.add(player, total);
		cabinet.changedAndSync();
	}

	/**
	 * Each quickReturn may already sync on its own; the final call syncs once more even when
	 * nothing moved.
	 */
	public static void returnAll(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet) {
		for (int slot = 0; slot < VirtualTradeStorage.SLOT_COUNT; slot++) quickReturn(player, cabinet, slot);
		cabinet.changedAndSync();
	}

	public static void quickReturn(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet, final int slot) {
		final VirtualTradeStack virtual = cabinet.storage().get(slot);
		if (virtual == null) return;
		final int capacity = InventoryHelper.capacityFor(player.m_150109_(), virtual.prototype());
		// Capacity is the simulated free room; the long stack count is clamped to it and to int.
		// For example, capacity 70 and count 200 gives 70.
		final int wanted = (int) Math.min(Math.min(capacity, virtual.count()), Integer.MAX_VALUE);
		final int inserted = InventoryHelper.insert(player.m_150109_(), virtual.prototype(), wanted);
		// Only what the inventory actually took leaves storage.
		cabinet.storage().removeLong(slot, inserted);
		if (inserted > 0) cabinet.changedAndSync();
	}

	/**
	 * Works only when the cursor is empty or holds a stack matching the prototype. Room is a full
	 * stack for an empty cursor, otherwise the carried stack's remaining space: carrying 60 of 64
	 * gives 4, and single asks for 1.
	 */
	public static void withdrawToCursor(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet, final int slot, final boolean single) {
		final VirtualTradeStack virtual = cabinet.storage().get(slot);
		if (virtual == null) return;
		final ItemStack carried = player.f_36096_.m_142621_();
		final ItemStack prototype = virtual.prototype();
		if (!carried.m_41619_() && !ItemStack.m_150942_(carried, prototype)) return;
		final int room = carried.m_41619_() ? prototype.m_41741_() : carried.m_41741_() - carried.m_41613_();
		final int wanted = single ? Math.min(1, room) : room;
		final ItemStack withdrawn = cabinet.storage().withdraw(slot, wanted);
		if (withdrawn.m_41619_()) return;
		// An empty cursor receives the withdrawn stack; otherwise the carried stack grows by the
		// withdrawn count.
		if (carried.m_41619_()) {
			player.f_36096_.m_142503_(withdrawn);
		} else {
			carried.m_41769_(withdrawn.m_41613_());
		}
		cabinet.changedAndSync();
	}

	/**
	 * Only catalog items marked sellable can be deposited. The storage decides how many it
	 * accepts, and only that many leave the cursor.
	 */
	public static void depositFromCursor(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet, final int slot, final boolean single) {
		final ItemStack carried = player.f_36096_.m_142621_();
		if (carried.m_41619_()) return;
		final ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(carried.m_41720_());
		final TradeEntry entry = TradeCatalog.get(id);
		if (entry == null || !entry.sellable()) return;
		final int requested = single ? 1 : carried.m_41613_();
		final long accepted = cabinet.storage().insertAt(slot, carried, requested);
		if (accepted <= 0) return;
		carried.m_41774_((int) accepted);
		// An emptied cursor stack is replaced with the empty stack.
		if (carried.m_41619_()) player.f_36096_.m_142503_(ItemStack.f_41583_);
		player.f_36096_.m_38946_();
		cabinet.changedAndSync();
	}

	/**
	 * The amount is the smallest of the request (1, or a full stack when bulk), the free inventory
	 * room, what the balance affords and, when a container is needed, the containers held. For
	 * example, price 10, balance 50, room 40, bulk 16 and 3 containers gives 3 items for 30.
	 */
	public static void purchase(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet, final ResourceLocation itemId, final boolean bulk) {
		final TradeEntry entry = TradeCatalog.get(itemId);
		if (entry == null || !entry.purchasable()) return;
		final Item item = BuiltInRegistries.f_257033_.m_7745_(itemId);
		// The registry yields air for an unknown id, so that purchase is dropped.
		if (item == Items.f_41852_) return;
		final ItemStack result = new ItemStack(item);
		int requested = bulk ? result.m_41741_() : 1;
		final int space = InventoryHelper.capacityFor(player.m_150109_(), result);
		final long balance = ForgeWalletService.INSTANCE.getBalance(player);
		// A buyPrice of 0 makes the request affordable in full.
		final int affordable = entry.buyPrice() == 0 ? requested : (int) Math.min(Integer.MAX_VALUE, balance / entry.buyPrice());
		int amount = Math.min(requested, Math.min(space, affordable));
		Item required = null;
		if (entry.purchaseContainer() != null) {
			required = BuiltInRegistries.f_257033_.m_7745_(entry.purchaseContainer().requiredContainer());
			final int availableContainers = InventoryHelper.count(player.m_150109_(), required);
			if (availableContainers <= 0) {
				player.m_5661_(Component.m_237110_("message.belvavan.container_required", new ItemStack(required).m_41786_()), true);
				return;
			}
			amount = Math.min(amount, availableContainers);
		}
		if (amount <= 0) return;
		// Cannot exceed the balance, because amount is at most balance divided by buyPrice.
		final long cost = entry.buyPrice() * amount;
		// Containers are taken before paying; remove takes all of them or none.
		if (required != null && !InventoryHelper.remove(player.m_150109_(), required, amount)) return;
		if (!ForgeWalletService.INSTANCE.trySpend(player, cost)) {
			// Give the consumed containers back
			if (required != null) InventoryHelper.insert(player.m_150109_(), new ItemStack(required), amount);
			return;
		}
		final int inserted = InventoryHelper.insert(player.m_150109_(), result, amount);
		// Room was measured up front, so a short insert throws after the money is already spent.
		if (inserted != amount) throw new IllegalStateException("Simulated inventory capacity changed during purchase");
		cabinet.syncToViewers();
	}

	/**
	 * Maps the kind to a bucket, glass bottle or bowl; bulk asks for all free room, otherwise at
	 * most one stack. Whatever the inventory does not take goes back to the cabinet's counter.
	 */
	public static void claimReturned(final ServerPlayer player, final BelvaVanCabinetBlockEntity cabinet, final BelvaVanCabinetBlockEntity.ContainerKind kind, final boolean bulk) {
		final Item item = switch (kind) {
			case BUCKET -> Items.f_42446_;
			case GLASS_BOTTLE -> Items.f_42590_;
			case BOWL -> Items.f_42399_;
		};
		final ItemStack prototype = new ItemStack(item);
		final int capacity = InventoryHelper.capacityFor(player.m_150109_(), prototype);
		final int request = bulk ? capacity : Math.min(prototype.m_41741_(), capacity);
		final long taken = cabinet.takeReturned(kind, request);
		final int inserted = InventoryHelper.insert(player.m_150109_(), prototype, (int) taken);
		if (inserted < taken) {
			cabinet.addReturned(kind, taken - inserted);
		}
	}

	/**
	 * Ids other than bucket, glass bottle and bowl are ignored.
	 */
	private static void addReturn(final BelvaVanCabinetBlockEntity cabinet, final ResourceLocation item, final long count) {
		if (item.equals(BuiltInRegistries.f_257033_.m_7981_(Items.f_42446_))) cabinet.addReturned(BelvaVanCabinetBlockEntity.ContainerKind.BUCKET, count);
		else if (item.equals(BuiltInRegistries.f_257033_.m_7981_(Items.f_42590_))) cabinet.addReturned(BelvaVanCabinetBlockEntity.ContainerKind.GLASS_BOTTLE, count);
		else if (item.equals(BuiltInRegistries.f_257033_.m_7981_(Items.f_42399_))) cabinet.addReturned(BelvaVanCabinetBlockEntity.ContainerKind.BOWL, count);
	}
}
