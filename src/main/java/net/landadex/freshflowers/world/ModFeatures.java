/*
 * Registers the rooted flower world-generation feature under the freshflowers namespace, ready to
 * attach to a mod event bus.
 */
package net.landadex.freshflowers.world;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.landadex.freshflowers.world.feature.RootedFlowerFeature;

public class ModFeatures {

    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(ForgeRegistries.FEATURES, "freshflowers");

    public static final RegistryObject<Feature<SimpleBlockConfiguration>> ROOTED_FLOWER =
            FEATURES.register("rooted_flower", () -> new RootedFlowerFeature(SimpleBlockConfiguration.f_68068_));

    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
