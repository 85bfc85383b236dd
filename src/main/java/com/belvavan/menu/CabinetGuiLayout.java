/*
 * Pixel constants for the cabinet screen and the menu's inventory slots, measured in the screen's
 * own coordinates.
 */
package com.belvavan.menu;

/**
 * Pixel offsets for the cabinet screen, shared with the menu's player inventory slots.
 */
public final class CabinetGuiLayout {
    public static final int GUI_WIDTH = 176;
    public static final int GUI_HEIGHT = 222;
    public static final int PLAYER_INV_X = 8;
    public static final int PLAYER_INV_Y = 143;
    /**
     * 201 = 143 + 3 rows × 18 + 4, which leaves a 4-pixel gap between the main inventory and the
     * hotbar.
     */
    public static final int HOTBAR_Y = 201;

    public static final int SELL_GRID_X = 7;
    public static final int SELL_GRID_Y = 18;
    public static final int BUY_GRID_X = 7;
    public static final int BUY_GRID_Y = 40;
    public static final int SLOT_SIZE = 18;
    public static final int BUY_BACK_X = 7;
    public static final int BUY_PREV_X = 68;
    public static final int BUY_NEXT_X = 148;
    public static final int BUY_NAV_Y = 104;

    private CabinetGuiLayout() {}
}
