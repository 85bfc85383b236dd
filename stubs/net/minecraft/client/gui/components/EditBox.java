// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A one-line text field; typed characters reach it once a click has focused it. */
public final class EditBox extends AbstractWidget {
    private String value = "";
    private Component hint;
    private boolean editable = true;
    private Consumer<String> responder;
    private boolean focused;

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

    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    /** canConsumeInput(): visible, focused and editable. */
    public boolean m_94204_() {
        return f_93624_ && focused && editable;
    }

    /** keyPressed: the host types characters only, and they arrive through charTyped, so no key is taken here. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** charTyped: appends the character while the box takes input. */
    public boolean m_5534_(char character, int modifiers) {
        if (!m_94204_()) return false;
        m_94144_(value + character);
        return true;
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
