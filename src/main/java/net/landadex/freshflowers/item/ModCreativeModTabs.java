/*
 * Registers the mod's single creative tab through a DeferredRegister keyed to the
 * creative_mode_tab registry under the freshflowers namespace. The tab is built lazily by the
 * supplier passed to register. Its item list is filled by the m_257501_ callback, which adds
 * tools, butterfly items, farming items, seeds and flowers in the order written. register must be
 * handed an event bus for CREATIVE_MODE_TABS to create the tab.
 */
package net.landadex.freshflowers.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;
import net.landadex.freshflowers.block.ModBlocks;

public class ModCreativeModTabs {
    /**
     * ResourceKey.m_135788_ builds the registry key from the creative_mode_tab location; entries
     * registered here take the freshflowers namespace.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(ResourceKey.m_135788_(new ResourceLocation("creative_mode_tab")), "freshflowers");

    /**
     * The builder lambda runs at registration time, so the icon, title and content callbacks are
     * set up then, not when the class loads.
     */
    public static final RegistryObject<CreativeModeTab> FRESHFLOWER_TAB =
            CREATIVE_MODE_TABS.register("freshflower_tab",
                    () -> CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModBlocks.ROSE.get()))
                            .m_257941_(Component.m_237115_("creativetab.freshflower_tab"))
                            .m_257501_((parameters, output) -> {
                                // ===== 도구 및 장비 영역 =====
                                output.m_246326_(Moditems.GARDEN_SHEARS.get());
                                // Each entry calls get() on its RegistryObject when the callback
                                // runs, so every listed item and block must be registered by then;
                                // tab order follows call order.
                                output.m_246326_(Moditems.DRAGONFLY_NET.get());
                                output.m_246326_(Moditems.FLOWER_CROWN.get());
                                output.m_246326_(Moditems.FLOWER_ENCYCLOPEDIA.get());
                                output.m_246326_(Moditems.WATERING_CAN.get());

                                output.m_246326_(Moditems.PINK_PETAL_BASKET.get());

                                // ===== 동물 및 생태계 영역 =====
                                output.m_246326_(Moditems.MONARCH_BUTTERFLY_SPAWN_EGG.get());
                                output.m_246326_(Moditems.CLOUDED_YELLOW_BUTTERFLY_SPAWN_EGG.get());
                                output.m_246326_(Moditems.BLUE_MORPHO_BUTTERFLY_SPAWN_EGG.get());
                                // The caught-butterfly items given out by the dragonfly net and
                                // the attack handler follow the three spawn eggs.
                                output.m_246326_(Moditems.MONARCH_BUTTERFLY_ITEM.get());
                                output.m_246326_(Moditems.CLOUDED_YELLOW_BUTTERFLY_ITEM.get());
                                output.m_246326_(Moditems.BLUE_MORPHO_BUTTERFLY_ITEM.get());

                                // ===== 농업 및 씨앗 영역 =====
                                output.m_246326_(Moditems.FERTILIZER.get());
                                output.m_246326_(ModBlocks.FLOWER_SOIL.get());
                                // FLOWER_FARMLAND is the only soil FlowerSeedItem will plant on.
                                output.m_246326_(ModBlocks.FLOWER_FARMLAND.get());

                                // Eight seeds, one for each flower listed below except BULB.
                                output.m_246326_(Moditems.PINK_FLOWER_SEED.get());
                                output.m_246326_(Moditems.VIOLET_SEED.get());
                                output.m_246326_(Moditems.ROSE_SEED.get());
                                output.m_246326_(Moditems.MARIGOLD_SEED.get());
                                output.m_246326_(Moditems.AFRICAN_DAISY_SEED.get());
                                output.m_246326_(Moditems.CLOVER_SEED.get());
                                output.m_246326_(Moditems.SAFFRON_SEED.get());
                                output.m_246326_(Moditems.MOON_FLOWER_SEED.get());

                                // ===== 자연 꽃 영역 =====
                                output.m_246326_(ModBlocks.PINK_FLOWER.get());
                                output.m_246326_(ModBlocks.VIOLET.get());
                                output.m_246326_(ModBlocks.ROSE.get());
                                output.m_246326_(ModBlocks.MARIGOLD.get());
                                output.m_246326_(ModBlocks.AFRICAN_DAISY.get());
                                output.m_246326_(ModBlocks.CLOVER.get());
                                output.m_246326_(ModBlocks.SAFFRON.get());
                                output.m_246326_(ModBlocks.MOON_FLOWER.get());
                                output.m_246326_(ModBlocks.BULB.get());
                            })
                            .m_257652_());

    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
