// Stand-in for Minecraft's Registry: ids to values in order; each is listed in BuiltInRegistries.
package net.minecraft.core;

import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; BuiltInRegistries.add(this); }
    public ResourceKey<? extends Registry<T>> key() { return key; }
    public static <V, T extends V> T register(Registry<V> r, String path, T value) { return register(r, ResourceLocation.withDefaultNamespace(path), value); }
    public static <V, T extends V> T register(Registry<V> r, ResourceLocation id, T value) { registerForHolder(r, id, value); return value; }
    /**
     * Registries never freeze here, unlike the game's built-in registries, which reject new
     * entries once bootstrap has ended.
     */
    public static <T> Holder.Reference<T> registerForHolder(Registry<T> r, ResourceLocation id, T value) {
        if (r.byId.containsKey(id)) throw new IllegalStateException("Duplicate " + id + " in " + r.key.location());
        Holder.Reference<T> h = new Holder.Reference<>(ResourceKey.create(r.key, id), value);
        r.byId.put(id, h);
        r.byValue.put(value, h);
        return h;
    }
    public @Nullable T get(ResourceLocation id) { var h = byId.get(id); return h == null ? null : h.value(); }
    public @Nullable ResourceLocation getKey(T value) { var h = byValue.get(value); return h == null ? null : h.key().location(); }
    public boolean containsKey(ResourceLocation id) { return byId.containsKey(id); }
    public Set<ResourceLocation> keySet() { return byId.keySet(); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> k) { return Objects.requireNonNull(byId.get(k.location()), () -> "Missing " + k.location()); }
    public Holder<T> wrapAsHolder(T value) { var h = byValue.get(value); return h == null ? Holder.direct(value) : h; }
    public Iterator<T> iterator() { return byId.values().stream().map(Holder.Reference::value).iterator(); }
}
