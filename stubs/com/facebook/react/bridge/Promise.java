// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): the JavaScript
// promise that a @ReactMethod settles.
package com.facebook.react.bridge;

public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable throwable);
}
