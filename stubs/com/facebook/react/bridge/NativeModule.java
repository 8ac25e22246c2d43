// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): a native module
// that JavaScript reaches by its name.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();
}
