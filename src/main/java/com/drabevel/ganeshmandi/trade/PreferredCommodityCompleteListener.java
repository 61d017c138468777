/*
 * Continues adding a preferred commodity after a lookup on businessmenRef completes. When task.r()
 * is true and the lookup result is empty, catalogueItem is stored through businessmenRef.y. The
 * current user's document in the businessmen collection is then read, and the item's goods code is
 * appended to its preferredGoodCds list. A non-empty result shows the commodity_already_added
 * Snackbar instead. The steps run as three nested completion listeners, each checking r() on its
 * own task. Each branch that ends normally sets the fragment's canNavigateBack to true and
 * selectionInProgress to false, so any new branch should do the same.
 */
package com.drabevel.ganeshmandi.trade;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;
import java.util.Objects;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import com.google.firebase.auth.FirebaseUser;

public final class PreferredCommodityCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<QuerySnapshot> {
    public final CollectionReference businessmenRef;
    public final CatalogueItem catalogueItem;
    /**
     * Its this$0 is the fragment whose firestore, goodsLayout, context and two flags are used
     * here.
     */
    public final PreferredCommodityFragment.AddCommodityListener preferredFragment;

    public PreferredCommodityCompleteListener(PreferredCommodityFragment.AddCommodityListener preferredFragment, CollectionReference businessmenRef, CatalogueItem catalogueItem) {
        this.preferredFragment = preferredFragment;
        this.businessmenRef = businessmenRef;
        this.catalogueItem = catalogueItem;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<QuerySnapshot> task) {
        if (task.r()) {
            // The item is only added when the lookup found nothing
            if (task.n().isEmpty()) {
                this.businessmenRef.y(this.catalogueItem).c(new com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentReference>() {
                    @Override
                    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentReference> addTask) {
                        if (addTask.r()) {
                            // A fresh businessmen reference from the fragment's firestore,
                            // separate from the businessmenRef field used for the add.
                            CollectionReference businessmenRef = PreferredCommodityCompleteListener.this.preferredFragment.this$0.firestore.a("businessmen");
                            FirebaseUser currentUser = FirebaseProvider.getAuth().f;
                            // A signed-in user is required: a null currentUser throws
                            // NullPointerException here, inside the callback, before any flag is
                            // reset.
                            Objects.requireNonNull(currentUser);
                            businessmenRef.z(currentUser.P0()).f().c(new com.google.android.gms.tasks.OnCompleteListener<DocumentSnapshot>() {
                                @Override
                                public final void onComplete(com.google.android.gms.tasks.Task<DocumentSnapshot> businessManTask) {
                                    if (businessManTask.r()) {
                                        BusinessMan businessMan = businessManTask.n().f(BusinessMan.class);
                                        if (businessMan != null) {
                                            ArrayList<String> preferredGoodCds = businessMan.getPreferredGoodCds();
                                            // A user without the list yet starts from an empty
                                            // one, so with goodsCd B a missing list becomes [B]
                                            // and [A] becomes [A, B].
                                            if (preferredGoodCds == null) {
                                                preferredGoodCds = new ArrayList<>();
                                            }
                                            preferredGoodCds.add(PreferredCommodityCompleteListener.this.catalogueItem.getGoodsCd());
                                            // The whole list is handed to l under the key
                                            // preferredGoodCds; its outcome is not waited on, so
                                            // the flags reset right after the call.
                                            businessManTask.n().e().l("preferredGoodCds", preferredGoodCds);
                                            PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                            PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                            return;
                                        }
                                        // A null BusinessMan skips the list change but still
                                        // clears the flags.
                                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                        return;
                                    }
                                    PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                    PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                }
                            });
                            // The flags are reset later by the read's listener, not here.
                            return;
                        }
                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                    }
                });
                return;
            }
            // Any exception from showing the Snackbar is swallowed, so the flag resets below
            // always run.
            try {
                Snackbar.n(this.preferredFragment.this$0.goodsLayout.getRootView(), this.preferredFragment.this$0.context.getResources().getString(R.string.commodity_already_added), Snackbar.LENGTH_SHORT).o();
            } catch (Exception e) {
            }
            this.preferredFragment.this$0.canNavigateBack = true;
            this.preferredFragment.this$0.selectionInProgress = false;
            return;
        }
        this.preferredFragment.this$0.canNavigateBack = true;
        this.preferredFragment.this$0.selectionInProgress = false;
    }
}
