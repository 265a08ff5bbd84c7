package com.tree;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;

/**
 * A fresh server world, the client's world and one player, with the mod initialized once per run through
 * Tree and TreeClient, as the loader does.
 */
class Play {
    static final class_2680 LOG = class_2246.field_10431.method_9564();
    static final class_2680 LEAVES = class_2246.field_10503.method_9564();
    static final class_2680 AIR = class_2246.field_10124.method_9564();

    static {
        new Tree().onInitialize();
        new TreeClient().onInitializeClient();
    }

    final class_3218 world = new class_3218();
    final class_638 client = new class_638();
    final class_3222 player = new class_3222(world);

    Play() {
        class_310.method_1551().field_1687 = client;
    }

    /** A trunk of logs from y 0 up at x, z with one leaf on top; returns its bottom log. */
    class_2338 tree(int x, int z, int logs) {
        for (int y = 0; y < logs; y++) {
            world.method_8501(new class_2338(x, y, z), LOG);
        }
        world.method_8501(new class_2338(x, logs, z), LEAVES);
        return new class_2338(x, 0, z);
    }

    void breakFrom(double x, double z, class_2338 pos) {
        player.method_5814(x, 0, z);
        player.field_13974.method_14266(pos);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            world.tick();
            client.tick();
        }
    }

    /** The falling trees in the server world, found through their copies in the client's world. */
    List<FallingTreeEntity> fallingTrees() {
        List<FallingTreeEntity> trees = new ArrayList<>();
        for (class_1297 copy : client.method_18112()) {
            if (world.method_8469(copy.method_5628()) instanceof FallingTreeEntity tree) {
                trees.add(tree);
            }
        }
        return trees;
    }

    FallingTreeEntity clientCopy(FallingTreeEntity tree) {
        return (FallingTreeEntity) client.method_8469(tree.method_5628());
    }
}
