/*
 * Declares the blocks of the freshflowers namespace through one deferred register, and decides
 * which of them also get an item of the same name. registerBlock adds a BlockItem to
 * Moditems.ITEMS, while crops and potted variants go through registerBlockWithoutItem and get
 * none. Crops and pots refer to the flower fields and seed items only through suppliers, so
 * nothing is resolved while these static fields initialise. register must be handed an event bus
 * for any entry to be created, and registerFlowerPots ties each potted block to its flower on the
 * shared pot block.
 */
package net.landadex.freshflowers.block;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landadex.freshflowers.item.Moditems;

public class ModBlocks {

    /**
     * Each name passed to registerBlock or registerBlockWithoutItem becomes an id in the
     * "freshflowers" namespace. The suppliers given here are stored rather than run, so blocks are
     * constructed only once BLOCKS has been attached to a bus in register.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "freshflowers");

    /**
     * The seven plain flowers share the same effect, the same duration of 8 and the same property
     * chain, so changing one of them means repeating the change on the others.
     */
    public static final RegistryObject<Block> PINK_FLOWER = registerBlock("pink_flower",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> VIOLET = registerBlock("violet",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> ROSE = registerBlock("rose",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> MARIGOLD = registerBlock("marigold",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> AFRICAN_DAISY = registerBlock("african_daisy",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> CLOVER = registerBlock("clover",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));
    public static final RegistryObject<Block> SAFFRON = registerBlock("saffron",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)));

    /**
     * MOON_FLOWER matches the plain flowers except for the extra m_60953_ call, whose function
     * returns 3 for every state.
     */
    public static final RegistryObject<Block> MOON_FLOWER = registerBlock("moon_flower",
            () -> new ModFlowerBlock(MobEffects.f_19605_, 8,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50112_).m_60918_(SoundType.f_56740_)
                            .m_60953_(state -> 3)));

    /**
     * The function given to m_60953_ reads BulbBlock.LIT, returning 15 when it is true and 0
     * otherwise, so BulbBlock's state must define that property.
     */
    public static final RegistryObject<Block> BULB = registerBlock("bulb",
            () -> new BulbBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50681_)
                    .m_60953_(state -> state.m_61143_(BulbBlock.LIT) ? 15 : 0)
                    .m_60955_().m_60977_()));

    /**
     * Soil and farmland copy their properties from existing blocks and, unlike the crops below,
     * get items through registerBlock.
     */
    public static final RegistryObject<Block> FLOWER_SOIL = registerBlock("flower_soil",
            () -> new FlowerSoilBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50493_)));
    public static final RegistryObject<Block> FLOWER_FARMLAND = registerBlock("flower_farmland",
            () -> new FlowerFarmlandBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50093_)));

    /**
     * The flower and seed are wrapped in suppliers so that get() runs only when the crop asks for
     * them, not while the crop is being constructed. Because of this, the crop can name
     * PINK_FLOWER and a Moditems seed without depending on which of them is built first.
     */
    public static final RegistryObject<Block> PINK_FLOWER_CROP = registerBlockWithoutItem("pink_flower_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> PINK_FLOWER.get(), () -> Moditems.PINK_FLOWER_SEED.get()));
    public static final RegistryObject<Block> VIOLET_CROP = registerBlockWithoutItem("violet_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> VIOLET.get(), () -> Moditems.VIOLET_SEED.get()));
    public static final RegistryObject<Block> ROSE_CROP = registerBlockWithoutItem("rose_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> ROSE.get(), () -> Moditems.ROSE_SEED.get()));
    public static final RegistryObject<Block> MARIGOLD_CROP = registerBlockWithoutItem("marigold_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> MARIGOLD.get(), () -> Moditems.MARIGOLD_SEED.get()));
    public static final RegistryObject<Block> AFRICAN_DAISY_CROP = registerBlockWithoutItem("african_daisy_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> AFRICAN_DAISY.get(), () -> Moditems.AFRICAN_DAISY_SEED.get()));
    public static final RegistryObject<Block> CLOVER_CROP = registerBlockWithoutItem("clover_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> CLOVER.get(), () -> Moditems.CLOVER_SEED.get()));
    public static final RegistryObject<Block> SAFFRON_CROP = registerBlockWithoutItem("saffron_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> SAFFRON.get(), () -> Moditems.SAFFRON_SEED.get()));

    /**
     * Uses the same deferred pattern as the other crops, and pairs with MOON_FLOWER and its seed.
     */
    public static final RegistryObject<Block> MOON_FLOWER_CROP = registerBlockWithoutItem("moon_flower_crop",
            () -> new FlowerSeedCropBlock(BlockBehaviour.Properties.m_60926_(Blocks.f_50092_),
                    () -> MOON_FLOWER.get(), () -> Moditems.MOON_FLOWER_SEED.get()));

    /**
     * The empty-pot supplier and the flower's RegistryObject are passed unresolved. Each potted
     * block is linked back to the pot only by the matching addPlant call in registerFlowerPots.
     */
    public static final RegistryObject<Block> POTTED_PINK_FLOWER = registerBlockWithoutItem("potted_pink_flower",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, PINK_FLOWER,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_VIOLET = registerBlockWithoutItem("potted_violet",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, VIOLET,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_ROSE = registerBlockWithoutItem("potted_rose",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, ROSE,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_MOON_FLOWER = registerBlockWithoutItem("potted_moon_flower",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, MOON_FLOWER,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_MARIGOLD = registerBlockWithoutItem("potted_marigold",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, MARIGOLD,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_AFRICAN_DAISY = registerBlockWithoutItem("potted_african_daisy",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, AFRICAN_DAISY,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_CLOVER = registerBlockWithoutItem("potted_clover",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, CLOVER,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));
    public static final RegistryObject<Block> POTTED_SAFFRON = registerBlockWithoutItem("potted_saffron",
            () -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.f_50276_, SAFFRON,
                    BlockBehaviour.Properties.m_60926_(Blocks.f_50233_)));

    /**
     * The block and its item share one name, so "rose" yields both a block and an item with id
     * "rose". The block's RegistryObject is returned so it can be stored in a field, and the
     * item's RegistryObject is discarded.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    /**
     * Used for blocks that have no item form of their own, namely the crops and the potted
     * flowers.
     */
    private static <T extends Block> RegistryObject<T> registerBlockWithoutItem(String name, Supplier<T> block) {
        return BLOCKS.register(name, block);
    }

    /**
     * block.get() sits inside the item supplier, so the block is looked up only when the item is
     * constructed, not at the time of this call.
     */
    private static <T extends Block> RegistryObject<Item> registerBlockItem(String name, RegistryObject<T> block) {
        return Moditems.ITEMS.register(name, () -> new BlockItem(block.get(),
                new Item.Properties()));
    }

    /**
     * Each ResourceLocation must match the name that registerBlock gave the flower, so "rose" maps
     * to POTTED_ROSE. All eight flowers are covered here, including MOON_FLOWER, and a new potted
     * block needs a line here as well as its field.
     */
    public static void registerFlowerPots() {
        FlowerPotBlock pot = (FlowerPotBlock) Blocks.f_50276_;

        pot.addPlant(new ResourceLocation("freshflowers", "pink_flower"), POTTED_PINK_FLOWER);
        pot.addPlant(new ResourceLocation("freshflowers", "violet"), POTTED_VIOLET);
        pot.addPlant(new ResourceLocation("freshflowers", "rose"), POTTED_ROSE);
        pot.addPlant(new ResourceLocation("freshflowers", "moon_flower"), POTTED_MOON_FLOWER);
        pot.addPlant(new ResourceLocation("freshflowers", "marigold"), POTTED_MARIGOLD);
        pot.addPlant(new ResourceLocation("freshflowers", "african_daisy"), POTTED_AFRICAN_DAISY);
        pot.addPlant(new ResourceLocation("freshflowers", "clover"), POTTED_CLOVER);
        pot.addPlant(new ResourceLocation("freshflowers", "saffron"), POTTED_SAFFRON);
    }

    /**
     * Attaching BLOCKS to the bus is what makes the stored suppliers run; if this is skipped, none
     * of the fields above ever hold a block.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }

}
