/*
 * Supplies GeckoLib with fixed animation, geometry and texture locations for the redstone mine
 * entity. Each method ignores the entity it is given, so every mine uses the same assets.
 */
package com.renbetor.client.model;

import com.renbetor.entity.RedstoneMineEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RedstoneMineModel extends GeoModel<RedstoneMineEntity> {

    @Override
    public ResourceLocation getAnimationResource(RedstoneMineEntity entity) {
        // Paths resolve under the redstonegolem namespace in the assets folder.
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "animations/redstone_mine.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(RedstoneMineEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "geo/redstone_mine.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RedstoneMineEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_mine.png");
    }
}
