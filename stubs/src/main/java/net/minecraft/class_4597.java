// Stand-in for Minecraft's VertexConsumerProvider (class_4597); the stand-in renderer draws no vertices.
package net.minecraft;

public interface class_4597 {
}
