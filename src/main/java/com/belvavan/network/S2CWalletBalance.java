/*
 * Carries a single wallet balance from server to client, written and read as one long.
 */
package com.belvavan.network;

import com.belvavan.client.ClientState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record S2CWalletBalance(long balance) {
    public static void encode(S2CWalletBalance packet, FriendlyByteBuf buffer) {
        buffer.writeLong(packet.balance);
    }

    public static S2CWalletBalance decode(FriendlyByteBuf buffer) {
        return new S2CWalletBalance(buffer.readLong());
    }

    public static void handle(S2CWalletBalance packet, Supplier<NetworkEvent.Context> supplier) {
        // The balance is set on ClientState from the queued main-thread task, and the packet is
        // marked handled right away.
        supplier.get().enqueueWork(() -> ClientState.setBalance(packet.balance));
        supplier.get().setPacketHandled(true);
    }
}
