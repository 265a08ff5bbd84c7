// Stand-in for Minecraft's BlockState (class_2680): the state of a block, tested against tags.
package net.minecraft;

import com.mojang.serialization.Codec;

public class class_2680 {
    public static final Codec<class_2680> field_24734 = new Codec<>() {
    };

    final class_2248 block;

    class_2680(class_2248 block) {
        this.block = block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return block.tags.contains(tag);
    }

    @Override
    public String toString() {
        return block.toString();
    }
}
