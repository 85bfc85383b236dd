// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /** The game's own bus: world, player and server events. */
    public static final IEventBus EVENT_BUS = new EventBus();

    private MinecraftForge() {}
}
