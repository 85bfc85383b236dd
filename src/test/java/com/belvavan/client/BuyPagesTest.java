/*
 * Pushes the Buy page past one page by writing a data pack of extra foods, each buyable for 1G. It
 * then drives the page arrows, the search box and a purchase through the screen, reading page
 * numbers and arrow states from the rendered text. Square brackets mark an active arrow and round
 * ones an inactive arrow.
 */
package com.belvavan.client;

import static com.belvavan.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvavan.TestWorld;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Buy page's paging, driven through the screen with a world data pack that gives 40
 * purchasable trades.
 */
class BuyPagesTest {
    /**
     * 32 food ids, each written as a trade with only buy set, at 1.
     */
    private static final String[] FOODS = {"baked_potato", "beetroot", "chicken", "chorus_fruit", "cooked_beef",
            "cooked_chicken", "cooked_cod", "cooked_mutton", "cooked_porkchop", "cooked_rabbit", "cooked_salmon", "cookie",
            "dried_kelp", "enchanted_golden_apple", "glow_berries", "golden_apple", "golden_carrot", "melon_slice", "mutton",
            "poisonous_potato", "porkchop", "pufferfish", "pumpkin_pie", "rabbit", "rotten_flesh", "salmon", "spider_eye",
            "sweet_berries", "tropical_fish", "beetroot_soup", "rabbit_stew", "suspicious_stew"};
    @TempDir
    Path folder;

    @Test
    void pagesStopAtBothEndsSearchGoesBackToTheFirstAndPageTwoBuysItsCell() throws Exception {
        String entries = Arrays.stream(FOODS).map(food -> "{\"item\": \"minecraft:" + food + "\", \"buy\": 1}")
                .collect(Collectors.joining(", "));
        Path trades = Files.createDirectories(folder.resolve("datapacks/more/data/more/food_trades"));
        Files.writeString(trades.resolve("foods.json"), "{\"entries\": [" + entries + "]}");
        TestWorld world = new TestWorld(folder);
        world.pay(10);
        world.game.use(TestWorld.POS);
        world.game.click(200, 119, false, false);
        // Page 1 of 2: the previous arrow is inactive and the next arrow is active.
        assertTrue(world.game.render().contains("(183, 119) 1 / 2\n(88, 27) <Search...>"));
        assertTrue(world.game.render().contains("(148, 113) (<)\n(228, 113) [>]"));
        world.game.click(230, 115, false, false);
        // This second click on next comes on the last page and changes nothing.
        world.game.click(230, 115, false, false);
        String second = world.game.render();
        // Page 2 begins with poisonous_potato in cell 0 and porkchop in cell 1.
        assertTrue(second.contains("(88, 50) [item.minecraft.poisonous_potato]\n(106, 50) [item.minecraft.porkchop]"));
        assertTrue(second.contains("(183, 119) 2 / 2\n") && second.contains("(148, 113) [<]\n(228, 113) (>)"));
        world.game.click(150, 115, false, false);
        assertTrue(world.game.render().contains("(88, 50) [item.minecraft.apple]\n"));
        assertTrue(world.game.render().contains("(183, 119) 1 / 2\n"));
        world.game.click(230, 115, false, false);
        world.game.click(90, 29, false, false);
        // Typing a term that every id contains resets the view to page 1, even though the matches
        // still fill two pages.
        world.game.type("minecraft");
        assertTrue(world.game.render().contains("(183, 119) 1 / 2\n"));
        world.game.click(230, 115, false, false);
        // Cell 1 of page 2 is the porkchop at 1G, leaving 10 − 1 = 9.
        world.game.click(TestWorld.cellX(1), TestWorld.buyY(1), false, false);
        assertEquals(1, world.count(item("porkchop")));
        assertEquals(9, world.balance());
    }
}
