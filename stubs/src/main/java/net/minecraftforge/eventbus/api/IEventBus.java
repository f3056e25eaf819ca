// Stand-in for Forge's IEventBus: listeners by event type, posting, and @SubscribeEvent registration.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer);

    void register(Object target);

    /** Returns true when a cancelable event was cancelled. */
    boolean post(Event event);
}
