package com.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3481;

/**
 * Collects one tree's logs, then its leaves, in two breadth-first passes. The combined list never
 * exceeds MAX_TREE_BLOCKS.
 */
public class TreeScanner {
    private static final int MAX_TREE_BLOCKS = 1024;
    private static final int MAX_LEAF_DISTANCE = 8;
    private static final int MAX_TREE_HEIGHT = 40;
    
    /**
     * Block info untuk tracking
     */
    public record TreeBlockInfo(class_2338 pos, class_2680 state) {}
    
    /**
     * Scan pohon dimulai dari block log di posisi tertentu
     */
    public static List<TreeBlockInfo> scanTree(class_1937 world, class_2338 startPos) {
        List<TreeBlockInfo> treeBlocks = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        List<class_2338> logPositions = new ArrayList<>();
        
        Queue<class_2338> logQueue = new LinkedList<>();
        logQueue.add(startPos);
        // Marking positions on enqueue keeps each one in the queue at most once. The set is
        // shared, so the leaf pass never revisits logs.
        visited.add(startPos);
        
        // Only logs fill the list in this pass, so a trunk of 1024 logs leaves no room for leaves.
        while (!logQueue.isEmpty() && treeBlocks.size() < MAX_TREE_BLOCKS) {
            class_2338 current = logQueue.poll();
            class_2680 state = world.method_8320(current);
            
            // startPos is queued unchecked, so a non-log start gives no logs and an empty result.
            if (!isLog(state)) continue;
            // Batasi tinggi relatif terhadap posisi awal.
            if (current.method_10264() - startPos.method_10264() > MAX_TREE_HEIGHT) continue;
            
            treeBlocks.add(new TreeBlockInfo(current, state));
            logPositions.add(current);
            
            // A log over the height limit is skipped before this loop, so growth stops there.
            for (class_2338 neighbor : getLogNeighbors(current, startPos)) {
                if (!visited.contains(neighbor)) {
                    class_2680 neighborState = world.method_8320(neighbor);
                    if (isLog(neighborState)) {
                        visited.add(neighbor);
                        logQueue.add(neighbor);
                    }
                }
            }
        }
        
        // Anggap tree valid bila log minimal 3.
        if (logPositions.size() < 3) {
            // Fewer than three logs counts as no tree, and leaves are not scanned.
            return List.of();
        }
        
        // Leaf seeds come from all 26 surrounding positions of every accepted log.
        Queue<class_2338> leafQueue = new LinkedList<>();
        for (class_2338 logPos : logPositions) {
            for (class_2338 offset : getAdjacentPositions(logPos)) {
                if (!visited.contains(offset)) {
                    class_2680 offsetState = world.method_8320(offset);
                    if (isLeaf(offsetState)) {
                        visited.add(offset);
                        leafQueue.add(offset);
                    }
                }
            }
        }
        
        while (!leafQueue.isEmpty() && treeBlocks.size() < MAX_TREE_BLOCKS) {
            class_2338 current = leafQueue.poll();
            class_2680 state = world.method_8320(current);
            
            if (!isLeaf(state)) continue;
            
            if (isWithinDistanceOfAnyLog(current, logPositions, MAX_LEAF_DISTANCE)) {
                treeBlocks.add(new TreeBlockInfo(current, state));
                
                for (class_2338 neighbor : getAdjacentPositions(current)) {
                    // Checking the cap again stops enqueueing once the list is full. Neighbors are
                    // marked even when they are not leaves, so each position is read at most once.
                    if (!visited.contains(neighbor) && treeBlocks.size() < MAX_TREE_BLOCKS) {
                        visited.add(neighbor);
                        class_2680 neighborState = world.method_8320(neighbor);
                        if (isLeaf(neighborState)) {
                            leafQueue.add(neighbor);
                        }
                    }
                }
            }
        }
        
        return treeBlocks;
    }
    
    /**
     * Check apakah block adalah bottom log dari pohon (base batang).
     * Hanya log paling bawah sebuah batang (yang tidak punya log di bawahnya).
     */
    public static boolean isBottomLog(class_1937 world, class_2338 pos) {
        // Only the block below is checked. pos itself is never tested, so any non-log below counts
        // as bottom.
        class_2680 below = world.method_8320(pos.method_10074());
        // Bottom log = log yang TIDAK punya log di bawahnya
        return !isLog(below);
    }
    
    /**
     * Check apakah block adalah log
     */
    public static boolean isLog(class_2680 state) {
        return state.method_26164(class_3481.field_15475);
    }
    
    /**
     * Check apakah block adalah leaf
     */
    public static boolean isLeaf(class_2680 state) {
        return state.method_26164(class_3481.field_15503);
    }

    /**
     * Returns on the first log in range, so an out-of-range leaf costs one check per log.
     */
    private static boolean isWithinDistanceOfAnyLog(class_2338 leafPos, List<class_2338> logPositions, int maxDist) {
        for (class_2338 logPos : logPositions) {
            double dist = Math.sqrt(leafPos.method_10262(logPos));
            if (dist <= maxDist) return true;
        }
        return false;
    }
    
    /**
     * Log neighbors: straight above, plus the 8 horizontal neighbors
     * at the current level and at the level above
     */
    private static List<class_2338> getLogNeighbors(class_2338 pos, class_2338 startPos) {
        // Yields 17 positions: one, plus eight at each of two levels. The method_10069 offsets
        // never lower the second coordinate.
        List<class_2338> neighbors = new ArrayList<>();
        
        // Straight up (the block directly above the current log)
        neighbors.add(pos.method_10084());
        
        // Ring around the position at the current level and one level up - includes diagonals
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                if (dx != 0 || dz != 0) {
                    neighbors.add(pos.method_10069(dx, 0, dz));
                    neighbors.add(pos.method_10069(dx, 1, dz));
                }
            }
        }
        
        return neighbors;
    }
    
    /**
     * Get adjacent positions untuk leaves (6 neighbors + diagonals)
     */
    private static List<class_2338> getAdjacentPositions(class_2338 pos) {
        // Yields 26 positions: the 3x3x3 cube without its centre.
        List<class_2338> positions = new ArrayList<>();
        
        // 3x3x3 around the position
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dy != 0 || dz != 0) {
                        positions.add(pos.method_10069(dx, dy, dz));
                    }
                }
            }
        }
        
        return positions;
    }
}
