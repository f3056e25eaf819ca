/*
 * Tests the mod's items through player use, ticks, a posted villager-trade event and the
 * registries. The given helper collects the item ids in every slot but the first, which shows what
 * the seed bag handed out. The trades helper pre-fills all five trade levels before posting the
 * event, so listeners can add to any level. Other checks cover the flower crown's refresh, the
 * petal basket's timed bursts, creative-tab order and spawn eggs, using the particles and entities
 * that the level records.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.ModTestSupport.*;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import java.util.stream.*;

import org.junit.jupiter.api.Test;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.village.VillagerTradesEvent;
import net.landadex.freshflowers.item.*;
import net.landadex.freshflowers.particle.ModParticles;

/** J9 seed bag and trade, J15 flower crown (server), J16 petal basket, J20 registered content. */
class ItemsTest {
    static final List<String> BUTTERFLIES = List.of("monarch_butterfly", "clouded_yellow_butterfly", "blue_morpho_butterfly");

    static String id(ItemStack s) { return BuiltInRegistries.ITEM.getKey(s.getItem()).getPath(); }

    static Set<String> given(ServerPlayer p) {
        // Range 1 to 35 skips slot 0, which holds the bag, so only the items handed out are
        // counted.
        return IntStream.range(1, 36).mapToObj(p.getInventory()::getItem).filter(s -> !s.isEmpty()).map(ItemsTest::id).collect(Collectors.toSet());
    }

    static ServerPlayer bagger(ServerLevel l, int bags) { return player(l, new ItemStack(Moditems.RANDOM_SEED_BAG.get(), bags)); }

    static Map<Integer, List<VillagerTrades.ItemListing>> trades(VillagerProfession profession) {
        var trades = new HashMap<Integer, List<VillagerTrades.ItemListing>>();
        // Every level from 1 to 5 starts as an empty list. That way trades(NONE) can show that no
        // listener adds anything for that profession.
        for (int i = 1; i <= 5; i++) trades.put(i, new ArrayList<>());
        MinecraftForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession));
        return trades;
    }

    static int regeneration(ServerPlayer p) { return p.m_21124_(MobEffects.f_19605_).m_19557_(); }

    @Test
    void seedBagGivesOneSeedAndIsUsedUp() {
        ServerPlayer p = bagger(level(), 2);
        // One use of a two-bag stack returns CONSUME and leaves one bag. The set's string must be
        // exactly one "<flower>_seed", so only a single seed kind was given.
        assertEquals(InteractionResult.CONSUME, p.useItem(MAIN_HAND));
        assertEquals(1, p.m_21205_().getCount());
        assertTrue(given(p).toString().matches("\\[(" + String.join("|", FLOWERS) + ")_seed]"), given(p)::toString);
    }

    @Test
    void seedBagPoolCreativeAndFullInventory() {
        ServerLevel l = level();
        ServerPlayer creative = bagger(l, 1);
        creative.m_150110_().f_35937_ = true;
        // With the creative flag set, 200 uses never shrink the stack, and the draws cover all
        // eight seed kinds.
        for (int i = 0; i < 200; i++) creative.useItem(MAIN_HAND);
        assertEquals(1, creative.m_21205_().getCount());
        assertEquals(FLOWERS.stream().map(f -> f + "_seed").collect(Collectors.toSet()), given(creative));

        ServerPlayer full = bagger(l, 1);
        // With slots 1 to 35 full, the seed cannot go into the inventory: the bag is still used up
        // and the seed appears as the level's first entity.
        for (int i = 1; i < 36; i++) full.getInventory().setItem(i, new ItemStack(Moditems.WATERING_CAN.get()));
        full.useItem(MAIN_HAND);
        assertTrue(full.m_21205_().isEmpty());
        assertTrue(id(((ItemEntity) l.getEntities().get(0)).getItem()).endsWith("_seed"));
    }

    @Test
    void farmerNoviceTradesASeedBagForAnEmerald() {
        var farmer = trades(VillagerProfession.FARMER);
        // The first novice farmer offer sells one bag for one emerald, with 12 uses, 2 experience
        // and a 0.05 price multiplier.
        var o = farmer.get(1).get(0).getOffer(null, level().random);
        assertEquals("1 minecraft:emerald -> 1 freshflowers:random_seed_bag 12 2 0.05",
                o.getBaseCostA() + " -> " + o.getResult() + " " + o.getMaxUses() + " " + o.getXp() + " " + o.getPriceMultiplier());
        assertTrue(trades(VillagerProfession.NONE).values().stream().allMatch(List::isEmpty));
    }

    @Test
    void flowerCrownGivesRegenerationWhenMissingOrBelow40Ticks() {
        var crown = (ArmorItem) Moditems.FLOWER_CROWN.get();
        assertEquals("HEAD 250 2", crown.getEquipmentSlot() + " " + crown.getMaxDamage() + " " + crown.getDefense());
        ServerPlayer p = player(level(), ItemStack.EMPTY);
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(crown));
        // Wearing the crown with no effect gives 220 ticks. An effect of 41 survives one tick
        // untouched at 40, and the tick after that restores 220.
        p.tick();
        assertEquals(220, regeneration(p));
        p.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 41));
        p.tick();
        assertEquals(40, regeneration(p));
        p.tick();
        assertEquals(220, regeneration(p));
    }

    @Test
    void petalBasketBurstsEvery30UsedTicks() {
        ServerLevel l = level();
        ServerPlayer p = player(l, new ItemStack(Moditems.PINK_PETAL_BASKET.get()));
        p.m_20242_(true); // no ground in the stand-in
        // Use lasts up to 72000 ticks with the BLOCK animation. The first 30 ticks of use emit
        // nothing.
        assertEquals(InteractionResult.CONSUME, p.useItem(MAIN_HAND));
        assertEquals(72000 + " " + UseAnim.BLOCK, p.getUseItemRemainingTicks() + " " + p.m_21205_().getItem().m_6164_(p.m_21205_()));
        for (int i = 0; i < 30; i++) p.tick();
        assertTrue(l.particles.isEmpty());
        // The 31st tick bursts eight cherry petals with count 0 and a forward z speed above 0.07.
        // The first one starts at (0.5, 1.52, 1.15).
        p.tick();
        assertEquals(8, l.particles.stream().filter(o -> o.options() == ModParticles.CHERRY_PETAL.get() && o.count() == 0 && o.zd() > 0.07).count());
        var petal = l.particles.get(0);
        assertEquals("0.5 1.52 1.15", petal.x() + " " + Math.round(petal.y() * 100) / 100.0 + " " + petal.z());
        // Another 30 ticks produce exactly one more burst of eight, 16 in all.
        for (int i = 0; i < 30; i++) p.tick();
        assertEquals(16, l.particles.size());
    }

    @Test
    void creativeTabListsEntriesInOrder() {
        // The expected order is tools, then butterfly spawn eggs, butterflies, soil items, seeds,
        // flowers and finally the bulb.
        List<String> want = new ArrayList<>(List.of("garden_shears", "dragonfly_net", "flower_crown", "flower_encyclopedia", "watering_can", "pink_petal_basket"));
        BUTTERFLIES.forEach(b -> want.add(b + "_spawn_egg"));
        want.addAll(BUTTERFLIES);
        want.addAll(List.of("fertilizer", "flower_soil", "flower_farmland"));
        FLOWERS.forEach(f -> want.add(f + "_seed"));
        want.addAll(FLOWERS);
        want.add("bulb");
        // Called for its side effect of loading the mod before the tab is read.
        level();
        assertEquals(want, ModCreativeModTabs.FRESHFLOWER_TAB.get().getDisplayItems().stream().map(ItemsTest::id).toList());
        assertEquals(120, Moditems.GARDEN_SHEARS.get().getMaxDamage());
    }

    @Test
    void spawnEggsSpawnTheirButterflies() {
        ServerLevel l = level();
        l.m_46597_(BlockPos.ZERO, Blocks.f_50440_.m_49966_());
        for (String b : BUTTERFLIES) {
            var egg = BuiltInRegistries.ITEM.getValue(new ResourceLocation("freshflowers", b + "_spawn_egg"));
            // Using each egg on the top of the block at the origin spawns its butterfly at the
            // top-face centre, (0.5, 1.0, 0.5). The newest entity is the one checked.
            assertEquals(InteractionResult.CONSUME, click(player(l, new ItemStack(egg)), BlockPos.ZERO, Direction.UP));
            var spawned = l.getEntities().get(l.getEntities().size() - 1);
            assertEquals(b + " (0.5, 1.0, 0.5)", BuiltInRegistries.ENTITY_TYPE.getKey(spawned.getType()).getPath() + " " + spawned.m_20182_());
        }
    }
}
