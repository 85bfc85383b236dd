// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** The event type is read from the consumer's own type argument. */
    <T extends Event> void addListener(Consumer<T> consumer);

    <T extends Event> void addListener(Class<T> type, Consumer<T> consumer);

    /** Subscribes the @SubscribeEvent methods: static ones of a Class, instance ones of an object. */
    void register(Object target);

    /** Calls each listener of the event's type in order, and says whether the event was cancelled. */
    boolean post(Event event);
}
