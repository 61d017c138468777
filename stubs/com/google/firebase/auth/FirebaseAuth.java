// Stand-in for Firebase Auth's FirebaseAuth (one signed-in user per process, in memory). The code reads the current user as the fields
// currentUser, f, userSession and session and as getCurrentUser()/d(); signs out with signOut()/e(). R8's inlined signInWithCustomToken
// (welcome/TokenAuthListener) uses the fields a (the app), e (the API client) and i (the tenant id).
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.AuthApiClient;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    public final FirebaseApp a;
    public final AuthApiClient e = new AuthApiClient();
    public final String i = null;

    public FirebaseUser currentUser;
    public FirebaseUser f;
    public FirebaseUser userSession;
    public FirebaseUser session;

    private FirebaseAuth(FirebaseApp app) {
        a = app;
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth(FirebaseApp.getInstance());
        }
        return instance;
    }

    /** Makes the given user (or none) the current one under every name the code reads. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        f = user;
        userSession = user;
        session = user;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public FirebaseUser d() {
        return getCurrentUser();
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public void e() {
        signOut();
    }
}
