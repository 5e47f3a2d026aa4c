// Stand-in for Minecraft's LightTexture: the full-bright packed light value.
package net.minecraft.client.renderer;

public class LightTexture {
    public static final int FULL_BRIGHT = 15728880;
}
