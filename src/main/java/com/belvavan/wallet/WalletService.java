/*
 * Player money operations in long units, implemented by ForgeWalletService through the PlayerMoney
 * capability.
 */
package com.belvavan.wallet;

import net.minecraft.server.level.ServerPlayer;

public interface WalletService {
	long getBalance(ServerPlayer player);

	boolean canAfford(ServerPlayer player, long amount);

	boolean trySpend(ServerPlayer player, long amount);

	void add(ServerPlayer player, long amount);
}
