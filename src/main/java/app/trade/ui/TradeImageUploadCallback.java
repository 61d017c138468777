/*
 * After an upload succeeds, records the uploaded image's address as an ImageModel against either
 * the buy or the sell side, then deletes the local image file. buyId is checked first, so when
 * both ids are set only the buy side is recorded. When both are null nothing is recorded, but the
 * file is still deleted.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.trade.GoodsActualImagesFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.io.File;

public final class TradeImageUploadCallback implements com.google.android.gms.tasks.OnSuccessListener {                     // Invoked on a successful upload so that the image url is saved to firestore and the local file is removed
    public final GoodsActualImagesFragment fragment;
    /**
     * Whichever of buyId and sellId is non-null selects the side recorded in c, and buy takes
     * precedence.
     */
    public final String buyId;
    public final String sellId;
    public final File imageFile;

    public TradeImageUploadCallback(final GoodsActualImagesFragment fr, final String buyId, final String sellId, final File imageFile) {
        this.fragment = fr;
        this.buyId = buyId;
        this.sellId = sellId;
        this.imageFile = imageFile;
   }

    @Override
    public void c(final Object o) {
        // Only this address goes into the ImageModel; the rest of the upload snapshot is not used.
        String imageUrl = ((com.google.firebase.storage.UploadTask.TaskSnapshot) o).b().toString();
        ImageModel imageModel = new ImageModel();
        imageModel.setImage(imageUrl);
        // Update image url to firestore
        if (buyId != null) {
            // The ImageModel is passed down a chain that starts from the fragment's session, the
            // businessmen collection and "buy", then buyId and "actualGoodImages". The returned
            // value is neither kept nor checked.
            com.google.firebase.firestore.CollectionReference businessmen = FirebaseProvider.getFirestore().a("businessmen");
            androidx.activity.k_2.j(fragment.session, businessmen, "buy")
                    .z(buyId).c("actualGoodImages")
                    .y(imageModel);
        } else if (sellId != null) {
            // Same chain for the sell side, using "sell" and sellId.
            com.google.firebase.firestore.CollectionReference businessmen = FirebaseProvider.getFirestore().a("businessmen");
            androidx.activity.k_2.j(fragment.session, businessmen, "sell")
                    .z(sellId).c("actualGoodImages")
                    .y(imageModel);
        }
        // Deletion follows the record call in the same method. The boolean from delete is ignored,
        // so a failed delete leaves the file in place without notice.
        if (imageFile.exists()) {
            imageFile.delete();
        }
    }
}
