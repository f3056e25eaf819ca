// Stand-in for Minecraft's Mth: the maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static float m_14031_(float value) { return (float) Math.sin(value); }

    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }
}
