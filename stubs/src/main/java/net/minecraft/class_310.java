// Stand-in for Minecraft's MinecraftClient (class_310): the one client, its world, and a frame render as the
// game's: every entity's renderer is asked for its render state, then Fabric's AFTER_ENTITIES event fires.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_638 field_1687;
    public final class_757 field_1773 = new class_757();
    private final class_9779 renderTickCounter = new class_9779();
    private final class_776 blockRenderManager = new class_776();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    /** The game loop's entry; here only the target of the mod's client mixin. */
    public void method_1514() {
    }

    /** Runs the task now: everything here happens on the client's own thread. */
    public void execute(Runnable task) {
        task.run();
    }

    public void render() {
        blockRenderManager.drawn.clear();
        for (class_1297 entity : field_1687.method_18112()) {
            class_5619.renderer(entity.type).method_55269();
        }
        WorldRenderEvents.AFTER_ENTITIES.invoker().afterEntities(new WorldRenderContext(new class_4587(), new class_4597() {
        }));
    }
}
