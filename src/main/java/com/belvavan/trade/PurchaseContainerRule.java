/*
 * Wraps the item id parsed from a trade's required_container field.
 */
package com.belvavan.trade;

import net.minecraft.resources.ResourceLocation;

public record PurchaseContainerRule(ResourceLocation requiredContainer) {}
