// Stand-in for Firebase Auth's internal request base class (R8 name q6.gg_2): f(app) binds the app, d(callback) the result callback.
package com.google.firebase.auth.internal;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

public abstract class AuthApiRequest {

    FirebaseApp app;
    SignInResultCallback callback;

    public AuthApiRequest f(FirebaseApp app) {
        this.app = app;
        return this;
    }

    public AuthApiRequest d(SignInResultCallback callback) {
        this.callback = callback;
        return this;
    }

    abstract Task<Object> run();
}
