/*
 * Reads every JSON file under the "food_trades" data folder on resource reload and rebuilds the
 * server trade catalog from them. Files are processed in sorted id order, and each must hold an
 * "entries" array. Each element is parsed on its own, so a bad entry or file is logged and skipped
 * without stopping the rest. The finished map replaces the catalog in one call at the end.
 */
package com.belvavan.trade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public final class TradeCatalogReloadListener extends SimpleJsonResourceReloadListener {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().create();

    public TradeCatalogReloadListener() {
        super(GSON, "food_trades");
    }

    protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, TradeEntry> loaded = new LinkedHashMap<>();
        // Sorting gives a fixed order, and that order decides which file wins a duplicate item id.
        for (var file : files.entrySet().stream().sorted(Map.Entry.comparingByKey()).toList()) {
            try {
                JsonObject root = file.getValue().getAsJsonObject();
                if (!root.has("entries")) throw new IllegalArgumentException("missing entries array");
                for (JsonElement element : root.getAsJsonArray("entries")) {
                    try {
                        TradeEntry entry = TradeCatalog.parse(element.getAsJsonObject(), file.getKey().toString());
                        // The entry from the earlier file in sorted order, or earlier in the same
                        // array, is kept, and later duplicates are logged and dropped.
                        if (loaded.containsKey(entry.itemId())) {
                            LOGGER.error("Duplicate trade {} in {}; duplicate rejected", entry.itemId(), file.getKey());
                            continue;
                        }
                        loaded.put(entry.itemId(), entry);
                    } catch (Exception exception) {
                        LOGGER.error("Skipping invalid trade in {}: {}", file.getKey(), exception.getMessage());
                    }
                }
            } catch (Exception exception) {
                LOGGER.error("Skipping invalid trade file {}: {}", file.getKey(), exception.getMessage());
            }
        }
        TradeCatalog.replaceServer(loaded);
        LOGGER.info("Loaded {} ingredient trades", loaded.size());
    }

    /**
     * The base-class reload hook forwards here, so apply holds all the loading logic.
     */
    @Override
    protected void m_5787_(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler) {
        apply(files, manager, profiler);
    }
}
