// Stand-in for Minecraft's EntityRenderer: shadow radius, texture, always in view.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected float shadowRadius;

    protected EntityRenderer(EntityRendererProvider.Context context) {}

    public abstract ResourceLocation getTextureLocation(T entity);
    /**
     * Always true here; the game tests the frustum.
     */
    public boolean shouldRender(T entity, Frustum frustum, double camX, double camY, double camZ) { return true; }
}
