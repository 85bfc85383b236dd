// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field; typing reaches it once a click has focused it. */
public final class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private boolean editable = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    public void m_94182_(boolean bordered) {
    }

    public void m_94186_(boolean editable) {
        this.editable = editable;
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94144_(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }

    public String m_94155_() {
        return value;
    }

    public void type(String text) {
        if (editable) m_94144_(value + text);
    }

    @Override
    public void onClick() {
    }

    @Override
    public void render(GuiGraphics graphics) {
        if (!value.isEmpty()) graphics.record(x, y, "<" + value + ">");
        else if (hint != null) graphics.record(x, y, "<" + hint.getString() + "...>");
    }
}
