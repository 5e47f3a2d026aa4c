/*
 * GeckoLib render layer that draws the same baked model a second time with the eyes render type,
 * so the glow texture ignores world light. The constructor fixes the texture, pulse speed, pulse
 * depth and phase. Every frame, render works out one grey tint from the entity's tick count and
 * passes it to reRender along with full-bright light.
 */
package com.renbetor.client.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Redraws the model full-bright with a glow texture whose strength rises and falls with the
 * entity's age: full at the peak, down by pulseAmount at the trough.
 */
public class PulsatingGlowLayer<T extends Entity & GeoAnimatable> extends GeoRenderLayer<T> {

    private final ResourceLocation texture;
    private final float pulseSpeed;
    private final float pulseAmount;
    private final float phase;

    public PulsatingGlowLayer(GeoRenderer<T> renderer, ResourceLocation texture, float pulseSpeed, float pulseAmount, float phase) {
        super(renderer);
        this.texture = texture;
        this.pulseSpeed = pulseSpeed;
        this.pulseAmount = pulseAmount;
        this.phase = phase;
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource,
                       VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // partialTick is added so that the pulse moves smoothly between ticks instead of jumping
        // once per tick.
        float age = animatable.tickCount + partialTick;
        // (1 - cos)/2 runs from 0 to 1, so strength runs from 1 down to 1 - pulseAmount. For
        // example, with pulseAmount 0.5, an angle of 0 gives 1 and an angle of π gives 0.5.
        float strength = 1.0f - pulseAmount * (1.0f - (float) Math.cos(age * pulseSpeed + phase)) / 2.0f;
        // Scales strength to a byte: 1.0 gives 255 and 0.5 gives Math.round(127.5) = 128.
        int channel = Math.round(strength * 255.0f);
        // The same byte goes into alpha, red, green and blue, so the tint dims and fades the glow
        // evenly; a strength of 1 gives 0xFFFFFFFF.
        int colour = channel << 24 | channel << 16 | channel << 8 | channel;

        RenderType glowType = RenderType.eyes(texture);
        // FULL_BRIGHT is used in place of packedLight so that the glow is not darkened by its
        // surroundings.
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, glowType,
                bufferSource.getBuffer(glowType), partialTick, LightTexture.FULL_BRIGHT, packedOverlay, colour);
    }
}
