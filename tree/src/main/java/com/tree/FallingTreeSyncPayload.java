/*
 * Carries a falling tree's entity id, base position, fall yaw and block list from server to
 * clients. write and read must agree field for field: id, base, yaw and a block count, then each
 * block's position and an int state id. CODEC binds the two, and Tree registers it under ID for
 * server-to-client play traffic.
 */
package com.tree;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record FallingTreeSyncPayload(
        int entityId,
        class_2338 basePos,
        float fallYaw,
        List<TreeScanner.TreeBlockInfo> treeBlocks
) implements class_8710 {

    public static final class_8710.class_9154<FallingTreeSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655(Tree.MOD_ID, "falling_tree_sync"));

    public static final class_9139<class_9129, FallingTreeSyncPayload> CODEC =
            class_9139.method_56438(FallingTreeSyncPayload::write, FallingTreeSyncPayload::read);

    private void write(class_9129 buf) {
        buf.method_53002(entityId);
        buf.method_10807(basePos);
        buf.method_52941(fallYaw);
        // The count prefix tells read how many block entries follow; an empty list writes 0 and
        // reads back as an empty list.
        buf.method_53002(treeBlocks.size());
        for (TreeScanner.TreeBlockInfo blockInfo : treeBlocks) {
            buf.method_10807(blockInfo.pos());
            // The state is sent as the int from class_2248.method_9507 and turned back into a
            // state by method_9531 in read.
            buf.method_53002(class_2248.method_9507(blockInfo.state()));
        }
    }

    private static FallingTreeSyncPayload read(class_9129 buf) {
        int entityId = buf.readInt();
        class_2338 basePos = buf.method_10811();
        float fallYaw = buf.readFloat();
        int blockCount = buf.readInt();
        List<TreeScanner.TreeBlockInfo> blocks = new ArrayList<>();
        for (int i = 0; i < blockCount; i++) {
            class_2338 pos = buf.method_10811();
            class_2680 state = class_2248.method_9531(buf.readInt());
            blocks.add(new TreeScanner.TreeBlockInfo(pos, state));
        }
        return new FallingTreeSyncPayload(entityId, basePos, fallYaw, blocks);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
