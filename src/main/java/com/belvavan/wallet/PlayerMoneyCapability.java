/*
 * Holds the Forge capability handle under which PlayerMoney is looked up on players.
 */
package com.belvavan.wallet;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public final class PlayerMoneyCapability {
	public static final Capability<PlayerMoney> INSTANCE = CapabilityManager.get(new CapabilityToken<>() {});
	private PlayerMoneyCapability() {}
}
