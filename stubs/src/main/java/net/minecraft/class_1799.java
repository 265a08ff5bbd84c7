// Stand-in for Minecraft's ItemStack (class_1799): one item of a block.
package net.minecraft;

public record class_1799(class_2248 item) {
    @Override
    public String toString() {
        return "1 " + item;
    }
}
