/*
 * Turns the breaking of a tree's bottom log into a falling tree. After a block break it checks
 * that the world is a server world, that the broken block was a log, that TreeScanner counts it as
 * a bottom log and that a log sits directly above. It then scans the tree from that upper log,
 * removes the scanned blocks, and spawns a FallingTreeEntity at the broken position with a yaw
 * pointing away from the player. Last, it sends the sync payload to every player in the world.
 */
package com.tree;

import java.util.List;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jspecify.annotations.Nullable;

public class TreeBreakHandler implements PlayerBlockBreakEvents.After {

    @Override
    public void afterBlockBreak(class_1937 world, class_1657 player, class_2338 pos,
                                class_2680 state, @Nullable class_2586 blockEntity) {
        // state is the broken block as it was before the break; the position itself is already
        // empty.
        if (world.method_8608()) return;

        if (!(world instanceof class_3218 serverWorld)) return;

        if (!TreeScanner.isLog(state)) return;

        if (!TreeScanner.isBottomLog(world, pos)) return;

        class_2338 abovePos = pos.method_10084();
        class_2680 aboveState = world.method_8320(abovePos);
        if (!TreeScanner.isLog(aboveState)) return;

        // Scanning starts one block up because the broken log itself is gone.
        List<TreeScanner.TreeBlockInfo> treeBlocks = TreeScanner.scanTree(world, abovePos);
        if (treeBlocks.isEmpty()) return;

        // Blocks are removed before the entity is spawned, so its collision sweep does not find
        // the tree's own logs.
        for (TreeScanner.TreeBlockInfo blockInfo : treeBlocks) {
            world.method_8650(blockInfo.pos(), false);
        }

        float fallYaw = calculateFallYaw(player, pos);

        FallingTreeEntity fallingTree = new FallingTreeEntity(Tree.FALLING_TREE_ENTITY_TYPE, world);
        // The broken position becomes the base, so block heights and the landing layout are
        // measured from it.
        fallingTree.initialize(pos, treeBlocks, fallYaw);
        world.method_8649(fallingTree);

        FallingTreeSyncPayload payload = new FallingTreeSyncPayload(
                fallingTree.method_5628(), pos, fallYaw, treeBlocks);
        for (class_3222 serverPlayer : serverWorld.method_18456()) {
            ServerPlayNetworking.send(serverPlayer, payload);
        }

        Tree.LOGGER.info("Tree fell! {} blocks, yaw: {}", treeBlocks.size(), fallYaw);
    }

    // Yaw pointing from the player towards the tree, so it falls away from the player.
    private float calculateFallYaw(class_1657 player, class_2338 treeBase) {
        // Example: a player 4 blocks towards -Z from the base centre gives dx 0, dz 4 and yaw 0,
        // which FallingTreeEntity turns into direction +Z; a player 3 blocks towards +X gives yaw
        // 90 and direction -X.
        double dx = treeBase.method_10263() + 0.5 - player.method_23317();
        double dz = treeBase.method_10260() + 0.5 - player.method_23321();
        return (float) Math.toDegrees(Math.atan2(-dx, dz));
    }
}
