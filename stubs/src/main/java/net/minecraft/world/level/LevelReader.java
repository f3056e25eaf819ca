// Stand-in for Minecraft's LevelReader: light, biome and heights besides blocks.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    int m_45524_(BlockPos pos, int darken);
    Holder<Biome> m_204166_(BlockPos pos);
    int m_6924_(Heightmap.Types type, int x, int z);

    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).isAir(); }
}
