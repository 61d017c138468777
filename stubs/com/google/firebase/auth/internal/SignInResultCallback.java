// Stand-in for Firebase Auth's internal sign-in callback (R8 name y9.l0_2): makes the signed-in user the auth's current user.
package com.google.firebase.auth.internal;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

public final class SignInResultCallback {

    private final FirebaseAuth auth;

    public SignInResultCallback(FirebaseAuth auth) {
        this.auth = auth;
    }

    void onSignedIn(FirebaseUser user) {
        auth.setCurrentUser(user);
    }
}
