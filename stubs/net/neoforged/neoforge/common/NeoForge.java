// Stand-in for NeoForge's NeoForge: the game bus, refusing mod-bus events.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().checkTypesOnDispatch().classChecker(c -> {
        if (IModBusEvent.class.isAssignableFrom(c)) throw new IllegalArgumentException(c.getSimpleName() + " is a mod-bus event");
    }).build();
}
