/*
 * Draws the golem through GeckoLib with its own RedstoneGolemModel instance and a shadow of radius
 * 1.
 */
package com.renbetor.client.renderer;

import com.renbetor.client.model.RedstoneGolemModel;
import com.renbetor.entity.RedstoneGolemEntity;

import javax.annotation.Nonnull;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * GeckoLib renderer for the golem. The texture comes from the model, which picks it by variant.
 */
public class RedstoneGolemRenderer extends GeoEntityRenderer<RedstoneGolemEntity> {

    public RedstoneGolemRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new RedstoneGolemModel());
        this.shadowRadius = 1.0f;
    }

    @Nonnull
    @Override
    public ResourceLocation getTextureLocation(@Nonnull RedstoneGolemEntity entity) {
        // The renderer hands the texture choice to the model, so the variant test in
        // RedstoneGolemModel alone decides the texture for both the renderer and the model.
        return this.getGeoModel().getTextureResource(entity);
    }
}
