/*
 * Drives butterfly entities in a ModTestSupport server level and fixes their randomness with
 * Draws, so each test chooses the float roll itself. The helpers place a block on a support block
 * (put), spawn and park a monarch (fly, atRose) and tick entities directly. State is read back
 * through saved NBT keys such as PollinationCooldownTicks and HasPollinationTarget. The cases
 * cover catching with the dragonfly net, releasing a caught butterfly, flower scanning and
 * pollination, persistence across loading, movement, damage immunity and spawn rules.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.ModTestSupport.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.landadex.freshflowers.block.*;
import net.landadex.freshflowers.entity.*;
import net.landadex.freshflowers.item.Moditems;
import net.landadex.freshflowers.sound.ModSounds;

/** J10 dragonfly net, J11 caught butterflies, J12 butterflies. */
class ButterflyTest {
    /**
     * Every nextFloat returns the given roll, nextInt returns 0 and nextDouble returns 0.5, so an
     * outcome depends only on the roll a test passes in.
     */
    record Draws(float f) implements RandomSource {
        public int nextInt(int bound) { return 0; }
        public double nextDouble() { return 0.5; }
        public float nextFloat() { return f; }
    }

    /**
     * Shared by atRose and the vanished-flower test, which both place a rose here.
     */
    static final BlockPos ROSE = new BlockPos(2, 64, 2);

    static List<EntityType<?>> types() {
        return List.of(ModEntities.MONARCH_BUTTERFLY.get(), ModEntities.CLOUDED_YELLOW_BUTTERFLY.get(), ModEntities.BLUE_MORPHO_BUTTERFLY.get());
    }

    /**
     * Every helper spawn starts at (2, 64, 0), and callers that need another spot move the entity
     * afterwards.
     */
    static <T extends Entity> T spawn(ServerLevel l, EntityType<T> type) {
        return type.m_20592_(l, null, null, new BlockPos(2, 64, 0), MobSpawnType.NATURAL, true, false);
    }

    /**
     * Spawns a monarch, moves it to the given point and fixes its randomness to roll. Only the
     * sinking test sets m_20242_ back to false afterwards.
     */
    static AbstractButterflyEntity fly(ServerLevel l, double x, double y, double z, float roll) {
        AbstractButterflyEntity b = spawn(l, ModEntities.MONARCH_BUTTERFLY.get());
        b.moveTo(x, y, z);
        b.setRandom(new Draws(roll));
        b.m_20242_(true); // else the stand-in's first move pulls once
        return b;
    }

    /**
     * Parks the butterfly at (2.5, 64.7, 2.5), the same point a scan aims at for a rose at ROSE,
     * so it starts already hovering on its target.
     */
    static AbstractButterflyEntity atRose(ServerLevel l, float roll) {
        put(l, 2, 64, 2, ModBlocks.ROSE.get());
        return fly(l, 2.5, 64.7, 2.5, roll);
    }

    /**
     * The block one below y is set to Blocks.f_50440_ first, then the given block is placed at y.
     */
    static void put(ServerLevel l, int x, int y, int z, Block block) {
        l.m_46597_(new BlockPos(x, y - 1, z), Blocks.f_50440_.m_49966_());
        l.m_46597_(new BlockPos(x, y, z), block.m_49966_());
    }

    static void ticks(Entity b, int n) {
        for (int i = 0; i < n; i++) b.tick();
    }

    static CompoundTag nbt(AbstractButterflyEntity b) { return b.saveWithoutId(new CompoundTag()); }

    /**
     * Reads the cooldown from the saved tag rather than a getter, so the key that loading uses is
     * checked as well.
     */
    static int cooldown(AbstractButterflyEntity b) { return nbt(b).m_128451_("PollinationCooldownTicks"); }

    /**
     * Lists the stacks of every ItemEntity in the level as one string, for example "[1
     * freshflowers:rose_seed]", or "[]" when nothing dropped.
     */
    static String drops(ServerLevel l) {
        return l.getEntities().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList().toString();
    }

    /**
     * Flies a monarch with roll 0 from (0.5, 64.5, 0.5), ticks it twice and returns the wanted
     * position of its look control as text, which is "null" when the scan found nothing.
     */
    static String aim(ServerLevel l) {
        var b = fly(l, 0.5, 64.5, 0.5, 0);
        ticks(b, 2);
        return String.valueOf(b.m_21563_().getWanted());
    }

    static ServerPlayer netter(ServerLevel l) { return player(l, new ItemStack(Moditems.DRAGONFLY_NET.get())); }

    @Test
    void netCatchesEachButterflyByClickOrHit() {
        ServerLevel l = level();
        ServerPlayer p = netter(l);
        for (var type : types()) {
            assertEquals(InteractionResult.SUCCESS, p.interactOn(spawn(l, type), MAIN_HAND));
            p.attack(spawn(l, type));
        }
        assertEquals(List.of(), l.getEntities());
        assertEquals("[1 freshflowers:dragonfly_net, 2 freshflowers:monarch_butterfly, 2 freshflowers:clouded_yellow_butterfly, 2 freshflowers:blue_morpho_butterfly]",
                IntStream.range(0, 4).mapToObj(p.getInventory()::getItem).toList().toString());
        assertEquals(6, p.m_21205_().getDamageValue());
        assertEquals("[1.0, 2.0, 1.0, 2.0, 1.0, 2.0]", l.sounds.stream().filter(s -> s.sound() == ModSounds.BUTTERFLY_CATCH.get()).map(s -> s.pitch()).toList().toString());
        var m = p.messages.get(2);
        assertEquals("true GREEN subtitles.freshflowers.butterfly_catch", m.actionBar() + " " + ((MutableComponent) m.text()).getStyle() + " " + ((MutableComponent) m.text()).getKey());
    }

    @Test
    void netPassesOnOthersCancelsItsHitDropsWhenFull() {
        ServerLevel l = level();
        ServerPlayer p = netter(l);
        ServerPlayer other = netter(l);
        assertEquals(InteractionResult.PASS, p.interactOn(other, MAIN_HAND));
        assertFalse(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, other)));
        var b = spawn(l, ModEntities.MONARCH_BUTTERFLY.get());
        player(l, ItemStack.EMPTY).attack(b);
        assertEquals(2.0F, b.getHealth());
        assertTrue(MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(p, b)));

        // Slots 1 to 35 are filled so the inventory is full, and the caught butterfly then drops
        // into the level as an item.
        for (int i = 1; i < 36; i++) p.getInventory().setItem(i, new ItemStack(Moditems.WATERING_CAN.get()));
        p.interactOn(spawn(l, ModEntities.BLUE_MORPHO_BUTTERFLY.get()), MAIN_HAND);
        assertEquals("[1 freshflowers:blue_morpho_butterfly]", drops(l));
    }

    @Test
    void caughtButterflyIsReleasedBesideTheFace() {
        ServerLevel l = level();
        l.m_46597_(BlockPos.ZERO, Blocks.f_50440_.m_49966_());
        ServerPlayer p = player(l, new ItemStack(Moditems.MONARCH_BUTTERFLY_ITEM.get()));
        assertEquals(InteractionResult.CONSUME, click(p, BlockPos.ZERO, Direction.EAST));
        assertTrue(p.m_21205_().isEmpty());
        var b = (MonarchButterflyEntity) l.getEntities().get(0);
        assertEquals("(1.5, 0.0, 0.5)", b.m_20182_().toString());
        assertEquals(18000, cooldown(b));
    }

    @Test
    void butterflyPollinatesAFlowerAndDropsItsSeed() {
        ServerLevel l = level();
        put(l, 3, 64, 0, ModBlocks.ROSE.get());
        var b = fly(l, 0.5, 64.5, 0.5, 0.1F);
        for (int i = 0; i < 400; i++) l.tick();
        assertEquals("[1 freshflowers:rose_seed]", drops(l));
        assertTrue(cooldown(b) > 17000);
    }

    @Test
    void scanPicksTheNearestTaggedModFlowerWithinReach() {
        ServerLevel l = level();
        put(l, 1, 64, 0, Blocks.f_50112_); // tagged (test data), not ours
        put(l, 0, 64, 1, ModBlocks.ROSE_CROP.get()); // ours, not tagged
        put(l, 0, 68, 0, ModBlocks.VIOLET.get()); // 4 up
        put(l, 6, 64, 0, ModBlocks.MARIGOLD.get());
        put(l, 0, 64, 5, ModBlocks.ROSE.get());
        assertEquals("(0.5, 64.7, 5.5)", aim(l));
        l = level();
        put(l, 15, 64, 0, ModBlocks.ROSE.get());
        assertEquals("(15.5, 64.7, 0.5)", aim(l));
        l = level();
        put(l, 11, 64, 11, ModBlocks.ROSE.get());
        assertEquals("null", aim(l));
    }

    @Test
    void vanishedFlowerCancelsWithoutCooldownAndAnUnreachableOneIsGivenUp() {
        ServerLevel l = level();
        var b = atRose(l, 0.1F);
        ticks(b, 100);
        l.m_46597_(ROSE, Blocks.f_50016_.m_49966_());
        ticks(b, 1);
        assertFalse(nbt(b).m_128471_("HasPollinationTarget"));
        assertEquals(0, cooldown(b));
        assertEquals("[]", drops(l));

        put(l, 2, 64, 2, ModBlocks.ROSE.get());
        l.m_46597_(ROSE.above(), Blocks.f_50069_.m_49966_()); // a stone roof over the rose
        b = fly(l, 2.5, 66.5, 2.5, 0.1F);
        ticks(b, 1200); // the scan, then 1199 ticks stuck under the roof
        assertTrue(nbt(b).m_128471_("HasPollinationTarget"));
        // On tick 1201 the unreachable rose is given up: the target is cleared, the cooldown stays
        // 0, PollinationCheckTicker reads 18000 and nothing has dropped.
        ticks(b, 1);
        assertEquals("false 0 18000 []", nbt(b).m_128471_("HasPollinationTarget") + " " + cooldown(b) + " "
                + nbt(b).m_128451_("PollinationCheckTicker") + " " + drops(l));
    }

    @Test
    void cooldownPollenGrowsTheCropBelow() {
        ServerLevel l = level();
        l.m_46597_(ROSE.below(), ModBlocks.FLOWER_FARMLAND.get().m_49966_());
        l.m_46597_(ROSE, ModBlocks.ROSE_CROP.get().m_49966_());
        var b = fly(l, 2.5, 65.5, 2.5, 0);
        b.setPollinationCooldownTicks(18000);
        ticks(b, 10);
        assertEquals(1, l.m_8055_(ROSE).m_61143_(FlowerSeedCropBlock.AGE_4));
        ticks(b, 40);
        assertTrue(l.m_8055_(ROSE).m_61143_(ModFlowerBlock.NATURAL));
        assertEquals(5, l.particles.size()); // pollen
    }

    @Test
    void hoverOf300TicksRollAndCooldownSurviveLoading() {
        ServerLevel l = level();
        var a = atRose(l, 0.1F);
        ticks(a, 300);
        assertEquals("[] 0", drops(l) + " " + cooldown(a));
        a.m_146870_();
        for (float roll : new float[] { 0.3F, 0.29F }) {
            var b = fly(l, 2.5, 64.7, 2.5, roll);
            b.load(nbt(a));
            ticks(b, 1);
            // Loading the saved tag into a fresh butterfly checks that the cooldown also survives
            // a second save and load.
            var c = fly(l, 0, 0, 0, 0);
            c.load(nbt(b));
            assertEquals(18000, cooldown(c));
        }
        assertEquals("[1 freshflowers:rose_seed]", drops(l));
    }

    @Test
    void noGravitySinkingAndWanderTarget() {
        ServerLevel l = level();
        put(l, 5, 64, 5, Blocks.f_50440_);
        var low = fly(l, 5.5, 75, 5.5, 0);
        var high = fly(l, 5.5, 75.5, 5.5, 0);
        low.m_20242_(false);
        ticks(low, 3);
        ticks(high, 3);
        assertEquals(75.0, low.getY());
        assertEquals(-0.03, high.m_20184_().y, 1e-9);

        put(l, 8, 67, 8, Blocks.f_50440_);
        put(l, -8, 67, -8, Blocks.f_50440_); // its neighbour column (-7, -7) stays empty
        // Roll 0.75 sends the stroll goal to (8.5, 73.5, 8.5) above the block at (8, 67, 8). Roll
        // 0.25 sends it to (-7.5, 73.5, -7.5), the empty column beside the block at (-8, 67, -8).
        for (float roll : new float[]{0.75F, 0.25F}) {
            var b = fly(l, 0.5, 70, 0.5, roll);
            var goal = (RandomStrollGoal) b.f_21345_.getAvailableGoals().get(0).goal();
            assertTrue(goal.m_8036_());
            String xz = roll > 0.5F ? "8.5" : "-7.5";
            assertEquals(xz + " 73.5 " + xz, goal.wantedX + " " + goal.wantedY + " " + goal.wantedZ);
        }
    }

    @Test
    void fallAndCactusDoNoHarm() {
        ServerLevel l = level();
        var b = fly(l, 0.5, 64, 0.5, 0);
        var sources = l.m_269111_();
        assertFalse(b.m_6469_(sources.m_268989_(), 2) || b.m_6469_(sources.cactus(), 2) || b.m_142535_(20, 1, sources.m_268989_()));
        assertTrue(b.m_6469_(sources.generic(), 1));
        assertEquals(2.0F, b.getHealth());
    }

    @Test
    void spawnRulesNeedLightAbove8AndTheirBiome() {
        ServerLevel l = level();
        List<String> biomes = List.of("cherry_grove", "dark_forest", "sparse_jungle");
        for (int i = 0; i < 3; i++) {
            for (int b = 0; b < 6; b++) {
                l.brightness = 8 + b / 3;
                l.setBiome(BlockPos.ZERO, Biome.key(biomes.get(b % 3)));
                assertEquals(b == 3 + i, SpawnPlacements.checkSpawnRules(types().get(i), l, MobSpawnType.NATURAL, BlockPos.ZERO, l.random));
            }
        }
    }
}
