/*
 * Failure callback for a goods-photo upload. It shows a short snackbar on the fragment's view,
 * then deletes the local file if it still exists.
 */
package newtrade;

import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.NewTradeFragment;

import java.io.File;

// A photo of a new sell could not be uploaded: say so, and remove the local copy.
public final class GoodsImageFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final NewTradeFragment fragment;
    public final File file;

    public GoodsImageFailureListener(NewTradeFragment fragment, File file) {
        this.fragment = fragment;
        this.file = file;
    }

    @Override
    public void a(Exception e) {
        // requireView throws when the fragment has no view. The catch only logs, so the file below
        // is still deleted.
        try {
            Snackbar.make(fragment.requireView(),
                    fragment.context.getResources().getString(R.string.sorry_unable_to_add_your_commodity_images),
                    Snackbar.LENGTH_SHORT).show();
        } catch (Exception exception) {
            Log.d("NewTradeFragment", "uploadGoodsImage: " + exception.getMessage());
        }
        if (file.exists()) {
            file.delete();
        }
    }
}
