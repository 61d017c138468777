// Stand-in for Google Mobile Ads' OnInitializationCompleteListener. The app implements it under several names, each with its
// own method name: b5.c_2 (a()), callbacks.InitializationCallback (onInitialized()), callbacks.CompletionCallback
// (onComplete()) and adsinit.OnInitializationCompleteListener (onInitializationComplete(status)). Each name calls the next,
// so the one an implementation overrides is the one that runs.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    default void onInitializationComplete(InitializationStatus status) {
        a();
    }

    default void a() {
        onInitialized();
    }

    default void onInitialized() {
        onComplete();
    }

    default void onComplete() {
    }
}
