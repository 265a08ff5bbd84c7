// Stand-in for Minecraft's EntityType (class_1299), its Builder (class_1300) and factory (class_4049).
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_4049<T> factory;
    private final class_5321<class_1299<?>> key;

    private class_1299(class_4049<T> factory, class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.key = key;
    }

    /** Makes a new entity of this type, as the client does for an entity the server tracks to it. */
    T create(class_1937 world) {
        return factory.create(this, world);
    }

    @Override
    public String toString() {
        return key.value().toString();
    }

    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    public static class class_1300<T extends class_1297> {
        private final class_4049<T> factory;

        private class_1300(class_4049<T> factory) {
            this.factory = factory;
        }

        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 group) {
            // The spawn group, and the size, tracking and other settings below, are dropped here,
            // whereas the game's builder keeps them in the type it builds.
            return new class_1300<>(factory);
        }

        public class_1300<T> method_17687(float width, float height) {
            return this;
        }

        public class_1300<T> method_27299(int maxTrackingRange) {
            return this;
        }

        public class_1300<T> method_27300(int trackingTickInterval) {
            return this;
        }

        public class_1300<T> method_5904() {
            return this;
        }

        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, key);
        }
    }
}
