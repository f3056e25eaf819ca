// Stand-in for Minecraft's GuiGraphics: records what is drawn (textures with the shader colour in force, fills, text).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, float[] color) { }
    public record Fill(int x1, int y1, int x2, int y2, int color) { }
    public record Text(String text, int x, int y, int color) { }

    public final List<Blit> blits = new ArrayList<>();
    public final List<Fill> fills = new ArrayList<>();
    public final List<Text> texts = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() { return pose; }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Records the blit instead of drawing it.
        blits.add(new Blit(texture, x, y, u, v, width, height, textureWidth, textureHeight, RenderSystem.getShaderColor()));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new Fill(x1, y1, x2, y2, color)); }

    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        // The shadow flag is ignored; Minecraft's GuiGraphics draws a drop shadow when it is true.
        texts.add(new Text(text.text(), x, y, color));
        return x + font.m_92724_(text);
    }
}
