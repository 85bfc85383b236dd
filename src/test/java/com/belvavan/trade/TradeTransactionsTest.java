/*
 * Checks, through a TestWorld with one player and one cabinet, that each TradeTransactions action
 * stops at the first limit it meets: the balance, free inventory room, the containers held, the
 * long range of the balance, or the stack on the cursor. Each test builds its own world in the
 * temporary folder JUnit gives that test, so no balance or stock carries over between tests. The
 * counts and balances asserted together fix the prices the cabinet must charge and pay.
 */
package com.belvavan.trade;

import static com.belvavan.TestWorld.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belvavan.TestWorld;
import com.belvavan.block.BelvaVanCabinetBlockEntity.ContainerKind;

import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The bounds of each trade: balance, inventory room, held containers and balance overflow.
 */
class TradeTransactionsTest {
    private static final ResourceLocation APPLE = new ResourceLocation("minecraft", "apple");
    @TempDir
    Path folder;

    @Test
    void purchaseIsBoundedByBalanceAndInventoryRoom() {
        TestWorld world = new TestWorld(folder);
        ServerPlayer player = world.game.player();
        // With no money paid in yet, the purchase must hand over nothing.
        TradeTransactions.purchase(player, world.cabinet(), APPLE, true);
        assertEquals(0, world.count(item("apple")));
        world.pay(20);
        TradeTransactions.purchase(player, world.cabinet(), APPLE, true);
        // 20 buys 2 apples and leaves 4, so one apple costs 8 and a third would have needed 24.
        assertEquals(2, world.count(item("apple")));
        assertEquals(4, world.balance());
        world.pay(996);
        // 35 stacks of bread and 60 apples (2 bought, 58 given) leave the apple stack 4 short of
        // 64 as the only room.
        world.game.give("minecraft:bread", 64 * 35);
        world.game.give("minecraft:apple", 58);
        TradeTransactions.purchase(player, world.cabinet(), APPLE, true);
        assertEquals(64, world.count(item("apple")));
        // 1000 less 4 apples at 8 is 968; the balance could pay for far more, so inventory room is
        // what stops this purchase.
        assertEquals(968, world.balance());
        TradeTransactions.purchase(player, world.cabinet(), new ResourceLocation("minecraft", "carrot"), false);
        // With the apple stack now at 64 and the rest bread, the carrot purchase must leave the
        // balance untouched.
        assertEquals(968, world.balance());
    }

    @Test
    void purchaseTakesNoMoreThanTheRequiredContainersHeld() {
        TestWorld world = new TestWorld(folder);
        world.pay(1000);
        world.game.give("minecraft:bowl", 2);
        // Bowls are the only containers given, so the stew may take one of them, while the honey
        // bottle purchase, though asking for a stack, must yield none; together the two cost 14
        // and leave one f_42399_.
        TradeTransactions.purchase(world.game.player(), world.cabinet(), new ResourceLocation("minecraft", "mushroom_stew"), false);
        TradeTransactions.purchase(world.game.player(), world.cabinet(), new ResourceLocation("minecraft", "honey_bottle"), true);
        assertEquals(1, world.count(item("mushroom_stew")));
        assertEquals(1, world.count(Items.f_42399_));
        assertEquals(0, world.count(item("honey_bottle")));
        assertEquals(986, world.balance());
    }

    @Test
    void sellAllStopsBeforeTheBalanceOverflows() {
        TestWorld world = new TestWorld(folder);
        // 10 below the maximum: at 4 per apple, as the final balance requires, two apples fit,
        // while a third would pass Long.MAX_VALUE by 2.
        world.pay(Long.MAX_VALUE - 10);
        world.cabinet().storage().insert(new ItemStack(item("apple"), 10));
        world.cabinet().storage().insert(new ItemStack(item("milk_bucket"), 1));
        TradeTransactions.sellAll(world.game.player(), world.cabinet());
        assertEquals(Long.MAX_VALUE - 2, world.balance());
        assertEquals(8, world.cabinet().storage().get(0).count());
        assertEquals(1, world.cabinet().storage().get(1).count());
        // The milk bucket is neither sold nor counted as a returned bucket.
        assertEquals(0, world.cabinet().returnedBuckets());
    }

    @Test
    void withdrawNeedsAnEmptyOrMatchingCursorAndFillsOnlyItsRoom() {
        TestWorld world = new TestWorld(folder);
        ServerPlayer player = world.game.player();
        world.cabinet().storage().insert(new ItemStack(item("apple"), 100));
        player.f_36096_.m_142503_(new ItemStack(item("carrot"), 1));
        // The carried carrot doesn't match slot 0's apples, so all 100 must stay.
        TradeTransactions.withdrawToCursor(player, world.cabinet(), 0, false);
        assertEquals(100, world.cabinet().storage().get(0).count());
        player.f_36096_.m_142503_(new ItemStack(item("apple"), 60));
        TradeTransactions.withdrawToCursor(player, world.cabinet(), 0, false);
        assertEquals(64, player.f_36096_.m_142621_().m_41613_());
        // 60 carried apples leave room for 4 up to 64, so exactly 4 leave the 100.
        assertEquals(96, world.cabinet().storage().get(0).count());
    }

    @Test
    void claimWithAFullInventoryKeepsEveryContainer() {
        TestWorld world = new TestWorld(folder);
        world.cabinet().addReturned(ContainerKind.BOWL, 5);
        // 36 stacks of bread leave no free slot for any bowl.
        world.game.give("minecraft:bread", 64 * 36);
        TradeTransactions.claimReturned(world.game.player(), world.cabinet(), ContainerKind.BOWL, true);
        // None of the 5 bowls may be taken, so the cabinet still holds them and still counts as
        // having contents.
        assertEquals(5, world.cabinet().returnedBowls());
        assertTrue(world.cabinet().hasContents());
    }
}
