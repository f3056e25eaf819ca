/*
 * A world-generation feature that places one flower chosen from its configuration. Under that
 * flower, it swaps matching ground for rooted dirt.
 */
package net.landadex.freshflowers.world.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;

public class RootedFlowerFeature extends Feature<SimpleBlockConfiguration> {

    public RootedFlowerFeature(Codec<SimpleBlockConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<SimpleBlockConfiguration> context) {
        WorldGenLevel level = context.m_159774_();
        BlockPos pos = context.m_159777_();
        // The configured f_68069_ picks the state for this position using context.m_225041_().
        BlockState flowerState = context.m_159778_().f_68069_().m_213972_(context.m_225041_(), pos);

        // Both checks must pass; otherwise the method returns false and leaves the level
        // untouched.
        if (!flowerState.m_60710_(level, pos) || !level.m_46859_(pos)) {
            return false;
        }

        BlockPos below = pos.m_7495_();
        BlockState belowState = level.m_8055_(below);

        // Turn dirt or grass under the flower into rooted dirt
        if (belowState.m_204336_(BlockTags.f_144274_) || belowState.m_60713_(Blocks.f_50440_)) {
            // The ground is replaced before the flower is set, and only when the flower will be
            // placed, because the earlier return exits first.
            level.m_7731_(below, Blocks.f_152549_.m_49966_(), 2);
        }

        level.m_7731_(pos, flowerState, 2);
        return true;
    }
}
