// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, in its world's player list.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3225 field_13974;

    public class_3222(class_3218 world) {
        super(world);
        field_13974 = new class_3225(world, this);
        world.players.add(this);
    }
}
