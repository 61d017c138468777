package com.drabevel.ganeshmandi.trade;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.util.AuthHelper;

import java.util.ArrayList;
import java.util.Objects;

import ma.b_2;
import ma.g_2;
import ma.t_2;

import y9.p_2;

public final class PreferredCommodityCompleteListener implements g7.f_2<t_2> {
    public final b_2 businessmenRef;
    public final CatalogueItem catalogueItem;
    public final PreferredCommodityFragment.AddCommodityListener preferredFragment;

    public PreferredCommodityCompleteListener(PreferredCommodityFragment.AddCommodityListener preferredFragment, b_2 businessmenRef, CatalogueItem catalogueItem) {
        this.preferredFragment = preferredFragment;
        this.businessmenRef = businessmenRef;
        this.catalogueItem = catalogueItem;
    }

    @Override
    public final void onComplete(g7.l_2<t_2> task) {
        if (task.r()) {
            // The item is only added when the lookup found nothing
            if (task.n().isEmpty()) {
                this.businessmenRef.y(this.catalogueItem).c(new g7.f_2<com.google.firebase.firestore.a_2>() {
                    @Override
                    public final void onComplete(g7.l_2<com.google.firebase.firestore.a_2> addTask) {
                        if (addTask.r()) {
                            b_2 businessmenRef = PreferredCommodityCompleteListener.this.preferredFragment.this$0.firestore.a("businessmen");
                            p_2 currentUser = AuthHelper.getAuth().f;
                            Objects.requireNonNull(currentUser);
                            businessmenRef.z(currentUser.P0()).f().c(new g7.f_2<g_2>() {
                                @Override
                                public final void onComplete(g7.l_2<g_2> businessManTask) {
                                    if (businessManTask.r()) {
                                        BusinessMan businessMan = businessManTask.n().f(BusinessMan.class);
                                        if (businessMan != null) {
                                            ArrayList<String> preferredGoodCds = businessMan.getPreferredGoodCds();
                                            if (preferredGoodCds == null) {
                                                preferredGoodCds = new ArrayList<>();
                                            }
                                            preferredGoodCds.add(PreferredCommodityCompleteListener.this.catalogueItem.getGoodsCd());
                                            businessManTask.n().e().l("preferredGoodCds", preferredGoodCds);
                                            PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                            PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                            return;
                                        }
                                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                        return;
                                    }
                                    PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                                    PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                                }
                            });
                            return;
                        }
                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.canNavigateBack = true;
                        PreferredCommodityCompleteListener.this.preferredFragment.this$0.selectionInProgress = false;
                    }
                });
                return;
            }
            try {
                Snackbar.n(this.preferredFragment.this$0.goodsLayout.getRootView(), this.preferredFragment.this$0.context.getResources().getString(R.string.commodity_already_added), -1).o();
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
