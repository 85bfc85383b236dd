/*
 * Client-to-server request for one cabinet action, carried as a position, an action, a slot or
 * kind index, an optional item id and a bulk flag. encode and decode must keep the same field
 * order. handle runs on the server thread: it checks the sender's open menu, the position, reach
 * and the block entity, then hands the action to TradeTransactions.
 */
package com.belvavan.network;

import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.menu.BelvaVanCabinetMenu;
import com.belvavan.trade.TradeTransactions;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * The meaning of index depends on the action: it is a storage slot for WITHDRAW, DEPOSIT and
 * QUICK_RETURN and a ContainerKind ordinal for CLAIM_CONTAINER; itemId is used only by PURCHASE.
 */
public record C2SCabinetAction(
        BlockPos position,
        Action action,
        int index,
        ResourceLocation itemId,
        boolean bulk
) {
    /**
     * The action travels as an enum value, so both sides need the same constants in the same order
     * to decode to the same action.
     */
    public enum Action {
        SELL_ALL,
        RETURN_ALL,
        WITHDRAW,
        DEPOSIT,
        QUICK_RETURN,
        PURCHASE,
        CLAIM_CONTAINER
    }

    public static void encode(C2SCabinetAction packet, FriendlyByteBuf buffer) {
        buffer.m_130064_(packet.position);
        buffer.m_130068_(packet.action);
        buffer.m_130130_(packet.index);
        // A boolean flag marks whether an id follows, so a null itemId is encoded without writing
        // a location.
        buffer.writeBoolean(packet.itemId != null);
        if (packet.itemId != null) buffer.m_130085_(packet.itemId);
        buffer.writeBoolean(packet.bulk);
    }

    public static C2SCabinetAction decode(FriendlyByteBuf buffer) {
        // Arguments are evaluated left to right, which keeps these reads in the same order as the
        // writes in encode.
        return new C2SCabinetAction(
                buffer.m_130135_(),
                buffer.m_130066_(Action.class),
                buffer.m_130242_(),
                buffer.readBoolean() ? buffer.m_130281_() : null,
                buffer.readBoolean()
        );
    }

    public static void handle(C2SCabinetAction packet, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // Each check drops the packet silently: the sender needs an open cabinet menu at the
            // packet's position, within 64.0 of the block centre, and the block entity there must
            // be the instance the menu holds.
            if (player == null || !(player.f_36096_ instanceof BelvaVanCabinetMenu menu)) return;
            if (!menu.position().equals(packet.position)) return;
            if (player.m_20275_(packet.position.m_123341_() + 0.5D, packet.position.m_123342_() + 0.5D, packet.position.m_123343_() + 0.5D) > 64.0D) return;
            if (!(player.m_9236_().m_7702_(packet.position) instanceof BelvaVanCabinetBlockEntity cabinet) || cabinet != menu.cabinet()) return;
            switch (packet.action) {
                case SELL_ALL -> TradeTransactions.sellAll(player, cabinet);
                case RETURN_ALL -> TradeTransactions.returnAll(player, cabinet);
                case WITHDRAW -> TradeTransactions.withdrawToCursor(player, cabinet, packet.index, packet.bulk);
                case DEPOSIT -> TradeTransactions.depositFromCursor(player, cabinet, packet.index, packet.bulk);
                case QUICK_RETURN -> TradeTransactions.quickReturn(player, cabinet, packet.index);
                case PURCHASE -> {
                    // A PURCHASE without an item id does nothing.
                    if (packet.itemId != null) TradeTransactions.purchase(player, cabinet, packet.itemId, packet.bulk);
                }
                case CLAIM_CONTAINER -> {
                    // The index must be a valid ContainerKind ordinal; -1, or any value at or past
                    // the number of kinds, is ignored.
                    if (packet.index >= 0 && packet.index < BelvaVanCabinetBlockEntity.ContainerKind.values().length) {
                        TradeTransactions.claimReturned(player, cabinet, BelvaVanCabinetBlockEntity.ContainerKind.values()[packet.index], packet.bulk);
                    }
                }
            }
        });
        // The packet is marked handled at once, while the queued work runs later on the main
        // thread.
        context.setPacketHandled(true);
    }
}
