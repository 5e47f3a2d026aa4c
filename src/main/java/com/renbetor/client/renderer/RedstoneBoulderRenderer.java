package com.renbetor.client.renderer;

import com.renbetor.entity.projectile.RedstoneBoulderEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;

/**
 * The boulder is drawn as the item it carries, like any thrown item.
 */
public class RedstoneBoulderRenderer extends ThrownItemRenderer<RedstoneBoulderEntity> {

    public RedstoneBoulderRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
