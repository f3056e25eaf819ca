// Stand-in for Minecraft's CropBlock: a bush with an age, grown on farmland.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends BushBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;

    public CropBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) { return state.m_60713_(Blocks.f_50093_); }

    protected IntegerProperty m_7959_() { return AGE; }
    public int m_7419_() { return 7; }
    public int m_52305_(BlockState state) { return state.m_61143_(m_7959_()); }
    public BlockState m_52289_(int age) { return m_49966_().m_61124_(m_7959_(), age); }
    /**
     * Gives air in this stub, unlike Minecraft, where the base crop gives wheat seeds.
     */
    protected ItemLike m_6404_() { return Items.AIR; }

    @Override
    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) { return new ItemStack(m_6404_()); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) { builder.m_61104_(AGE); }

    // Bone meal (BonemealableBlock)
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) { return m_52305_(state) < m_7419_(); }
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) { return true; }
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        // Adds one age stage per use, unlike Minecraft, which adds a random two to five.
        level.m_7731_(pos, m_52289_(Math.min(m_7419_(), m_52305_(state) + 1)), 2);
    }
}
