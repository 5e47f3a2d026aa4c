// Stand-in for Minecraft's RegistryAccess: lookup of BuiltInRegistries.
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess INSTANCE = new RegistryAccess();
    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // A missing registry throws NullPointerException here, not Minecraft's
        // IllegalStateException.
        return Objects.requireNonNull(BuiltInRegistries.registry((ResourceKey) key), () -> "Missing registry " + key.location());
    }
}
