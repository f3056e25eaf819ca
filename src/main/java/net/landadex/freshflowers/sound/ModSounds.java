/*
 * Registers three sound events, each identified as freshflowers:<name>, through a deferred
 * register that is attached to a mod event bus.
 */
package net.landadex.freshflowers.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay above the sound fields, because they call registerSoundEvent during static
     * initialization and that helper uses this register.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "freshflowers");

    public static final RegistryObject<SoundEvent> BUTTERFLY_CATCH = registerSoundEvent("butterfly_catch");
    public static final RegistryObject<SoundEvent> BULB_ON = registerSoundEvent("bulb_on");
    public static final RegistryObject<SoundEvent> BULB_OFF = registerSoundEvent("bulb_off");

    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The supplier runs only when the registry fires and builds the event from the namespaced
        // location; for bulb_on that location is freshflowers:bulb_on.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("freshflowers", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
