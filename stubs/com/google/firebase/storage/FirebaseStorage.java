// Stand-in for Firebase Storage's FirebaseStorage (files kept in memory for the process, bytes and all); also called pc.c_2 (getInstance as a,
// getReference as c, getReferenceFromUrl as e), pc.FirebaseStorage, storage.ImageLoader and images/image/imagestore/imageloading.ImageLoader
// (getReferenceFromUrl also as fromUrl, requestFor and createRequest) and storage.StorageProvider (getReference as getRootReference).
package com.google.firebase.storage;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {

    static final String BUCKET = "ganeshmandi.appspot.com";
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    // path in the bucket -> bytes
    static final Map<String, byte[]> files = new HashMap<>();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public static FirebaseStorage a() {
        return getInstance();
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference c() {
        return getReference();
    }

    public StorageReference getRootReference() {
        return getReference();
    }

    /** A reference from a gs:// URL or from a download URL (https://firebasestorage.googleapis.com/v0/b/bucket/o/path?...). */
    public StorageReference getReferenceFromUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        if ("gs".equals(uri.getScheme())) {
            String path = uri.getPath() == null ? "" : uri.getPath();
            return new StorageReference(this, path);
        }
        if (uri.getHost() != null && uri.getHost().contains("firebasestorage") && uri.getPath() != null) {
            String encodedPath = uri.getEncodedPath();
            int at = encodedPath.indexOf("/o/");
            if (at >= 0) {
                return new StorageReference(this, Uri.decode(encodedPath.substring(at + 3)));
            }
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }

    public StorageReference e(String url) {
        return getReferenceFromUrl(url);
    }

    public StorageReference fromUrl(String url) {
        return getReferenceFromUrl(url);
    }

    public StorageReference requestFor(String url) {
        return getReferenceFromUrl(url);
    }

    public StorageReference createRequest(String url) {
        return getReferenceFromUrl(url);
    }

    /** Forgets every file (FirebaseApp.reset). */
    public static void clearFiles() {
        synchronized (files) {
            files.clear();
        }
    }
}
