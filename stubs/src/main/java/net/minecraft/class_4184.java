// Stand-in for Minecraft's Camera (class_4184): a position that can be set.
package net.minecraft;

public class class_4184 {
    private class_243 pos = new class_243(0, 0, 0);

    public class_243 method_71156() {
        return pos;
    }

    public void setPos(class_243 pos) {
        this.pos = pos;
    }
}
