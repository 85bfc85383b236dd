// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.world.level.block;

/** No sound plays here. */
public final class SoundType {
    public static final SoundType f_56736_ = new SoundType();

    private SoundType() {}
}
