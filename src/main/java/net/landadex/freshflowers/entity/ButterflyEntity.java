/*
 * A butterfly subclass with no behaviour of its own, plus init, which installs spawn rules for the
 * three registered butterfly types. Each rule uses NO_RESTRICTIONS placement on the
 * MOTION_BLOCKING_NO_LEAVES heightmap. Each passes only above light level 8 and in a single
 * vanilla biome. init calls get() on the ModEntities registry objects, so it must run after those
 * entries exist.
 */
package net.landadex.freshflowers.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class ButterflyEntity extends AbstractButterflyEntity {
public ButterflyEntity(EntityType<? extends ButterflyEntity> type, Level level) {
    super(type, level);
}

public static void init() {
    SpawnPlacements.m_21754_(
        ModEntities.MONARCH_BUTTERFLY.get(),
        SpawnPlacements.Type.NO_RESTRICTIONS,
        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
        (entityType, world, reason, pos, random) -> {
            // The test is strictly greater than 8, so a light value of 8 fails and 9 passes.
            boolean validLight = world.m_45524_(pos, 0) > 8;
            // A holder with no resource key maps to null, and the final check rejects it.
            ResourceLocation biome = world.m_204166_(pos).m_203543_().map(key -> key.m_135782_()).orElse(null);
            return validLight && biome != null && biome.equals(new ResourceLocation("minecraft", "cherry_grove"));
        }
    );
    SpawnPlacements.m_21754_(
        ModEntities.CLOUDED_YELLOW_BUTTERFLY.get(),
        SpawnPlacements.Type.NO_RESTRICTIONS,
        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
        (entityType, world, reason, pos, random) -> {
            boolean validLight = world.m_45524_(pos, 0) > 8;
            ResourceLocation biome = world.m_204166_(pos).m_203543_().map(key -> key.m_135782_()).orElse(null);
            // Clouded yellow spawns only in dark_forest, just as the monarch spawns only in
            // cherry_grove.
            return validLight && biome != null && biome.equals(new ResourceLocation("minecraft", "dark_forest"));
        }
    );
    SpawnPlacements.m_21754_(
        ModEntities.BLUE_MORPHO_BUTTERFLY.get(),
        SpawnPlacements.Type.NO_RESTRICTIONS,
        Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
        (entityType, world, reason, pos, random) -> {
            boolean validLight = world.m_45524_(pos, 0) > 8;
            ResourceLocation biome = world.m_204166_(pos).m_203543_().map(key -> key.m_135782_()).orElse(null);
            // Blue morpho spawns only in sparse_jungle.
            return validLight && biome != null && biome.equals(new ResourceLocation("minecraft", "sparse_jungle"));
        }
    );
}
}
