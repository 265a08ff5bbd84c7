// Stand-in for Minecraft's ReadView (class_11368) and its ListReadView (class_11370): entity data read from the
// map a WriteView wrote; a missing key gives the caller's fallback.
package net.minecraft;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.mojang.serialization.Codec;

public class class_11368 {
    final Map<String, Object> data;

    public class_11368(Map<String, Object> data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T fallback) {
        return (T) data.getOrDefault(key, fallback);
    }

    public int method_71424(String key, int fallback) {
        return get(key, fallback);
    }

    public float method_71423(String key, float fallback) {
        return get(key, fallback);
    }

    public boolean method_71433(String key, boolean fallback) {
        return get(key, fallback);
    }

    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        // The codec goes unused: the stored object comes back as written, where the game decodes
        // the saved data with the codec.
        return Optional.ofNullable(get(key, null));
    }

    public class_11370 method_71438(String key) {
        return new class_11370(get(key, List.of()));
    }

    public static class class_11370 implements Iterable<class_11368> {
        private final List<Map<String, Object>> entries;

        class_11370(List<Map<String, Object>> entries) {
            this.entries = entries;
        }

        @Override
        public Iterator<class_11368> iterator() {
            return entries.stream().map(class_11368::new).iterator();
        }
    }
}
