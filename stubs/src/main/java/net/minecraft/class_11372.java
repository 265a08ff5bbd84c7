// Stand-in for Minecraft's WriteView (class_11372) and its ListView (class_11374): entity data written into a map.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.serialization.Codec;

public class class_11372 {
    public final Map<String, Object> data = new HashMap<>();

    public void method_71465(String key, int value) {
        data.put(key, value);
    }

    public void method_71464(String key, float value) {
        data.put(key, value);
    }

    public void method_71472(String key, boolean value) {
        data.put(key, value);
    }

    public <T> void method_71468(String key, Codec<T> codec, T value) {
        // The codec is ignored and the object is stored as is; the game encodes it with the codec.
        data.put(key, value);
    }

    public class_11374 method_71476(String key) {
        class_11374 list = new class_11374();
        data.put(key, list.entries);
        return list;
    }

    public static class class_11374 {
        private final List<Map<String, Object>> entries = new ArrayList<>();

        public class_11372 method_71480() {
            class_11372 entry = new class_11372();
            entries.add(entry.data);
            return entry;
        }
    }
}
