/*
 * Registers one particle type, redstone_spark, in a deferred register under the redstonegolem
 * namespace. register must be given the mod event bus so the type is added during registry setup,
 * and REDSTONE_SPARK yields the type only after that.
 */
package com.renbetor.particle;

import java.util.function.Supplier;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "redstonegolem");

    public static final Supplier<SimpleParticleType> REDSTONE_SPARK =
            PARTICLE_TYPES.register("redstone_spark", () -> new SimpleParticleType(true));

    public static void register(IEventBus modEventBus) {
        PARTICLE_TYPES.register(modEventBus);
    }
}
