// Stand-in for Minecraft's RenderType: a name and a texture.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }
}
