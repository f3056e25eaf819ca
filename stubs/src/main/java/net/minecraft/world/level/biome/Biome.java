// Stand-in for Minecraft's Biome: only its key matters here.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Biome {
    public static final ResourceKey<Registry<Biome>> REGISTRY = ResourceKey.m_135788_(new ResourceLocation("worldgen/biome"));

    /**
     * Minecraft's Biome has no such key helper.
     */
    public static ResourceKey<Biome> key(String name) { return ResourceKey.create(REGISTRY, new ResourceLocation(name)); }
}
