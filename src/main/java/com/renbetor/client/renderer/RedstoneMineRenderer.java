/*
 * Renders the redstone mine with GeckoLib from a RedstoneMineModel and a fixed texture, with a 0.3
 * shadow and a PulsatingGlowLayer over the model that uses the redstone_mine_light texture. It
 * builds the layer the same way as the cube renderer, except that the first number is 1.0 instead
 * of 0.2. It also overrides shouldRender so that mines skip frustum culling.
 */
package com.renbetor.client.renderer;

import com.renbetor.client.model.RedstoneMineModel;
import com.renbetor.client.renderer.layer.PulsatingGlowLayer;
import com.renbetor.entity.RedstoneMineEntity;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RedstoneMineRenderer extends GeoEntityRenderer<RedstoneMineEntity> {

    public RedstoneMineRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RedstoneMineModel());
        this.shadowRadius = 0.3f; // ombre régulière

        // Ajoute le layer de glow
        this.addRenderLayer(new PulsatingGlowLayer<>(
                this,
                ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_mine_light.png"),
                1.0f,
                0.5f,
                0.0f
        ));
    }

    @Nonnull
    @Override
    public ResourceLocation getTextureLocation(@Nonnull RedstoneMineEntity entity) {
        // Every mine uses this one texture, whatever its state.
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_mine.png");
    }

    @Override
    public boolean shouldRender(RedstoneMineEntity entity, Frustum frustum, double camX, double camY, double camZ) {
        // The frustum and camera coordinates are ignored, so each loaded mine is submitted for
        // drawing every frame, even when it is off-screen.
        return true; // Forcer le rendu quelle que soit la position du joueur ou la vue
    }
}
