// Stand-in for FML's FMLCommonSetupEvent: queues work the loader runs.
package net.neoforged.fml.event.lifecycle;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class FMLCommonSetupEvent extends Event implements IModBusEvent {
    private final List<Runnable> queue;
    public FMLCommonSetupEvent(List<Runnable> queue) { this.queue = queue; }
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> done = new CompletableFuture<>();
        // If work throws, done never completes here, unlike NeoForge, whose future completes
        // exceptionally.
        queue.add(() -> { work.run(); done.complete(null); });
        return done;
    }
}
