/*
 * Drives each feature of the cabinet end to end through a scripted Game. Each test builds a fresh
 * TestWorld in a JUnit temp folder, acts through player-level calls such as use, click, press and
 * release, hover and type at pixel positions, and then asserts on the cabinet block entity, the
 * player's inventory and wallet, the rendered text and ClientState. ClientState holds what reached
 * the client, so tests that zero it first prove that a fresh sync took place.
 */
package com.belvavan;

import static com.belvavan.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvavan.block.BelvaVanCabinetBlock;
import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.block.BelvaVanCabinetBlockEntity.ContainerKind;
import com.belvavan.client.BelvaVanCabinetScreen;
import com.belvavan.client.ClientState;
import com.belvavan.menu.BelvaVanCabinetMenu;
import com.belvavan.network.C2SCabinetAction;
import com.belvavan.network.ModNetwork;
import com.belvavan.registry.ModBlocks;
import com.belvavan.trade.TradeCatalog;
import com.belvavan.wallet.PlayerMoneyCapability;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * One test for each job of the mod, driven the way the stand-in game drives it.
 */
class JobsTest {
    /**
     * Id under which the block, item, block-entity type and menu type are all looked up; TestWorld
     * gives and places the item by the same string.
     */
    private static final ResourceLocation CABINET = new ResourceLocation("belvavan", "ingredient_trade_cabinet");
    /**
     * JUnit supplies a new empty folder per test, and the Game reads world data packs from it, so
     * a test only sees extra trades it writes there itself.
     */
    @TempDir
    Path folder;

    /**
     * Reads a storage cell as a long count; an empty (null) cell counts as 0, so assertions need
     * no null check.
     */
    private static long stored(TestWorld world, int cell) {
        return world.cabinet().storage().get(cell) == null ? 0 : world.cabinet().storage().get(cell).count();
    }

    @Test
    void loadRegistersEverythingTheModNeeds() {
        TestWorld world = new TestWorld(folder);
        assertTrue(ForgeRegistries.BLOCKS.m_7804_(CABINET) && ForgeRegistries.ITEMS.m_7804_(CABINET));
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.m_7804_(CABINET) && ForgeRegistries.MENU_TYPES.m_7804_(CABINET));
        SimpleChannel channel = NetworkRegistry.CHANNELS.get(new ResourceLocation("belvavan", "main"));
        // The channel must report protocol version "2" and exactly three registered message types.
        assertEquals("2", channel.version());
        assertEquals(3, channel.messageTypes().size());
        assertTrue(world.game.player().getCapability(PlayerMoneyCapability.INSTANCE).isPresent());
        // tabs() lists each creative tab with its entries; the cabinet item must appear once,
        // under functional blocks only.
        assertEquals("minecraft:building_blocks: []\nminecraft:functional_blocks: [belvavan:ingredient_trade_cabinet x1]\n"
                + "minecraft:food_and_drinks: []", world.game.tabs());
    }

    @Test
    void placeMakesTwoHalvesFacingThePlayerUnlessTheTopIsBlockedOrOutsideTheBorder() {
        TestWorld world = new TestWorld(folder);
        var lower = world.game.level().m_8055_(TestWorld.POS);
        var upper = world.game.level().m_8055_(TestWorld.POS.m_7494_());
        // f_54117_ holds SOUTH on both halves, the direction from POS (z 2) back toward the player
        // at z 0.5.
        assertEquals(Direction.SOUTH, lower.m_61143_(BelvaVanCabinetBlock.f_54117_));
        assertEquals(DoubleBlockHalf.LOWER, lower.m_61143_(BelvaVanCabinetBlock.HALF));
        assertEquals(DoubleBlockHalf.UPPER, upper.m_61143_(BelvaVanCabinetBlock.HALF));
        assertEquals(Direction.SOUTH, upper.m_61143_(BelvaVanCabinetBlock.f_54117_));
        // The single cabinet item given by TestWorld was used up by its placement.
        assertEquals(0, world.count(ModBlocks.CABINET_ITEM.get()));
        world.game.give("belvavan:ingredient_trade_cabinet", 1);
        // Both refused placements must keep the newly given item, hence the count of 1 afterwards;
        // x = 30,000,000 lies past the default world border.
        assertEquals("placement refused", world.game.place(TestWorld.POS.m_7495_(), Direction.NORTH));
        assertEquals("placement refused", world.game.place(new BlockPos(30_000_000, 64, 0), Direction.NORTH));
        assertEquals(1, world.count(ModBlocks.CABINET_ITEM.get()));
    }

    @Test
    void breakRemovesBothHalvesOnlyWhenEmpty() {
        TestWorld world = new TestWorld(folder);
        world.game.give("minecraft:milk_bucket", 1);
        world.game.use(TestWorld.POS);
        // The fourth click flag moves the whole stack at once; here it puts the milk bucket into
        // the cabinet.
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, true);
        world.game.close();
        // Breaking either half is refused while anything is stored, and the player gets the
        // explanatory chat message.
        assertEquals("not broken", world.game.breakBlock(TestWorld.POS.m_7494_()));
        assertEquals("The cabinet is not empty: take out its items and containers first", world.game.player().messages.get(0));
        world.game.use(TestWorld.POS);
        // (180, 96) is Sell All: the milk is sold, but a returned bucket is now recorded, so the
        // lower half still refuses to break.
        world.game.click(180, 96, false, false);
        assertEquals("not broken", world.game.breakBlock(TestWorld.POS));
        // (123, 118) claims the recorded buckets, the last thing keeping the cabinet non-empty;
        // breaking the upper half then clears both block states and the block entity.
        world.game.click(123, 118, false, false);
        world.game.breakBlock(TestWorld.POS.m_7494_());
        assertTrue(world.game.level().states().isEmpty());
        assertTrue(world.game.level().blockEntities().isEmpty());
        // Pistons must not move the cabinet at all, checked on the state returned by m_49966_.
        assertEquals(PushReaction.BLOCK, ModBlocks.CABINET.get().getPistonPushReaction(ModBlocks.CABINET.get().m_49966_()));
    }

    @Test
    void openSendsTheViewerEverythingAtOnce() {
        TestWorld world = new TestWorld(folder);
        // Storage, returned bowls and wallet are all filled on the server before opening, so every
        // ClientState value below can only come from the open itself.
        world.cabinet().storage().insert(new ItemStack(item("apple"), 7));
        world.cabinet().addReturned(ContainerKind.BOWL, 3);
        world.pay(37);
        // The menu is opened from the upper half, yet it reports the lower position POS, which is
        // also the position actions must name.
        assertEquals("CONSUME, opened Ingredient Trade Cabinet", world.game.use(TestWorld.POS.m_7494_()));
        assertInstanceOf(BelvaVanCabinetScreen.class, world.game.screen());
        assertEquals(TestWorld.POS, ((BelvaVanCabinetMenu) world.game.player().f_36096_).position());
        assertEquals(7, ClientState.slot(0).count());
        assertEquals(3, ClientState.bowls());
        assertEquals(37, ClientState.balance());
        // After this one open, the client's trade catalog must equal the server's.
        assertEquals(TradeCatalog.serverEntries(), TradeCatalog.clientEntries());
    }

    @Test
    void putInByShiftClickCarryingAndDragging() {
        TestWorld world = new TestWorld(folder);
        world.game.give("minecraft:apple", 20);
        world.game.give("minecraft:carrot", 5);
        world.game.give("minecraft:potato", 3);
        world.game.use(TestWorld.POS);
        // Shift-clicking hotbar slot 0 moves all 20 apples into the first empty cell, 0.
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, true);
        assertEquals(20, stored(world, 0));
        // A plain click on hotbar slot 1 picks up the 5 carrots; the right-click (third flag) on
        // cell 4 drops one, and a plain click drops the other 4, giving 5.
        world.game.click(TestWorld.hotbarX(1), TestWorld.HOTBAR_Y, false, false);
        world.game.click(TestWorld.cellX(4), TestWorld.cellY(4), true, false);
        assertEquals(1, stored(world, 4));
        world.game.click(TestWorld.cellX(4), TestWorld.cellY(4), false, false);
        assertEquals(5, stored(world, 4));
        // Pressing on hotbar slot 2 and releasing over cell 9 drags the 3 potatoes into that cell
        // and leaves the cursor empty.
        world.game.press(TestWorld.hotbarX(2), TestWorld.HOTBAR_Y, false, false);
        world.game.release(TestWorld.cellX(9), TestWorld.cellY(9), false, false);
        assertEquals(3, stored(world, 9));
        assertEquals("carried: empty", world.game.inventory());
    }

    @Test
    void unsellableItemsAreRefusedAndTheEmptyCellSaysSo() {
        TestWorld world = new TestWorld(folder);
        world.game.give("minecraft:bread", 4);
        world.game.use(TestWorld.POS);
        // Shift-clicking bread is refused, and so is dropping it from the cursor onto cell 0, so
        // storage stays empty.
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, true);
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, false);
        world.game.click(TestWorld.cellX(0), TestWorld.cellY(0), false, false);
        assertTrue(world.cabinet().storage().isEmpty());
        // Hovering an empty cell while carrying an item names that item and says whether it can be
        // sold here.
        assertTrue(world.game.hover(TestWorld.cellX(0), TestWorld.cellY(0)).contains("tooltip: item.minecraft.bread | Can't be sold here"));
        world.game.give("minecraft:apple", 1);
        // After this click the cursor holds the apple, as the next tooltip shows.
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, false);
        assertTrue(world.game.hover(TestWorld.cellX(0), TestWorld.cellY(0)).contains("tooltip: item.minecraft.apple | Click to put in"));
    }

    @Test
    void takeOutToTheCursorTheInventoryAndReturnAll() {
        TestWorld world = new TestWorld(folder);
        world.cabinet().storage().insert(new ItemStack(item("apple"), 100));
        world.cabinet().storage().insert(new ItemStack(item("carrot"), 10));
        world.game.use(TestWorld.POS);
        // A right-click on cell 0 takes a single apple to the cursor, and the next click drops it
        // onto hotbar slot 0.
        world.game.click(TestWorld.cellX(0), TestWorld.cellY(0), true, false);
        assertEquals("carried: minecraft:apple x1", world.game.inventory());
        world.game.click(TestWorld.hotbarX(0), TestWorld.HOTBAR_Y, false, false);
        // A plain click takes a full stack, so 100 − 1 − 64 leaves 35 in cell 0; the click after
        // puts that stack down in the hotbar.
        world.game.click(TestWorld.cellX(0), TestWorld.cellY(0), false, false);
        assertEquals(35, stored(world, 0));
        world.game.click(TestWorld.hotbarX(1), TestWorld.HOTBAR_Y, false, false);
        // Shift-clicking cell 0 sends apples to the inventory, and (90, 96) returns whatever is
        // still stored, so the inventory totals end up equal to what was stored.
        world.game.click(TestWorld.cellX(0), TestWorld.cellY(0), false, true);
        world.game.click(90, 96, false, false);
        assertTrue(world.cabinet().storage().isEmpty());
        assertEquals(100, world.count(item("apple")));
        assertEquals(10, world.count(item("carrot")));
    }

    @Test
    void sellAllPaysTheEstimateAndRecordsReturnedContainers() {
        TestWorld world = new TestWorld(folder);
        world.cabinet().storage().insert(new ItemStack(item("apple"), 10));
        world.cabinet().storage().insert(new ItemStack(item("milk_bucket"), 2));
        world.cabinet().storage().insert(new ItemStack(item("honey_bottle"), 3));
        world.cabinet().storage().insert(new ItemStack(item("mushroom_stew"), 1));
        // Bread is inserted fifth, so it lands in cell 4, and it is the one item Sell All leaves
        // behind.
        world.cabinet().storage().insert(new ItemStack(item("bread"), 4));
        world.game.use(TestWorld.POS);
        // The panel shows an estimate of 93G before anything is sold, and Sell All must pay
        // exactly that.
        assertTrue(world.game.render().contains("Estimated income: \n(196, 84) 93G"));
        world.game.click(180, 96, false, false);
        assertEquals(93, world.balance());
        // Each sold item records its container: 2 milk buckets give 2 buckets, 3 honey bottles
        // give 3 bottles, and 1 stew gives 1 bowl.
        assertEquals(List.of(2L, 3L, 1L), List.of(ClientState.buckets(), ClientState.bottles(), ClientState.bowls()));
        assertEquals(4, stored(world, 4));
        assertTrue(world.game.render().contains("93G"));
    }

    @Test
    void claimGivesAStackOrAllThatFitsAndKeepsTheRest() {
        TestWorld world = new TestWorld(folder);
        world.cabinet().addReturned(ContainerKind.GLASS_BOTTLE, 100);
        world.cabinet().addReturned(ContainerKind.BUCKET, 40);
        world.game.use(TestWorld.POS);
        // (141, 118) claims the GLASS_BOTTLE returns: a plain click gives one stack of 64, and the
        // shift click gives the remaining 36.
        world.game.click(141, 118, false, false);
        assertEquals(64, world.count(Items.f_42590_));
        world.game.click(141, 118, false, true);
        assertEquals(100, world.count(Items.f_42590_));
        // Two slots hold the 100 claimed items and the 33 bread stacks take 33 more, leaving one
        // of the player's 36 main slots free.
        world.game.give("minecraft:bread", 64 * 33);
        // Shift-claiming at (123, 118) fills that last slot with 16 and keeps the other 24 of the
        // 40 recorded.
        world.game.click(123, 118, false, true);
        assertEquals(16, world.count(Items.f_42446_));
        assertEquals(24, world.cabinet().returnedBuckets());
        assertEquals(0, world.cabinet().returnedGlassBottles());
    }

    @Test
    void buyPagesSearchesAndPaysWithMoneyAndContainers() {
        TestWorld world = new TestWorld(folder);
        world.pay(100);
        world.game.use(TestWorld.POS);
        // (200, 119) switches to the Buy page, whose indicator reads 1 / 1 with only the built-in
        // trades.
        world.game.click(200, 119, false, false);
        assertTrue(world.game.render().contains("(183, 119) 1 / 1\n"));
        // A plain purchase and then a shift purchase in cell 0 bring 12 apples for 96G of the 100,
        // leaving 4G.
        world.game.click(TestWorld.cellX(0), TestWorld.buyY(0), false, false);
        world.game.click(TestWorld.cellX(0), TestWorld.buyY(0), false, true);
        assertEquals(12, world.count(item("apple")));
        assertEquals(4, world.balance());
        // The trade in cell 5 requires a container the player lacks, so the purchase is refused
        // with a chat message.
        world.game.click(TestWorld.cellX(5), TestWorld.buyY(5), false, false);
        assertEquals("item.minecraft.bucket required to buy this", world.game.player().messages.get(0));
        // (90, 29) focuses the search box; after typing Stew, the first buy cell is mushroom stew,
        // priced 14G and needing a bowl the player holds none of.
        world.game.click(90, 29, false, false);
        assertEquals("typed Stew", world.game.type("Stew"));
        assertTrue(world.game.hover(TestWorld.cellX(0), TestWorld.buyY(0))
                .contains("tooltip: item.minecraft.mushroom_stew | Price: 14G | Needs: item.minecraft.bowl | Held: 0 |"));
        world.game.click(233, 29, false, false);
        world.pay(100);
        world.game.give("minecraft:glass_bottle", 3);
        // With 104G and 3 bottles, the shift purchase in cell 6 is capped by the bottles held: 3
        // honey bottles cost 36G, leaving 68G, and all 3 bottles are used up.
        world.game.click(TestWorld.cellX(6), TestWorld.buyY(6), false, true);
        assertEquals(3, world.count(item("honey_bottle")));
        assertEquals(0, world.count(Items.f_42590_));
        assertEquals(68, world.balance());
        // (89, 115) goes back to the Sell page, recognised by its Sell All button.
        world.game.click(89, 115, false, false);
        assertTrue(world.game.render().contains("[Sell All]"));
    }

    @Test
    void catalogLoadsEveryDataPackKeepsTheFirstDuplicateAndReloads() throws Exception {
        // Writes a world data pack with two files: one holds a duplicate apple, an unknown item
        // and a new bowl entry, and the other has no entries list.
        Path trades = Files.createDirectories(folder.resolve("datapacks/extra/data/extra/food_trades"));
        Files.writeString(trades.resolve("more.json"), "{\"entries\": [{\"item\": \"minecraft:apple\", \"sell\": 99},"
                + " {\"item\": \"minecraft:nothing\", \"sell\": 1}, {\"item\": \"minecraft:bowl\", \"sell\": 1}]}");
        Files.writeString(trades.resolve("broken.json"), "{\"trades\": []}");
        new TestWorld(folder);
        // The first apple entry wins, so the price stays 4 rather than 99; the unknown item and
        // the broken file are skipped, and the bowl adds the tenth entry.
        assertEquals(4, TradeCatalog.get(new ResourceLocation("minecraft", "apple")).sellPrice());
        assertEquals(1, TradeCatalog.get(new ResourceLocation("minecraft", "bowl")).sellPrice());
        assertEquals(10, TradeCatalog.serverEntries().size());
        Files.delete(trades.resolve("more.json"));
        // Once the file is deleted, a reload drops the bowl entry.
        new TestWorld(folder).game.reload();
        assertNull(TradeCatalog.get(new ResourceLocation("minecraft", "bowl")));
    }

    @Test
    void walletSurvivesDeathAndRejoinAndReachesTheClient() {
        TestWorld world = new TestWorld(folder);
        world.pay(50);
        // Zeroing the client's copy before each transition proves that respawn, dimension change
        // and rejoin each resend the balance.
        ClientState.setBalance(0);
        world.game.respawn();
        assertEquals(50, world.balance());
        assertEquals(50, ClientState.balance());
        ClientState.setBalance(0);
        world.game.dimension();
        assertEquals(50, ClientState.balance());
        ClientState.setBalance(0);
        world.game.rejoin();
        assertEquals(50, world.balance());
        assertEquals(50, ClientState.balance());
        world.game.use(TestWorld.POS);
        // The open panel shows the same 50G at (230, 15).
        assertTrue(world.game.render().contains("(230, 15) 50G"));
    }

    @Test
    void contentsSurviveRejoinAndChangesReachTheViewer() {
        TestWorld world = new TestWorld(folder);
        // Cell 5 is used so that the rejoin must keep the cell position, not only the item.
        world.cabinet().storage().insertAt(5, new ItemStack(item("cod"), 9), 9);
        world.cabinet().addReturned(ContainerKind.BUCKET, 2);
        world.game.rejoin();
        // The block entity is looked up again after the rejoin.
        BelvaVanCabinetBlockEntity loaded = world.cabinet();
        assertEquals(9, loaded.storage().get(5).count());
        assertEquals(2, loaded.returnedBuckets());
        world.game.use(TestWorld.POS);
        // A server-side change made while the menu is open reaches the client: 2 + 5 = 7 buckets.
        loaded.addReturned(ContainerKind.BUCKET, 5);
        assertEquals(7, ClientState.buckets());
    }

    @Test
    void actionsNeedTheOpenCabinetWithinReachAndTheMenuClosesWhenLeft() {
        TestWorld world = new TestWorld(folder);
        world.pay(10);
        world.cabinet().storage().insert(new ItemStack(item("apple"), 3));
        // SELL_ALL sent before the cabinet is open is ignored, and the balance stays 10.
        ModNetwork.sendToServer(new C2SCabinetAction(TestWorld.POS, C2SCabinetAction.Action.SELL_ALL, 0, null, false));
        assertEquals(10, world.balance());
        world.game.use(TestWorld.POS);
        // With the menu open, an action naming the upper half is ignored too; only POS matches the
        // open menu.
        ModNetwork.sendToServer(new C2SCabinetAction(TestWorld.POS.m_7494_(), C2SCabinetAction.Action.SELL_ALL, 0, null, false));
        assertEquals(10, world.balance());
        // At z 12 the player is 10 blocks from POS, and the action is refused.
        world.game.player().setPos(0.5, 64, 12);
        ModNetwork.sendToServer(new C2SCabinetAction(TestWorld.POS, C2SCabinetAction.Action.SELL_ALL, 0, null, false));
        assertEquals(10, world.balance());
        // Teleporting that far closes the menu.
        assertEquals("at 0.5 64.0 12.0, menu closed", world.game.tp(0.5, 64, 12));
        assertNull(world.game.screen());
        world.game.tp(0.5, 64, 0.5);
        world.game.use(TestWorld.POS);
        // (90, 96) returns the apples so the break at POS succeeds, and that break must also close
        // the open screen and menu.
        world.game.click(90, 96, false, false);
        world.game.breakBlock(TestWorld.POS);
        assertNull(world.game.screen());
        assertFalse(world.game.player().f_36096_ instanceof BelvaVanCabinetMenu);
    }
}
