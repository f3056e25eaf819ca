// Stand-in for Minecraft's AbstractWidget: a visible, clickable rectangle on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

public abstract class AbstractWidget {
    public boolean f_93624_ = true;
    protected float f_93625_ = 1.0F;
    protected final int width;
    protected final int height;
    private final int x;
    private final int y;
    private final Component message;
    protected boolean isHovered;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public Component getMessage() { return message; }
    public boolean m_274382_() { return isHovered; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        isHovered = isMouseOver(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public void m_7435_(SoundManager soundManager) { soundManager.play(SoundEvents.UI_BUTTON_CLICK); }

    /** A click inside a visible widget plays its sound and presses it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button presses the widget here; Minecraft's AbstractWidget reacts only when
        // active and only to a valid click button, by default the left one.
        if (!isMouseOver(mouseX, mouseY)) return false;
        m_7435_(Minecraft.getInstance().getSoundManager());
        onClick(mouseX, mouseY);
        return true;
    }

    public void onClick(double mouseX, double mouseY) { }
}
