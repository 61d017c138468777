// Stand-in for Firebase Storage's StorageReference; also called pc.i_2 (child as b, putFile as e), pc.StorageReference,
// storage.ImageRequest and images/image/imagestore/imageloading.ImageRequest (putFile also as upload). toString() is its gs:// URL, which getReferenceFromUrl reads back.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;   // no leading or trailing slash

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        this.path = p;
    }

    public StorageReference child(String pathString) {
        return new StorageReference(storage, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public StorageReference b(String pathString) {
        return child(pathString);
    }

    public String getPath() {
        return "/" + path;
    }




    /** Uploads the content behind the Uri (file: or content:), read through the app's ContentResolver. */
    public UploadTask putFile(Uri uri) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("No content at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new UploadTask(this, out.toByteArray(), null);
        } catch (IOException | SecurityException e) {
            return new UploadTask(this, null, new StorageException("Could not read " + uri + ": " + e.getMessage()));
        }
    }

    public UploadTask e(Uri uri) {
        return putFile(uri);
    }

    public UploadTask upload(Uri uri) {
        return putFile(uri);
    }

    /** The file's bytes, or a failure when there is no file at this path (or it is larger than maxDownloadSizeBytes). */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes;
        synchronized (FirebaseStorage.files) {
            bytes = FirebaseStorage.files.get(path);
        }
        if (bytes == null) {
            return Tasks.forException(new StorageException("Object does not exist at location."));
        }
        if (bytes.length > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException("the maximum allowed buffer size was exceeded."));
        }
        return Tasks.forResult(bytes.clone());
    }



    void store(byte[] bytes) {
        synchronized (FirebaseStorage.files) {
            FirebaseStorage.files.put(path, bytes);
        }
    }

    @Override
    public String toString() {
        return "gs://" + FirebaseStorage.BUCKET + "/" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StorageReference && path.equals(((StorageReference) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
