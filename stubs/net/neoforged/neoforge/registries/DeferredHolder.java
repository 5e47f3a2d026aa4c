// Stand-in for NeoForge's DeferredHolder: a registry lookup by key; throws until registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    private Registry<R> registry() { return BuiltInRegistries.registry(ResourceKey.<R>createRegistryKey(key.registry())); }
    public boolean isBound() { return registry() != null && registry().containsKey(key.location()); }
    public T value() {
        // An unbound value throws IllegalStateException in this stub, unlike NeoForge's
        // DeferredHolder, which throws NullPointerException.
        if (!isBound()) throw new IllegalStateException("Trying to access unbound value: " + key.location());
        return (T) registry().get(key.location());
    }
    public T get() { return value(); }
    public ResourceLocation getId() { return key.location(); }
    public ResourceKey<R> getKey() { return key; }
    public boolean is(ResourceKey<R> key) { return this.key.equals(key); }
}
