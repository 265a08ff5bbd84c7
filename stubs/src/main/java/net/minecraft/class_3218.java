// Stand-in for Minecraft's ServerWorld (class_3218): its players, and entity tracking to the client's world,
// where each spawned entity appears, made by its type with the same id and position, until it is discarded.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    final List<class_3222> players = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    public List<class_3222> method_18456() {
        return players;
    }

    @Override
    public boolean method_8649(class_1297 entity) {
        super.method_8649(entity);
        class_638 clientWorld = class_310.method_1551().field_1687;
        if (clientWorld != null) {
            class_1297 copy = entity.type.create(clientWorld);
            copy.id = entity.method_5628();
            copy.method_5814(entity.method_23317(), entity.method_23318(), entity.method_23321());
            clientWorld.method_8649(copy);
        }
        return true;
    }

    @Override
    void remove(class_1297 entity) {
        super.remove(entity);
        class_638 clientWorld = class_310.method_1551().field_1687;
        if (clientWorld != null) {
            clientWorld.remove(entity);
        }
    }
}
