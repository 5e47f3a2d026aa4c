// Stand-in for NeoForge's DeferredRegister: adds its entries on its registry's RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    protected DeferredRegister(ResourceKey<? extends Registry<T>> key, String namespace) { this.registryKey = key; this.namespace = namespace; }
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace); }
    public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return create(registry.key(), namespace); }
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> h = new DeferredHolder<>(ResourceKey.create(registryKey, ResourceLocation.fromNamespaceAndPath(namespace, name)));
        // A name registered twice is not rejected here, unlike NeoForge's DeferredRegister, which
        // throws on a duplicate name.
        entries.put(h, supplier);
        return h;
    }
    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, e -> entries.forEach((h, s) -> e.register(registryKey, h.getId(), () -> s.get())));
    }
    public Collection<DeferredHolder<T, ? extends T>> getEntries() { return entries.keySet(); }
}
