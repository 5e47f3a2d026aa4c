/*
 * Gives GeckoLib the golem's resource paths in the redstonegolem namespace. The animation and
 * geometry paths are fixed, while the texture is worked out from the entity on every call, so a
 * variant change shows the next time the texture is requested.
 */
package com.renbetor.client.model;

import com.renbetor.entity.RedstoneGolemEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Model and animations are shared by both variants; only the texture follows the golem's variant.
 */
public class RedstoneGolemModel extends GeoModel<RedstoneGolemEntity> {

    @Override
    public ResourceLocation getAnimationResource(RedstoneGolemEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "animations/redstone_golem.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(RedstoneGolemEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "geo/redstone_golem.geo.json");
    }

    /**
     * isDeepslateVariant true selects the _deepslate texture and false selects the plain one, so
     * both image files must be present.
     */
    @Override
    public ResourceLocation getTextureResource(RedstoneGolemEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", entity.isDeepslateVariant()
                ? "textures/entity/redstone_golem_deepslate.png"
                : "textures/entity/redstone_golem.png");
    }
}
