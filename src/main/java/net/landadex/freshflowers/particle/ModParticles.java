/*
 * Declares the mod's two particle types under the freshflowers namespace and attaches them to a
 * mod event bus.
 */
package net.landadex.freshflowers.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {

    /**
     * This is declared before the entries so it is already initialized when their static
     * initializers call register on it.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "freshflowers");

    public static final RegistryObject<SimpleParticleType> FLOWER_PETAL = PARTICLES.register("flower_petal",
        () -> new SimpleParticleType(false));

    public static final RegistryObject<SimpleParticleType> CHERRY_PETAL = PARTICLES.register("cherry_petal",
        () -> new SimpleParticleType(false));

    public static void register(IEventBus eventBus) {
        // Must be called with the bus for the two types to be created; until then the
        // RegistryObjects are not filled.
        PARTICLES.register(eventBus);
    }
}
