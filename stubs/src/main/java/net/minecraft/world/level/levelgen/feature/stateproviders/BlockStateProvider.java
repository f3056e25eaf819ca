// Stand-in for Minecraft's BlockStateProvider: picks a state per position.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateProvider {
    BlockState m_213972_(RandomSource random, BlockPos pos);

    static BlockStateProvider simple(BlockState state) {
        return (random, pos) -> state;
    }
}
