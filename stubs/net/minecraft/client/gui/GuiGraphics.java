// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Records the text, items and tooltips drawn, at their screen positions; shapes and colours are not kept. */
public final class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final List<String> drawn = new ArrayList<>();

    public PoseStack m_280168_() {
        return pose;
    }

    public List<String> drawn() {
        return drawn;
    }

    public void record(int x, int y, String what) {
        drawn.add("(" + (x + pose.x()) + ", " + (y + pose.y()) + ") " + what);
    }

    /**
     * The game fills this rectangle with the colour; this body ignores every argument, so no fill
     * ever shows in drawn().
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) record(x, y, "[" + stack.m_41786_().getString() + (stack.m_41613_() > 1 ? " x" + stack.m_41613_() : "") + "]");
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record(x, y, text);
        return x + font.m_92895_(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        record(x - font.m_92895_(text) / 2, y, text);
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        record(x, y, "tooltip: " + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }
}
