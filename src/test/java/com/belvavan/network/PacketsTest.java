/*
 * Checks that each network message encodes to a FriendlyByteBuf and decodes to an equal value,
 * consuming every byte that was written. The cases push the limits the codecs must carry: null
 * item ids and null storage slots, counts beyond int range, balances near Long.MAX_VALUE, and
 * trade entries with and without container rules.
 */
package com.belvavan.network;

import com.belvavan.client.ClientState.VirtualView;
import com.belvavan.trade.PurchaseContainerRule;
import com.belvavan.trade.TradeEntry;

import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class PacketsTest {
    static {
        // Reading a static field initialises Items, which fills the item registry before the
        // lookups below.
        assertNotNull(Items.f_41852_);
    }

    /**
     * A negative x and a z of 70000 make the position round trip more than small positive
     * coordinates.
     */
    private static final BlockPos POS = new BlockPos(-3, 64, 70000);
    private static final ResourceLocation MILK = new ResourceLocation("minecraft", "milk_bucket");
    private static final ResourceLocation BUCKET = new ResourceLocation("minecraft", "bucket");

    private static <T> T roundTrip(T packet, BiConsumer<T, FriendlyByteBuf> encode, Function<FriendlyByteBuf, T> decode) {
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        encode.accept(packet, buffer);
        FriendlyByteBuf reading = buffer.forReading();
        T decoded = decode.apply(reading);
        // A leftover byte means encode wrote something decode did not read, so it fails the test.
        assertEquals(0, reading.readableBytes());
        return decoded;
    }

    @Test
    void cabinetActionRoundTripsWithAndWithoutItemId() {
        // Arrays.asList accepts the null element that List.of would reject, so the packet is sent
        // both without and with an item id.
        for (ResourceLocation itemId : Arrays.asList(null, MILK)) {
            C2SCabinetAction packet = new C2SCabinetAction(POS, C2SCabinetAction.Action.PURCHASE, 300, itemId, true);
            assertEquals(packet, roundTrip(packet, C2SCabinetAction::encode, C2SCabinetAction::decode));
        }
    }

    @Test
    void cabinetStateRoundTripsSlotsCountsAndCatalog() {
        ItemStack milk = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(MILK), 1);
        // 5,000,000,000 exceeds int range, so the count must travel as a long; the null entries
        // check that empty slots survive.
        List<VirtualView> slots = Arrays.asList(null, new VirtualView(milk, 5_000_000_000L), null);
        List<TradeEntry> catalog = List.of(
                new TradeEntry(MILK, "dairy", true, 7, true, 12, new PurchaseContainerRule(BUCKET), BUCKET),
                new TradeEntry(new ResourceLocation("minecraft", "apple"), "other", false, 0, true, 0, null, null));
        S2CCabinetState decoded = roundTrip(new S2CCabinetState(POS, slots, 1, 2, 3, Long.MAX_VALUE, catalog),
                S2CCabinetState::encode, S2CCabinetState::decode);
        assertEquals(POS, decoded.position());
        assertEquals(3, decoded.slots().size());
        assertNull(decoded.slots().get(0));
        assertNull(decoded.slots().get(2));
        assertEquals(milk.m_41720_(), decoded.slots().get(1).prototype().m_41720_());
        // The prototype comes back with a stack size of 1, whatever the large count beside it.
        assertEquals(1, decoded.slots().get(1).prototype().m_41613_());
        assertEquals(5_000_000_000L, decoded.slots().get(1).count());
        assertEquals(List.of(1L, 2L, 3L, Long.MAX_VALUE), List.of(decoded.buckets(), decoded.bottles(), decoded.bowls(), decoded.balance()));
        assertEquals(catalog, decoded.catalog());
    }

    @Test
    void walletBalanceRoundTrips() {
        S2CWalletBalance packet = new S2CWalletBalance(Long.MAX_VALUE - 1);
        assertEquals(packet, roundTrip(packet, S2CWalletBalance::encode, S2CWalletBalance::decode));
    }
}
