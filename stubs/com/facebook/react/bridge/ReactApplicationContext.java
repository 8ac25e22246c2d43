// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): the app's Context,
// and the JavaScript side's object that the host hands in.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    private final Object jsModule;

    public ReactApplicationContext(Context base, Object jsModule) {
        super(base);
        this.jsModule = jsModule;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(this.jsModule);
    }
}
