/*
 * Client-only helper whose openScreen passes a new FlowerEncyclopediaScreen to m_91152_ on the
 * Minecraft instance; the private constructor leaves openScreen as its only use.
 */
package net.landadex.freshflowers.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.landadex.freshflowers.client.screen.FlowerEncyclopediaScreen;

@OnlyIn(Dist.CLIENT)
public final class FlowerEncyclopediaClient {
    private FlowerEncyclopediaClient() {
    }

    public static void openScreen() {
        Minecraft.m_91087_().m_91152_(new FlowerEncyclopediaScreen());
    }
}
