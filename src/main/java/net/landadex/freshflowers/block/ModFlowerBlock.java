/*
 * Flower block whose state carries two flags. LOWERED moves the bottom of its shape down by one
 * when the block below is flower farmland, and NATURAL lets it emit petal particles. LOWERED is
 * set at placement from the block below, and the neighbour handler keeps it in step when that
 * block changes. Replacing the flower with a different block clears fertilizer on the block below.
 * The survival test also accepts flower soil and flower farmland.
 */
package net.landadex.freshflowers.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.landadex.freshflowers.particle.ModParticles;

public class ModFlowerBlock extends FlowerBlock {

    /**
     * Both flags are declared in m_7926_ and start out false in the constructor. NATURAL is read
     * only in m_214162_.
     */
    public static final BooleanProperty LOWERED = BooleanProperty.m_61465_("lowered");
    public static final BooleanProperty NATURAL = BooleanProperty.m_61465_("natural");

    private static final VoxelShape NORMAL_SHAPE = Block.m_49796_(5.0, 0.0, 5.0, 11.0, 10.0, 11.0);
    // Sits one pixel lower when planted on flower farmland
    private static final VoxelShape LOWERED_SHAPE = Block.m_49796_(5.0, -1.0, 5.0, 11.0, 10.0, 11.0);

    public ModFlowerBlock(MobEffect effect, int effectDuration, BlockBehaviour.Properties properties) {
        super(effect, effectDuration, properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LOWERED, false).m_61124_(NATURAL, false));
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Naturally generated flowers occasionally shed petals
        if (state.m_61143_(NATURAL) && random.m_188503_(15) == 0) {
            // Each horizontal coordinate stays centred on the block: a random value of 0.2 gives
            // an x offset of 0.5 + (0.2 - 0.5) * 0.5 = 0.35. For y, 0.5 is not subtracted from the
            // random value, so 0.4 gives 0.5 + 0.2 = 0.7.
            double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
            double y = pos.m_123342_() + 0.5 + random.m_188500_() * 0.5;
            double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.5;
            // The vertical speed is -0.05 minus a random share, so a value of 0.4 gives -0.07 and
            // petals drift downward. The sideways speeds are scaled down by 0.05.
            level.m_7106_(ModParticles.FLOWER_PETAL.get(), x, y, z,
                    (random.m_188500_() - 0.5) * 0.05, -0.05 - random.m_188500_() * 0.05,
                    (random.m_188500_() - 0.5) * 0.05);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Both shapes are shifted by the offset vector that the state reports for this position,
        // so the outline follows that same offset.
        Vec3 offset = state.m_60824_(level, pos);

        if (state.m_61143_(LOWERED)) {
            return LOWERED_SHAPE.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
        } else {
            return NORMAL_SHAPE.m_83216_(offset.f_82479_, offset.f_82480_, offset.f_82481_);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LOWERED, NATURAL);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // LOWERED is true exactly when the block beneath the placement position is
        // FLOWER_FARMLAND. The rest of the state comes from the superclass.
        BlockState below = context.m_43725_().m_8055_(context.m_8083_().m_7495_());

        return super.m_5573_(context).m_61124_(LOWERED,
                below.m_60713_(ModBlocks.FLOWER_FARMLAND.get()));
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Only a change directly below can alter LOWERED. The state is written only when the value
        // differs, so repeated notifications do not set the same state again. The superclass
        // handler runs in every case.
        if (fromPos.equals(pos.m_7495_())) {
            boolean shouldBeLowered = level.m_8055_(fromPos).m_60713_(ModBlocks.FLOWER_FARMLAND.get());

            if (state.m_61143_(LOWERED) != shouldBeLowered) {
                level.m_7731_(pos, state.m_61124_(LOWERED, shouldBeLowered), 3);
            }
        }

        super.m_6861_(state, level, pos, block, fromPos, isMoving);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This compares blocks rather than states, so the LOWERED toggle in m_6861_, which keeps
        // the same block, does not clear fertilizer.
        if (!state.m_60713_(newState.m_60734_())) {
            // Clear any fertilizer on the farmland below once the flower is gone
            FlowerFarmlandBlock.removeFertilizer(level, pos.m_7495_());
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
        // Valid ground is whatever the superclass accepts, plus flower farmland and flower soil
        // from ModBlocks.
        return super.m_6266_(state, level, pos) || state.m_60713_(ModBlocks.FLOWER_FARMLAND.get())
                || state.m_60713_(ModBlocks.FLOWER_SOIL.get());
    }

}
