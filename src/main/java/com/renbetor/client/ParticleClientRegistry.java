package com.renbetor.client;

import com.renbetor.RedstoneGolemMod;
import com.renbetor.client.particle.RedstoneIconParticle;
import com.renbetor.init.ModParticles;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only and on the mod bus, where RegisterParticleProvidersEvent fires, so a dedicated
 * server never loads this class.
 */
@Mod.EventBusSubscriber(modid = RedstoneGolemMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ParticleClientRegistry {
    @SubscribeEvent
    public static void registerProviders(RegisterParticleProvidersEvent event) {
        // Links REDSTONE_ICON to its sprite set.
        event.registerSpriteSet(ModParticles.REDSTONE_ICON.get(), RedstoneIconParticle.Provider::new);
    }
}
