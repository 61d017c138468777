/*
 * When the display-choice dialog closes and its checkbox is ticked, this saves the fragment's
 * post-type and commodity-type preferences to the signed-in user's businessmen document. The
 * fragment's busy flag is cleared on both paths.
 */
package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.google.firebase.firestore.SetOptions;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.HashMap;
import java.util.Map;

public final class PostDismissSavePreferenceListener implements DialogInterface.OnDismissListener {

    public final PostFragment fragment;
    public final MaterialCheckBox checkBox;

    public PostDismissSavePreferenceListener(PostFragment fragment, MaterialCheckBox checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // An unticked box or a missing user skips the write. Busy is cleared here because this
        // branch returns early.
        if (!checkBox.isChecked() || FirebaseProvider.getAuth().currentUser == null) {
            fragment.busy = false;
            return;
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("demandSupplyPostDisplayPreference", fragment.demandSupplyPostPreference);
        map.put("demandSupplyPostCommodityTypeDisplayPreference", fragment.commodityTypePreference);
        // MERGE writes only these two fields and keeps the rest of the document. The write is not
        // awaited, so busy clears before it completes.
        fragment.firestore.collection("businessmen").document(FirebaseProvider.getAuth().currentUser.getUid()).set(map, SetOptions.MERGE);
        fragment.busy = false;
    }

}
