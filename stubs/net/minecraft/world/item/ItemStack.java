// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** An item and a count; stacks here carry no tags. */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int m_41741_() {
        return m_41720_().getMaxStackSize();
    }

    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }

    public void m_41769_(int amount) {
        setCount(count + amount);
    }

    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public ItemStack m_41620_(int amount) {
        int taken = Math.min(amount, m_41613_());
        ItemStack result = m_255036_(taken);
        m_41774_(taken);
        return result;
    }

    public ItemStack m_41777_() {
        return m_255036_(m_41613_());
    }

    public ItemStack m_255036_(int amount) {
        return m_41619_() ? f_41583_ : new ItemStack(item, amount);
    }

    public static boolean m_150942_(ItemStack first, ItemStack second) {
        return first.m_41720_() == second.m_41720_();
    }

    public Component m_41786_() {
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    public CompoundTag m_41739_(CompoundTag tag) {
        tag.putString("id", BuiltInRegistries.f_257033_.m_7981_(m_41720_()).toString());
        // The count is written with putInt here and read back with getInt in m_41712_, while the
        // game stores Count as a byte.
        tag.m_128405_("Count", m_41613_());
        return tag;
    }

    public static ItemStack m_41712_(CompoundTag tag) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.getString("id"));
        return id == null ? f_41583_ : new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), tag.m_128451_("Count"));
    }

    @Override
    public String toString() {
        // An apple stack of 3 prints "minecraft:apple x3" here, while the game prints the count
        // first, as "3 apple".
        return m_41619_() ? "empty" : BuiltInRegistries.f_257033_.m_7981_(item) + " x" + count;
    }
}
