// Stand-in for Minecraft's World (class_1937): block states by position (unset is air), entities by id, a tick,
// and what a player would hear and find there: the sounds played and the stacks dropped.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    private final boolean isClient;
    private final Map<class_2338, class_2680> blocks = new LinkedHashMap<>();
    final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();

    public record Sound(class_3414 sound, double x, double y, double z, float volume, float pitch) {
    }

    public record Drop(class_1799 stack, class_2338 pos) {
    }

    protected class_1937(boolean isClient) {
        this.isClient = isClient;
    }

    public boolean method_8608() {
        return isClient;
    }

    public class_2680 method_8320(class_2338 pos) {
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        blocks.put(pos, state);
        return true;
    }

    public boolean method_8650(class_2338 pos, boolean move) {
        return blocks.remove(pos) != null;
    }

    public boolean method_8649(class_1297 entity) {
        entities.put(entity.method_5628(), entity);
        return true;
    }

    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    public void method_43128(class_1657 source, double x, double y, double z, class_3414 sound, class_3419 category,
                             float volume, float pitch) {
        sounds.add(new Sound(sound, x, y, z, volume, pitch));
    }

    /** One game tick: each entity that is still here gets its last render position, then ticks. */
    public void tick() {
        for (class_1297 entity : List.copyOf(entities.values())) {
            if (entities.get(entity.method_5628()) == entity) {
                entity.field_6038 = entity.method_23317();
                entity.field_5971 = entity.method_23318();
                entity.field_5989 = entity.method_23321();
                entity.method_5773();
            }
        }
    }
}
