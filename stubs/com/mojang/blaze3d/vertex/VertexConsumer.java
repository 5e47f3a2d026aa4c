// Stand-in for Blaze3D's VertexConsumer: empty (nothing is drawn).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
