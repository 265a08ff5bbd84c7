/*
 * Draws every falling tree on the client after entities are rendered. Each frame it walks the
 * client world's entities and takes each FallingTreeEntity with a non-empty block list. It then
 * renders the stored block states around the entity's interpolated position, turned by the tree's
 * yaw and the interpolated tilt. It keeps no state of its own; only register needs calling once.
 */
package com.tree;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.world.WorldRenderEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_776;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class FallingTreeRenderer {

    public static void register() {
        WorldRenderEvents.AFTER_ENTITIES.register(FallingTreeRenderer::onAfterEntities);
    }

    private static void onAfterEntities(WorldRenderContext context) {
        class_310 client = class_310.method_1551();
        // Drawing needs a loaded world, the context's matrices and its consumers; the frame is
        // skipped if any of them is missing.
        if (client.field_1687 == null) return;

        class_4587 matrices = context.matrices();
        if (matrices == null) return;
        class_4597 consumers = context.consumers();
        if (consumers == null) return;

        class_4184 camera = client.field_1773.method_19418();
        class_243 cameraPos = camera.method_71156();

        // Fraction of the current tick already elapsed, used to blend previous-tick and current
        // values so the motion stays smooth between ticks.
        float tickDelta = client.method_61966().method_60637(false);

        class_776 blockRenderManager = client.method_1541();

        for (class_1297 entity : client.field_1687.method_18112()) {
            if (!(entity instanceof FallingTreeEntity fallingTree)) continue;

            List<TreeScanner.TreeBlockInfo> blocks = fallingTree.getTreeBlocks();
            if (blocks.isEmpty()) continue;

            class_2338 basePos = fallingTree.getBasePos();
            float fallYaw = fallingTree.getFallYaw();

            // The tilt is blended from the estimated previous value to the current one; with
            // tickDelta 0.5 on tick 1 it draws 0.27 degrees.
            float prevTilt = fallingTree.getPrevTiltAngle();
            float currentTilt = fallingTree.getTiltAngle();
            float tilt = class_3532.method_16439(tickDelta, prevTilt, currentTilt);

            matrices.method_22903();

            // Position is blended between the entity's previous-tick fields and its current
            // coordinates, then made relative to the camera because the matrix stack works in
            // camera-relative space.
            double entityX = class_3532.method_16436(tickDelta, fallingTree.field_6038, fallingTree.method_23317());
            double entityY = class_3532.method_16436(tickDelta, fallingTree.field_5971, fallingTree.method_23318());
            double entityZ = class_3532.method_16436(tickDelta, fallingTree.field_5989, fallingTree.method_23321());

            matrices.method_22904(
                    entityX - cameraPos.field_1352,
                    entityY - cameraPos.field_1351,
                    entityZ - cameraPos.field_1350
            );

            // Rotate into the fall direction, tip over, then rotate back.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-fallYaw));

            // The tilt turns about the field_40714 axis inside the yaw frame, so the trunk pivots
            // at the entity origin, the bottom centre of the base block.
            matrices.method_22907(class_7833.field_40714.rotationDegrees(tilt));

            matrices.method_22907(class_7833.field_40716.rotationDegrees(fallYaw));

            for (TreeScanner.TreeBlockInfo blockInfo : blocks) {
                class_2680 blockState = blockInfo.state();
                class_2338 blockPos = blockInfo.pos();

                // Offsets are taken from the base block, so every block turns with the whole tree.
                double relX = blockPos.method_10263() - basePos.method_10263();
                double relY = blockPos.method_10264() - basePos.method_10264();
                double relZ = blockPos.method_10260() - basePos.method_10260();

                matrices.method_22903();
                // The 0.5 in x and z moves from the entity's centred origin back to the block
                // corner: a block at +1 in x is drawn at 0.5, which puts it exactly on its grid
                // cell while the tree is upright.
                matrices.method_22904(relX - 0.5, relY, relZ - 0.5);

                // A failure while rendering one block is swallowed, so the remaining blocks and
                // the matching pop below still run.
                try {
                    // Rendered at full brightness.
                    blockRenderManager.method_3353(
                            blockState, matrices, consumers,
                            15728880,
                            class_4608.field_21444);
                } catch (Exception ignored) {
                }

                // Each per-block push is popped here and each per-tree push below, so the stack is
                // balanced when the event returns.
                matrices.method_22909();
            }

            matrices.method_22909();
        }
    }
}
