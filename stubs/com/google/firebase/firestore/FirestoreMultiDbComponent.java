// Stand-in for Firestore's FirestoreMultiDbComponent (the app's registry of Firestore instances by database id); also called
// com.google.firebase.firestore.e_2. R8's inlined FirebaseProvider reads its fields: a the instances, b the app, c the context,
// d and e the auth and App Check providers, f the metadata provider (the last three have nothing to hold in memory).
package com.google.firebase.firestore;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirestoreMultiDbComponent {

    public final Map<String, FirebaseFirestore> a = new HashMap<>();
    public final FirebaseApp b;
    public final Context c;
    public final Object d = null;
    public final Object e = null;
    public final Object f = null;

    public FirestoreMultiDbComponent(FirebaseApp app) {
        this.b = app;
        this.c = app.getApplicationContext();
    }
}
