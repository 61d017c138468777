/*
 * Runs when the user confirms removing a preferred commodity. It starts a call chain from the
 * businessmen collection keyed by the fragment user's uid, through preferredGoods and goodsCd.
 * When that chain's task reports r() true, a second chain keyed by the session user's P0() is
 * started. When that task also reports r() true, its document is converted to BusinessMan, the
 * snapshot's goods code is removed from preferredGoodCds, and the list is passed back under
 * "preferredGoodCds". The fragment flags are reset as soon as the chain is started, before either
 * callback runs.
 */
package app.trade.ui;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;
import java.util.Objects;

public final class PreferredGoodRemoveConfirmListener implements DialogInterface.OnClickListener {
    public final PreferredCommodityAdapterListener callback;
    public final String goodsCd;
    public final com.google.firebase.firestore.DocumentSnapshot snapshot;

    public PreferredGoodRemoveConfirmListener(PreferredCommodityAdapterListener callback, String goodsCd, com.google.firebase.firestore.DocumentSnapshot snapshot) {
        this.callback = callback;
        this.goodsCd = goodsCd;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        com.google.firebase.firestore.CollectionReference ref = callback.fragment.firestore
                .a("businessmen");
        // requireNonNull throws here if the fragment has no user, before any call is made.
        ref.z(Objects.requireNonNull(callback.fragment.user).getUid())
                .c("preferredGoods")
                .z(goodsCd).d().c(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
                        if (task.r()) {
                            com.google.firebase.firestore.CollectionReference ref = callback.fragment.firestore
                                    .a("businessmen");
                            // The session user is read at completion time rather than captured
                            // when the click happens, and requireNonNull throws if there is none
                            // by then.
                            com.google.firebase.auth.FirebaseUser firebaseUser = FirebaseProvider.getAuth().session;
                            Objects.requireNonNull(firebaseUser);
                            ref.z(firebaseUser.P0())
                                    .f()
                                    .c(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot>() {
                                        @Override
                                        public void onComplete(@NonNull com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
                                            if (task.r()) {
                                                BusinessMan man =
                                                        task.n().f(BusinessMan.class);
                                                // A null anywhere in the chain ends the callback
                                                // without passing anything back. That includes no
                                                // BusinessMan, no code list, or a snapshot that does
                                                // not convert to CatalogueItem.
                                                if (man != null) {
                                                    ArrayList<String> cds = man.getPreferredGoodCds();
                                                    if (cds != null) {
                                                        CatalogueItem removedItem =
                                                                snapshot.f(CatalogueItem.class);
                                                        if (removedItem != null) {
                                                            // The code removed comes from the converted
                                                            // snapshot, not from the goodsCd field. remove drops
                                                            // only the first match, so ["A","B","A"] minus "A"
                                                            // gives ["B","A"], and the list is passed back even
                                                            // when nothing was removed.
                                                            cds.remove(removedItem.getGoodsCd());
                                                            task.n().e().l("preferredGoodCds", cds);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    }
                });
        // These lines run right after the chain is started, so the screen is unlocked while the
        // calls are still pending or even if they later fail.
        callback.fragment.canNavigateBack = true;
        callback.fragment.selectionInProgress = false;
    }
}
