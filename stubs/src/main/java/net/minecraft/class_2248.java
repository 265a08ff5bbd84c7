// Stand-in for Minecraft's Block (class_2248): one state per block, its tags, raw state ids and drops.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class class_2248 {
    private static final List<class_2680> STATES = new ArrayList<>();

    private final String name;
    final Set<class_6862<class_2248>> tags;
    private final class_2680 defaultState;

    @SafeVarargs
    class_2248(String name, class_6862<class_2248>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
        defaultState = new class_2680(this);
        STATES.add(defaultState);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    public static int method_9507(class_2680 state) {
        return state == null ? 0 : STATES.indexOf(state);
    }

    public static class_2680 method_9531(int rawId) {
        return STATES.get(rawId);
    }

    public static List<class_1799> method_9562(class_2680 state, class_3218 world, class_2338 pos, class_2586 blockEntity) {
        // This always gives one item of the block; the game uses the block's loot table.
        return List.of(new class_1799(state.block));
    }

    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // The drop is only listed here; the game spawns an item entity.
        world.drops.add(new class_1937.Drop(stack, pos));
    }

    @Override
    public String toString() {
        return name;
    }
}
