/*
 * Tells GeckoLib where to find the cube's animation, geometry and texture under the redstonegolem
 * namespace. Each getter ignores its entity argument and builds a new ResourceLocation for one
 * fixed path. Those files must therefore exist at exactly these paths under assets/redstonegolem,
 * or the cube cannot be drawn.
 */
package com.renbetor.client.model;

import com.renbetor.entity.RedstoneCubeEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Fixed paths, like the mine's model: every cube shares one model, texture and animation file.
 */
public class RedstoneCubeModel extends GeoModel<RedstoneCubeEntity> {

    @Override
    public ResourceLocation getAnimationResource(RedstoneCubeEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "animations/redstone_cube.animation.json");
    }

    @Override
    public ResourceLocation getModelResource(RedstoneCubeEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "geo/redstone_cube.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(RedstoneCubeEntity entity) {
        return ResourceLocation.fromNamespaceAndPath("redstonegolem", "textures/entity/redstone_cube.png");
    }
}
