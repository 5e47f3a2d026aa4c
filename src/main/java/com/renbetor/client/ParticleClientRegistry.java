/*
 * On the physical client only, during mod-bus particle provider registration, links the
 * redstone_icon particle type to RedstoneIconParticle.Provider, which receives the sprite set
 * loaded for that type and builds each spawned particle from it.
 */
package com.renbetor.client;

import com.renbetor.RedstoneGolemMod;
import com.renbetor.client.particle.RedstoneIconParticle;
import com.renbetor.init.ModParticles;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(modid = RedstoneGolemMod.MODID, value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class ParticleClientRegistry {
    @SubscribeEvent
    public static void registerProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.REDSTONE_ICON.get(), RedstoneIconParticle.Provider::new);
    }
}
