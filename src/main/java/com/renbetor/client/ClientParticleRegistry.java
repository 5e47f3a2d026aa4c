/*
 * Binds the redstone spark particle type to its client-side provider.
 */
package com.renbetor.client;

import com.renbetor.particle.ModParticles;
import com.renbetor.particle.RedstoneSparkParticle;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

@EventBusSubscriber(modid = "redstonegolem", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientParticleRegistry {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Registering a sprite set passes the particle's loaded textures to the Provider
        // constructor.
        event.registerSpriteSet(ModParticles.REDSTONE_SPARK.get(), RedstoneSparkParticle.Provider::new);
    }
}
