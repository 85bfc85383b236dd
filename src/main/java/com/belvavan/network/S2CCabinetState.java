/*
 * Server-to-client snapshot of one cabinet. It carries the storage views, the counts of returned
 * buckets, glass bottles and bowls, the player's balance and the full trade catalog. encode and
 * decode mirror each other field by field. handle applies the result to ClientState and replaces
 * the client-side catalog on the main thread.
 */
package com.belvavan.network;

import com.belvavan.client.ClientState;
import com.belvavan.trade.PurchaseContainerRule;
import com.belvavan.trade.TradeCatalog;
import com.belvavan.trade.TradeEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

/**
 * slots may hold null entries for empty storage slots; the counts and the balance travel as longs.
 */
public record S2CCabinetState(
        BlockPos position,
        List<ClientState.VirtualView> slots,
        long buckets,
        long bottles,
        long bowls,
        long balance,
        List<TradeEntry> catalog
) {
    public static void encode(S2CCabinetState packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.position);
        // The slot count is written first so that decode knows how many entries to read; each
        // entry has a presence flag and, when present, the item stack and its count.
        buffer.m_130130_(packet.slots.size());
        for (ClientState.VirtualView view : packet.slots) {
            buffer.writeBoolean(view != null);
            if (view != null) {
                buffer.m_130055_(view.prototype());
                buffer.writeLong(view.count());
            }
        }
        // These writes must follow the same order as the reads in decode, since the buffer carries
        // no field names.
        buffer.writeLong(packet.buckets);
        buffer.writeLong(packet.bottles);
        buffer.writeLong(packet.bowls);
        buffer.writeLong(packet.balance);
        buffer.m_130130_(packet.catalog.size());
        // Each entry writes its id, category, sell flag and price, and buy flag and price, then
        // two optional ids behind presence flags; for an entry with no container rules, the last
        // two writes are both false.
        for (TradeEntry entry : packet.catalog) {
            buffer.m_130085_(entry.itemId());
            buffer.m_130070_(entry.category());
            buffer.writeBoolean(entry.sellable());
            buffer.writeLong(entry.sellPrice());
            buffer.writeBoolean(entry.purchasable());
            buffer.writeLong(entry.buyPrice());
            buffer.writeBoolean(entry.purchaseContainer() != null);
            // Only the rule's required container id is sent, so decode rebuilds the
            // PurchaseContainerRule from that id alone.
            if (entry.purchaseContainer() != null) buffer.m_130085_(entry.purchaseContainer().requiredContainer());
            buffer.writeBoolean(entry.returnContainerOnSell() != null);
            if (entry.returnContainerOnSell() != null) buffer.m_130085_(entry.returnContainerOnSell());
        }
    }

    public static S2CCabinetState decode(FriendlyByteBuf buffer) {
        BlockPos position = buffer.m_130135_();
        int slotCount = buffer.m_130242_();
        List<ClientState.VirtualView> slots = new ArrayList<>();
        for (int i = 0; i < slotCount; i++) {
            // A false flag yields a null view, which restores each empty slot at its original
            // index.
            slots.add(buffer.readBoolean() ? new ClientState.VirtualView(buffer.m_130267_(), buffer.readLong()) : null);
        }
        long buckets = buffer.readLong();
        long bottles = buffer.readLong();
        long bowls = buffer.readLong();
        long balance = buffer.readLong();
        int catalogSize = buffer.m_130242_();
        // Entries are rebuilt as new TradeEntry records from the buffer, not looked up in the
        // existing client catalog.
        List<TradeEntry> catalog = new ArrayList<>();
        for (int i = 0; i < catalogSize; i++) {
            ResourceLocation itemId = buffer.m_130281_();
            String category = buffer.m_130277_();
            boolean sellable = buffer.readBoolean();
            long sellPrice = buffer.readLong();
            boolean purchasable = buffer.readBoolean();
            long buyPrice = buffer.readLong();
            PurchaseContainerRule rule = buffer.readBoolean() ? new PurchaseContainerRule(buffer.m_130281_()) : null;
            ResourceLocation returned = buffer.readBoolean() ? buffer.m_130281_() : null;
            catalog.add(new TradeEntry(itemId, category, sellable, sellPrice, purchasable, buyPrice, rule, returned));
        }
        return new S2CCabinetState(position, slots, buckets, bottles, bowls, balance, catalog);
    }

    public static void handle(S2CCabinetState packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            // Both updates run in one queued task, so ClientState and the client catalog always
            // come from the same packet.
            ClientState.update(packet.position, packet.slots, packet.buckets, packet.bottles, packet.bowls, packet.balance);
            TradeCatalog.setClientEntries(packet.catalog);
        });
        context.setPacketHandled(true);
    }
}
