// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): a map that goes to
// JavaScript as an object.
package com.facebook.react.bridge;

public interface WritableMap {
    void putInt(String key, int value);

    int getInt(String name);
}
