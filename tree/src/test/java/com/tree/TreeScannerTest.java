/*
 * Checks which blocks TreeScanner.scanTree counts as one tree when started from
 * class_2338.field_10980: the three-log minimum, how logs link sideways and upward, the leaf
 * distance limit, the trunk height limit and the 1024-block cap.
 */
package com.tree;

import static com.tree.Play.LEAVES;
import static com.tree.Play.LOG;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class TreeScannerTest {
    final class_3218 world = new class_3218();

    void put(class_2680 state, int x, int y, int z) {
        world.method_8501(new class_2338(x, y, z), state);
    }

    List<TreeScanner.TreeBlockInfo> scan() {
        return TreeScanner.scanTree(world, class_2338.field_10980);
    }

    Set<class_2338> scannedPositions() {
        return scan().stream().map(TreeScanner.TreeBlockInfo::pos).collect(Collectors.toSet());
    }

    @Test
    void fewerThanThreeLogsIsNoTree() {
        put(LOG, 0, 0, 0);
        put(LOG, 0, 1, 0);
        put(LEAVES, 0, 2, 0);
        // Two logs are too few, so the list is empty; replacing the leaves with a third log gives
        // three entries.
        assertEquals(List.of(), scan());
        put(LOG, 0, 2, 0);
        assertEquals(3, scan().size());
    }

    @Test
    void branchesAreReachedDiagonallyAndOneLevelUpButNeverDown() {
        for (int y = 0; y < 3; y++) {
            put(LOG, 0, y, 0);
        }
        // (1,3,1) is diagonal and one level above (0,2,0), and (-1,2,0) sits beside it; (2,1,1)
        // touches no log and is left out.
        put(LOG, 1, 3, 1);
        put(LOG, -1, 2, 0);
        put(LOG, 2, 1, 1);
        assertEquals(Set.of(new class_2338(0, 0, 0), new class_2338(0, 1, 0), new class_2338(0, 2, 0),
                new class_2338(1, 3, 1), new class_2338(-1, 2, 0)), scannedPositions());
    }

    @Test
    void leavesFurtherThanEightFromEveryLogAreLeftOut() {
        for (int y = 0; y < 3; y++) {
            put(LOG, 0, y, 0);
        }
        for (int x = 1; x <= 10; x++) {
            put(LEAVES, x, 2, 0);
        }
        Set<class_2338> scanned = scannedPositions();
        // Three logs plus leaves at x 1 to 8 make 11; leaves at x 9 and 10 are dropped.
        assertEquals(11, scanned.size());
        assertEquals(true, scanned.contains(new class_2338(8, 2, 0)));
    }

    @Test
    void aTrunkIsFollowedFortyBlocksAboveItsStart() {
        for (int y = 0; y < 45; y++) {
            put(LOG, 0, y, 0);
        }
        // Of logs at y 0 to 44, only y 0 to 40 are kept, giving 41.
        assertEquals(41, scan().size());
    }

    @Test
    void aTreeHoldsAtMost1024Blocks() {
        for (int x = 0; x < 11; x++) {
            for (int y = 0; y < 10; y++) {
                for (int z = 0; z < 11; z++) {
                    put(LOG, x, y, z);
                }
            }
        }
        // The 11 by 10 by 11 block holds 1210 logs, cut to 1024.
        assertEquals(1024, scan().size());
    }
}
