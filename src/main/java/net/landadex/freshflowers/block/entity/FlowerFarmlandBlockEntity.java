/*
 * Keeps the watering and fertilizer state for one flower farmland block: a game-time deadline for
 * wetness and a fertilized flag. Both are written to NBT under the keys WetUntilGameTime and
 * Fertilized and read back from it. Each setter stores its value and then calls m_6596_.
 * serverTick compares the deadline with the current game time and, once the deadline has passed,
 * sets the block's f_53243_ value to 0.
 */
package net.landadex.freshflowers.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.landadex.freshflowers.block.FlowerFarmlandBlock;

public class FlowerFarmlandBlockEntity extends BlockEntity {
    /**
     * Zero means no watering is pending, and serverTick acts only on positive deadlines, so an
     * entity left at zero is never dried again on each tick.
     */
    private long wetUntilGameTime = 0;
    private boolean fertilized = false;

    public FlowerFarmlandBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FLOWER_FARMLAND.get(), pos, state);
    }

    public void setWetUntilGameTime(long wetUntilGameTime) {
        this.wetUntilGameTime = wetUntilGameTime;
        this.m_6596_();
    }

    /**
     * The comparison is strict. A deadline of 100 counts as moist at time 99 and as dry at time
     * 100, which matches serverTick drying when wetUntilGameTime <= gameTime.
     */
    public boolean isMoist(long gameTime) {
        return this.wetUntilGameTime > gameTime;
    }

    public boolean isFertilized() {
        return this.fertilized;
    }

    public void setFertilized(boolean fertilized) {
        this.fertilized = fertilized;
        this.m_6596_();
    }

    public static void serverTick(FlowerFarmlandBlockEntity blockEntity) {
        if (blockEntity.f_58857_ == null || blockEntity.f_58857_.f_46443_) {
            return;
        }

        long gameTime = blockEntity.f_58857_.m_46467_();
        // Once the watering expires, dry the farmland back out
        if (blockEntity.wetUntilGameTime > 0 && blockEntity.wetUntilGameTime <= gameTime) {
            BlockState state = blockEntity.f_58857_.m_8055_(blockEntity.f_58858_);
            if (state.m_60734_() instanceof FlowerFarmlandBlock
                    && state.m_61143_(FlowerFarmlandBlock.f_53243_) > 0) {
                blockEntity.f_58857_.m_7731_(blockEntity.f_58858_,
                        state.m_61124_(FlowerFarmlandBlock.f_53243_, 0), 2);
            }
            // Resetting to zero after expiry stops this branch from running again on later ticks,
            // even when the block was not a FlowerFarmlandBlock or its value was already 0.
            blockEntity.wetUntilGameTime = 0;
            blockEntity.m_6596_();
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128356_("WetUntilGameTime", this.wetUntilGameTime);
        tag.m_128379_("Fertilized", this.fertilized);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.wetUntilGameTime = tag.m_128454_("WetUntilGameTime");
        this.fertilized = tag.m_128471_("Fertilized");
    }
}
