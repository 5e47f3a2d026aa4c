/*
 * Draws the captain with the vanilla vindicator renderer as it is; the constructor only forwards
 * the context, so nothing about its look differs from a vindicator.
 */
package com.renbetor.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.VindicatorRenderer;

/**
 * The captain looks like a plain vindicator.
 */
public class VindicatorRaidCaptainRenderer extends VindicatorRenderer {

    public VindicatorRaidCaptainRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
