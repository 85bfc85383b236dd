/*
 * Routes wallet operations to the PlayerMoney capability attached to a ServerPlayer and pushes the
 * wallet to the client through ModNetwork after every successful spend and after every add. A
 * player without the capability reads as balance 0, can afford nothing and cannot spend.
 */
package com.belvavan.wallet;

import com.belvavan.network.ModNetwork;

import net.minecraft.server.level.ServerPlayer;

public final class ForgeWalletService implements WalletService {
	public static final ForgeWalletService INSTANCE = new ForgeWalletService();

	private ForgeWalletService() {}

	@Override public long getBalance(final ServerPlayer player) {
		return player.getCapability(PlayerMoneyCapability.INSTANCE).map(PlayerMoney::balance).orElse(0L);
	}

	@Override public boolean canAfford(final ServerPlayer player, final long amount) {
		return player.getCapability(PlayerMoneyCapability.INSTANCE).map(money -> money.canAfford(amount)).orElse(false);
	}

	@Override public boolean trySpend(final ServerPlayer player, final long amount) {
		final boolean spent = player.getCapability(PlayerMoneyCapability.INSTANCE).map(money -> money.trySpend(amount)).orElse(false);
		if (spent) ModNetwork.sendWallet(player);
		return spent;
	}

	/**
	 * The wallet is sent even if the capability is absent and nothing was added.
	 */
	@Override public void add(final ServerPlayer player, final long amount) {
		player.getCapability(PlayerMoneyCapability.INSTANCE).ifPresent(money -> money.add(amount));
		ModNetwork.sendWallet(player);
	}
}
