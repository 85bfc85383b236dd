/*
 * Holds two trade collections: a server map keyed by item id, which the reload listener replaces
 * wholesale, and a client list set from outside. Both fields are volatile and only ever hold
 * unmodifiable collections built before assignment, so readers see either the old catalog or the
 * new one, never a half-built one. parse turns one JSON object into a TradeEntry and throws
 * IllegalArgumentException on bad input, so the caller can skip that entry.
 */
package com.belvavan.trade;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

public final class TradeCatalog {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static volatile Map<ResourceLocation, TradeEntry> serverEntries = Map.of();
    private static volatile List<TradeEntry> clientEntries = List.of();

    private TradeCatalog() {
    }

    public static TradeEntry get(ResourceLocation id) {
        return serverEntries.get(id);
    }

    public static List<TradeEntry> serverEntries() {
        return List.copyOf(serverEntries.values());
    }

    public static List<TradeEntry> clientEntries() {
        return clientEntries;
    }

    public static void setClientEntries(List<TradeEntry> entries) {
        clientEntries = List.copyOf(entries);
    }

    static void replaceServer(Map<ResourceLocation, TradeEntry> entries) {
        // Copying into a LinkedHashMap keeps the caller's iteration order, so serverEntries()
        // lists trades in load order, and later changes to the passed map don't reach the catalog.
        serverEntries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
    }

    public static TradeEntry parse(JsonObject object, String source) {
        ResourceLocation itemId = ResourceLocation.m_135820_(requiredString(object, "item"));
        if (itemId == null || !BuiltInRegistries.f_257033_.m_7804_(itemId)) throw new IllegalArgumentException("unknown item id");
        // A key present with a JSON null counts the same as an absent key, so that side is not
        // offered and its price is 0. For example, {"buy": null, "sell": 4} is sellable for 4 and
        // not purchasable.
        boolean sellable = object.has("sell") && !object.get("sell").isJsonNull();
        boolean purchasable = object.has("buy") && !object.get("buy").isJsonNull();
        long sell = sellable ? object.get("sell").getAsLong() : 0L;
        long buy = purchasable ? object.get("buy").getAsLong() : 0L;
        if (sell < 0 || buy < 0) throw new IllegalArgumentException("prices must be non-negative");
        // Entries without a category fall into "other".
        String category = object.has("category") ? object.get("category").getAsString() : "other";
        PurchaseContainerRule purchaseRule = null;
        if (object.has("required_container")) {
            ResourceLocation id = validItemId(object.get("required_container").getAsString());
            purchaseRule = new PurchaseContainerRule(id);
        }
        ResourceLocation returned = object.has("return_on_sell") ? validItemId(object.get("return_on_sell").getAsString()) : null;
        return new TradeEntry(itemId, category, sellable, sell, purchasable, buy, purchaseRule, returned);
    }

    private static String requiredString(JsonObject object, String key) {
        if (!object.has(key)) throw new IllegalArgumentException("missing " + key);
        return object.get(key).getAsString();
    }

    private static ResourceLocation validItemId(String value) {
        ResourceLocation id = ResourceLocation.m_135820_(value);
        if (id == null || !BuiltInRegistries.f_257033_.m_7804_(id)) throw new IllegalArgumentException("unknown container id " + value);
        return id;
    }
}
