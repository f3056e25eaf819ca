/*
 * A flower crop with ages 0 to 4 that stands only on FLOWER_FARMLAND or FLOWER_SOIL and, past full
 * age, replaces itself with a mature flower from its supplier. A random tick first checks light,
 * then rolls a one-in-N chance where N starts at 18. N shrinks for wet farmland, for fertilizer in
 * the farmland's block entity and for a lit bulb within three blocks. LOWERED tracks whether
 * FLOWER_FARMLAND is directly below; it is set at placement and on updates from below, and is
 * copied to each later stage and to the flower. Fertilizer below is cleared when the crop turns
 * into a different block.
 */
package net.landadex.freshflowers.block;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.landadex.freshflowers.block.entity.FlowerFarmlandBlockEntity;

public class FlowerSeedCropBlock extends CropBlock
{
    /**
     * Ages 0 to 4, and m_7419_ returns the same 4, so the five values index GROWTH_SHAPES
     * directly.
     */
    public static final IntegerProperty AGE_4 = IntegerProperty.m_61631_("age", 0, 4);
    public static final BooleanProperty LOWERED = BooleanProperty.m_61465_("lowered");

    private static final VoxelShape[] GROWTH_SHAPES = new VoxelShape[]
            {
                    Block.m_49796_(6.0, 0.0, 6.0, 10.0, 3.0, 10.0),
                    Block.m_49796_(6.0, 0.0, 6.0, 10.0, 4.0, 10.0),
                    Block.m_49796_(5.5, 0.0, 5.5, 10.5, 5.5, 10.5),
                    Block.m_49796_(5.5, 0.0, 5.5, 10.5, 7.0, 10.5),
                    Block.m_49796_(5.0, 0.0, 5.0, 11.0, 8.5, 11.0)
            };

    private static final int DAYLIKE_GROWTH_CHANCE = 18;
    /**
     * Both suppliers are resolved at each use, not in the constructor.
     */
    private final Supplier<Block> matureFlowerSupplier;
    private final Supplier<Item> seedSupplier;

    public FlowerSeedCropBlock(Properties props, Supplier<Block> flowerSupplier, Supplier<Item> seedSupplier)
    {
        super(props);
        this.matureFlowerSupplier = flowerSupplier;
        this.seedSupplier = seedSupplier;
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(this.m_7959_(), 0).m_61124_(LOWERED, false));
    }

    @Override
    protected IntegerProperty m_7959_()
    {
        return AGE_4;
    }

    @Override
    public int m_7419_()
    {
        return 4;
    }

    protected Item getSeedItem()
    {
        return seedSupplier.get();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context)
    {
        // The age is clamped to 0..4 so the index stays inside the five-entry array.
        int age = Math.min(m_7419_(), Math.max(0, state.m_61143_(this.m_7959_())));
        VoxelShape base = GROWTH_SHAPES[age];
        // Sits one pixel lower on top of the sunken farmland
        if (state.m_61143_(LOWERED))
        {
            // The offset of -0.0625 is one sixteenth of a block.
            return base.m_83216_(0.0, -0.0625, 0.0);
        }
        return base;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context)
    {
        BlockState below = context.m_43725_().m_8055_(context.m_8083_().m_7495_());
        // LOWERED is decided from the block below at placement, so a crop placed on FLOWER_SOIL
        // starts unlowered.
        return super.m_5573_(context).m_61124_(LOWERED, below.m_60713_(ModBlocks.FLOWER_FARMLAND.get()));
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving)
    {
        // Only updates from directly below can change LOWERED; farmland trampled into FLOWER_SOIL,
        // for example, sets it to false.
        if (fromPos.equals(pos.m_7495_()))
        {
            boolean shouldBeLowered = level.m_8055_(fromPos).m_60713_(ModBlocks.FLOWER_FARMLAND.get());
            if (state.m_61143_(LOWERED) != shouldBeLowered)
            {
                level.m_7731_(pos, state.m_61124_(LOWERED, shouldBeLowered), 3);
            }
        }
        // The superclass handler runs on every update, whether or not LOWERED changed.
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
    }

    @Override
    protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos)
    {
        // Checked against the supporting block: only these two blocks count as ground.
        return state.m_60713_(ModBlocks.FLOWER_FARMLAND.get()) || state.m_60713_(ModBlocks.FLOWER_SOIL.get());
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random)
    {
        // Below a value of 10 the tick ends before any chance is rolled.
        if (level.m_45524_(pos, 0) < 10)
        {
            return;
        }

        // Each boost shrinks the one-in-N growth chance by a fifth
        int growthChance = DAYLIKE_GROWTH_CHANCE;
        if (isGrowingOnWetFlowerFarmland(level, pos))
        {
            // Integer math with a floor of 1: 18 becomes 14, then 11, then 8, for one, two or all
            // three boosts in any order.
            growthChance = Math.max(1, growthChance * 4 / 5);
        }
        if (isGrowingOnFertilizedFarmland(level, pos))
        {
            growthChance = Math.max(1, growthChance * 4 / 5);
        }
        if (isNearLitBulb(level, pos))
        {
            growthChance = Math.max(1, growthChance * 4 / 5);
        }

        // The crop grows only when the roll is 0: 1 in 18 without boosts, 1 in 8 with all three.
        if (random.m_188503_(growthChance) != 0)
        {
            return;
        }

        this.growOneStage(level, pos, state);
    }

    private static boolean isGrowingOnWetFlowerFarmland(Level level, BlockPos pos)
    {
        BlockState below = level.m_8055_(pos.m_7495_());
        // Any f_53243_ above 0 counts, so the 7 set by water qualifies.
        return below.m_60713_(ModBlocks.FLOWER_FARMLAND.get()) && below.m_61143_(FlowerFarmlandBlock.f_53243_) > 0;
    }

    private static boolean isGrowingOnFertilizedFarmland(Level level, BlockPos pos)
    {
        BlockState below = level.m_8055_(pos.m_7495_());
        if (below.m_60713_(ModBlocks.FLOWER_FARMLAND.get()))
        {
            BlockEntity be = level.m_7702_(pos.m_7495_());
            if (be instanceof FlowerFarmlandBlockEntity flowerFarmlandBlockEntity)
            {
                return flowerFarmlandBlockEntity.isFertilized();
            }
        }
        return false;
    }

    private static boolean isNearLitBulb(Level level, BlockPos pos)
    {
        int radius = 3;
        // Scans the 7 by 7 by 7 cube of 343 positions centred on the crop and stops at the first
        // lit bulb. The radius matches the bulb's radius_3 tooltip.
        for (BlockPos targetPos : BlockPos.m_121940_(pos.m_7918_(-radius, -radius, -radius), pos.m_7918_(radius, radius, radius)))
        {
            BlockState state = level.m_8055_(targetPos);
            if (state.m_60713_(ModBlocks.BULB.get()) && state.m_61143_(BulbBlock.LIT))
            {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving)
    {
        // Age changes keep the same block and skip this branch, so fertilizer persists through the
        // stages. Only a change to another block clears it, and only then does the superclass
        // handler run.
        if (!state.m_60713_(newState.m_60734_()))
        {
            FlowerFarmlandBlock.removeFertilizer(level, pos.m_7495_());
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    public boolean growOneStage(ServerLevel level, BlockPos pos, BlockState state)
    {
        int age = this.m_52305_(state);
        if (age >= this.m_7419_())
        {
            BlockState matureFlowerState = matureFlowerSupplier.get().m_49966_();

            // NATURAL and the crop's LOWERED are set only when the flower's state has NATURAL.
            if (matureFlowerState.m_61138_(ModFlowerBlock.NATURAL))
            {
                matureFlowerState = matureFlowerState.m_61124_(ModFlowerBlock.NATURAL, true)
                    .m_61124_(ModFlowerBlock.LOWERED, state.m_61143_(LOWERED));
            }

            // If the flower cannot stand here, m_46961_ is called with true instead. The method
            // reports true either way.
            if (matureFlowerState.m_60710_(level, pos))
            {
                // Fertilizer is used up when the flower appears.
                FlowerFarmlandBlock.removeFertilizer(level, pos.m_7495_());
                level.m_7731_(pos, matureFlowerState, 3);
                return true;
            }

            level.m_46961_(pos, true);
            return true;
        }

        // Below full age the crop advances one stage, and LOWERED is copied explicitly so the new
        // stage keeps it.
        level.m_7731_(pos, this.m_52289_(age + 1).m_61124_(LOWERED, state.m_61143_(LOWERED)), 2);
        return true;
    }

    /**
     * This method and m_214167_ return false for every input, and m_214148_ does nothing. Stages
     * therefore advance only through growOneStage.
     */
    @Override
    public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient)
    {
        return false;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state)
    {
        return false;
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state)
    {
        // no-op
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder)
    {
        builder.m_61104_(AGE_4, LOWERED);
    }

    @Override
    public boolean m_6724_(BlockState state)
    {
        return true;
    }

    @Override
    protected ItemLike m_6404_()
    {
        // The seed item comes from the supplier on each call.
        return this.getSeedItem();
    }
}
