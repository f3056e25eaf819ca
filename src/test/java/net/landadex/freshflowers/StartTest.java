/*
 * Loads the mod and checks that every registry, and every client and network hook, contains
 * exactly what the mod declares. The ids helper narrows each registry to the mod's namespace. The
 * exact counts and sets then reveal anything extra as well as anything missing. The flower list
 * from ModTestSupport builds the expected crop, potted, seed and block-item names.
 */
package net.landadex.freshflowers;

import static net.landadex.freshflowers.ModTestSupport.FLOWERS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraftforge.fml.StandInLoader;
import net.minecraftforge.network.NetworkRegistry;
import net.landadex.freshflowers.block.ModBlocks;
import net.landadex.freshflowers.capability.FlowerDiscoveryCapability;
import net.landadex.freshflowers.client.model.ButterflyModel;
import net.landadex.freshflowers.entity.ModEntities;
import net.landadex.freshflowers.network.FlowerDiscoverySyncPacket;
import net.landadex.freshflowers.particle.ModParticles;

/** J1: the start registers everything the mod declares. */
class StartTest {

    /**
     * Keeps only keys in the freshflowers namespace, as their paths, so vanilla entries never
     * affect the counts.
     */
    private static Set<String> ids(Registry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("freshflowers")).map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @Test
    void loadingRegistersTheWholeMod() {
        // Loading twice must not double-register anything; the exact sizes below would catch
        // duplicates.
        StandInLoader.load();
        StandInLoader.load();

        Set<String> blocks = ids(BuiltInRegistries.BLOCK);
        Set<String> withItems = FLOWERS.stream().collect(Collectors.toSet());
        withItems.addAll(List.of("bulb", "flower_soil", "flower_farmland"));
        // There are 27 blocks: eight flowers, each with a crop and a potted form, is 24, plus the
        // bulb, the flower soil and the farmland.
        assertEquals(27, blocks.size());
        for (String flower : FLOWERS) {
            assertTrue(blocks.containsAll(List.of(flower, flower + "_crop", "potted_" + flower)), flower);
        }
        // Only the eleven blocks in withItems may have a BlockItem under the same id whose
        // m_40614_ is that very block. Crops and potted flowers must have none.
        for (String block : blocks) {
            boolean hasItem = BuiltInRegistries.ITEM.getValue(new ResourceLocation("freshflowers", block)) instanceof BlockItem item
                    && item.m_40614_() == ModTestSupport.b(block);
            assertEquals(withItems.contains(block), hasItem, block);
        }

        Set<String> items = ids(BuiltInRegistries.ITEM);
        // The count is 22 plain items (the 14 listed plus 8 seeds) and 11 block items.
        assertEquals(22 + 11, items.size());
        assertTrue(items.containsAll(List.of("garden_shears", "flower_crown", "flower_encyclopedia", "watering_can", "fertilizer",
                "dragonfly_net", "pink_petal_basket", "random_seed_bag", "monarch_butterfly", "clouded_yellow_butterfly", "blue_morpho_butterfly",
                "monarch_butterfly_spawn_egg", "clouded_yellow_butterfly_spawn_egg", "blue_morpho_butterfly_spawn_egg")));
        FLOWERS.forEach(flower -> assertTrue(items.contains(flower + "_seed"), flower));

        assertEquals(Set.of("flower_farmland"), ids(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(Set.of("monarch_butterfly", "clouded_yellow_butterfly", "blue_morpho_butterfly"), ids(BuiltInRegistries.ENTITY_TYPE));
        for (var type : List.of(ModEntities.MONARCH_BUTTERFLY.get(), ModEntities.CLOUDED_YELLOW_BUTTERFLY.get(), ModEntities.BLUE_MORPHO_BUTTERFLY.get())) {
            assertNotNull(DefaultAttributes.getSupplier(type));
            assertTrue(SpawnPlacements.hasRule(type));
            assertTrue(EntityRenderers.hasProvider(type));
        }
        assertEquals(Set.of("butterfly_catch", "bulb_on", "bulb_off"), ids(BuiltInRegistries.SOUND_EVENT));
        assertEquals(Set.of("flower_petal", "cherry_petal"), ids(BuiltInRegistries.PARTICLE_TYPE));
        assertEquals(Set.of("rooted_flower"), ids(BuiltInRegistries.FEATURE));
        assertEquals(Set.of("freshflower_tab"), ids(BuiltInRegistries.CREATIVE_MODE_TAB));

        // The empty pot from f_50276_ must map each flower's id to its potted_ block, and to
        // nothing else.
        var pots = ((FlowerPotBlock) Blocks.f_50276_).getFullPotsView();
        assertEquals(8, pots.size());
        FLOWERS.forEach(flower -> assertEquals("potted_" + flower,
                BuiltInRegistries.BLOCK.getKey(pots.get(new ResourceLocation("freshflowers", flower)).get()).getPath()));

        // The network channel, the capability, the butterfly model layer and both particle
        // providers must all be registered after loading.
        assertTrue(NetworkRegistry.CHANNELS.get(new ResourceLocation("freshflowers", "messages")).isRegistered(FlowerDiscoverySyncPacket.class));
        assertTrue(FlowerDiscoveryCapability.FLOWER_DISCOVERY.isRegistered());
        assertTrue(Minecraft.getInstance().getEntityModels().layers.containsKey(ButterflyModel.LAYER_LOCATION));
        assertNotNull(Minecraft.getInstance().particleEngine.getProvider(ModParticles.FLOWER_PETAL.get()));
        assertNotNull(Minecraft.getInstance().particleEngine.getProvider(ModParticles.CHERRY_PETAL.get()));
        assertInstanceOf(FlowerPotBlock.class, ModBlocks.POTTED_ROSE.get());
    }
}
