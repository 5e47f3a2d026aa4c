package com.renbetor.init;

import com.renbetor.RedstoneGolemMod;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModParticles {

    /**
     * Namespaced by MODID, so the type's id is redstonegolem:redstone_icon.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister
            .create(ForgeRegistries.PARTICLE_TYPES, RedstoneGolemMod.MODID);

    /**
     * Passing true makes the particle render even when the client's particle setting is reduced.
     */
    public static final RegistryObject<SimpleParticleType> REDSTONE_ICON = PARTICLE_TYPES.register("redstone_icon",
            () -> new SimpleParticleType(true));

    public static void register(IEventBus eventBus) {
        PARTICLE_TYPES.register(eventBus);
    }
}
