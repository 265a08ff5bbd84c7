// Stand-in for Minecraft's MathHelper (class_3532): linear interpolation.
package net.minecraft;

public final class class_3532 {
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    public static float method_16439(float delta, float start, float end) {
        return start + delta * (end - start);
    }
}
