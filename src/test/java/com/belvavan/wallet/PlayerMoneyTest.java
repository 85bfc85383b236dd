/*
 * Checks that PlayerMoney's balance never drops below zero or rises past Long.MAX_VALUE, whether
 * it is spent, added to or loaded from a tag, and that serialize, deserialize and copyFrom carry
 * the balance over.
 */
package com.belvavan.wallet;

import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PlayerMoneyTest {
    /**
     * Builds each starting balance through add alone, so these tests also rely on add working from
     * a new wallet.
     */
    private static PlayerMoney holding(long balance) {
        PlayerMoney money = new PlayerMoney();
        money.add(balance);
        return money;
    }

    @Test
    void spendRefusesNegativeAndUnaffordableAmounts() {
        PlayerMoney money = holding(10);
        assertFalse(money.canAfford(-1));
        assertFalse(money.trySpend(-5));
        assertFalse(money.trySpend(11));
        assertEquals(10, money.balance());
        assertTrue(money.trySpend(10));
        assertEquals(0, money.balance());
    }

    @Test
    void addIgnoresNonPositiveAndSaturates() {
        PlayerMoney money = holding(Long.MAX_VALUE - 3);
        assertEquals(0, money.add(-5));
        assertEquals(Long.MAX_VALUE - 3, money.balance());
        // Long.MAX_VALUE - 3 plus 10 would overflow; add credits only the 3 that fit, returns that
        // 3 and stops at the maximum.
        assertEquals(3, money.add(10));
        assertEquals(Long.MAX_VALUE, money.balance());
    }

    @Test
    void serializeRoundTripsAndNegativeLoadsAsZero() {
        PlayerMoney loaded = holding(99);
        // Loading must replace the existing 99 rather than add to it.
        loaded.deserialize(holding(42).serialize());
        assertEquals(42, loaded.balance());
        CompoundTag negative = new CompoundTag();
        negative.m_128356_("balance", -7);
        loaded.deserialize(negative);
        assertEquals(0, loaded.balance());
    }

    @Test
    void copyFromTakesOtherBalance() {
        PlayerMoney copy = holding(7);
        copy.copyFrom(holding(42));
        assertEquals(42, copy.balance());
    }
}
