// Stand-in of Forge 47 for running the mod outside the game (see README); not Forge itself.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

/** Posted on the client only. */
public final class FMLClientSetupEvent extends Event {
    /** There is one thread here, so the work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
