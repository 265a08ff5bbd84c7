/*
 * Simulates a felled tree as one entity whose tilt grows each tick until it lies flat, then turns
 * its recorded blocks into item drops and removes itself. A spawner calls initialize with the
 * removed blocks' positions and states, then spawns the entity. The tick method advances the tilt
 * on both sides, while sounds, chain collisions and landing run only where method_8608 is false.
 * While the tree falls, checkTreeCollisions samples points along the tilted trunk, and any other
 * log it meets is traced to its bottom and toppled through triggerChainFall, which repeats the
 * spawn-and-sync sequence. Base, yaw, tilt state and the block list are saved and reloaded through
 * the two view methods, and the client renderer reads them through the getters.
 */
package com.tree;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class FallingTreeEntity extends class_1297 {

    /**
     * Blocks in absolute world coordinates with their states from before removal; empty until
     * initialize or a load fills it, and the renderer skips the entity while it is empty.
     */
    private List<TreeScanner.TreeBlockInfo> treeBlocks = new ArrayList<>();
    private class_2338 basePos = class_2338.field_10980;
    /**
     * Fall direction in degrees, turned into the horizontal unit vector (-sin, cos): 0 gives +Z,
     * 90 gives -X.
     */
    private float fallYaw = 0f;
    /**
     * Degrees from upright, from 0 up to the MAX_TILT clamp of 90.
     */
    private float tiltAngle = 0f;
    private boolean landed = false;
    private int fallTicks = 0;

    /**
     * Degrees added to tiltAngle per tick; it starts at 0.5 and grows by ANGULAR_ACCELERATION *
     * 0.05 = 0.04 every tick before it is used.
     */
    private float angularVelocity = 0.5f;
    private static final float ANGULAR_ACCELERATION = 0.8f;
    private static final float MAX_TILT = 90f;

    /**
     * Bottom-log positions already toppled by this entity, so each neighbouring tree triggers at
     * most one chain fall from it.
     */
    private final Set<class_2338> collidedTreeBases = new HashSet<>();

    public FallingTreeEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
        method_5875(true);
    }

    /**
     * Copies the list, so later changes to the caller's list don't reach this entity, and places
     * the entity at the horizontal centre of the base block at its bottom height; the server calls
     * it before spawning, and the client calls it again when the sync payload arrives.
     */
    public void initialize(class_2338 basePos, List<TreeScanner.TreeBlockInfo> blocks, float fallYaw) {
        this.basePos = basePos;
        this.treeBlocks = new ArrayList<>(blocks);
        this.fallYaw = fallYaw;
        method_5814(basePos.method_10263() + 0.5, basePos.method_10264(), basePos.method_10260() + 0.5);
    }

    /**
     * Registers no tracked data: clients get the block list from FallingTreeSyncPayload and
     * advance the tilt themselves in the tick method.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {}

    /**
     * The tilt grows quadratically: after n ticks it is 0.5n + 0.02n(n+1), so tick 55 reaches 89.1
     * and tick 56 gives 91.84, which is clamped to 90 and marks the tree landed.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        fallTicks++;

        // Every tick after landing returns here, so the landing work and the landing sound below
        // run on one tick only.
        if (landed) {
            return;
        }

        angularVelocity += ANGULAR_ACCELERATION * 0.05f;
        tiltAngle += angularVelocity;

        if (tiltAngle >= MAX_TILT) {
            tiltAngle = MAX_TILT;
            landed = true;
            // Landing effects run on the tick that first reaches the clamp; onTreeLanded removes
            // the entity, but the rest of this tick still runs.
            if (!method_73183().method_8608()) {
                onTreeLanded();
            }
        }

        // Collision checks start once the tilt reaches 10 degrees, which is tick 13 (10.14) by the
        // formula above, and stop on the landing tick because landed is already set.
        if (!method_73183().method_8608() && tiltAngle >= 10f && !landed) {
            checkTreeCollisions();
        }

        // fallTicks is 1 only on the first tick after spawning; because fallTicks is saved and
        // restored, a reloaded entity does not replay this start sound.
        if (fallTicks == 1 && !method_73183().method_8608()) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15215, class_3419.field_15245, 1.5f, 0.6f);
        }

        // Same sound as at the start but at volume 2.0 and pitch 0.4; onTreeLanded also plays it
        // at 1.0 and 0.8 when blocks exist, so the landing sounds it twice.
        if (landed && !method_73183().method_8608()) {
            method_73183().method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15215, class_3419.field_15245, 2.0f, 0.4f);
        }
    }

    // Samples the falling trunk's current arc and knocks over any other tree it sweeps through.
    private void checkTreeCollisions() {
        if (!(method_73183() instanceof class_3218 serverWorld)) return;

        float tiltRad = (float) Math.toRadians(tiltAngle);
        float yawRad = (float) Math.toRadians(fallYaw);
        float fallDirX = -(float) Math.sin(yawRad);
        float fallDirZ = (float) Math.cos(yawRad);

        // Trunk length is the highest block's height above the base; nothing is sampled when it is
        // 0, as with an empty list.
        int treeHeight = getTreeHeight();
        if (treeHeight <= 0) return;

        // Each h is the point h blocks up the tilted trunk; at 30 degrees and h = 4 it lies
        // 4·sin30 = 2 blocks out along the fall direction and 4·cos30 ≈ 3.46, rounded to 3, blocks
        // up.
        for (int h = 2; h <= treeHeight; h++) {
            float horizontalOffset = h * (float) Math.sin(tiltRad);
            float verticalOffset = h * (float) Math.cos(tiltRad);

            int checkX = basePos.method_10263() + Math.round(horizontalOffset * fallDirX);
            int checkY = basePos.method_10264() + Math.round(verticalOffset);
            int checkZ = basePos.method_10260() + Math.round(horizontalOffset * fallDirZ);

            // Each sampled point checks the 3 by 3 blocks around it at the same height.
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    class_2338 checkPos = new class_2338(checkX + dx, checkY, checkZ + dz);
                    class_2680 state = serverWorld.method_8320(checkPos);

                    if (TreeScanner.isLog(state)) {
                        class_2338 bottomLog = findBottomLog(serverWorld, checkPos);

                        // Skips trees already toppled by this entity and any tree whose bottom log
                        // is this entity's own base.
                        if (!collidedTreeBases.contains(bottomLog) && !bottomLog.equals(basePos)) {
                            collidedTreeBases.add(bottomLog);
                            triggerChainFall(serverWorld, bottomLog);
                        }
                    }
                }
            }
        }
    }

    private int getTreeHeight() {
        int maxHeight = 0;
        for (TreeScanner.TreeBlockInfo block : treeBlocks) {
            int height = block.pos().method_10264() - basePos.method_10264();
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        return maxHeight;
    }

    /**
     * Walks down while the block below is a log and gives up once it is more than 40 below the
     * start, so from y 70 it stops at y 29 at the latest.
     */
    private class_2338 findBottomLog(class_1937 world, class_2338 logPos) {
        class_2338 current = logPos;
        while (TreeScanner.isLog(world.method_8320(current.method_10074()))) {
            current = current.method_10074();
            if (logPos.method_10264() - current.method_10264() > 40) break;
        }
        return current;
    }

    /**
     * Follows the same sequence as the player-break path: scan from the bottom log, remove every
     * scanned block, spawn a new falling tree with this tree's yaw, then send the sync payload
     * with the new entity's id to every player in this world.
     */
    private void triggerChainFall(class_3218 world, class_2338 bottomLogPos) {
        List<TreeScanner.TreeBlockInfo> chainBlocks = TreeScanner.scanTree(world, bottomLogPos);
        if (chainBlocks.isEmpty()) return;

        for (TreeScanner.TreeBlockInfo blockInfo : chainBlocks) {
            world.method_8650(blockInfo.pos(), false);
        }

        FallingTreeEntity chainTree = new FallingTreeEntity(Tree.FALLING_TREE_ENTITY_TYPE, world);
        chainTree.initialize(bottomLogPos, chainBlocks, fallYaw);
        world.method_8649(chainTree);

        // Sent after spawning so that the id in the payload belongs to the spawned entity; clients
        // match it by that id.
        FallingTreeSyncPayload payload = new FallingTreeSyncPayload(
                chainTree.method_5628(), bottomLogPos, fallYaw, chainBlocks);
        for (class_3222 player : world.method_18456()) {
            ServerPlayNetworking.send(player, payload);
        }

        Tree.LOGGER.info("Chain reaction! Tree at {} triggered, {} blocks", bottomLogPos, chainBlocks.size());
    }

    /**
     * Each stored block's drops are computed from its saved state at its original position with no
     * block entity, then dropped where calculateFallenBlockPos lays that block; afterwards the
     * entity removes itself with method_31472.
     */
    private void onTreeLanded() {
        if (!(method_73183() instanceof class_3218 serverWorld)) return;

        for (TreeScanner.TreeBlockInfo blockInfo : treeBlocks) {
            class_2680 state = blockInfo.state();
            List<class_1799> drops = class_2248.method_9562(state, serverWorld, blockInfo.pos(), null);

            for (class_1799 stack : drops) {
                class_243 dropPos = calculateFallenBlockPos(blockInfo.pos());
                class_2248.method_9577(serverWorld, class_2338.method_49638(dropPos), stack);
            }
        }

        if (!treeBlocks.isEmpty()) {
            serverWorld.method_43128(null, method_23317(), method_23318(), method_23321(),
                    class_3417.field_15215, class_3419.field_15245, 1.0f, 0.8f);
        }

        method_31472();
    }

    /**
     * Lays each block along the fall direction at a distance equal to its height above the base,
     * at base height; x and z offsets are ignored, so blocks of equal height share one spot.
     * Example: base (10, 64, 20), yaw 0 and a block at y 67 give (10.5, 64.5, 23.5), which the
     * caller converts with class_2338.method_49638.
     */
    private class_243 calculateFallenBlockPos(class_2338 originalPos) {
        double relY = originalPos.method_10264() - basePos.method_10264();
        double fallDirX = -Math.sin(Math.toRadians(fallYaw));
        double fallDirZ = Math.cos(Math.toRadians(fallYaw));

        return new class_243(
                basePos.method_10263() + 0.5 + fallDirX * relY,
                basePos.method_10264() + 0.5,
                basePos.method_10260() + 0.5 + fallDirZ * relY
        );
    }

    public List<TreeScanner.TreeBlockInfo> getTreeBlocks() {
        return treeBlocks;
    }

    public class_2338 getBasePos() {
        return basePos;
    }

    public float getFallYaw() {
        return fallYaw;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    /**
     * Estimates the previous tick's tilt by undoing the last velocity step, floored at 0: on tick
     * 1 it gives 0.54 - 0.54 = 0. The renderer blends between this and getTiltAngle.
     */
    public float getPrevTiltAngle() {
        return Math.max(0f, tiltAngle - angularVelocity);
    }

    public boolean hasLanded() {
        return landed;
    }

    /**
     * Returns false for every source and amount and changes no state.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return false;
    }

    /**
     * Reads the keys written by method_5652, each with a fallback; AngularVelocity falls back to
     * 0.5, the field's starting value. A missing State is replaced by a fixed state from
     * class_2246 rather than dropping the entry. The collided-bases set is not saved, so it starts
     * empty after loading.
     */
    @Override
    protected void method_5749(class_11368 view) {
        int bx = view.method_71424("BaseX", 0);
        int by = view.method_71424("BaseY", 0);
        int bz = view.method_71424("BaseZ", 0);
        basePos = new class_2338(bx, by, bz);
        fallYaw = view.method_71423("FallYaw", 0f);
        tiltAngle = view.method_71423("TiltAngle", 0f);
        angularVelocity = view.method_71423("AngularVelocity", 0.5f);
        landed = view.method_71433("Landed", false);
        fallTicks = view.method_71424("FallTicks", 0);

        treeBlocks = new ArrayList<>();
        class_11368.class_11370 blockListView = view.method_71438("TreeBlocks");
        for (class_11368 blockView : blockListView) {
            int x = blockView.method_71424("X", 0);
            int y = blockView.method_71424("Y", 0);
            int z = blockView.method_71424("Z", 0);
            class_2338 pos = new class_2338(x, y, z);
            class_2680 state = blockView.method_71426("State", class_2680.field_24734)
                    .orElse(class_2246.field_10431.method_9564());
            treeBlocks.add(new TreeScanner.TreeBlockInfo(pos, state));
        }
    }

    /**
     * Key names must match method_5749 exactly; each block becomes one list entry holding X, Y, Z
     * and its state encoded with class_2680.field_24734.
     */
    @Override
    protected void method_5652(class_11372 view) {
        view.method_71465("BaseX", basePos.method_10263());
        view.method_71465("BaseY", basePos.method_10264());
        view.method_71465("BaseZ", basePos.method_10260());
        view.method_71464("FallYaw", fallYaw);
        view.method_71464("TiltAngle", tiltAngle);
        view.method_71464("AngularVelocity", angularVelocity);
        view.method_71472("Landed", landed);
        view.method_71465("FallTicks", fallTicks);

        class_11372.class_11374 blockListView = view.method_71476("TreeBlocks");
        for (TreeScanner.TreeBlockInfo blockInfo : treeBlocks) {
            class_11372 blockView = blockListView.method_71480();
            blockView.method_71465("X", blockInfo.pos().method_10263());
            blockView.method_71465("Y", blockInfo.pos().method_10264());
            blockView.method_71465("Z", blockInfo.pos().method_10260());
            blockView.method_71468("State", class_2680.field_24734, blockInfo.state());
        }
    }
}
