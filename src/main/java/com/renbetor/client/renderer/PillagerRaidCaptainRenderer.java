/*
 * Draws the captain with the vanilla pillager renderer unchanged; the constructor only passes the
 * context on, so model, texture and layers are the pillager's own.
 */
package com.renbetor.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.PillagerRenderer;

/**
 * The captain looks like a plain pillager.
 */
public class PillagerRaidCaptainRenderer extends PillagerRenderer {

    public PillagerRaidCaptainRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
