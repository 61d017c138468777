// Stand-in for Firestore's SetOptions; also called ma.v_2 (merge() as the field d), ma.SetOptions, firestore.SetOptions, datastore.SetOptions,
// database.SetOptions (MERGE) and storage.WriteOptions (DEFAULT, a plain overwrite).
package com.google.firebase.firestore;

public final class SetOptions {

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    public static final SetOptions DEFAULT = new SetOptions(false);
    public static final SetOptions MERGE = new SetOptions(true);
    public static final SetOptions d = MERGE;

    public static SetOptions merge() {
        return MERGE;
    }
}
