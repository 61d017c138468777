/*
 * Handles one finished photo upload for a sell on the new trade screen. The callback builds an
 * ImageModel from the upload snapshot and passes it down a chain that starts from the businessmen
 * collection, the fragment's current user and "sell", then continues with the sell id and
 * "actualGoodImages". It then removes the local file.
 */
package app.trade.ui;

import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.io.File;

// A photo of a new sell is uploaded: its Storage path goes to the sell's actualGoodImages and the local copy is removed.
public final class GoodsImageUploadListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final NewTradeFragment fragment;
    public final String sellId;
    public final File imageFile;

    public GoodsImageUploadListener(NewTradeFragment fragment, String sellId, File imageFile) {
        this.fragment = fragment;
        this.sellId = sellId;
        this.imageFile = imageFile;
    }

    @Override
    public void c(Object o) {
        ImageModel imageModel = new ImageModel();
        imageModel.setImage(((com.google.firebase.storage.UploadTask.TaskSnapshot) o).b().toString());
        com.google.firebase.firestore.CollectionReference businessmen = FirebaseProvider.getFirestore().a("businessmen");
        androidx.activity.k_2.j(fragment.currentUser, businessmen, "sell")
                .z(sellId).c("actualGoodImages")
                .y(imageModel);
        // The file is removed in the same call that issues the write, whatever that write's
        // outcome. The result of delete is not checked, so a file that cannot be deleted stays
        // behind without notice.
        if (imageFile.exists()) {
            imageFile.delete();
        }
    }
}
