// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): makes the maps that
// go to JavaScript.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableHashMap();
    }

    private static class WritableHashMap extends LinkedHashMap<String, Object> implements WritableMap {
        @Override
        public void putInt(String key, int value) {
            put(key, value);
        }

        @Override
        public int getInt(String name) {
            return (Integer) get(name);
        }
    }
}
