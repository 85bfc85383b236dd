/*
 * Client-side trading terminal screen with two modes: a sell page showing a virtual storage grid,
 * an income estimate and three return slots, and a buy page listing purchasable catalog entries
 * that a search box filters into pages of 27. Slot contents, balance and return counts are read
 * from ClientState and prices from TradeCatalog.clientEntries(), while each click on a virtual
 * slot is sent to the server as a C2SCabinetAction instead of changing anything locally. The mode
 * field decides what m_7286_ draws, which widgets updateControls toggles, and which grid the mouse
 * handlers and tooltips test, so all of them repeat the same slot-position formulas. buyPage is
 * clamped by updatePageButtons, which runs on every m_88315_ call because the filtered list can
 * shrink at any time.
 */
package com.belvavan.client;

import com.belvavan.menu.BelvaVanCabinetMenu;
import com.belvavan.menu.CabinetGuiLayout;
import com.belvavan.network.C2SCabinetAction;
import com.belvavan.network.ModNetwork;
import com.belvavan.storage.VirtualTradeStorage;
import com.belvavan.trade.TradeCatalog;
import com.belvavan.trade.TradeEntry;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public final class BelvaVanCabinetScreen extends AbstractContainerScreen<BelvaVanCabinetMenu> {
    private static final int PANEL_DARK = 0xFF3F3528;
    private static final int PANEL_SHADOW = 0xFF76694F;
    private static final int PANEL_MAIN = 0xFFCDBD91;
    private static final int PANEL_LIGHT = 0xFFF1E2B8;
    private static final int SLOT_INNER = 0xFF8B8067;
    private static final int TEXT_DARK = 0xFF3E382D;
    private static final int TEXT_GOLD = 0xFF9B701A;
    private static final int SELL_RETURN_X = 8;
    private static final int SELL_ALL_X = 98;
    private static final int SELL_BUTTON_Y = 85;
    private static final int SELL_BUTTON_WIDTH = 70;
    private static final int RETURN_LABEL_X = 8;
    /**
     * The return slots cover y 108-126, and the label sits at 113 beside them.
     */
    private static final int RETURN_Y = 108;
    /**
     * With RETURN_LABEL_X at 8 this is 42, so the three return slots start at x 42, 42 + SLOT_SIZE
     * and 42 + 2 * SLOT_SIZE, on the same row as the buy button at SELL_TO_BUY_Y.
     */
    private static final int RETURN_SLOT_X = RETURN_LABEL_X + 34;
    private static final int SELL_TO_BUY_X = 118;
    private static final int SELL_TO_BUY_Y = 108;

    private enum TerminalMode {
        SELL,
        BUY
    }

    /**
     * Starts on the sell page; buyPage is kept across mode switches and clamped again when the buy
     * page opens.
     */
    private TerminalMode mode = TerminalMode.SELL;
    private int buyPage;
    private EditBox search;
    private Button sellReturnAll;
    private Button sellAll;
    private Button sellToBuy;
    private Button buyBack;
    private Button previousPage;
    private Button nextPage;
    private Button clearSearch;
    /**
     * Set by m_6375_ when a press lands on a sell slot, so the matching release in m_6348_ does
     * not send a second DEPOSIT for the same click.
     */
    private boolean virtualSellSlotPressed;

    public BelvaVanCabinetScreen(BelvaVanCabinetMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = CabinetGuiLayout.GUI_WIDTH;
        f_97727_ = CabinetGuiLayout.GUI_HEIGHT;
        f_97730_ = 8;
        // m_280003_ draws f_169604_ at the pair set here, so that text always sits 90 above the
        // bottom edge of the panel whatever GUI_HEIGHT is.
        f_97731_ = f_97727_ - 90;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The box spans x 8 to 148 and the clear button starts at 151, ending at 168, the same
        // right edge the balance text is aligned to.
        search = new EditBox(f_96547_, f_97735_ + 8, f_97736_ + 18, 140, 18, Component.m_237115_("gui.belvavan.search"));
        search.m_257771_(Component.m_237115_("gui.belvavan.search"));
        search.m_94182_(true);
        // Each text change resets to the first page, because the filtered list changes and the old
        // page index could point past its end.
        search.m_94151_(value -> {
            buyPage = 0;
            updatePageButtons();
        });
        m_142416_(search);

        clearSearch = m_142416_(Button.m_253074_(Component.m_237113_("×"), button -> search.m_94144_(""))
                .m_252987_(f_97735_ + 151, f_97736_ + 18, 17, 18)
                .m_253136_());

        // Return-all and sell-all send index 0 and no item, leaving the server to act on the whole
        // storage.
        sellReturnAll = m_142416_(Button.m_253074_(Component.m_237115_("gui.belvavan.return_all"),
                button -> sendVirtualAction(C2SCabinetAction.Action.RETURN_ALL, 0, null, false))
                .m_252987_(f_97735_ + SELL_RETURN_X, f_97736_ + SELL_BUTTON_Y, SELL_BUTTON_WIDTH, 20)
                .m_253136_());
        sellAll = m_142416_(Button.m_253074_(Component.m_237115_("gui.belvavan.sell_all"),
                button -> sendVirtualAction(C2SCabinetAction.Action.SELL_ALL, 0, null, false))
                .m_252987_(f_97735_ + SELL_ALL_X, f_97736_ + SELL_BUTTON_Y, SELL_BUTTON_WIDTH, 20)
                .m_253136_());
        // Switching modes is local only; no packet is sent.
        sellToBuy = m_142416_(Button.m_253074_(Component.m_237115_("gui.belvavan.buy"),
                button -> setMode(TerminalMode.BUY))
                .m_252987_(f_97735_ + SELL_TO_BUY_X, f_97736_ + SELL_TO_BUY_Y, 50, 20)
                .m_253136_());

        buyBack = m_142416_(Button.m_253074_(Component.m_237115_("gui.belvavan.back_sell"),
                button -> setMode(TerminalMode.SELL))
                .m_252987_(f_97735_ + CabinetGuiLayout.BUY_BACK_X, f_97736_ + CabinetGuiLayout.BUY_NAV_Y, 50, 20)
                .m_253136_());
        // The guard stops the index from going below 0, and updatePageButtons then refreshes which
        // arrows respond.
        previousPage = m_142416_(Button.m_253074_(Component.m_237113_("<"), button -> {
            if (buyPage > 0) buyPage--;
            updatePageButtons();
        }).m_252987_(f_97735_ + CabinetGuiLayout.BUY_PREV_X, f_97736_ + CabinetGuiLayout.BUY_NAV_Y, 20, 20).m_253136_());
        nextPage = m_142416_(Button.m_253074_(Component.m_237113_(">"), button -> {
            if (buyPage + 1 < pageCount()) buyPage++;
            updatePageButtons();
        }).m_252987_(f_97735_ + CabinetGuiLayout.BUY_NEXT_X, f_97736_ + CabinetGuiLayout.BUY_NAV_Y, 20, 20).m_253136_());
        // Runs only after every widget exists, because updateControls dereferences all of them.
        updateControls();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The search field keeps every key but Escape (256) while it takes text, so a letter bound
        // to the inventory types instead of closing the screen.
        if (search.m_7933_(keyCode, scanCode, modifiers)) return true;
        // && binds tighter than ||, so when keyCode is not 256 and search.m_94204_() is true the
        // key is reported handled without reaching super.
        return keyCode != 256 && search.m_94204_() || super.m_7933_(keyCode, scanCode, modifiers);
    }

    private void setMode(TerminalMode newMode) {
        mode = newMode;
        // pageCount() is at least 1, so this clamp never goes below 0.
        if (mode == TerminalMode.BUY) buyPage = Math.min(buyPage, pageCount() - 1);
        updateControls();
    }

    private void updateControls() {
        boolean selling = mode == TerminalMode.SELL;
        // The search controls and the page buttons always take the opposite setting to the three
        // sell buttons.
        search.f_93624_ = !selling;
        search.m_94186_(!selling);
        clearSearch.f_93624_ = !selling;
        sellReturnAll.f_93624_ = selling;
        sellAll.f_93624_ = selling;
        sellToBuy.f_93624_ = selling;
        buyBack.f_93624_ = !selling;
        previousPage.f_93624_ = !selling;
        nextPage.f_93624_ = !selling;
        updatePageButtons();
    }

    private void updatePageButtons() {
        // Lets calls that arrive before previousPage and nextPage are built return without
        // touching them.
        if (previousPage == null || nextPage == null) return;
        int pages = pageCount();
        // Clamps into 0..pages-1; with 30 matches there are 2 pages, so a stale buyPage of 5
        // becomes 1, and with no matches it becomes 0.
        buyPage = Math.max(0, Math.min(buyPage, pages - 1));
        // On the sell page both arrows get false regardless of the index.
        previousPage.f_93623_ = mode == TerminalMode.BUY && buyPage > 0;
        nextPage.f_93623_ = mode == TerminalMode.BUY && buyPage + 1 < pages;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        // Re-clamps every frame, before super draws the widgets, since the catalog or the search
        // text may have shrunk the list.
        updatePageButtons();
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
        // Drawn last so the virtual-slot tooltips come after everything else rendered this frame.
        renderCustomTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;
        drawBeveledPanel(graphics, x, y, CabinetGuiLayout.GUI_WIDTH, CabinetGuiLayout.GUI_HEIGHT);
        // Fixed offsets draw a recessed band from y 16 to 132 across the panel, framing whichever
        // page is drawn into it.
        graphics.m_280509_(x + 5, y + 16, x + CabinetGuiLayout.GUI_WIDTH - 5, y + 130, PANEL_SHADOW);
        graphics.m_280509_(x + 6, y + 17, x + CabinetGuiLayout.GUI_WIDTH - 6, y + 129, 0xFFA99A74);
        graphics.m_280509_(x + 5, y + 129, x + CabinetGuiLayout.GUI_WIDTH - 5, y + 131, PANEL_DARK);
        graphics.m_280509_(x + 6, y + 131, x + CabinetGuiLayout.GUI_WIDTH - 6, y + 132, PANEL_LIGHT);

        if (mode == TerminalMode.SELL) drawSellPage(graphics, x, y);
        else drawBuyPage(graphics, x, y);
        drawPlayerSlots(graphics, x, y);
    }

    private void drawSellPage(GuiGraphics graphics, int x, int y) {
        for (int i = 0; i < VirtualTradeStorage.SLOT_COUNT; i++) {
            // Slot i sits in column i % 9 and row i / 9, so slot 11 is column 2, row 1; m_6375_,
            // m_6348_ and renderCustomTooltip use the same formula.
            int sx = x + CabinetGuiLayout.SELL_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
            int sy = y + CabinetGuiLayout.SELL_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;
            drawSlot(graphics, sx, sy);
            ClientState.VirtualView view = ClientState.slot(i);
            // A null view is an empty virtual slot: only the frame is drawn.
            if (view == null) continue;
            graphics.m_280480_(view.prototype(), sx + 1, sy + 1);
            drawCount(graphics, compact(view.count()), sx, sy);
        }
        String label = Component.m_237115_("gui.belvavan.estimated_label").getString();
        graphics.m_280056_(f_96547_, label, x + 8, y + 75, TEXT_DARK, false);
        // The value is drawn in gold right after the label, offset by the label's pixel width.
        graphics.m_280056_(f_96547_, format(estimatedIncome()) + "G", x + 8 + f_96547_.m_92895_(label), y + 75, TEXT_GOLD, false);

        graphics.m_280614_(f_96547_, Component.m_237115_("gui.belvavan.returned"), x + RETURN_LABEL_X, y + 113, TEXT_DARK, false);
        drawReturnSlot(graphics, x + RETURN_SLOT_X, y + RETURN_Y, new ItemStack(Items.f_42446_), ClientState.buckets());
        drawReturnSlot(graphics, x + RETURN_SLOT_X + CabinetGuiLayout.SLOT_SIZE, y + RETURN_Y, new ItemStack(Items.f_42590_), ClientState.bottles());
        drawReturnSlot(graphics, x + RETURN_SLOT_X + 2 * CabinetGuiLayout.SLOT_SIZE, y + RETURN_Y, new ItemStack(Items.f_42399_), ClientState.bowls());
    }

    private void drawBuyPage(GuiGraphics graphics, int x, int y) {
        List<TradeEntry> entries = filteredTrades();
        // Page 2 (buyPage 1) starts at entry 27 and page 3 at entry 54.
        int start = buyPage * 27;
        for (int i = 0; i < 27; i++) {
            int sx = x + CabinetGuiLayout.BUY_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
            int sy = y + CabinetGuiLayout.BUY_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;
            drawSlot(graphics, sx, sy);
            // Cells past the end of the filtered list stay empty frames.
            if (start + i >= entries.size()) continue;
            TradeEntry entry = entries.get(start + i);
            graphics.m_280480_(new ItemStack(BuiltInRegistries.f_257033_.m_7745_(entry.itemId())), sx + 1, sy + 1);
            // Only entries with a purchase container get the "!" mark; its colour depends on
            // whether containerCount finds any of that container in the inventory.
            if (entry.purchaseContainer() != null) {
                boolean available = containerCount(entry) > 0;
                graphics.m_280056_(f_96547_, "!", sx + 2, sy + 1, available ? 0xFFFFC44D : 0xFFFF5555, true);
            }
        }
        // An empty list still shows "1 / 1", because pageCount never returns less than 1.
        String page = (buyPage + 1) + " / " + pageCount();
        graphics.m_280137_(f_96547_, page, x + 118, y + 110, TEXT_DARK);
    }

    private void drawPlayerSlots(GuiGraphics graphics, int x, int y) {
        // Three inventory rows start 2 below this line and the last row is drawn 60 below it,
        // giving a gap before it.
        int inventory = y + CabinetGuiLayout.GUI_HEIGHT - 82;
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                drawSlot(graphics, x + 7 + column * CabinetGuiLayout.SLOT_SIZE, inventory + 2 + row * CabinetGuiLayout.SLOT_SIZE);
        for (int column = 0; column < 9; column++)
            drawSlot(graphics, x + 7 + column * CabinetGuiLayout.SLOT_SIZE, inventory + 60);
    }

    private void drawReturnSlot(GuiGraphics graphics, int x, int y, ItemStack stack, long count) {
        drawSlot(graphics, x, y);
        // A count of zero or less leaves the slot as an empty frame.
        if (count <= 0) return;
        graphics.m_280480_(stack, x + 1, y + 1);
        drawCount(graphics, compact(count), x, y);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(f_96547_, f_96539_, 8, 6, TEXT_DARK, false);
        String balance = Component.m_237110_("gui.belvavan.balance", format(ClientState.balance())).getString();
        // Right-aligns the balance so it ends at x 168 by subtracting its width.
        graphics.m_280056_(f_96547_, balance, 168 - f_96547_.m_92895_(balance), 6, TEXT_GOLD, false);
        graphics.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, TEXT_DARK, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Cleared on every press so a flag from an earlier click never suppresses a release
        // deposit.
        virtualSellSlotPressed = false;

        // Only buttons 0 and 1 can act on virtual slots; anything else goes straight to super.
        if (button != 0 && button != 1) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        // Converts to panel-relative coordinates, which is why the slot positions below omit
        // f_97735_ and f_97736_.
        double x = mouseX - f_97735_;
        double y = mouseY - f_97736_;

        if (mode == TerminalMode.SELL) {
            for (int i = 0; i < VirtualTradeStorage.SLOT_COUNT; i++) {
                int sx = CabinetGuiLayout.SELL_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
                int sy = CabinetGuiLayout.SELL_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;

                if (inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) {
                    virtualSellSlotPressed = true;
                    // With a carried stack the click deposits into slot i; with none it withdraws,
                    // or sends QUICK_RETURN when m_96638_() is true. Button 1 sets the bulk flag
                    // in both cases.
                    if (!f_97732_.m_142621_().m_41619_()) {
                        sendVirtualAction(C2SCabinetAction.Action.DEPOSIT, i, null, button == 1);
                    } else {
                        sendVirtualAction(
                                m_96638_() ? C2SCabinetAction.Action.QUICK_RETURN : C2SCabinetAction.Action.WITHDRAW,
                                i,
                                null,
                                button == 1
                        );
                    }
                    // Returning true keeps super from also handling a click on the virtual grid.
                    return true;
                }
            }

            for (int i = 0; i < 3; i++) {
                // Index i follows the left-to-right order of the three drawReturnSlot calls in
                // drawSellPage, so change both together.
                if (inside(x, y, RETURN_SLOT_X + i * CabinetGuiLayout.SLOT_SIZE, RETURN_Y, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) {
                    // Index 0, 1 or 2 names the return slot, and the bulk flag comes from
                    // m_96638_().
                    sendVirtualAction(C2SCabinetAction.Action.CLAIM_CONTAINER, i, null, m_96638_());
                    return true;
                }
            }
        } else {
            List<TradeEntry> entries = filteredTrades();
            int start = buyPage * 27;
            // Stops at the end of the list so clicks on empty cells fall through to super; a
            // purchase sends the item id with index 0.
            for (int i = 0; i < 27 && start + i < entries.size(); i++) {
                int sx = CabinetGuiLayout.BUY_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
                int sy = CabinetGuiLayout.BUY_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;
                if (inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) {
                    sendVirtualAction(
                            C2SCabinetAction.Action.PURCHASE,
                            0,
                            entries.get(start + i).itemId(),
                            m_96638_()
                    );
                    return true;
                }
            }
        }

        // Clicks outside the virtual slots, such as on player slots or widgets, go to super.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // A carried stack dropped onto a virtual sell slot is deposited on release.
        if (!virtualSellSlotPressed
                && mode == TerminalMode.SELL
                && !f_97732_.m_142621_().m_41619_()
                && (button == 0 || button == 1)) {
            // Reached only when the press did not hit a sell slot, the sell page is open and a
            // stack is carried, so dragging a stack from elsewhere and releasing it over a slot
            // deposits it.
            double x = mouseX - f_97735_;
            double y = mouseY - f_97736_;

            for (int i = 0; i < VirtualTradeStorage.SLOT_COUNT; i++) {
                int sx = CabinetGuiLayout.SELL_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
                int sy = CabinetGuiLayout.SELL_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;

                if (inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) {
                    sendVirtualAction(C2SCabinetAction.Action.DEPOSIT, i, null, button == 1);
                    virtualSellSlotPressed = false;
                    return true;
                }
            }
        }

        // Cleared on every release so the next press starts fresh.
        virtualSellSlotPressed = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    private void renderCustomTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        double x = mouseX - f_97735_;
        double y = mouseY - f_97736_;
        if (mode == TerminalMode.SELL) {
            for (int i = 0; i < VirtualTradeStorage.SLOT_COUNT; i++) {
                int sx = CabinetGuiLayout.SELL_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
                int sy = CabinetGuiLayout.SELL_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;
                ClientState.VirtualView view = ClientState.slot(i);
                // For an occupied slot under the mouse, this block is skipped and the value
                // tooltip below is shown.
                if (view == null || !inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) {
                    // The only case that gets past this check is an empty slot under the mouse
                    // while a stack is carried; that case shows a deposit hint and ends the
                    // search.
                    if (view != null || f_97732_.m_142621_().m_41619_() || !inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) continue;
                    TradeEntry carriedTrade = clientTrade(BuiltInRegistries.f_257033_.m_7981_(f_97732_.m_142621_().m_41720_()));
                    // The hint is green only when the carried item has a catalog entry marked
                    // sellable, otherwise red.
                    Component hint = carriedTrade != null && carriedTrade.sellable()
                            ? Component.m_237115_("gui.belvavan.deposit_hint").m_130940_(ChatFormatting.GREEN)
                            : Component.m_237115_("gui.belvavan.not_sellable").m_130940_(ChatFormatting.RED);
                    graphics.m_280666_(f_96547_, List.of(f_97732_.m_142621_().m_41786_(), hint), mouseX, mouseY);
                    return;
                }
                TradeEntry entry = clientTrade(BuiltInRegistries.f_257033_.m_7981_(view.prototype().m_41720_()));
                // An item missing from the catalog gets unit 0, so its total shows as 0.
                long unit = entry == null ? 0 : entry.sellPrice();
                long total = saturatedMultiply(unit, view.count());
                graphics.m_280666_(f_96547_, List.of(
                        view.prototype().m_41786_(),
                        Component.m_237110_("gui.belvavan.quantity", format(view.count())),
                        Component.m_237110_("gui.belvavan.unit_price", unit),
                        Component.m_237110_("gui.belvavan.total_value", format(total))
                ), mouseX, mouseY);
                return;
            }
        } else {
            List<TradeEntry> entries = filteredTrades();
            int start = buyPage * 27;
            // Same bounds as in m_6375_, so empty cells get no tooltip.
            for (int i = 0; i < 27 && start + i < entries.size(); i++) {
                int sx = CabinetGuiLayout.BUY_GRID_X + (i % 9) * CabinetGuiLayout.SLOT_SIZE;
                int sy = CabinetGuiLayout.BUY_GRID_Y + (i / 9) * CabinetGuiLayout.SLOT_SIZE;
                if (!inside(x, y, sx, sy, CabinetGuiLayout.SLOT_SIZE, CabinetGuiLayout.SLOT_SIZE)) continue;
                TradeEntry entry = entries.get(start + i);
                ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(entry.itemId()));
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(stack.m_41786_());
                tooltip.add(Component.m_237110_("gui.belvavan.buy_price", entry.buyPrice()));
                // Both container lines turn red when containerCount finds none of the required
                // item.
                if (entry.purchaseContainer() != null) {
                    ItemStack container = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(entry.purchaseContainer().requiredContainer()));
                    int available = containerCount(entry);
                    tooltip.add(Component.m_237110_("gui.belvavan.required_container", container.m_41786_())
                            .m_130940_(available > 0 ? ChatFormatting.GOLD : ChatFormatting.RED));
                    tooltip.add(Component.m_237110_("gui.belvavan.container_available", available)
                            .m_130940_(available > 0 ? ChatFormatting.GRAY : ChatFormatting.RED));
                }
                tooltip.add(Component.m_237119_());
                tooltip.add(Component.m_237115_("gui.belvavan.buy_one_hint"));
                tooltip.add(Component.m_237115_("gui.belvavan.buy_stack_hint"));
                graphics.m_280666_(f_96547_, tooltip, mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Adds sellPrice times count for each occupied slot whose entry is sellable, skipping unknown
     * or unsellable items; a price of 3 on 1,000 items adds 3,000.
     */
    private long estimatedIncome() {
        long total = 0;
        for (int i = 0; i < VirtualTradeStorage.SLOT_COUNT; i++) {
            ClientState.VirtualView view = ClientState.slot(i);
            if (view == null) continue;
            TradeEntry entry = clientTrade(BuiltInRegistries.f_257033_.m_7981_(view.prototype().m_41720_()));
            if (entry == null || !entry.sellable()) continue;
            long value = saturatedMultiply(entry.sellPrice(), view.count());
            // Both values are non-negative, so comparing value with Long.MAX_VALUE - total detects
            // overflow before adding and pins the sum at Long.MAX_VALUE instead.
            total = value > Long.MAX_VALUE - total ? Long.MAX_VALUE : total + value;
        }
        return total;
    }

    /**
     * Linear scan returning the first entry with the given id, or null when none matches; it is
     * called once per slot per frame by the sell page.
     */
    private TradeEntry clientTrade(ResourceLocation id) {
        return TradeCatalog.clientEntries().stream()
                .filter(entry -> entry.itemId().equals(id))
                .findFirst()
                .orElse(null);
    }

    private int containerCount(TradeEntry entry) {
        // Returns 0 when f_96541_ or its f_91074_ is null, or when the entry needs no container.
        if (f_96541_ == null || f_96541_.f_91074_ == null || entry.purchaseContainer() == null) return 0;
        Item required = BuiltInRegistries.f_257033_.m_7745_(entry.purchaseContainer().requiredContainer());
        int count = 0;
        for (ItemStack stack : f_96541_.f_91074_.m_150109_().f_35974_) {
            // Sums m_41613_ over every stack in f_35974_ that matches the required item.
            if (stack.m_150930_(required)) count += stack.m_41613_();
        }
        return count;
    }

    private List<TradeEntry> filteredTrades() {
        // The query is trimmed and lower-cased in Locale.ROOT; before the search box exists it is
        // empty and every purchasable entry matches.
        String query = search == null ? "" : search.m_94155_().trim().toLowerCase(Locale.ROOT);
        return TradeCatalog.clientEntries().stream()
                .filter(TradeEntry::purchasable)
                .filter(entry -> {
                    ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(entry.itemId()));
                    // An entry matches on its full id string, on its m_135815_ part, or on its
                    // lower-cased display name.
                    return query.isEmpty()
                            || entry.itemId().toString().contains(query)
                            || entry.itemId().m_135815_().contains(query)
                            || stack.m_41786_().getString().toLowerCase(Locale.ROOT).contains(query);
                })
                .toList();
    }

    private int pageCount() {
        // Ceiling division by 27 with a floor of 1: 0 entries give 1 page, 27 give 1 and 28 give
        // 2.
        return Math.max(1, (filteredTrades().size() + 26) / 27);
    }

    private void sendVirtualAction(C2SCabinetAction.Action action, int index, ResourceLocation item, boolean bulk) {
        // Each packet carries f_97732_.position() along with the action, slot index, optional item
        // id and bulk flag.
        ModNetwork.sendToServer(new C2SCabinetAction(f_97732_.position(), action, index, item, bulk));
    }

    /**
     * Layers a one-pixel dark border, a one-pixel light rim and the main fill, then paints shadow
     * strips over the right and bottom edges.
     */
    private void drawBeveledPanel(GuiGraphics graphics, int x, int y, int width, int height) {
        graphics.m_280509_(x, y, x + width, y + height, PANEL_DARK);
        graphics.m_280509_(x + 1, y + 1, x + width - 1, y + height - 1, PANEL_LIGHT);
        graphics.m_280509_(x + 2, y + 2, x + width - 2, y + height - 2, PANEL_MAIN);
        graphics.m_280509_(x + width - 2, y + 2, x + width - 1, y + height - 1, PANEL_SHADOW);
        graphics.m_280509_(x + 2, y + height - 2, x + width - 1, y + height - 1, PANEL_SHADOW);
    }

    /**
     * The dark 17x17 square covers the light 18x18 one except a one-pixel right and bottom edge,
     * and the inner colour fills the remaining 16x16.
     */
    private void drawSlot(GuiGraphics graphics, int x, int y) {
        graphics.m_280509_(x, y, x + 18, y + 18, PANEL_LIGHT);
        graphics.m_280509_(x, y, x + 17, y + 17, PANEL_DARK);
        graphics.m_280509_(x + 1, y + 1, x + 17, y + 17, SLOT_INNER);
    }

    private void drawCount(GuiGraphics graphics, String count, int x, int y) {
        // Translating 200 along z draws the count above the item icon; the pop restores the
        // transform for later drawing.
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(0.0F, 0.0F, 200.0F);
        // Right-aligns the text so it ends one pixel inside the slot's right edge.
        graphics.m_280056_(f_96547_, count, x + 17 - f_96547_.m_92895_(count), y + 10, 0xFFFFFFFF, true);
        graphics.m_280168_().m_85849_();
    }

    private static boolean inside(double x, double y, int bx, int by, int width, int height) {
        // Bounds are half-open, so adjacent slots sharing an edge never both match one point.
        return x >= bx && x < bx + width && y >= by && y < by + height;
    }

    private static long saturatedMultiply(long a, long b) {
        // Non-positive inputs give 0; b > Long.MAX_VALUE / a means the product would overflow, so
        // it returns Long.MAX_VALUE, as for a = 2 and b = Long.MAX_VALUE / 2 + 1.
        if (a <= 0 || b <= 0) return 0;
        if (b > Long.MAX_VALUE / a) return Long.MAX_VALUE;
        return a * b;
    }

    private static String compact(long value) {
        // Short labels for slot counts: 999 stays "999", 1500 becomes "1.5k" and 2,500,000 becomes
        // "2.5M", always with a dot because of Locale.ROOT.
        if (value < 1_000) return Long.toString(value);
        if (value < 1_000_000) return String.format(Locale.ROOT, "%.1fk", value / 1_000.0);
        return String.format(Locale.ROOT, "%.1fM", value / 1_000_000.0);
    }

    private static String format(long value) {
        // Uses the default locale's grouping, so in an English locale 1234567 becomes "1,234,567".
        return NumberFormat.getIntegerInstance(Locale.getDefault()).format(value);
    }
}
