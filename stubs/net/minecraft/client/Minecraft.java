// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

/** The client side: its player (the server's player itself, in this one process) and the open screen. */
public final class Minecraft {
    public static final int SCREEN_WIDTH = 336;
    public static final int SCREEN_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();
    public ServerPlayer f_91074_;
    public Screen screen;
    public final Font font = new Font();

    private Minecraft() {}

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, SCREEN_WIDTH, SCREEN_HEIGHT);
    }

    /** Builds the client's menu through its type's factory, then the screen registered for that type. */
    public void openMenu(AbstractContainerMenu serverMenu, FriendlyByteBuf data, Component title) {
        AbstractContainerMenu menu = serverMenu.getType().create(serverMenu.containerId, f_91074_.m_150109_(), data);
        setScreen(MenuScreens.create(serverMenu.getType(), menu, f_91074_.m_150109_(), title));
    }

    /** The open screen's menu takes the carried stack of the server's menu with the same id. */
    public void syncCarried(AbstractContainerMenu serverMenu) {
        if (screen instanceof AbstractContainerScreen<?> open && open.getMenu().containerId == serverMenu.containerId) {
            open.getMenu().m_142503_(serverMenu.m_142621_().m_41777_());
        }
    }
}
