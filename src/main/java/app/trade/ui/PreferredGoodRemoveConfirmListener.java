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
    public final ma.g_2 snapshot;

    public PreferredGoodRemoveConfirmListener(PreferredCommodityAdapterListener callback, String goodsCd, ma.g_2 snapshot) {
        this.callback = callback;
        this.goodsCd = goodsCd;
        this.snapshot = snapshot;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ma.b_2 ref = callback.fragment.firestore
                .a("businessmen");
        ref.z(Objects.requireNonNull(callback.fragment.user))
                .j("preferredGoods")
                .z(goodsCd).d().c(new g7.f_2<Void>() {
                    @Override
                    public void onComplete(@NonNull g7.l_2<Void> task) {
                        if (task.r()) {
                            ma.b_2 ref = callback.fragment.firestore
                                    .a("businessmen");
                            y9.p_2 firebaseUser = FirebaseProvider.getAuth().session;
                            Objects.requireNonNull(firebaseUser);
                            ref.z(firebaseUser.P0())
                                    .f()
                                    .c(new g7.f_2<ma.g_2>() {
                                        @Override
                                        public void onComplete(@NonNull g7.l_2<ma.g_2> task) {
                                            if (task.r()) {
                                                BusinessMan man =
                                                        task.n().f(BusinessMan.class);
                                                if (man != null) {
                                                    ArrayList<String> cds = man.getPreferredGoodCds();
                                                    if (cds != null) {
                                                        CatalogueItem removedItem =
                                                                snapshot.f(CatalogueItem.class);
                                                        if (removedItem != null) {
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
        callback.fragment.canNavigateBack = true;
        callback.fragment.selectionInProgress = false;
    }
}
