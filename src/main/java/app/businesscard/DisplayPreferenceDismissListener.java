/*
 * When the display-preference dialog closes, writes fragment.displayPreference into the
 * businessmen document whose id comes from FirebaseProvider.getAuth().f.P0(), passing
 * SetOptions.d, without waiting for the result. loading is cleared in every case.
 */
package app.businesscard;

import android.content.DialogInterface;
import android.util.Log;

import com.drabevel.ganeshmandi.business.BusinessCardFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.HashMap;
import java.util.Map;

import com.google.firebase.firestore.SetOptions;

public final class DisplayPreferenceDismissListener implements DialogInterface.OnDismissListener {

    public final BusinessCardFragment fragment;
    public final com.google.android.material.checkbox.MaterialCheckBox checkbox;

    public DisplayPreferenceDismissListener( BusinessCardFragment businessCardFragment, com.google.android.material.checkbox.MaterialCheckBox checkBox) {
        fragment = businessCardFragment;
        checkbox = checkBox;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Log.d("BusinessCardFragment", "onDismiss: ");

        // Both conditions must hold: the checkbox must be ticked, and getAuth().f must not be null
        // because it supplies the document id.
        if (checkbox.isChecked() && FirebaseProvider.getAuth().f!=null) {
            final Map<String, Object> userData = new HashMap<>();
            userData.put("businessCardDisplayPreference", fragment.displayPreference);

            fragment.firestore.a("businessmen")
                    .z(FirebaseProvider.getAuth().f.P0())
                    .k(userData, SetOptions.d);
        }
        fragment.loading = false;
    }
}
