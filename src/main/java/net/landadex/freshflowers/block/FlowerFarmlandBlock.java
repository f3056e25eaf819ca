/*
 * A farmland variant whose f_53243_ value is driven from outside rather than by random ticks. It
 * starts at 0, and water raises it to 7 and records an expiry game time in the paired
 * FlowerFarmlandBlockEntity, which ticks through serverTick. Fertilizer lives only in that block
 * entity: fertilize sets it and removeFertilizer clears it, the latter being called by the crop
 * above. Trampling, or failing m_60710_ on a tick, turns the block into FLOWER_SOIL.
 */
package net.landadex.freshflowers.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeHooks;
import net.landadex.freshflowers.block.entity.FlowerFarmlandBlockEntity;
import net.landadex.freshflowers.block.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

public class FlowerFarmlandBlock extends FarmBlock implements EntityBlock
{
    /**
     * Added to the current game time when watering; at game time 1000 the entity is marked wet
     * until 7000.
     */
    public static final int WATER_DURATION_TICKS = 6000;

    public FlowerFarmlandBlock(Properties props)
    {
        super(props);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_53243_, 0));
    }

    /**
     * Empty, so random ticks leave f_53243_ and the block unchanged.
     */
    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand)
    {
        // no-op
    }

    @Override
    public boolean m_6724_(BlockState state)
    {
        return false;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state)
    {
        return new FlowerFarmlandBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type)
    {
        // A ticker is returned only for the FLOWER_FARMLAND type, and the cast relies on that
        // check.
        return type == ModBlockEntities.FLOWER_FARMLAND.get()
                ? (tickerLevel, tickerPos, tickerState, blockEntity) -> FlowerFarmlandBlockEntity.serverTick((FlowerFarmlandBlockEntity) blockEntity)
                : null;
    }

    @Override
    public void m_142072_(Level level, BlockState state, BlockPos pos, Entity entity, float fallDistance)
    {
        // All three must hold: f_46443_ false, the entity able to trample at this fall distance,
        // and the Forge hook allowing the change to FLOWER_SOIL.
        if (!level.f_46443_ && entity.canTrample(state, pos, fallDistance) && ForgeHooks.onFarmlandTrample(level, pos, ModBlocks.FLOWER_SOIL.get().m_49966_(), fallDistance, entity))
        {
            turnToFlowerSoil(state, level, pos);
        }

        // Fall damage is applied whether or not the block was trampled.
        entity.m_142535_(fallDistance, 1.0F, level.m_269111_().m_268989_());
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource rand)
    {
        if (!state.m_60710_(level, pos))
        {
            turnToFlowerSoil(state, level, pos);
        }
    }

    public static void turnToFlowerSoil(BlockState state, Level level, BlockPos pos)
    {
        // Replaces the block with FLOWER_SOIL's default state, so f_53243_ is not carried over.
        level.m_46597_(pos, m_49897_(state, ModBlocks.FLOWER_SOIL.get().m_49966_(), level, pos));
    }

    public static void water(Level level, BlockPos pos, BlockState state)
    {
        // States of other blocks are ignored, so callers may pass any position.
        if (!(state.m_60734_() instanceof FlowerFarmlandBlock)) return;

        // The value is only raised, never lowered. A state already at 7 is not rewritten, but the
        // expiry below is still refreshed.
        if (state.m_61143_(FlowerFarmlandBlock.f_53243_) < 7)
        {
            level.m_7731_(pos, state.m_61124_(FlowerFarmlandBlock.f_53243_, 7), 2);
        }

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof FlowerFarmlandBlockEntity flowerFarmlandBlockEntity)
        {
            flowerFarmlandBlockEntity.setWetUntilGameTime(level.m_46467_() + WATER_DURATION_TICKS);
        }
    }

    public static boolean fertilize(Level level, BlockPos pos, BlockState state)
    {
        // Returns true only when fertilizer was newly applied. Another block, a missing entity or
        // an already fertilized entity all give false.
        if (!(state.m_60734_() instanceof FlowerFarmlandBlock)) return false;

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof FlowerFarmlandBlockEntity flowerFarmlandBlockEntity)
        {
            if (flowerFarmlandBlockEntity.isFertilized()) return false;
            flowerFarmlandBlockEntity.setFertilized(true);
            return true;
        }
        return false;
    }

    public static void removeFertilizer(Level level, BlockPos pos)
    {
        // Only the entity type is checked, so the call does nothing at a position without a
        // FlowerFarmlandBlockEntity, such as FLOWER_SOIL under a crop.
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof FlowerFarmlandBlockEntity flowerFarmlandBlockEntity)
        {
            flowerFarmlandBlockEntity.setFertilized(false);
        }
    }
}
