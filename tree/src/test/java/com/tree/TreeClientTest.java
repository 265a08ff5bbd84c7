/*
 * Runs the mod's client side through Play: a player breaks a four-log tree, and the server's
 * falling tree reaches its client copy. One test compares the copy's base, yaw and blocks with the
 * server's. The other renders a frame after twenty ticks and checks which blocks were drawn, and
 * where.
 */
package com.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_776;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class TreeClientTest {
    final Play play = new Play();

    @Test
    void theClientCopyGetsTheBaseYawAndBlocksFromTheSyncPayload() {
        // Breaking the bottom log at 0,0,0 leaves three logs and the leaf above it.
        play.breakFrom(3.5, 0.5, play.tree(0, 0, 4));
        FallingTreeEntity tree = play.fallingTrees().get(0);
        FallingTreeEntity copy = play.clientCopy(tree);
        assertEquals(tree.getBasePos(), copy.getBasePos());
        assertEquals(tree.getFallYaw(), copy.getFallYaw());
        assertEquals(tree.getTreeBlocks(), copy.getTreeBlocks());

        // A payload for an entity the client does not have is dropped.
        ServerPlayNetworking.send(play.player, new FallingTreeSyncPayload(-1, class_2338.field_10980, 0f, List.of()));
        assertEquals(tree.getTreeBlocks(), copy.getTreeBlocks());
    }

    @Test
    void aFrameDrawsEverySyncedBlockTippedTowardItsFallAndNothingOfAnUnsyncedTree() {
        play.breakFrom(3.5, 0.5, play.tree(0, 0, 4));
        // This tree enters both worlds with no sync payload, so it must add nothing to the frame's
        // drawn list.
        play.world.method_8649(new FallingTreeEntity(Tree.FALLING_TREE_ENTITY_TYPE, play.world));
        play.tick(20);
        class_310.method_1551().render();

        List<class_776.Drawn> drawn = class_310.method_1551().method_1541().drawn;
        assertEquals(4, drawn.size());
        // The leaf's corner sits 4 up and half a block off the pivot at the base's centre; yaw 90 tips it toward -X.
        double tilt = Math.toRadians(play.fallingTrees().get(0).getTiltAngle());
        Vector3f leaf = drawn.get(3).origin();
        // At a tilt of 90 degrees the corner lands at x 0.5 - 4 = -3.5 and y -0.5. At 0 degrees it
        // stays at x 0, y 4.
        assertEquals(0.5 - 4 * Math.sin(tilt) - 0.5 * Math.cos(tilt), leaf.x, 1e-4);
        assertEquals(4 * Math.cos(tilt) - 0.5 * Math.sin(tilt), leaf.y, 1e-4);
        assertEquals(0, leaf.z, 1e-4);
    }
}
