// Stand-in for Minecraft's Entity (class_1297): id, world, position, last render position, and the entity data
// that the game writes and reads for saves and commands (position plus the entity's custom data).
package net.minecraft;

import java.util.List;

public abstract class class_1297 {
    private static int nextId;

    final class_1299<?> type;
    private final class_1937 world;
    int id = ++nextId;
    private double x, y, z;
    public double field_6038, field_5971, field_5989;
    public boolean field_5960;
    private boolean noGravity;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        method_5693(new class_2945.class_9222());
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    protected abstract void method_5749(class_11368 view);

    protected abstract void method_5652(class_11372 view);

    public void method_5773() {
    }

    public int method_5628() {
        return id;
    }

    public class_1937 method_73183() {
        return world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        // Only the coordinates change; the game also moves the bounding box.
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5875(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public void method_31472() {
        world.remove(this);
    }

    public void method_5647(class_11372 view) {
        // Only Pos and the entity's own data are written; the game also saves motion, rotation,
        // UUID and more.
        view.data.put("Pos", List.of(x, y, z));
        method_5652(view);
    }

    @SuppressWarnings("unchecked")
    public void method_5651(class_11368 view) {
        List<Double> pos = (List<Double>) view.data.get("Pos");
        method_5814(pos.get(0), pos.get(1), pos.get(2));
        method_5749(view);
    }
}
