/*
 * One parsed trade: its item, category, optional buy and sell prices, and two optional container
 * ids.
 */
package com.belvavan.trade;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record TradeEntry(ResourceLocation itemId, String category, boolean sellable, long sellPrice,
        boolean purchasable, long buyPrice, @Nullable PurchaseContainerRule purchaseContainer,
        @Nullable ResourceLocation returnContainerOnSell) {
}
