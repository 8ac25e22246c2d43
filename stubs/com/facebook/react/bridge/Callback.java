// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): a JavaScript
// function that native code calls back.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
