/*
 * Entity renderer registered for the falling tree; it only supplies a new render state and adds no
 * drawing, and FallingTreeRenderer draws the blocks.
 */
package com.tree;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class FallingTreeEntityRenderer extends class_897<FallingTreeEntity, class_10017> {

    public FallingTreeEntityRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_10017 method_55269() {
        return new class_10017();
    }
}
