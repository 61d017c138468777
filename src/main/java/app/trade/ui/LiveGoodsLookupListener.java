/*
 * First step of opening a live market entry. The query result gives the trade location, and a
 * second query on the goods collection for the live item's goodsCd is chained to
 * LiveLocationSuccessListener. That listener receives this one, for the fragment and index,
 * together with the location.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

public final class LiveGoodsLookupListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final MarketsLiveFragment fragment;
    public final Live live;
    /**
     * Passed on unchanged, through the next listener, into NewTradeFragmentArgs2.
     */
    public final int index;

    @Override
    public final void c(Object obj) {
        com.google.firebase.firestore.QuerySnapshot bidQueryResult = (com.google.firebase.firestore.QuerySnapshot) obj;
        // No result ends the attempt: the spinner is hidden and loading is cleared so another tap
        // can start over, then an error snackbar is shown.
        if (bidQueryResult.isEmpty()) {
            this.fragment.binding.progressBar.setVisibility(View.GONE);
            MarketsLiveFragment marketsLiveFragment = this.fragment;
            marketsLiveFragment.loading = false;
            try {
                Snackbar.n(marketsLiveFragment.requireView(), this.fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT).o();
            } catch (Exception unused) {
                // requireView() throws once the fragment's view is gone
            }
        } else {
            // Only the first document is used; any further matches are ignored.
            Location location = (Location) ((com.google.firebase.firestore.DocumentSnapshot) ((ArrayList) bidQueryResult.f()).get(0)).f(Location.class);
            FirebaseProvider.getFirestore().a("goods").t("goodsCd", this.live.getGoodsCd()).f()
                    .g(new LiveLocationSuccessListener(this, location))
                    .e(new MarketsLiveErrorListener(this));
        }
    }

    public LiveGoodsLookupListener(MarketsLiveFragment marketsLiveFragment, Live live2, int i) {
        this.fragment = marketsLiveFragment;
        this.live = live2;
        this.index = i;
    }
}
