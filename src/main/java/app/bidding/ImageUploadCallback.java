/*
 * Handles a finished upload of one new-post image by converting the task snapshot into a string
 * URI. When a post id is known, that URI goes into an ImageModel passed down the businessmen,
 * posts and actualGoodImages chain. It is also stored in a per-slot field actualImageUriN on the
 * post. The local image file is deleted afterwards whether or not a post id was given.
 */
package app.bidding;

import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.post.NewPostFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ImageUploadCallback implements com.google.android.gms.tasks.OnSuccessListener {
    public final NewPostFragment fragment;
    public final String postId;
    public final int imageIndex;
    public final File imageFile;

    public ImageUploadCallback(
            NewPostFragment fragment, String postId, int imageIndex, File imageFile) {
        this.fragment = fragment;
        this.postId = postId;
        this.imageIndex = imageIndex;
        this.imageFile = imageFile;
    }

    @Override
    public void c(Object result) {
        // The result is cast to UploadTask.TaskSnapshot, so any other result type reaching c
        // throws ClassCastException.
        com.google.firebase.storage.StorageTask.SnapshotBase snapshot = (com.google.firebase.storage.UploadTask.TaskSnapshot) result;
        String finalUri = snapshot.b().toString();
        ImageModel imageModel = new ImageModel();
        imageModel.setImage(finalUri);
        // With a null postId nothing is written, but the local file is still deleted at the end.
        if (postId != null) {
            FirebaseProvider.getFirestore().a("businessmen")
                    .z(fragment.currentUser.P0())
                    .c("posts")
                    .z(postId).c("actualGoodImages")
                    .y(imageModel);

            Map<String, Object> updateMap = new HashMap<>();
            // Slots 0 to 6 map to the fields actualImageUri0 to actualImageUri6; for example,
            // imageIndex 3 writes actualImageUri3. Any other index leaves the map empty.
            if (imageIndex == 0) {
                updateMap.put("actualImageUri0", finalUri);
            } else if (imageIndex == 1) {
                updateMap.put("actualImageUri1", finalUri);
            } else if (imageIndex == 2) {
                updateMap.put("actualImageUri2", finalUri);
            } else if (imageIndex == 3) {
                updateMap.put("actualImageUri3", finalUri);
            } else if (imageIndex == 4) {
                updateMap.put("actualImageUri4", finalUri);
            } else if (imageIndex == 5) {
                updateMap.put("actualImageUri5", finalUri);
            } else if (imageIndex == 6) {
                updateMap.put("actualImageUri6", finalUri);
            }
            // This size check skips the second write when the index fell outside 0 to 6.
            if (updateMap.size() == 1) {
                FirebaseProvider.getFirestore().a("businessmen")
                        .z(fragment.currentUser.P0())
                        .c("posts").z(postId)
                        .k(updateMap, com.google.firebase.firestore.SetOptions.d);
            }
        }
        // Existence is checked first, and the boolean returned by delete is ignored.
        if (imageFile.exists()) imageFile.delete();
    }
}
