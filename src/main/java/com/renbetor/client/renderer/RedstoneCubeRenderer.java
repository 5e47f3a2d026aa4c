/*
 * Draws the redstone cube with GeckoLib from a RedstoneCubeModel and one fixed base texture, casts
 * a 0.3 shadow, and stacks a PulsatingGlowLayer that paints the redstone_cube_light texture over
 * the model.
 */
package com.renbetor.client.renderer;

import com.renbetor.client.model.RedstoneCubeModel;
import com.renbetor.client.renderer.layer.PulsatingGlowLayer;
import com.renbetor.entity.RedstoneCubeEntity;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RedstoneCubeRenderer extends GeoEntityRenderer<RedstoneCubeEntity> {

    public RedstoneCubeRenderer(EntityRendererProvider.Context renderManager) {
        // A new model instance is built for each renderer and handed to the GeckoLib base class.
        super(renderManager, new RedstoneCubeModel());
        this.shadowRadius = 0.3f;

        // Ajoute le layer de glow
        this.addRenderLayer(new PulsatingGlowLayer<>(
                this,
                ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_cube_light.png"),
                0.2f,
                0.5f,
                0.0f
        ));
    }

    @Nonnull
    @Override
    public ResourceLocation getTextureLocation(@Nonnull RedstoneCubeEntity entity) {
        // Every cube gets the same texture, and the entity argument is not consulted.
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_cube.png");
    }
}
