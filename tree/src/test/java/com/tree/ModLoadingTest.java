/*
 * Checks that fabric.mod.json, read from the test classpath, declares the id tree, and that each
 * class it names under the main, client and fabric-datagen entrypoints lies in com.tree and
 * implements the matching Fabric interface. It also checks that every class listed in each mixin
 * config it names can be loaded. resource parses one classpath JSON file and serves both steps.
 */
package com.tree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;

import org.junit.jupiter.api.Test;

class ModLoadingTest {
    /**
     * Reads the file from the classpath root as UTF-8. If the file is missing, getResourceAsStream
     * gives null, the reader constructor throws, and the test fails.
     */
    static JsonObject resource(String name) throws Exception {
        try (var reader = new InputStreamReader(ModLoadingTest.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    @Test
    void fabricModJsonNamesTheModsEntrypointsAndMixinClasses() throws Exception {
        JsonObject mod = resource("fabric.mod.json");
        assertEquals("tree", mod.get("id").getAsString());
        Map<String, Class<?>> entrypointTypes = Map.of("main", ModInitializer.class, "client", ClientModInitializer.class,
                "fabric-datagen", DataGeneratorEntrypoint.class);
        for (var entry : entrypointTypes.entrySet()) {
            // getAsJsonArray gives null when the key is absent, so a missing entrypoint list fails
            // the loop rather than passing as empty.
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(entry.getKey())) {
                assertTrue(name.getAsString().startsWith("com.tree."));
                // The one-argument Class.forName also runs the class's static initializer before
                // isAssignableFrom checks the interface.
                assertTrue(entry.getValue().isAssignableFrom(Class.forName(name.getAsString())));
            }
        }
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            // A mixins entry is either the config file name or an object whose config field holds
            // it.
            JsonObject config = resource(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            for (String side : List.of("mixins", "client")) {
                // A config may omit its common or client list, so an absent one is treated as
                // empty.
                for (JsonElement mixin : config.has(side) ? config.getAsJsonArray(side) : new com.google.gson.JsonArray()) {
                    // Only loading is checked: the test fails if the package plus the mixin name
                    // is not a class on the test classpath.
                    Class.forName(config.get("package").getAsString() + "." + mixin.getAsString());
                }
            }
        }
    }
}
