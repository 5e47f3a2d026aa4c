/*
 * Creates the mod's particle type register under the mod id and declares one entry, redstone_icon.
 * Its holder resolves only after the register is attached to the mod event bus and registration
 * has run.
 */
package com.renbetor.init;

import com.renbetor.RedstoneGolemMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModParticles {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister
            .create(BuiltInRegistries.PARTICLE_TYPE, RedstoneGolemMod.MODID);

    /**
     * A SimpleParticleType takes no extra parameters; true is its override-limiter flag.
     */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> REDSTONE_ICON = PARTICLE_TYPES.register("redstone_icon",
            () -> new SimpleParticleType(true));

    /**
     * Attaches the same register to the given bus, as an alternative to calling
     * PARTICLE_TYPES.register directly.
     */
    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
