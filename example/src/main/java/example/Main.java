/*
 * Runs a scripted scene through the game classes: entrypoints from fabric.mod.json are
 * initialised, trees go on a dirt floor, and a player's break of one log fires the block-break
 * listeners. Both worlds then tick until the client world is empty, rendering every fifth tick,
 * before the recorded sounds, counted drops and leftover blocks are printed.
 */
package example;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tree.FallingTreeEntity;
import com.tree.TreeScanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_776;

import org.joml.Vector3f;

/**
 * Does the host's part: loads the mod from its fabric.mod.json as Fabric Loader does, builds two oak trees on
 * dirt, has a player cut the first one's bottom log, and ticks and renders until no falling tree is left.
 */
public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Main entrypoints run before client ones, and all of them before the scene is built, so
        // whatever they register is in place for the break.
        for (Object entrypoint : entrypoints(mod, "main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        for (Object entrypoint : entrypoints(mod, "client")) {
            ((ClientModInitializer) entrypoint).onInitializeClient();
        }

        class_3218 world = new class_3218();
        class_310 client = class_310.method_1551();
        // This must be set before anything spawns, because the server world copies a spawned
        // entity to the client only while this field is non-null.
        client.field_1687 = new class_638();
        for (int x = -4; x <= 14; x++) {
            for (int z = -4; z <= 4; z++) {
                world.method_8501(new class_2338(x, 0, z), class_2246.field_10566.method_9564());
            }
        }
        class_2338 first = oakTree(world, 0, 6);
        class_2338 second = oakTree(world, 6, 5);
        System.out.println("Two oak trees stand at " + first + " and " + second + "; the camera is at the origin.");

        class_3222 player = new class_3222(world);
        player.method_5814(-2.5, 1, 0.5);
        System.out.println("The player at (-2.5, 1, 0.5) cuts the log at " + first);
        // This removes the block, records its drop, then runs the after-break listeners; if no
        // block was set there it returns false and does nothing else.
        player.field_13974.method_14266(first);

        // The condition is tested before the first tick, so if the break spawned nothing, nothing
        // is ticked or rendered; otherwise the loop stops once the client world is empty.
        for (int tick = 1; client.field_1687.method_18112().iterator().hasNext(); tick++) {
            world.tick();
            client.field_1687.tick();
            if (tick % 5 == 0) {
                client.render();
                printFrame(tick, client);
            }
        }

        for (class_1937.Sound sound : world.sounds) {
            System.out.printf("Sound %s at (%.1f, %.1f, %.1f), volume %.1f, pitch %.1f%n", sound.sound(), sound.x(), sound.y(),
                    sound.z(), sound.volume(), sound.pitch());
        }
        // Insertion order keeps drops in first-seen order, and merge counts identical keys: one
        // log stack at the cut prints as "Dropped 1 oak_log at (0, 1, 0)".
        Map<String, Integer> drops = new LinkedHashMap<>();
        for (class_1937.Drop drop : world.drops) {
            drops.merge(drop.stack().item() + " at " + drop.pos(), 1, Integer::sum);
        }
        drops.forEach((what, count) -> System.out.println("Dropped " + count + " " + what));
        List<String> standing = new ArrayList<>();
        for (int x = -4; x <= 14; x++) {
            for (int y = 1; y <= 10; y++) {
                for (int z = -4; z <= 4; z++) {
                    // Unset positions read as air and each block has one state object, so this
                    // identity test catches every placed non-air block.
                    class_2680 state = world.method_8320(new class_2338(x, y, z));
                    if (state != class_2246.field_10124.method_9564()) {
                        standing.add(state + " at " + new class_2338(x, y, z));
                    }
                }
            }
        }
        System.out.println("Blocks left standing above the dirt: " + (standing.isEmpty() ? "none" : standing));
    }

    private static List<Object> entrypoints(JsonObject mod, String key) throws ReflectiveOperationException {
        List<Object> entrypoints = new ArrayList<>();
        // A missing key makes getAsJsonArray give null and the loop throw; each named class is
        // built through its no-argument constructor.
        for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return entrypoints;
    }

    /** A trunk of logs on the dirt at x, 0 with leaves around its top two levels and over it. */
    private static class_2338 oakTree(class_3218 world, int x, int logs) {
        // Leaves go 5 by 5 on layers logs-1 and logs, and 3 by 3 on logs+1: for 6 logs, that is y
        // 5, 6 and 7.
        for (int dy = -1; dy <= 1; dy++) {
            int radius = dy < 1 ? 2 : 1;
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    world.method_8501(new class_2338(x + dx, logs + dy, dz), class_2246.field_10503.method_9564());
                }
            }
        }
        // Logs go in after the leaves so they overwrite the two leaf blocks in the trunk column.
        for (int y = 1; y <= logs; y++) {
            world.method_8501(new class_2338(x, y, 0), class_2246.field_10431.method_9564());
        }
        return new class_2338(x, 1, 0);
    }

    /** Each falling tree's tilt, and where the frame drew its highest block, in the order the renderer drew them. */
    private static void printFrame(int tick, class_310 client) {
        // The entries are read as if each falling tree drew one entry per tree block, in
        // getTreeBlocks order, with trees in the client world's entity order.
        List<class_776.Drawn> drawn = client.method_1541().drawn;
        int next = 0;
        for (class_1297 entity : client.field_1687.method_18112()) {
            if (entity instanceof FallingTreeEntity tree) {
                List<TreeScanner.TreeBlockInfo> blocks = tree.getTreeBlocks();
                int highest = 0;
                for (int i = 1; i < blocks.size(); i++) {
                    if (blocks.get(i).pos().method_10264() > blocks.get(highest).pos().method_10264()) {
                        highest = i;
                    }
                }
                Vector3f top = drawn.get(next + highest).origin();
                // This moves past this tree's entries: with trees of 10 and 7 blocks, the second
                // tree's entries start at index 10.
                next += blocks.size();
                System.out.printf("Tick %d: tree from %s tilts %.1f degrees, its highest block drawn at (%.1f, %.1f, %.1f)%n",
                        tick, tree.getBasePos(), tree.getTiltAngle(), top.x, top.y, top.z);
            }
        }
    }
}
