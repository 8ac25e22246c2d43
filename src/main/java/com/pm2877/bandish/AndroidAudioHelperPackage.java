package com.pm2877.bandish;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers AndroidAudioHelper with React Native. It sits beside the module because the module's
 * constructor is package-private.
 */
public class AndroidAudioHelperPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new AndroidAudioHelper(reactContext));
        return modules;
    }
}
