/*
 * Attaches one PlayerMoney per provider, exposes it only under PlayerMoneyCapability and saves or
 * loads it as NBT through PlayerMoney's own serialize and deserialize.
 */
package com.belvavan.wallet;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerMoneyProvider implements ICapabilitySerializable<CompoundTag> {
	private final PlayerMoney money = new PlayerMoney();
	private final LazyOptional<PlayerMoney> optional = LazyOptional.of(() -> money);

	@Override
	public @NotNull <T> LazyOptional<T> getCapability(@NotNull final Capability<T> cap, @Nullable final Direction side) {
		return cap == PlayerMoneyCapability.INSTANCE ? optional.cast() : LazyOptional.empty();
	}

	@Override
	public CompoundTag serializeNBT() {return money.serialize();}

	@Override
	public void deserializeNBT(final CompoundTag nbt) {money.deserialize(nbt);}

	/**
	 * Ends the shared LazyOptional, so later holders see the capability as absent.
	 */
	public void invalidate() {optional.invalidate();}
}
