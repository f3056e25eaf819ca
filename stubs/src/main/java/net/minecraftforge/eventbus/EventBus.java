// Stand-in for Forge's EventBus: dispatches by the listener's event type (typetools for lambdas).
package net.minecraftforge.eventbus;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(Class<?> eventType, Class<?> genericType, Consumer<Event> consumer) {
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        add(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), null, consumer);
    }

    @Override
    public <T extends GenericEvent<? extends F>, F> void addGenericListener(Class<F> genericClassFilter, Consumer<T> consumer) {
        add(TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), genericClassFilter, consumer);
    }

    @SuppressWarnings("unchecked")
    private void add(Class<?> eventType, Class<?> genericType, Consumer<?> consumer) {
        if (eventType == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of " + consumer);
        listeners.add(new Listener(eventType, genericType, (Consumer<Event>) consumer));
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        // Methods of any access declared on the type itself are taken, and inherited ones are not,
        // while Forge reads public methods, inherited ones included.
        for (Method method : type.getDeclaredMethods()) {
            if (!method.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(method.getModifiers()) != isClass) continue;
            method.setAccessible(true);
            Class<?> genericType = null;
            if (method.getGenericParameterTypes()[0] instanceof ParameterizedType p && p.getActualTypeArguments()[0] instanceof Class<?> c) {
                genericType = c;
            }
            listeners.add(new Listener(method.getParameterTypes()[0], genericType, event -> {
                try {
                    method.invoke(isClass ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in the order they were added, with no priorities, and once an event is
        // cancelled the loop stops, so unlike Forge no receiveCanceled listener ever sees it.
        for (Listener listener : listeners) {
            if (!listener.eventType().isInstance(event)) continue;
            if (listener.genericType() != null && (!(event instanceof GenericEvent<?> generic) || generic.getGenericType() != listener.genericType())) continue;
            if (event.isCanceled()) break;
            listener.consumer().accept(event);
        }
        return event.isCancelable() && event.isCanceled();
    }
}
