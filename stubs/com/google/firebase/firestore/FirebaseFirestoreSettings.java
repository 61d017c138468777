// Stand-in for Firestore's FirebaseFirestoreSettings; R8's inlined FirebaseProvider sets its Builder's fields c (persistence enabled)
// and d (cache size in bytes) and builds it with a().
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {

    private final boolean persistenceEnabled;
    private final long cacheSizeBytes;

    private FirebaseFirestoreSettings(Builder builder) {
        persistenceEnabled = builder.c;
        cacheSizeBytes = builder.d;
    }

    public static final class Builder {
        public boolean c = true;
        public long d = 104857600L;

        public FirebaseFirestoreSettings a() {
            return new FirebaseFirestoreSettings(this);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FirebaseFirestoreSettings && persistenceEnabled == ((FirebaseFirestoreSettings) o).persistenceEnabled
                && cacheSizeBytes == ((FirebaseFirestoreSettings) o).cacheSizeBytes;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(persistenceEnabled) * 31 + Long.hashCode(cacheSizeBytes);
    }
}
