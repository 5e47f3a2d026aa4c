// Stand-in for Minecraft's VindicatorRenderer: the vindicator texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Vindicator;

/**
 * No model or held-item layer here, unlike Minecraft's.
 */
public class VindicatorRenderer extends EntityRenderer<Vindicator> {
    public VindicatorRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(Vindicator entity) { return ResourceLocation.withDefaultNamespace("textures/entity/illager/vindicator.png"); }
}
