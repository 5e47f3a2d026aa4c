// Stand-in for Minecraft's TextureAtlasSprite: just the texture it stands for.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation location) {}
