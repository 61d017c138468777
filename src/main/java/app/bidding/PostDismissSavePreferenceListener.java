package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import firestore.SetOptions;
import app.tasks.CheckBox2;

import java.util.HashMap;
import java.util.Map;

public final class PostDismissSavePreferenceListener implements DialogInterface.OnDismissListener {

    public final PostFragment fragment;
    public final CheckBox2 checkBox;

    public PostDismissSavePreferenceListener(PostFragment fragment, CheckBox2 checkBox) {
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!checkBox.isChecked() || FirebaseProvider.getAuth().currentUser == null) {
            fragment.busy = false;
            return;
        }

        final Map<String, Object> map = new HashMap<>();
        map.put("demandSupplyPostDisplayPreference", fragment.demandSupplyPostPreference);
        map.put("demandSupplyPostCommodityTypeDisplayPreference", fragment.commodityTypePreference);
        fragment.firestore.collection("businessmen").document(FirebaseProvider.getAuth().currentUser.getUid()).set(map, SetOptions.MERGE);
        fragment.busy = false;
    }

}
