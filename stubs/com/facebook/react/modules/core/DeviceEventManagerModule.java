// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): the JavaScript side
// that receives a module's events.
package com.facebook.react.modules.core;

public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
