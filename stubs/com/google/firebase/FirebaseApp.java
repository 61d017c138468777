// Stand-in for Firebase's FirebaseApp (one default app per process); also called j9.f_2 (getInstance as d, get as b) and firebase.FirebaseApp.
// reset() clears every in-memory Firebase stand-in (documents, signed-in user, files, messaging token) for tests.
package com.google.firebase;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirestoreMultiDbComponent;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;

import components.AppComponent;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseApp {

    private static FirebaseApp instance;

    public final Context applicationContext;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public static FirebaseApp d() {
        return getInstance();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    // Firebase Auth's client checks this before use; an app is never deleted here.
    public void checkNotDeleted() {
    }

    /** The app's component of the given type, made on first request. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null) {
            if (type == FirestoreMultiDbComponent.class) {
                component = new FirestoreMultiDbComponent(this);
            } else if (type == AppComponent.class) {
                component = new AppComponent();
            } else {
                return null;
            }
            components.put(type, component);
        }
        return (T) component;
    }

    public <T> T b(Class<T> type) {
        return get(type);
    }

    /** Empties every in-memory Firebase service, for tests that start from a fresh install; call it before the activity starts
     *  (MainActivity.onCreate initializes the app again, with the new context). */
    public static synchronized void reset() {
        FirebaseFirestore.clearStore();
        if (instance != null) {
            FirebaseAuth.getInstance().signOut();
        }
        FirebaseStorage.clearFiles();
        FirebaseMessaging.clearToken();
        instance = null;
    }
}
