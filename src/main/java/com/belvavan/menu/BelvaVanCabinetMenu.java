/*
 * Container menu for the cabinet screen. It keeps the cabinet block entity and its position, lays
 * out the player's 27 main inventory slots and 9 hotbar slots, and turns a quick move on one of
 * those slots into a sale into the cabinet's storage. On the client it is built through
 * fromNetwork from a position read off the buffer. The other cabinet actions travel as
 * C2SCabinetAction packets and do not use menu slots.
 */
package com.belvavan.menu;

import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.registry.ModBlocks;
import com.belvavan.registry.ModMenus;
import com.belvavan.trade.TradeCatalog;
import com.belvavan.trade.TradeEntry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class BelvaVanCabinetMenu extends AbstractContainerMenu {
    private final BelvaVanCabinetBlockEntity cabinet;
    private final BlockPos position;

    /**
     * Reads the cabinet position and resolves the block entity in the player's level; if nothing
     * of that type is there, the menu cannot be built and an IllegalStateException is thrown.
     */
    public static BelvaVanCabinetMenu fromNetwork(int id, Inventory inventory, FriendlyByteBuf buffer) {
        BlockPos pos = buffer.m_130135_();
        if (inventory.f_35978_.m_9236_().m_7702_(pos) instanceof BelvaVanCabinetBlockEntity cabinet) {
            return new BelvaVanCabinetMenu(id, inventory, cabinet);
        }
        throw new IllegalStateException("Ingredient trade cabinet is missing at " + pos);
    }

    public BelvaVanCabinetMenu(int id, Inventory inventory, BelvaVanCabinetBlockEntity cabinet) {
        super(ModMenus.CABINET.get(), id);
        this.cabinet = cabinet;
        // The position is cached so that m_6875_ can check that the cabinet is still in the same
        // place.
        this.position = cabinet.m_58899_();
        // Menu slots 0 to 26 map to inventory slots 9 to 35; for example row 1, col 2 is inventory
        // slot 20, drawn at x 8 + 36 = 44 and y 143 + 18 = 161.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, CabinetGuiLayout.PLAYER_INV_X + col * CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.PLAYER_INV_Y + row * CabinetGuiLayout.SLOT_SIZE));
            }
        }
        // Menu slots 27 to 35 map to inventory slots 0 to 8 and sit on the hotbar row at y 201.
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, CabinetGuiLayout.PLAYER_INV_X + col * CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.HOTBAR_Y));
        }
    }

    public BelvaVanCabinetBlockEntity cabinet() {
        return cabinet;
    }

    public BlockPos position() {
        return position;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Out-of-range indexes and empty slots return the empty stack and move nothing.
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        ItemStack source = slot.m_7993_();
        if (source.m_41619_()) return ItemStack.f_41583_;
        ResourceLocation id = BuiltInRegistries.f_257033_.m_7981_(source.m_41720_());
        TradeEntry trade = TradeCatalog.get(id);
        // Only items whose registry id has a catalog entry marked sellable are moved; insert
        // reports how many the storage took, which may be fewer than the whole stack.
        if (trade == null || !trade.sellable()) return ItemStack.f_41583_;
        long accepted = cabinet.storage().insert(source);
        if (accepted <= 0) return ItemStack.f_41583_;
        ItemStack original = source.m_41777_();
        // The accepted long is cast to int for the stack. The slot is then marked changed and the
        // cabinet is synced, and the copy taken before the change is returned.
        source.m_41774_((int) accepted);
        slot.m_6654_();
        cabinet.changedAndSync();
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu stays valid only while the same block entity instance is at the position, the
        // m_20275_ value to the block centre is at most 64.0, and the block there is still a
        // cabinet.
        return player.m_9236_().m_7702_(position) == cabinet
                && player.m_20275_(position.m_123341_() + 0.5D, position.m_123342_() + 0.5D, position.m_123343_() + 0.5D) <= 64.0D
                && player.m_9236_().m_8055_(position).m_60713_(ModBlocks.CABINET.get());
    }
}
