/*
 * Declares every item of the mod as a lazily built entry in one DeferredRegister under the
 * "freshflowers" namespace, and attaches that register to a mod event bus through register. Each
 * supplier runs only when Forge fires item registration. The ModBlocks crop fields and ModEntities
 * fields that the seeds, spawn eggs and caught-butterfly items point at are therefore read at that
 * time, not when this class loads. Until register has been given the bus, none of these
 * RegistryObject fields resolve to an item.
 */
package net.landadex.freshflowers.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShearsItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landadex.freshflowers.block.ModBlocks;
import net.landadex.freshflowers.entity.ModEntities;

public class Moditems {
    /**
     * The namespace string becomes the first part of every id below. RandomSeedBagItem filters on
     * this same literal, so the two must stay equal or the bag finds no seeds.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "freshflowers");
    public static final RegistryObject<Item> GARDEN_SHEARS = ITEMS.register("garden_shears", () -> new ShearsItem(new Item.Properties().m_41503_(120)));
    public static final RegistryObject<Item> FLOWER_CROWN = ITEMS.register("flower_crown", () -> new FlowerCrownItem(new Item.Properties()));
    public static final RegistryObject<Item> FLOWER_ENCYCLOPEDIA = ITEMS.register("flower_encyclopedia", () -> new FlowerEncyclopediaItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> WATERING_CAN = ITEMS.register("watering_can", () -> new WateringCanItem(new Item.Properties().m_41487_(1)));

    /**
     * ForgeSpawnEggItem takes an entity type supplier plus two packed RGB ints for the egg's base
     * and spot colours. Passing the supplier itself rather than a resolved value keeps the entity
     * lookup deferred.
     */
    public static final RegistryObject<Item> MONARCH_BUTTERFLY_SPAWN_EGG = ITEMS.register("monarch_butterfly_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.MONARCH_BUTTERFLY, 0xFF7F00, 0x5B3A22, new Item.Properties()));
    public static final RegistryObject<Item> CLOUDED_YELLOW_BUTTERFLY_SPAWN_EGG = ITEMS.register("clouded_yellow_butterfly_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.CLOUDED_YELLOW_BUTTERFLY, 0xFFDD00, 0x5B5A22, new Item.Properties()));
    public static final RegistryObject<Item> BLUE_MORPHO_BUTTERFLY_SPAWN_EGG = ITEMS.register("blue_morpho_butterfly_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.BLUE_MORPHO_BUTTERFLY, 0x008CFF, 0x223B5B, new Item.Properties()));


    public static final RegistryObject<Item> FERTILIZER = ITEMS.register("fertilizer", () -> new FertilizerItem(new Item.Properties()));
    /**
     * Every seed id here ends in "_seed", which is the suffix RandomSeedBagItem scans for.
     * Renaming one without that suffix drops it from the bag's pool, while any other item in this
     * namespace ending in "_seed" joins the pool. Each seed is tied to its crop block from
     * ModBlocks.
     */
    public static final RegistryObject<Item> PINK_FLOWER_SEED = ITEMS.register("pink_flower_seed", () -> new FlowerSeedItem(ModBlocks.PINK_FLOWER_CROP, new Item.Properties()));
    public static final RegistryObject<Item> VIOLET_SEED = ITEMS.register("violet_seed", () -> new FlowerSeedItem(ModBlocks.VIOLET_CROP, new Item.Properties()));
    public static final RegistryObject<Item> ROSE_SEED = ITEMS.register("rose_seed", () -> new FlowerSeedItem(ModBlocks.ROSE_CROP, new Item.Properties()));
    public static final RegistryObject<Item> MARIGOLD_SEED = ITEMS.register("marigold_seed", () -> new FlowerSeedItem(ModBlocks.MARIGOLD_CROP, new Item.Properties()));
    public static final RegistryObject<Item> AFRICAN_DAISY_SEED = ITEMS.register("african_daisy_seed", () -> new FlowerSeedItem(ModBlocks.AFRICAN_DAISY_CROP, new Item.Properties()));
    public static final RegistryObject<Item> CLOVER_SEED = ITEMS.register("clover_seed", () -> new FlowerSeedItem(ModBlocks.CLOVER_CROP, new Item.Properties()));
    public static final RegistryObject<Item> SAFFRON_SEED = ITEMS.register("saffron_seed", () -> new FlowerSeedItem(ModBlocks.SAFFRON_CROP, new Item.Properties()));
    public static final RegistryObject<Item> MOON_FLOWER_SEED = ITEMS.register("moon_flower_seed", () -> new FlowerSeedItem(ModBlocks.MOON_FLOWER_CROP, new Item.Properties()));
    public static final RegistryObject<Item> DRAGONFLY_NET = ITEMS.register("dragonfly_net", () -> new DragonflyNetItem(new Item.Properties().m_41487_(1).m_41503_(64)));
    public static final RegistryObject<Item> PINK_PETAL_BASKET = ITEMS.register("pink_petal_basket", () -> new PinkPetalBasketItem(new Item.Properties().m_41487_(1)));
    /**
     * Its id ends in "_bag" rather than "_seed", so the bag's own filter never picks the bag
     * itself.
     */
    public static final RegistryObject<Item> RANDOM_SEED_BAG = ITEMS.register("random_seed_bag", () -> new RandomSeedBagItem(new Item.Properties().m_41487_(64)));
    /**
     * The caught-butterfly items reuse the same ModEntities suppliers as the spawn eggs above,
     * with one item per butterfly kind.
     */
    public static final RegistryObject<Item> MONARCH_BUTTERFLY_ITEM = ITEMS.register("monarch_butterfly",
            () -> new CaughtButterflyItem(ModEntities.MONARCH_BUTTERFLY, new Item.Properties()));
    public static final RegistryObject<Item> CLOUDED_YELLOW_BUTTERFLY_ITEM = ITEMS.register("clouded_yellow_butterfly",
            () -> new CaughtButterflyItem(ModEntities.CLOUDED_YELLOW_BUTTERFLY, new Item.Properties()));
    public static final RegistryObject<Item> BLUE_MORPHO_BUTTERFLY_ITEM = ITEMS.register("blue_morpho_butterfly",
            () -> new CaughtButterflyItem(ModEntities.BLUE_MORPHO_BUTTERFLY, new Item.Properties()));
    /**
     * This must be called with the mod event bus during mod setup. The register then adds all the
     * entries above when Forge runs item registration.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);

    }
}
