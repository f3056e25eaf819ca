/*
 * Checks the finer farming rules by driving the mod's blocks and items inside a fresh ServerLevel
 * for each test. It reuses the position constants, lookup helpers and the recording Draws random
 * from FarmingTest, and the level, player and click helpers from ModTestSupport. Each test first
 * sets blocks directly, then either clicks as a player or calls a block's tick method. It then
 * reads back block-state properties, block-entity flags, stack counts, recorded sounds and the
 * player's newest message.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.FarmingTest.*;
import static net.landadex.freshflowers.ModTestSupport.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.landadex.freshflowers.block.*;
import net.landadex.freshflowers.block.entity.FlowerFarmlandBlockEntity;
import net.landadex.freshflowers.sound.ModSounds;
import net.minecraft.core.*;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;

/** The rules under J4-J8. */
class FarmingRulesTest {
    /**
     * A block whose m_6378_ answers 15 for every state, position and side. The bulb test places it
     * next to the bulb as the source that sets POWERED.
     */
    static final Block POWER = new Block(BlockBehaviour.Properties.of()) {
        @Override public int m_6378_(BlockState s, BlockGetter l, BlockPos p, Direction d) { return 15; }
    };

    /**
     * Renders the newest message as its translation key, its style and its action-bar flag, joined
     * by spaces, so a red action-bar warning reads as "<key> RED true". With no messages, get(-1)
     * throws.
     */
    static String lastMessage(ServerPlayer player) {
        var m = player.messages.get(player.messages.size() - 1);
        return ((MutableComponent) m.text()).getKey() + " " + ((MutableComponent) m.text()).getStyle() + " " + m.actionBar();
    }

    @Test
    void growthOddsShrinkByAFifthPerBoostAndNeedLight() {
        ServerLevel level = level();
        FlowerFarmlandBlockEntity farm = farmland(level, O);
        level.setBlock(A, b("rose_crop").m_49966_(), 3);
        // This lit bulb sits four blocks west of the crop, and the first recorded bound of 18
        // shows it adds no boost. The bulb at (3,4,3) is three away on each axis and counts only
        // once it is lit.
        level.setBlock(new BlockPos(-4, 1, 0), b("bulb").m_49966_().m_61124_(BulbBlock.LIT, true), 3);
        level.setBlock(new BlockPos(3, 4, 3), b("bulb").m_49966_(), 3);
        // A roll of 1 is never zero, so the five ticks only record the odds bound and the crop
        // stays at age 0.
        Draws draws = new Draws(1);
        Runnable tick = () -> b("rose_crop").m_213898_(at(level, A), level, A, draws);
        tick.run();
        level.setBlock(O, at(level, O).m_61124_(FlowerFarmlandBlock.f_53243_, 7), 3);
        tick.run();
        farm.setFertilized(true);
        tick.run();
        level.setBlock(new BlockPos(3, 4, 3), b("bulb").m_49966_().m_61124_(BulbBlock.LIT, true), 3);
        tick.run();
        level.brightness = 9;
        tick.run();
        // Dry farmland gives 18. Moisture, fertilizer and the lit bulb each cut the previous bound
        // by a fifth, truncated: 14.4 becomes 14, 11.2 becomes 11 and 8.8 becomes 8. The tick at
        // brightness 9 records no bound at all, so too little light skips the roll.
        assertEquals(List.of(18, 14, 11, 8), draws.bounds);
        assertEquals(0, at(level, A).m_61143_(FlowerSeedCropBlock.AGE_4));

        // At brightness 10, a roll of 0 on an age-4 crop turns it into a natural rose and uses up
        // the farmland's fertilizer.
        level.brightness = 10;
        level.setBlock(A, b("rose_crop").m_49966_().m_61124_(FlowerSeedCropBlock.AGE_4, 4), 3);
        b("rose_crop").m_213898_(at(level, A), level, A, new Draws(0));
        assertTrue(at(level, A).m_60713_(b("rose")) && at(level, A).m_61143_(ModFlowerBlock.NATURAL));
        assertFalse(farm.isFertilized());
        assertFalse(((CropBlock) b("rose_crop")).m_7370_(level, A, b("rose_crop").m_49966_(), false));
    }

    @Test
    void farmlandDriesAtItsDeadlineAndTakesFertilizerOnce() {
        ServerLevel level = level();
        FlowerFarmlandBlockEntity farm = farmland(level, O);
        // Watering happens at game time 0. The first tick keeps full moisture 7 and the second
        // drops it to 0, so the drying deadline falls between these two ticks.
        FlowerFarmlandBlock.water(level, O, at(level, O));
        level.setGameTime(5998);
        level.tick();
        assertEquals(7, moisture(level, O));
        level.tick();
        assertEquals(0, moisture(level, O));

        ItemStack fertilizer = item("fertilizer");
        fertilizer.setCount(5);
        ServerPlayer player = player(level, fertilizer);
        // With five fertilizer, the first click fertilizes and takes one. The second click fails
        // with a red action-bar warning and takes nothing.
        assertEquals(CONSUME, click(player, O, UP));
        assertEquals(FAIL, click(player, O, UP));
        assertTrue(farm.isFertilized());
        assertEquals(4, fertilizer.getCount());
        assertEquals("message.freshflowers.fertilizer.already_used RED true", lastMessage(player));

        // On plain soil, on a crop standing on soil, or on block f_50093_, fertilizer passes
        // without being consumed.
        level.setBlock(O, b("flower_soil").m_49966_(), 3);
        level.setBlock(A, b("rose_crop").m_49966_(), 3);
        level.setBlock(new BlockPos(0, 0, 2), Blocks.f_50093_.m_49966_(), 3);
        for (BlockPos pos : List.of(A, new BlockPos(0, 0, 2))) assertEquals(PASS, click(player, pos, UP));
        assertEquals(4, fertilizer.getCount());
    }

    @Test
    void bulbTogglesOnRisingEdgesOnly() {
        ServerLevel level = level();
        BlockPos bulb = new BlockPos(0, 0, 1), west = new BlockPos(-1, 0, 1);
        level.setBlock(O, POWER.m_49966_(), 3);
        // POWER already sits at O, so a bulb placed on O's south face starts both lit and powered.
        click(player(level, item("bulb")), O, SOUTH);
        assertTrue(at(level, bulb).m_61143_(BulbBlock.LIT) && at(level, bulb).m_61143_(BulbBlock.POWERED));
        // Removing the power source keeps LIT but clears POWERED.
        level.setBlock(O, Blocks.f_50069_.m_49966_(), 3);
        assertEquals(List.of(true, false), List.of(at(level, bulb).m_61143_(BulbBlock.LIT), at(level, bulb).m_61143_(BulbBlock.POWERED)));
        // Power from the west is a new rising edge and turns the bulb off. The later power at O
        // finds it already powered and toggles nothing, so exactly one BULB_OFF sound is recorded.
        level.setBlock(west, POWER.m_49966_(), 3);
        level.setBlock(O, POWER.m_49966_(), 3);
        assertFalse(at(level, bulb).m_61143_(BulbBlock.LIT));
        assertEquals(List.of(ModSounds.BULB_OFF.get()), sounds(level));
    }

    @Test
    void wateringCanClampsItsChargesAndBar() {
        ServerLevel level = level();
        farmland(level, O);
        level.setBlock(A, Blocks.f_50069_.m_49966_(), 3);
        ItemStack can = item("watering_can");
        Item item = can.getItem();
        ServerPlayer player = player(level, can);
        // Nine charges are more than the can holds. One watering leaves 4, so the amount is taken
        // as 5 before the charge is spent, and m_142158_ answers 13 for it.
        can.m_41784_().m_128405_("WaterAmount", 9);
        assertEquals(13, item.m_142158_(can));
        assertEquals(CONSUME, click(player, O, UP));
        assertEquals(4, can.m_41783_().m_128451_("WaterAmount"));
        can.m_41784_().m_128405_("WaterAmount", 3);
        assertTrue(item.m_142522_(can));
        // Three charges give 8, which matches 13 × 3 / 5 = 7.8 rounded.
        assertEquals(8, item.m_142158_(can));
        assertEquals(0x4AA8FF, item.m_142159_(can));
        // A negative amount counts as empty: m_142522_ is false, watering fails with the red empty
        // warning, and clicking a block that isn't farmland just passes.
        can.m_41784_().m_128405_("WaterAmount", -2);
        assertFalse(item.m_142522_(can));
        assertEquals(FAIL, click(player, O, UP));
        assertEquals("message.freshflowers.watering_can.empty RED true", lastMessage(player));
        assertEquals(PASS, click(player, A, UP));
    }

    @Test
    void seedRefusesAnythingButTheTopOfFlowerFarmland() {
        ServerLevel level = level();
        level.setBlock(O, Blocks.f_50093_.m_49966_(), 3);
        farmland(level, new BlockPos(2, 0, 0));
        ItemStack seed = item("rose_seed");
        ServerPlayer player = player(level, seed);
        // Neither click plants: one targets the top of block f_50093_ and the other the west side
        // of farmland. Two messages are recorded, the last with a null key, shown red on the
        // action bar. Nothing is placed and the single seed stays.
        assertEquals(FAIL, click(player, O, UP));
        assertEquals(FAIL, click(player, new BlockPos(2, 0, 0), WEST));
        assertEquals("null RED true", lastMessage(player));
        assertEquals(2, player.messages.size());
        assertTrue(at(level, A).isAir() && at(level, new BlockPos(1, 0, 0)).isAir() && seed.getCount() == 1);
    }
}
