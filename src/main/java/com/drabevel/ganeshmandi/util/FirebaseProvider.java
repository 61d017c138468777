/*
 * Hands out lazily created, process-wide Firebase handles kept in static fields: Firestore, Auth,
 * and the businessmen collection built on the Firestore handle. The Firestore instance is looked
 * up in the app's multi-database component under the name (default), or created and cached there
 * if absent. It is then given its settings before it is first returned.
 */
package com.drabevel.ganeshmandi.util;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

public final class FirebaseProvider {

    /**
     * Stays null until the first getFirestore call. Later calls return the cached instance without
     * applying the settings again.
     */
    public static FirebaseFirestore firestore;
    public static FirebaseAuth auth;

    /**
     * Returns the Firebase firestore API, creating and configuring
     * the default instance on first use.
     * @return the FirebaseFirestore reference
     */
    public static FirebaseFirestore getFirestore() {
        if (firestore == null) {
            final com.google.firebase.firestore.FirestoreMultiDbComponent firestoreComponent = com.google.firebase.FirebaseApp
                    .d()
                    .b(com.google.firebase.firestore.FirestoreMultiDbComponent.class);
            Preconditions.j(firestoreComponent, "Firestore component is not present.");
            FirebaseFirestore defaultFirestore;
            // Locking on the component makes the look-up-then-create of the default instance one
            // step for any code that locks the same component, so its map ends up holding a single
            // default instance.
            synchronized (firestoreComponent) {
                defaultFirestore = (FirebaseFirestore) firestoreComponent.a.get("(default)");
                if (defaultFirestore == null) {
                    defaultFirestore = FirebaseFirestore.d(
                            firestoreComponent.c,
                            firestoreComponent.b,
                            firestoreComponent.d,
                            firestoreComponent.e,
                            firestoreComponent,
                            firestoreComponent.f);
                    firestoreComponent.a.put("(default)", defaultFirestore);
                }
            }
            firestore = defaultFirestore;

            final FirebaseFirestoreSettings.Builder settingsBuilder = new FirebaseFirestoreSettings.Builder();
            settingsBuilder.c = true;
            settingsBuilder.d = -1L;
            final FirebaseFirestoreSettings firestoreSettings = settingsBuilder.a();
            // Apply settings
            final FirebaseFirestore current = firestore;
            // The settings are accepted unless the instance has already started with different
            // settings, in which case the IllegalStateException message says they can no longer be
            // changed. So this block has to run before any other use of the instance.
            synchronized (current.b) {
                if (current.i != null && !current.h.equals(firestoreSettings)) {
                    throw new IllegalStateException("FirebaseFirestore has already been started and its settings can no longer be changed. You can only call setFirestoreSettings() before calling any other methods on a FirebaseFirestore object.");
                }
                current.h = firestoreSettings;
            }
        }
        return firestore;
    }

    /**
     * Returns the Firebase Authentication API.
     * @return the FirebaseAuth reference
     */
    public static FirebaseAuth getAuth() {
        if (auth == null) {
            auth = FirebaseAuth.getInstance();
        }
        return auth;
    }

    /**
     * @return the businessmen collection reference
     */
    public static com.google.firebase.firestore.CollectionReference getBusinessmen() {
        // Each call goes through getFirestore, so the first collection access also triggers the
        // Firestore setup and settings.
        return FirebaseProvider
                .getFirestore()
                .a("businessmen");
    }
}
