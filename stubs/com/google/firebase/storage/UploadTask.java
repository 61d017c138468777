// Stand-in for Firebase Storage's UploadTask (the upload finishes at once; listeners are called on the main looper); also called pc.u_2,
// storage.FileUpload, storage.ImageUploadTask and storage.UploadTask. Its TaskSnapshot is also called pc.u_2.b_2 and UploadTask.ResultData
// (getStorage also as getUrl).
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    UploadTask(StorageReference ref, byte[] bytes, Exception failure) {
        if (failure != null) {
            finish(null, failure, false);
        } else {
            ref.store(bytes);
            finish(new TaskSnapshot(ref), null, false);
        }
    }

    public static class TaskSnapshot extends StorageTask.SnapshotBase {
        TaskSnapshot(StorageReference ref) {
            super(ref);
        }

        public StorageReference getUrl() {
            return getStorage();
        }
    }
}
