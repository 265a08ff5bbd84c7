// Stand-in for Minecraft's BlockRenderManager (class_776): records, for the current frame, each block state drawn
// and the point its matrix puts the block's origin at, so what was drawn can be read.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_776 {
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(class_2680 state, Vector3f origin) {
    }

    public void method_3353(class_2680 state, class_4587 matrices, class_4597 consumers, int light, int overlay) {
        drawn.add(new Drawn(state, matrices.peek().transformPosition(new Vector3f())));
    }
}
