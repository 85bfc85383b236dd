/*
 * Checks how trade entries are parsed from JSON and how a reload builds the catalog that
 * TradeCatalog serves. parse validates one entry object and throws on bad fields. reload feeds
 * id-to-JSON maps straight to TradeCatalogReloadListener, and loaded renders the resulting catalog
 * as path=sellPrice strings for compact assertions. Each reload replaces what an earlier one left
 * in the catalog.
 */
package com.belvavan.trade;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TradeCatalogTest {
    private static final ResourceLocation APPLE = new ResourceLocation("minecraft", "apple");

    @BeforeAll
    static void registerItems() {
        // Touching Items initialises the item registry that item ids are checked against.
        assertNotNull(Items.f_41852_);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static TradeEntry parse(String text) {
        return TradeCatalog.parse(json(text), "test");
    }

    /**
     * Arguments alternate between resource id and JSON text; the map keeps argument order, so any
     * ordering the results show comes from the listener.
     */
    private static void reload(String... idsAndFiles) {
        Map<ResourceLocation, JsonElement> files = new LinkedHashMap<>();
        for (int i = 0; i < idsAndFiles.length; i += 2) {
            files.put(ResourceLocation.m_135820_(idsAndFiles[i]), JsonParser.parseString(idsAndFiles[i + 1]));
        }
        // The listener's other two arguments are passed as null.
        new TradeCatalogReloadListener().m_5787_(files, null, null);
    }

    private static List<String> loaded() {
        return TradeCatalog.serverEntries().stream().map(e -> e.itemId().m_135815_() + "=" + e.sellPrice()).toList();
    }

    @Test
    void parseRejectsInvalidFields() {
        // A missing item, an unregistered item and a negative price are rejected with
        // IllegalArgumentException; non-numeric text fails with NumberFormatException.
        assertThrows(IllegalArgumentException.class, () -> parse("{\"sell\":1}"));
        assertThrows(IllegalArgumentException.class, () -> parse("{\"item\":\"minecraft:no_such_item\"}"));
        assertThrows(IllegalArgumentException.class, () -> parse("{\"item\":\"minecraft:apple\",\"buy\":-1}"));
        assertThrows(NumberFormatException.class, () -> parse("{\"item\":\"minecraft:apple\",\"sell\":\"cheap\"}"));
    }

    @Test
    void absentOrNullSideIsDisabledButExplicitZeroStaysEnabled() {
        // Without a category the entry gets other; a side that is absent or null is disabled at
        // price 0, while an explicit 0 keeps that side enabled.
        assertEquals(new TradeEntry(APPLE, "other", false, 0, false, 0, null, null), parse("{\"item\":\"minecraft:apple\"}"));
        assertEquals(new TradeEntry(APPLE, "other", false, 0, true, 0, null, null),
                parse("{\"item\":\"minecraft:apple\",\"sell\":null,\"buy\":0}"));
        assertEquals(new TradeEntry(APPLE, "fruit", true, 0, false, 0, null, null),
                parse("{\"item\":\"minecraft:apple\",\"sell\":0,\"buy\":null,\"category\":\"fruit\"}"));
    }

    @Test
    void unknownContainerRejectsWholeEntry() {
        String base = "{\"item\":\"minecraft:milk_bucket\",\"sell\":3,";
        // Both required_container and return_on_sell must name registered items, or the whole
        // entry is rejected.
        TradeEntry valid = parse(base + "\"required_container\":\"minecraft:bucket\",\"return_on_sell\":\"minecraft:bucket\"}");
        assertEquals(new ResourceLocation("minecraft", "bucket"), valid.purchaseContainer().requiredContainer());
        assertThrows(IllegalArgumentException.class, () -> parse(base + "\"required_container\":\"minecraft:pail\"}"));
        assertThrows(IllegalArgumentException.class, () -> parse(base + "\"return_on_sell\":\"minecraft:pail\"}"));
    }

    @Test
    void reloadSkipsFileWithoutEntriesAndOnlyTheBadEntry() {
        // a:none lists its trades under items, not entries, so it adds nothing; in b:mixed only
        // the apple with the negative price is dropped.
        reload("a:none", "{\"items\":[{\"item\":\"minecraft:cod\",\"sell\":1}]}",
                "b:mixed", "{\"entries\":[{\"item\":\"minecraft:apple\",\"sell\":-4},"
                        + "{\"item\":\"minecraft:bread\",\"sell\":2}]}");
        assertEquals(List.of("bread=2"), loaded());
    }

    @Test
    void reloadKeepsFirstDuplicateInFileIdOrder() {
        // b:x is put in first, but a:x is read first by id, so apple keeps price 1 and not 2;
        // within a:x the first bread (1) beats the later 5, and carrot has no sell price and shows
        // 0.
        reload("b:x", "{\"entries\":[{\"item\":\"minecraft:carrot\"},{\"item\":\"minecraft:apple\",\"sell\":2}]}",
                "a:x", "{\"entries\":[{\"item\":\"minecraft:apple\",\"sell\":1},{\"item\":\"minecraft:bread\",\"sell\":1},"
                        + "{\"item\":\"minecraft:bread\",\"sell\":5}]}");
        assertEquals(List.of("apple=1", "bread=1", "carrot=0"), loaded());
    }

    @Test
    void reloadWithNothingValidEmptiesCatalog() {
        reload("a:x", "{\"entries\":[{\"item\":\"minecraft:apple\"}]}");
        assertNotNull(TradeCatalog.get(APPLE));
        // Neither file yields a valid entry, and "[]" is not an object; the catalog still ends up
        // empty instead of keeping the earlier apple.
        reload("a:x", "{\"entries\":[{\"item\":\"minecraft:no_such_item\"}]}", "b:x", "[]");
        assertNull(TradeCatalog.get(APPLE));
        assertTrue(TradeCatalog.serverEntries().isEmpty());
    }
}
