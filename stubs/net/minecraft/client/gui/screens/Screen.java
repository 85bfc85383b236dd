// Stand-in of Minecraft 1.20.1 for running the mod outside the game (see README); not the game itself.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    /** The host's shift key. */
    public static boolean shiftDown;
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    protected int width;
    protected int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();
    private EditBox focused;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component getTitle() {
        return f_96539_;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        focused = null;
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public static boolean m_96638_() {
        return shiftDown;
    }

    public void m_280273_(GuiGraphics graphics) {
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : widgets) if (widget.f_93624_) widget.render(graphics);
    }

    /** The first visible, active widget under the mouse takes the click; an edit box takes the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : widgets) {
            if (widget.f_93624_ && widget.f_93623_ && widget.isMouseOver(mouseX, mouseY)) {
                focus(widget instanceof EditBox box ? box : null);
                widget.onClick();
                return true;
            }
        }
        focus(null);
        return false;
    }

    private void focus(EditBox box) {
        if (focused != null) focused.m_93692_(false);
        focused = box;
        if (box != null) box.m_93692_(true);
    }

    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** keyPressed: Escape (256) closes the screen; any other key goes to the focused edit box. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 256) return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
        f_96541_.setScreen(null);
        return true;
    }

    /** charTyped: the character goes to the focused edit box. */
    public boolean m_5534_(char character, int modifiers) {
        return focused != null && focused.m_5534_(character, modifiers);
    }
}
