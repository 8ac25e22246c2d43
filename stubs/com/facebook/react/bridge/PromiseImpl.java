// Stand-in for React Native (the host, whose JavaScript runtime needs a phone): a promise that
// hands its outcome to a callback, and drops it where that callback is null.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    private Callback resolve;
    private Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (this.resolve != null) {
            this.resolve.invoke(value);
        }
        this.resolve = this.reject = null;
    }

    @Override
    public void reject(String code, String message) {
        if (this.reject != null) {
            this.reject.invoke(code, message);
        }
        this.resolve = this.reject = null;
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, String.valueOf(throwable));
    }
}
