// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    /** The client's copy of this menu, in its screen, gets the carried stack. */
    public void m_38946_() {
        Minecraft.getInstance().syncCarried(this);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    /** A click on a slot: shift runs quickMoveStack; else pick up, place, merge or swap with the carried stack (button 1: one or half). */
    public void clicked(int index, int button, boolean shift, Player player) {
        if (index < 0 || index >= f_38839_.size()) return;
        if (shift) {
            m_7648_(player, index);
            return;
        }
        Slot slot = f_38839_.get(index);
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (inSlot.m_41619_()) return;
            carried = inSlot.m_41620_(button == 1 ? (inSlot.m_41613_() + 1) / 2 : inSlot.m_41613_());
        } else if (inSlot.m_41619_()) {
            slot.set(carried.m_41620_(button == 1 ? 1 : carried.m_41613_()));
        } else if (ItemStack.m_150942_(inSlot, carried)) {
            int moved = Math.min(button == 1 ? 1 : carried.m_41613_(), inSlot.m_41741_() - inSlot.m_41613_());
            inSlot.m_41769_(moved);
            carried.m_41774_(moved);
        } else {
            slot.set(carried);
            carried = inSlot;
        }
        if (carried.m_41619_()) carried = ItemStack.f_41583_;
        slot.m_6654_();
    }
}
