/*
 * Covers each farming job end to end, through player clicks and direct calls to block and feature
 * methods on a fresh ServerLevel. The static block loads the mod once. Small helpers read block
 * states, moisture, recorded sounds and tooltip keys. Draws replaces randomness, so growth,
 * particles and drying become deterministic, and the bounds it records show which odds were asked
 * for. The last test also cross-checks the encyclopedia's flower list against the mod's worldgen
 * JSON resources, reading both through reflection and Gson.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.ModTestSupport.*;
import static net.minecraft.world.InteractionResult.*;
import static net.minecraft.core.Direction.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.*;

import org.junit.jupiter.api.Test;

import com.google.gson.*;

import net.landadex.freshflowers.block.*;
import net.landadex.freshflowers.block.entity.FlowerFarmlandBlockEntity;
import net.landadex.freshflowers.client.screen.FlowerEncyclopediaScreen;
import net.landadex.freshflowers.item.Moditems;
import net.landadex.freshflowers.particle.ModParticles;
import net.landadex.freshflowers.sound.ModSounds;
import net.landadex.freshflowers.world.ModFeatures;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraftforge.fml.StandInLoader;

/** J2-J8, J19: one test per farming job, through the host's click flows and block calls. */
class FarmingTest {
    /**
     * O is the ground block under test and A the space directly above it, where flowers and crops
     * go.
     */
    static final BlockPos O = BlockPos.ZERO, A = O.above(); // ground and above
    static { StandInLoader.load(); }

    static ItemStack item(String id) { return new ItemStack(BuiltInRegistries.ITEM.getValue(new ResourceLocation("freshflowers", id))); }
    static BlockState at(Level level, BlockPos pos) { return level.m_8055_(pos); }
    /**
     * Places flower farmland at pos and returns the block entity that placement creates there. The
     * cast fails if the block makes no FlowerFarmlandBlockEntity.
     */
    static FlowerFarmlandBlockEntity farmland(ServerLevel level, BlockPos pos) {
        level.setBlock(pos, b("flower_farmland").m_49966_(), 3);
        return (FlowerFarmlandBlockEntity) level.m_7702_(pos);
    }
    static int moisture(Level level, BlockPos pos) { return at(level, pos).m_61143_(FlowerFarmlandBlock.f_53243_); }
    static List<Object> sounds(Level level) { return level.sounds.stream().map(s -> (Object) s.sound()).toList(); }
    /**
     * Drops the first 21 characters of each tooltip key, so the assertions compare only tails such
     * as radius_3.
     */
    static List<String> keys(ItemStack stack) {
        return stack.getTooltipLines(null).stream().map(c -> ((MutableComponent) c).getKey().substring(21)).toList();
    }

    /**
     * A RandomSource that answers every nextInt with the fixed roll and logs the bound it was
     * asked for, while nextDouble and nextFloat always give 0.5. A roll of 0 makes every "one in
     * n" chance succeed; a roll of 1 makes a chance of that form fail.
     */
    static class Draws implements RandomSource {
        final int roll;
        final List<Integer> bounds = new ArrayList<>();
        Draws(int roll) { this.roll = roll; }
        public int nextInt(int bound) { bounds.add(bound); return roll; }
        public double nextDouble() { return 0.5; }
        public float nextFloat() { return 0.5F; }
    }

    @Test
    void flowerPlacesOnItsGroundAndFollowsIt() {
        // Placement succeeds on every listed ground except block f_50069_, and the flower is
        // LOWERED only when it stands on flower farmland. Each ground gets its own fresh level.
        for (Block ground : List.of(Blocks.f_50493_, Blocks.f_50440_, b("flower_soil"), b("flower_farmland"), Blocks.f_50069_)) {
            ServerLevel level = level();
            level.setBlock(O, ground.m_49966_(), 3);
            boolean placed = click(player(level, item("rose")), O, UP) == CONSUME;
            assertEquals(ground != Blocks.f_50069_, placed);
            if (placed) assertEquals(ground == b("flower_farmland"), at(level, A).m_61143_(ModFlowerBlock.LOWERED));
        }
        ServerLevel level = level();
        farmland(level, O);
        click(player(level, item("rose")), O, UP);
        // LOWERED follows the ground: swapping the farmland for soil clears it, and putting
        // farmland back sets it again.
        level.setBlock(O, b("flower_soil").m_49966_(), 3);
        assertFalse(at(level, A).m_61143_(ModFlowerBlock.LOWERED));
        FlowerFarmlandBlockEntity farm = farmland(level, O);
        assertTrue(at(level, A).m_61143_(ModFlowerBlock.LOWERED));

        Block rose = b("rose");
        BlockState natural = at(level, A).m_61124_(ModFlowerBlock.NATURAL, true);
        // Petals appear only for a natural flower with a roll of 0. The first two calls, one with
        // roll 1 and one non-natural, leave no particles. The third asks for bound 15, so the
        // chance is one in fifteen.
        rose.m_214162_(natural, level, A, new Draws(1));
        rose.m_214162_(at(level, A), level, A, new Draws(0));
        assertTrue(level.particles.isEmpty());
        Draws draws = new Draws(0);
        rose.m_214162_(natural, level, A, draws);
        assertEquals(ModParticles.FLOWER_PETAL.get(), level.particles.get(0).options());
        assertEquals(15, draws.bounds.get(0));

        // Removing the plant above the farmland clears its fertilizer.
        farm.setFertilized(true);
        level.setBlock(A, Blocks.f_50016_.m_49966_(), 3);
        assertFalse(farm.isFertilized());
    }

    @Test
    void eachFlowerFillsAnEmptyPot() {
        for (String flower : "pink_flower violet rose marigold african_daisy clover saffron moon_flower".split(" ")) {
            ServerLevel level = level();
            level.setBlock(O, Blocks.f_50276_.m_49966_(), 3);
            click(player(level, item(flower)), O, UP);
            assertEquals(b("potted_" + flower), at(level, O).m_60734_());
        }
    }

    @Test
    void bulbFacesItsFaceTogglesOnClickAndRotatesOnlyItsFacing() {
        ServerLevel level = level();
        level.setBlock(O, Blocks.f_50069_.m_49966_(), 3);
        ServerPlayer player = player(level, item("bulb"));
        // Clicking the north face of O puts the bulb one block north, facing NORTH.
        BlockPos pos = O.m_121945_(NORTH);
        click(player, O, NORTH);
        BlockState off = at(level, pos);
        assertEquals(NORTH, off.m_61143_(BulbBlock.f_52588_));
        assertEquals(0, off.getLightEmission());

        // Each click toggles the light between 0 and 15 and plays BULB_ON or BULB_OFF. A second
        // click restores exactly the starting state.
        assertEquals(CONSUME, click(player, pos, UP));
        BlockState on = at(level, pos);
        assertEquals(15, on.getLightEmission());
        click(player, pos, UP);
        assertEquals(off, at(level, pos));
        assertEquals(List.of(ModSounds.BULB_ON.get(), ModSounds.BULB_OFF.get()), sounds(level));

        // Rotating clockwise changes only the facing, NORTH to EAST, and keeps the lit state.
        assertEquals(on.m_61124_(BulbBlock.f_52588_, EAST), b("bulb").m_6843_(on, Rotation.CLOCKWISE_90));
        assertEquals(List.of("radius_3", "growth_speed_25"), keys(item("bulb")));
    }

    @Test
    void flowerFarmlandIsWateredDriesFertilizesTramplesAndSaves() {
        ServerLevel level = level();
        level.setGameTime(1000);
        FlowerFarmlandBlockEntity farm = farmland(level, O);
        ItemStack can = item("watering_can");
        can.m_41784_().m_128405_("WaterAmount", 5);
        click(player(level, can), O, UP);
        assertEquals(7, moisture(level, O));
        assertTrue(FlowerFarmlandBlock.fertilize(level, O, at(level, O)));
        // Saving through m_187482_ and loading through m_142466_ into farmland in another level
        // keeps the fertilizer and the deadline. Watered at time 1000, the farmland is moist at
        // 6999 and dry at 7000, which gives a span of 6000 ticks.
        FlowerFarmlandBlockEntity loaded = farmland(level(), O);
        loaded.m_142466_(farm.m_187482_());
        assertTrue(loaded.isFertilized() && loaded.isMoist(6999) && !loaded.isMoist(7000));

        // One tick past the deadline dries the block to moisture 0 and resets the saved
        // WetUntilGameTime to 0.
        level.setGameTime(8000);
        level.tick();
        assertEquals(0, moisture(level, O));
        assertEquals(0, farm.m_187482_().m_128454_("WetUntilGameTime"));

        ServerPlayer player = player(level, ItemStack.EMPTY);
        // A fall of distance 10 onto farmland turns it back into flower soil, and leaves the
        // player's health at 13.
        b("flower_farmland").m_142072_(level, at(level, O), O, player, 10F);
        assertEquals(b("flower_soil"), at(level, O).m_60734_());
        assertEquals(13F, player.getHealth());

        farmland(level, O);
        // With block f_50069_ covering it, a roll-0 m_213897_ tick reverts the farmland to soil.
        level.setBlock(A, Blocks.f_50069_.m_49966_(), 3);
        b("flower_farmland").m_213897_(at(level, O), level, O, new Draws(0));
        assertEquals(b("flower_soil"), at(level, O).m_60734_());
    }

    @Test
    void seedPlantedOnFlowerFarmlandGrowsIntoANaturalFlower() {
        ServerLevel level = level();
        farmland(level, O);
        assertEquals(CONSUME, click(player(level, item("rose_seed")), O, UP));
        BlockState crop = at(level, A);
        assertEquals(b("rose_crop").m_49966_().m_61124_(FlowerSeedCropBlock.LOWERED, true), crop);
        // With roll 0, each of the first four ticks ages the crop and keeps it LOWERED. The fifth
        // tick turns the age-4 crop into a natural rose that stays LOWERED on the farmland.
        for (int i = 0; i < 5; i++) {
            b("rose_crop").m_213898_(at(level, A), level, A, new Draws(0));
            if (i < 4) assertTrue(at(level, A).m_61143_(FlowerSeedCropBlock.LOWERED));
        }
        assertTrue(at(level, A).m_60713_(b("rose")) && at(level, A).m_61143_(ModFlowerBlock.NATURAL));
        assertTrue(at(level, A).m_61143_(ModFlowerBlock.LOWERED));
        // m_7397_ on the crop yields the rose seed item.
        assertEquals(Moditems.ROSE_SEED.get(), b("rose_crop").m_7397_(level, A, crop).getItem());
    }

    @Test
    void wateringCanFillsFromWaterAndWatersFlowerFarmland() {
        ServerLevel level = level();
        level.setWater(O);
        ItemStack can = item("watering_can");
        ServerPlayer player = player(level, can);
        // The player stands above the water at O, pitched 90 so the look ray meets it. Using the
        // can then fills it to 5 charges, emits one particle record of count 8 and plays one
        // sound.
        player.moveTo(0.5, 1, 0.5);
        player.setXRot(90);
        assertEquals(CONSUME, player.useItem(InteractionHand.MAIN_HAND));
        assertEquals(5, can.m_41783_().m_128451_("WaterAmount"));
        assertEquals(8, level.particles.get(0).count());
        assertEquals(1, level.sounds.size());

        BlockPos pos = new BlockPos(2, 0, 0);
        farmland(level, pos);
        assertEquals(CONSUME, click(player, pos, UP));
        assertEquals(4, can.m_41783_().m_128451_("WaterAmount"));
        assertEquals(7, moisture(level, pos));
        // An empty can clicked on the water block also refills to 5.
        can.m_41784_().m_128405_("WaterAmount", 0);
        assertEquals(CONSUME, click(player, O, UP));
        assertEquals(5, can.m_41783_().m_128451_("WaterAmount"));
        assertEquals(List.of("on_use", "growth_speed_25"), keys(can));
    }

    @Test
    void fertilizerFertilizesTheFlowerFarmlandUnderItsTarget() {
        ServerLevel level = level();
        FlowerFarmlandBlockEntity farm = farmland(level, O);
        level.setBlock(A, b("rose_crop").m_49966_(), 3);
        ItemStack fertilizer = item("fertilizer");
        ServerPlayer player = player(level, fertilizer);
        // The test calls a player with the f_35937_ ability flag creative. With it set,
        // fertilizing through the crop at A reaches the farmland below, fires level event 1505 at
        // O and leaves the single fertilizer in place.
        player.m_150110_().f_35937_ = true;
        assertEquals(CONSUME, click(player, A, UP));
        assertTrue(farm.isFertilized());
        assertEquals(List.of(new Level.LevelEvent(1505, O, 0)), level.levelEvents);
        assertEquals(1, fertilizer.getCount());

        farm.setFertilized(false);
        // Without the flag, fertilizing the farmland directly uses up the one fertilizer.
        player.m_150110_().f_35937_ = false;
        assertEquals(CONSUME, click(player, O, UP));
        assertTrue(farm.isFertilized() && fertilizer.isEmpty());
        assertEquals(List.of("on_consume", "growth_speed_25"), keys(item("fertilizer")));
    }

    @Test
    void rootedFlowerFeaturePlacesItsFlowerAndDataPutsEachFlowerInItsBiome() throws Exception {
        BlockState rose = b("rose").m_49966_().m_61124_(ModFlowerBlock.NATURAL, true);
        // The feature roots only on block f_50440_: it turns that ground into f_152549_ and puts
        // the natural rose at A. On f_50069_ it changes nothing. Each second attempt fails,
        // whether because the space above is filled or because the ground is still unsuitable.
        for (Block ground : List.of(Blocks.f_50440_, Blocks.f_50069_)) {
            ServerLevel level = level();
            level.setBlock(O, ground.m_49966_(), 3);
            boolean placed = rooted(level, rose);
            assertEquals(ground == Blocks.f_50440_, placed);
            assertEquals(placed ? Blocks.f_152549_ : ground, at(level, O).m_60734_());
            assertEquals(placed ? rose : Blocks.f_50016_.m_49966_(), at(level, A));
            assertFalse(rooted(level, rose));
        }

        // Every encyclopedia entry is checked against its JSON. The configured feature must be a
        // rooted_flower placing that flower with natural true, the placed feature must point to
        // it, and the biome modifier must add it to the entry's biome at the vegetal_decoration
        // step. substring(13) strips the "freshflowers:" namespace to build the file paths.
        for (Object entry : (List<?>) field(null, "ENTRIES")) {
            String flower = field(entry, "flowerId").toString(), path = flower.substring(13);
            String c = "worldgen/configured_feature/" + path, m = "forge/biome_modifier/add_" + path;
            assertEquals(List.of("freshflowers:rooted_flower", flower, "true", flower, "forge:add_features", "vegetal_decoration", field(entry, "biome").toString(), flower),
                    List.of(json(c, "type"), json(c, "config", "to_place", "state", "Name"), json(c, "config", "to_place", "state", "Properties", "natural"),
                            json("worldgen/placed_feature/" + path, "feature"), json(m, "type"), json(m, "step"), json(m, "biomes"), json(m, "features")));
        }
    }

    /**
     * Runs the rooted flower feature at A with a roll-0 random and a provider that always returns
     * the given state. It reports whether the feature placed anything.
     */
    static boolean rooted(ServerLevel level, BlockState flower) {
        var config = new SimpleBlockConfiguration(BlockStateProvider.simple(flower));
        return ModFeatures.ROOTED_FLOWER.get().m_142674_(new FeaturePlaceContext<>(level, new Draws(0), A, config));
    }

    /**
     * A null entry reads the static field from FlowerEncyclopediaScreen. Otherwise it reads the
     * instance field from the entry's own class. setAccessible allows private fields.
     */
    static Object field(Object entry, String name) throws Exception {
        Field field = (entry == null ? FlowerEncyclopediaScreen.class : entry.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field.get(entry);
    }

    /**
     * Walks the keys through nested JSON objects and returns the final value as a string. A
     * missing key leaves null and throws a NullPointerException on the next step, as does a
     * missing file, since the stream is then null.
     */
    static String json(String file, String... keys) throws Exception {
        try (var in = FarmingTest.class.getResourceAsStream("/data/freshflowers/" + file + ".json")) {
            JsonElement e = JsonParser.parseReader(new InputStreamReader(in));
            for (String key : keys) e = e.getAsJsonObject().get(key);
            return e.getAsString();
        }
    }
}
