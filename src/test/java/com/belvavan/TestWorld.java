/*
 * Creates one Game in the given folder with the cabinet already placed at POS. It converts cell
 * and hotbar indices into click coordinates from the panel origin, so tests can drive the screen
 * by position, and it reads and adds to the player's balance and counts inventory items.
 */
package com.belvavan;

import com.belvavan.block.BelvaVanCabinetBlockEntity;
import com.belvavan.util.InventoryHelper;
import com.belvavan.wallet.ForgeWalletService;

import java.nio.file.Path;

import net.minecraft.client.main.Game;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * A stand-in game with one player at 0.5 64 0.5 and a cabinet placed at POS, and the screen
 * positions of the cabinet panel (336 x 240 screen, panel at 80, 9).
 */
public final class TestWorld {
    public static final BlockPos POS = new BlockPos(0, 64, 2);
    /**
     * The hotbar row starts at panel y + 201, plus 1 to land inside the slot, giving 211.
     */
    public static final int HOTBAR_Y = 9 + 201 + 1;
    public final Game game;

    public TestWorld(Path folder) {
        game = new Game(folder);
        game.give("belvavan:ingredient_trade_cabinet", 1);
        game.place(POS, Direction.NORTH);
    }

    public BelvaVanCabinetBlockEntity cabinet() {
        return (BelvaVanCabinetBlockEntity) game.level().m_7702_(POS);
    }

    public static Item item(String path) {
        return BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation("minecraft", path));
    }

    /**
     * Nine cells per row, 18 pixels apart; cell 10 gives 80 + 8 + 1 × 18 = 106.
     */
    public static int cellX(int cell) {
        return 80 + 8 + (cell % 9) * 18;
    }

    /**
     * The row is cell / 9; cell 10 gives 9 + 18 + 18 + 1 = 46.
     */
    public static int cellY(int cell) {
        return 9 + 18 + (cell / 9) * 18 + 1;
    }

    /**
     * Buy-page cells start 22 pixels lower than storage cells; cell 0 gives y 50.
     */
    public static int buyY(int cell) {
        return 9 + 40 + (cell / 9) * 18 + 1;
    }

    public static int hotbarX(int slot) {
        return 80 + 8 + slot * 18 + 1;
    }

    public long balance() {
        return ForgeWalletService.INSTANCE.getBalance(game.player());
    }

    public void pay(long amount) {
        ForgeWalletService.INSTANCE.add(game.player(), amount);
    }

    public int count(Item item) {
        return InventoryHelper.count(game.player().m_150109_(), item);
    }
}
