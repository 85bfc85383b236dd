// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.gui;

/** Every character is 6 pixels wide here. */
public final class Font {
    public int m_92895_(String text) {
        return text.length() * 6;
    }
}
