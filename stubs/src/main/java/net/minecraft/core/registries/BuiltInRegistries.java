// Stand-in for Minecraft's BuiltInRegistries: one registry per kind, shared with ForgeRegistries.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.feature.Feature;

/**
 * Holds only eight registries, far fewer than Minecraft's BuiltInRegistries.
 */
public class BuiltInRegistries {
    /** Every registry, in the order Forge fires their registry events. */
    public static final List<Registry<?>> ALL = new ArrayList<>();

    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> f_257033_ = create("item");
    public static final Registry<Item> ITEM = f_257033_;
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type");
    public static final Registry<EntityType<?>> ENTITY_TYPE = create("entity_type");
    public static final Registry<SoundEvent> SOUND_EVENT = create("sound_event");
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create("particle_type");
    public static final Registry<Feature<?>> FEATURE = create("worldgen/feature");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create("creative_mode_tab");

    private static <T> Registry<T> create(String name) {
        Registry<T> registry = new Registry<>(ResourceKey.m_135788_(new ResourceLocation(name)));
        ALL.add(registry);
        return registry;
    }
}
