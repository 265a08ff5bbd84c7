/*
 * Exercises tree felling end to end through the Play harness: a tree is built, a block is broken
 * from a chosen player position, and the resulting FallingTreeEntity is checked for its captured
 * blocks, fall direction, accelerating tilt, landing drops and sounds, chained knock-overs and
 * round trip through written data. Ticks are driven explicitly with play.tick, so every assertion
 * on tilt or landing rests on how many ticks have run.
 */
package com.tree;

import static com.tree.Play.AIR;
import static com.tree.Play.LOG;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;

import org.junit.jupiter.api.Test;

class TreeFellingTest {
    /**
     * JUnit Jupiter makes a new test instance per test method by default, so each test starts from
     * its own Play with no leftover blocks or entities.
     */
    final Play play = new Play();

    @Test
    void breakingTheBottomLogTurnsTheTreeIntoOneFallingEntity() {
        // The loop below checks heights 0 to 4 but only four tree blocks are captured, because the
        // broken base itself is not one of them; the drop positions in the next test show the
        // captured blocks stand at heights 1 to 4.
        class_2338 base = play.tree(0, 0, 4);
        play.breakFrom(0.5, -2.5, base);

        for (int y = 0; y <= 4; y++) {
            assertEquals(AIR, play.world.method_8320(new class_2338(0, y, 0)));
        }
        List<FallingTreeEntity> trees = play.fallingTrees();
        assertEquals(1, trees.size());
        FallingTreeEntity tree = trees.get(0);
        assertEquals(base, tree.getBasePos());
        // The entity sits at the base's x and z plus 0.5, at the base's own height.
        assertEquals(List.of(0.5, 0.0, 0.5), List.of(tree.method_23317(), tree.method_23318(), tree.method_23321()));
        assertEquals(4, tree.getTreeBlocks().size());
        // Yaw 0 falls toward +Z, away from the player standing at -Z.
        assertEquals(0f, tree.getFallYaw(), 1e-4f);
        // The client copy must carry the same block list as the server entity.
        assertEquals(tree.getTreeBlocks(), play.clientCopy(tree).getTreeBlocks());
    }

    @Test
    void theTreeTiltsFasterEachTickLandsOnItsFiftySixthAndDropsAlongItsFallLine() {
        // The player stands at x 3.5, on the +X side of the trunk, which gives yaw 90.
        play.breakFrom(3.5, 0.5, play.tree(0, 0, 4));
        FallingTreeEntity tree = play.fallingTrees().get(0);
        // Cleared so the list below holds only what the landing produces.
        play.world.drops.clear();

        float lastTilt = 0f, lastStep = 0f;
        // Ticks 1 to 55 must each add a strictly larger tilt step than the one before without
        // landing; the 56th lands at exactly 90.
        for (int tick = 1; tick < 56; tick++) {
            play.tick(1);
            assertTrue(tree.getTiltAngle() - lastTilt > lastStep);
            lastStep = tree.getTiltAngle() - lastTilt;
            lastTilt = tree.getTiltAngle();
            assertFalse(tree.hasLanded());
        }
        play.tick(1);
        assertTrue(tree.hasLanded());
        assertEquals(90f, tree.getTiltAngle());

        class_2248 log = class_2246.field_10431, leaves = class_2246.field_10503;
        // Yaw 90 falls toward -X: each block drops as far out as it stood above the base.
        assertEquals(List.of(drop(log, -1), drop(log, -2), drop(log, -3), drop(leaves, -4)), play.world.drops);
        // Three sounds must play, with volumes 1.5, 1.0 and 2.0 in that order.
        assertEquals(List.of(1.5f, 1.0f, 2.0f), play.world.sounds.stream().map(class_1937.Sound::volume).toList());
        assertNull(play.world.method_8469(tree.method_5628()));
        assertFalse(play.client.method_18112().iterator().hasNext());
    }

    /**
     * Every expected drop lies at y 0 and z 0, with only x varying.
     */
    private static class_1937.Drop drop(class_2248 block, int x) {
        return new class_1937.Drop(new class_1799(block), new class_2338(x, 0, 0));
    }

    @Test
    void aTreeInTheFallLineIsKnockedOverOnceWithTheSameYaw() {
        // With the player at x -2.5 the first tree falls toward +X, and its blocks at heights 1 to
        // 6 reach x 6, past the second tree at x 4.
        class_2338 second = play.tree(4, 0, 6);
        play.breakFrom(-2.5, 0.5, play.tree(0, 0, 6));

        Set<FallingTreeEntity> seen = new HashSet<>();
        // Landed trees leave the world, so entities are gathered each tick into a set; 120 ticks
        // cover both falls.
        for (int tick = 0; tick < 120; tick++) {
            play.tick(1);
            seen.addAll(play.fallingTrees());
        }
        assertEquals(2, seen.size());
        FallingTreeEntity chained = seen.stream().filter(tree -> tree.getBasePos().equals(second)).findFirst().orElseThrow();
        assertEquals(-90f, chained.getFallYaw(), 1e-4f);
        assertEquals(AIR, play.world.method_8320(second));
    }

    @Test
    @SuppressWarnings("unchecked")
    void aTreeWrittenMidFallReadsBackTheSame() {
        play.breakFrom(0.5, -2.5, play.tree(0, 0, 4));
        // After 20 ticks the tree is mid-fall, short of the 56 needed to land.
        play.tick(20);
        class_11372 written = new class_11372();
        play.fallingTrees().get(0).method_5647(written);

        // Reading the written data into a fresh entity and writing it again must give an identical
        // map.
        FallingTreeEntity read = new FallingTreeEntity(Tree.FALLING_TREE_ENTITY_TYPE, play.world);
        read.method_5651(new class_11368(written.data));
        class_11372 rewritten = new class_11372();
        read.method_5647(rewritten);
        assertEquals(written.data, rewritten.data);

        ((List<Map<String, Object>>) written.data.get("TreeBlocks")).get(3).remove("State");
        read.method_5651(new class_11368(written.data));
        assertEquals(LOG, read.getTreeBlocks().get(3).state());
    }

    @Test
    void onlyTheBottomLogUnderAnotherLogFellsATreeAndOnlyOnTheServer() {
        play.tree(0, 0, 6);
        play.world.method_8501(new class_2338(0, -1, 0), class_2246.field_10566.method_9564());
        // Breaking the block under the trunk fells nothing.
        play.breakFrom(0.5, -2.5, new class_2338(0, -1, 0));
        // Breaking a log that has another log below it fells nothing.
        play.breakFrom(0.5, -2.5, new class_2338(0, 1, 0));
        // A one-block tree has no log above its base, so nothing falls.
        play.breakFrom(5.5, -2.5, play.tree(5, 0, 1));
        for (int y = 0; y < 4; y++) {
            play.client.method_8501(new class_2338(9, y, 0), LOG);
        }
        // The handler is called directly with the client world, where a four-log column must stay
        // standing.
        new TreeBreakHandler().afterBlockBreak(play.client, play.player, new class_2338(9, 0, 0), LOG, null);

        assertTrue(play.fallingTrees().isEmpty());
        assertEquals(LOG, play.world.method_8320(new class_2338(0, 3, 0)));
        assertEquals(LOG, play.client.method_8320(new class_2338(9, 3, 0)));
    }

    @Test
    void theTreeFallsAwayFromThePlayerOnEverySide() {
        // Four axis offsets and one diagonal, each three blocks or about 2.83 from the trunk
        // centre.
        int[][] playerOffsets = {{0, -3}, {3, 0}, {0, 3}, {-3, 0}, {2, 2}};
        for (int[] offset : playerOffsets) {
            Play play = new Play();
            play.breakFrom(0.5 + offset[0], 0.5 + offset[1], play.tree(0, 0, 4));
            double yaw = Math.toRadians(play.fallingTrees().get(0).getFallYaw());
            double distance = Math.hypot(offset[0], offset[1]);
            // The fall direction (-sin yaw, cos yaw) must be the unit vector from player to trunk;
            // for offset (2, 2) both parts are about -0.707, giving yaw 135.
            assertEquals(-offset[0] / distance, -Math.sin(yaw), 1e-5);
            assertEquals(-offset[1] / distance, Math.cos(yaw), 1e-5);
        }
    }
}
