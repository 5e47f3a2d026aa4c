// Stand-in for Minecraft's Frustum: empty (no view culling).
package net.minecraft.client.renderer.culling;

public class Frustum {
}
