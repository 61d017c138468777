/*
 * When the dialog is dismissed and the checkbox is ticked, stores the fragment's current
 * displayPreference under spotMarketDisplayPreference in a businessmen document. It then clears
 * the fragment's loading flag.
 */
package app.trade.ui;

import android.content.DialogInterface;
import android.util.Log;

import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.HashMap;
import java.util.Map;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class MarketsLiveDismissListener implements DialogInterface.OnDismissListener {
    public final MarketsLiveFragment fragment;
    public final MaterialCheckBox checkBox;

    public MarketsLiveDismissListener(MarketsLiveFragment fragment, MaterialCheckBox checkBox) {
      this.fragment = fragment;
      this.checkBox = checkBox;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
      Log.d("MarketsLiveFragment", "onDismiss: ");
      // The write is skipped when the auth object's f field is null, because the document id is
      // taken from that field.
      if (checkBox.isChecked()
          && FirebaseProvider.getAuth().f != null) {
        Map<String, Object> data = new HashMap();
        data.put("spotMarketDisplayPreference", fragment.displayPreference);

        // No success or failure listener is attached, so the write's outcome is never reported
        // back to the fragment.
        fragment.firestore
            .a("businessmen")
            .z(FirebaseProvider.getAuth().f.P0())
            .k(data, com.google.firebase.firestore.SetOptions.d);
      }
      // Cleared right away, without waiting for the write, and also when nothing was saved.
      fragment.loading = false;
    }
}
