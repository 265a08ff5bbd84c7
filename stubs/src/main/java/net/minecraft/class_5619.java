// Stand-in for Minecraft's EntityRenderers (class_5619): the renderer factory of each entity type, and each
// type's renderer, made once. A type with no renderer fails the frame, as it crashes the game.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5619 {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();
    private static final Map<class_1299<?>, class_897<?, ?>> RENDERERS = new HashMap<>();

    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> factory) {
        FACTORIES.put(type, factory);
    }

    static class_897<?, ?> renderer(class_1299<?> type) {
        return RENDERERS.computeIfAbsent(type, t -> {
            class_5617<?> factory = FACTORIES.get(t);
            if (factory == null) {
                throw new IllegalStateException("No entity renderer registered for " + t);
            }
            return factory.create(new class_5617.class_5618());
        });
    }
}
