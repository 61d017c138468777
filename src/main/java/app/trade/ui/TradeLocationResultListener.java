/*
 * Takes a location query result for the trade screen. From the first document it reads a Location,
 * then looks up goods whose goodsCd matches the fragment's sell. The follow-up success and failure
 * listeners are attached to that lookup. An empty result ends the flow at once by hiding the
 * progress bar.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.trade.LocationCatalogueFilterSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

public final class TradeLocationResultListener implements OnSuccessListener {
        public final TradeFragment fragment;

    public TradeLocationResultListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        QuerySnapshot queryResult = (QuerySnapshot) result;
        // With no location document there is nothing to look up, so the progress bar is hidden
        // here. No follow-up query is sent.
        if (queryResult.isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            // Only the first document is used; toObject may return null, and that value is passed
            // on as it is.
            final Location location = queryResult.getDocuments().get(0).toObject(Location.class);
            // The goods lookup filters on fragment.sell's goodsCd. It passes this listener on so
            // that the success and failure handlers can reach the fragment.
            FirebaseProvider.getFirestore().collection("goods")
                    .whereEqualTo("goodsCd", fragment.sell.getGoodsCd())
                    .get()
                    .addOnSuccessListener(new LocationCatalogueFilterSuccessListener(this, location))
                    .addOnFailureListener(new TradeLocationFailureListener(this));
        }

    }
}
