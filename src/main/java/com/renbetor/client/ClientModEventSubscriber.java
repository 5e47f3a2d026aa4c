/*
 * Registers a renderer factory for each of six custom entity types when the client builds its
 * entity renderers.
 */
package com.renbetor.client;

import com.renbetor.client.renderer.PillagerRaidCaptainRenderer;
import com.renbetor.client.renderer.RedstoneBoulderRenderer;
import com.renbetor.client.renderer.RedstoneCubeRenderer;
import com.renbetor.client.renderer.RedstoneGolemRenderer;
import com.renbetor.client.renderer.RedstoneMineRenderer;
import com.renbetor.client.renderer.VindicatorRaidCaptainRenderer;
import com.renbetor.init.EntityInit;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Dist.CLIENT limits this subscriber to the client, so a dedicated server never loads the renderer
 * classes it references.
 */
@EventBusSubscriber(modid = "redstonegolem", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventSubscriber {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Calling get() resolves the registered entity type. The constructor reference is the
        // factory the game calls with a renderer context each time it creates this renderer.
        event.registerEntityRenderer(EntityInit.REDSTONE_GOLEM.get(), RedstoneGolemRenderer::new);
        event.registerEntityRenderer(EntityInit.REDSTONE_CUBE.get(), RedstoneCubeRenderer::new);
        event.registerEntityRenderer(EntityInit.REDSTONE_BOULDER.get(), RedstoneBoulderRenderer::new);
        event.registerEntityRenderer(EntityInit.VINDICATOR_CAPTAIN.get(), VindicatorRaidCaptainRenderer::new);
        event.registerEntityRenderer(EntityInit.PILLAGER_CAPTAIN.get(), PillagerRaidCaptainRenderer::new);
        event.registerEntityRenderer(EntityInit.REDSTONE_MINE.get(), RedstoneMineRenderer::new);
    }
}
