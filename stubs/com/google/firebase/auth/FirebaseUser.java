// Stand-in for Firebase Auth's FirebaseUser; also called y9.p_2 (getUid as P0), auth.UserSession, app.auth.UserSession,
// account.UserSession, session.UserSession and auth.Session (getUid also as getUserId, getAccountKey and getIdentifier).
// The uid is what the custom token carried: the phone number the user signed in with.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public String P0() {
        return getUid();
    }

    public String getUserId() {
        return getUid();
    }

    public String getAccountKey() {
        return getUid();
    }

    public String getIdentifier() {
        return getUid();
    }
}
