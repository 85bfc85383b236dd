/*
 * Wires the wallet capability and cabinet rules into Forge events. Each player entity gets a
 * PlayerMoneyProvider under belvavan:wallet, and the wallet data is copied from the old entity to
 * the new one when a player is cloned. The server pushes the balance to the client on login,
 * respawn and dimension change. The class also adds the trade catalog reload listener and refuses
 * to break a cabinet that still holds contents.
 */
package com.belvavan.event;

import com.belvavan.block.BelvaVanCabinetBlock;
import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.network.ModNetwork;
import com.belvavan.registry.ModBlocks;
import com.belvavan.trade.TradeCatalogReloadListener;
import com.belvavan.wallet.PlayerMoney;
import com.belvavan.wallet.PlayerMoneyCapability;
import com.belvavan.wallet.PlayerMoneyProvider;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class CommonEvents {
    /**
     * Registers the PlayerMoney capability type.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(PlayerMoney.class);
    }

    @SubscribeEvent
    public void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player) {
            PlayerMoneyProvider provider = new PlayerMoneyProvider();
            event.addCapability(new ResourceLocation("belvavan", "wallet"), provider);
            // The provider's invalidate is run when the entity's capabilities are invalidated, so
            // the wallet handle is released together with the entity.
            event.addListener(provider::invalidate);
        }
    }

    @SubscribeEvent
    public void clone(PlayerEvent.Clone event) {
        // The original player's capabilities are revived first so that its wallet can still be
        // read, then invalidated again once copyFrom has moved the data; if either entity lacks
        // the capability, nothing is copied.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PlayerMoneyCapability.INSTANCE).ifPresent(oldCap ->
                event.getEntity().getCapability(PlayerMoneyCapability.INSTANCE)
                        .ifPresent(newCap -> newCap.copyFrom(oldCap)));
        event.getOriginal().invalidateCaps();
    }

    @SubscribeEvent
    public void login(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server players get the balance packet, which the client stores through
        // ClientState.setBalance.
        if (event.getEntity() instanceof ServerPlayer p) ModNetwork.sendWallet(p);
    }

    @SubscribeEvent
    public void respawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) ModNetwork.sendWallet(p);
    }

    @SubscribeEvent
    public void dimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer p) ModNetwork.sendWallet(p);
    }

    @SubscribeEvent
    public void reload(AddReloadListenerEvent event) {
        event.addListener(new TradeCatalogReloadListener());
    }

    @SubscribeEvent
    public void breakBlock(BlockEvent.BreakEvent event) {
        BlockPos pos = event.getPos();
        // For the upper half of a cabinet, the position is replaced by its m_7495_ before the
        // block entity lookup, so that half is checked against the block entity at the adjusted
        // position rather than the broken one.
        if (event.getState().m_60713_(ModBlocks.CABINET.get()) && event.getState().m_61143_(BelvaVanCabinetBlock.HALF) == DoubleBlockHalf.UPPER) {
            pos = pos.m_7495_();
        }
        // A cabinet entity that reports hasContents cancels the break and sends the not_empty
        // translation key to the breaking player; an empty cabinet, or any other block, breaks
        // normally.
        if (event.getLevel().m_7702_(pos) instanceof BelvaVanCabinetBlockEntity cabinet && cabinet.hasContents()) {
            event.setCanceled(true);
            event.getPlayer().m_5661_(Component.m_237115_("message.belvavan.not_empty"), true);
        }
    }
}
