// Stand-in for Minecraft's PillagerRenderer: the pillager texture.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Pillager;

/**
 * No model or held-item layer here, unlike Minecraft's.
 */
public class PillagerRenderer extends EntityRenderer<Pillager> {
    public PillagerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.shadowRadius = 0.5F;
    }

    @Override
    public ResourceLocation getTextureLocation(Pillager entity) { return ResourceLocation.withDefaultNamespace("textures/entity/illager/pillager.png"); }
}
