// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

public final class ServerPlayer extends Player {
    public int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }
}
