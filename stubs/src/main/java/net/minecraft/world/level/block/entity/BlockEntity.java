// Stand-in for Minecraft's BlockEntity: data kept at one block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    private boolean changed;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos.m_7949_();
    }

    public BlockEntityType<?> getType() { return type; }
    public Level getLevel() { return f_58857_; }
    public BlockPos getBlockPos() { return f_58858_; }
    public void m_142339_(Level level) { this.f_58857_ = level; }
    /**
     * Only sets a flag in this stub, unlike Minecraft, which also marks the chunk for saving and
     * updates nearby comparators.
     */
    public void m_6596_() { this.changed = true; }
    public boolean isChanged() { return changed; }

    protected void m_183515_(CompoundTag tag) { }
    public void m_142466_(CompoundTag tag) { }

    /** The host's save: the data the block entity writes. */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
