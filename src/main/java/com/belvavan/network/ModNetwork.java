/*
 * Sets up the mod's single SimpleChannel and sends the server-to-client packets. register assigns
 * message ids in call order and has to run before any packet is sent. sendWallet pushes only the
 * balance. sendState builds a full cabinet view from the storage snapshot, the returned container
 * counts, the player's balance and the server trade catalog.
 */
package com.belvavan.network;

import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.client.ClientState;
import com.belvavan.storage.VirtualTradeStack;
import com.belvavan.trade.TradeCatalog;
import com.belvavan.wallet.ForgeWalletService;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    /**
     * Both sides accept only an exactly equal version string, so a peer with a different value is
     * rejected on this channel.
     */
    private static final String VERSION = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder.named(new ResourceLocation("belvavan", "main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(VERSION::equals)
            .serverAcceptedVersions(VERSION::equals)
            .simpleChannel();
    /**
     * Next message discriminator; it is incremented after each registration.
     */
    private static int id;

    private ModNetwork() {}

    /**
     * On a first call the ids are 0, 1 and 2 in this order, so client and server must register the
     * same messages in the same order to agree on them.
     */
    public static void register() {
        CHANNEL.messageBuilder(C2SCabinetAction.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(C2SCabinetAction::encode).decoder(C2SCabinetAction::decode).consumerMainThread(C2SCabinetAction::handle).add();
        CHANNEL.messageBuilder(S2CCabinetState.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2CCabinetState::encode).decoder(S2CCabinetState::decode).consumerMainThread(S2CCabinetState::handle).add();
        CHANNEL.messageBuilder(S2CWalletBalance.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(S2CWalletBalance::encode).decoder(S2CWalletBalance::decode).consumerMainThread(S2CWalletBalance::handle).add();
    }

    public static void sendToServer(C2SCabinetAction packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendWallet(ServerPlayer player) {
        // Reads the balance through ForgeWalletService and sends it to this player only.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CWalletBalance(ForgeWalletService.INSTANCE.getBalance(player)));
    }

    public static void sendState(ServerPlayer player, BelvaVanCabinetBlockEntity cabinet) {
        List<ClientState.VirtualView> slots = new ArrayList<>();
        // Null snapshot entries stay null in the list, which keeps each view at the same index as
        // its storage slot.
        for (VirtualTradeStack stack : cabinet.storage().snapshot()) {
            slots.add(stack == null ? null : new ClientState.VirtualView(stack.prototype(), stack.count()));
        }
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new S2CCabinetState(
                cabinet.m_58899_(),
                slots,
                cabinet.returnedBuckets(),
                cabinet.returnedGlassBottles(),
                cabinet.returnedBowls(),
                ForgeWalletService.INSTANCE.getBalance(player),
                TradeCatalog.serverEntries()));
    }
}
