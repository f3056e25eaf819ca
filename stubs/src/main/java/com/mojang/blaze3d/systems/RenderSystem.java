// Stand-in for Mojang's RenderSystem: keeps the shader colour and textures in force; draws nothing.
package com.mojang.blaze3d.systems;

import net.minecraft.resources.ResourceLocation;

public class RenderSystem {
    private static final float[] shaderColor = { 1, 1, 1, 1 };
    private static final ResourceLocation[] shaderTextures = new ResourceLocation[12];

    /**
     * Empty here, unlike Minecraft's RenderSystem, which turns on blending.
     */
    public static void enableBlend() { }
    public static void defaultBlendFunc() { }

    public static void setShaderTexture(int slot, ResourceLocation texture) { shaderTextures[slot] = texture; }

    public static void setShaderColor(float r, float g, float b, float a) {
        shaderColor[0] = r;
        shaderColor[1] = g;
        shaderColor[2] = b;
        shaderColor[3] = a;
    }

    public static float[] getShaderColor() { return shaderColor.clone(); }
}
