/*
 * Exercises VirtualTradeStorage and VirtualTradeStack without a game: a fixed row of slots, each
 * holding one item prototype and a long count. Tests build state either through insertAt or by
 * loading a hand-made saved list, which reaches counts no ItemStack can hold. They then check how
 * much insert, insertAt, withdraw and removeLong accept or return, and how save and load treat
 * gaps and bad slot numbers.
 */
package com.belvavan.storage;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class StorageTest {
    static {
        // Reading a static field initialises Items, which fills the registry that item() looks up.
        assertNotNull(Items.f_41852_);
    }

    private static final Item APPLE = item("apple");
    private static final Item BREAD = item("bread");

    private static Item item(String path) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", path));
    }

    /**
     * Builds a one-entry saved list, the stack's own tag plus a slot int, which lets a test start
     * from any long count.
     */
    private static ListTag saved(int slot, Item item, long count) {
        CompoundTag tag = new VirtualTradeStack(new ItemStack(item, 1), count).save();
        tag.m_128405_("slot", slot);
        ListTag list = new ListTag();
        list.add(tag);
        return list;
    }

    @Test
    void insertPrefersSlotHoldingTheItem() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        storage.insertAt(3, new ItemStack(APPLE, 5), 5);
        // insert returns the amount accepted; the apples go to the slot already holding apples,
        // even though slot 0 is empty.
        assertEquals(2, storage.insert(new ItemStack(APPLE, 2)));
        assertNull(storage.get(0));
        assertEquals(7, storage.get(3).count());
    }

    @Test
    void insertAcceptsNothingWhenEverySlotHoldsAnotherItem() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        // Each of the SLOT_COUNT slots gets one bread, so the apples have nowhere to go.
        for (int slot = 0; slot < VirtualTradeStorage.SLOT_COUNT; slot++) storage.insertAt(slot, new ItemStack(BREAD, 1), 1);
        assertEquals(0, storage.insert(new ItemStack(APPLE, 4)));
    }

    @Test
    void insertAtRefusesOtherItemAndIsBoundedByRequestAndStack() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        // The amount taken is the smaller of the request and the stack size: min(2, 5) = 2, then
        // min(10, 3) = 3, giving 5; bread is refused by a slot holding apples.
        assertEquals(2, storage.insertAt(0, new ItemStack(APPLE, 5), 2));
        assertEquals(3, storage.insertAt(0, new ItemStack(APPLE, 3), 10));
        assertEquals(0, storage.insertAt(0, new ItemStack(BREAD, 5), 5));
        assertEquals(APPLE, storage.get(0).prototype().m_41720_());
        assertEquals(5, storage.get(0).count());
    }

    @Test
    void withdrawIsBoundedByMaxStackSizeAndEmptiesSlot() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        storage.insertAt(0, new ItemStack(item("milk_bucket"), 3), 3);
        // A milk bucket's maximum stack size is 1, so asking for 64 yields 1.
        assertEquals(1, storage.withdraw(0, 64).m_41613_());
        storage.insertAt(1, new ItemStack(APPLE, 70), 70);
        // For 70 apples, the first withdraw is capped at 64, and the second returns the last 6 and
        // leaves the slot null.
        assertEquals(64, storage.withdraw(1, 100).m_41613_());
        ItemStack rest = storage.withdraw(1, 100);
        assertEquals(APPLE, rest.m_41720_());
        assertEquals(6, rest.m_41613_());
        assertNull(storage.get(1));
    }

    @Test
    void removeLongBeyondIntRange() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        storage.load(saved(0, APPLE, 5_000_000_000L));
        // 5,000,000,000 − 3,000,000,000 leaves 2,000,000,000; asking for Long.MAX_VALUE then
        // removes only those and clears the slot.
        assertEquals(3_000_000_000L, storage.removeLong(0, 3_000_000_000L));
        assertEquals(2_000_000_000L, storage.removeLong(0, Long.MAX_VALUE));
        assertNull(storage.get(0));
    }

    @Test
    void insertNearLongMaxAcceptsOnlyWhatFits() {
        VirtualTradeStorage storage = new VirtualTradeStorage();
        storage.load(saved(4, APPLE, Long.MAX_VALUE - 2));
        // Only 2 of the 5 fit before Long.MAX_VALUE, and the loaded slot 4 receives them.
        assertEquals(2, storage.insert(new ItemStack(APPLE, 5)));
        assertEquals(Long.MAX_VALUE, storage.get(4).count());
    }

    @Test
    void saveAndLoadKeepGapsClearOldAndDropOutOfRange() {
        VirtualTradeStorage source = new VirtualTradeStorage();
        source.insertAt(2, new ItemStack(APPLE, 5), 5);
        source.insertAt(7, new ItemStack(BREAD, 3), 3);
        ListTag list = source.save();
        // Entries for slots 27 and -1 are appended to the saved list and must be dropped on load.
        list.addAll(saved(27, APPLE, 1));
        list.addAll(saved(-1, APPLE, 1));
        VirtualTradeStorage target = new VirtualTradeStorage();
        target.insertAt(0, new ItemStack(BREAD, 9), 9);
        // Loading replaces the target's contents, so its bread in slot 0 disappears.
        target.load(list);
        assertNull(target.get(0));
        assertEquals(APPLE, target.get(2).prototype().m_41720_());
        assertEquals(5, target.get(2).count());
        assertEquals(BREAD, target.get(7).prototype().m_41720_());
        assertEquals(3, target.get(7).count());
        assertEquals(2, target.snapshot().stream().filter(s -> s != null).count());
    }

    @Test
    void stackAddSaturatesAndNegativeRemoveTakesNothing() {
        VirtualTradeStack stack = new VirtualTradeStack(new ItemStack(APPLE, 1), Long.MAX_VALUE - 5);
        // add returns what it accepted, here 5 of 10, before the count saturates at
        // Long.MAX_VALUE.
        assertEquals(5, stack.add(10));
        assertEquals(Long.MAX_VALUE, stack.count());
        // A negative remove takes nothing and leaves the count unchanged.
        assertEquals(0, stack.remove(-3));
        assertEquals(Long.MAX_VALUE, stack.count());
    }

    @Test
    void stackLoadWithZeroCountIsNull() {
        CompoundTag tag = new VirtualTradeStack(new ItemStack(APPLE, 1), 4).save();
        // A saved count of 0 loads as no stack at all, not as an empty one.
        tag.m_128356_("count", 0);
        assertNull(VirtualTradeStack.load(tag));
    }
}
