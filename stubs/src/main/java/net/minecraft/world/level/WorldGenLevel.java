// Stand-in for Minecraft's WorldGenLevel: a level features write into.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface WorldGenLevel extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);
}
