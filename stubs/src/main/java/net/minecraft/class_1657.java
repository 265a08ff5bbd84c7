// Stand-in for Minecraft's PlayerEntity (class_1657): a player is an entity with a position.
package net.minecraft;

public abstract class class_1657 extends class_1297 {
    protected class_1657(class_1937 world) {
        super(null, world);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    @Override
    protected void method_5749(class_11368 view) {
    }

    @Override
    protected void method_5652(class_11372 view) {
    }
}
