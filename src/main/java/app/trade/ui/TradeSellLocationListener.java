/*
 * Takes a location query result for the trade screen in the sell flow. From the first document it
 * reads a Location, then queries goods whose goodsCd matches the fragment's sell. It hands itself
 * and the location to LocationCatalogueSellSuccessListener and attaches TradeSellFailureListener
 * for errors. An empty result only hides the progress bar.
 */
package app.trade.ui;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.LocationCatalogueSellSuccessListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

public final class TradeSellLocationListener implements OnSuccessListener {
        public final TradeFragment fragment;

    /**
     * The sell and name given to the constructor are kept on this listener. The listener is passed
     * on to the follow-up handlers, so they travel with it.
     */
    public final Sell sell;

    public final String name;

    public TradeSellLocationListener(TradeFragment fragment, String name, Sell sell) {
        this.fragment = fragment;
        this.name = name;
      this.sell = sell;
    }


    @Override
    public void onSuccess(Object result) {
        QuerySnapshot queryResult = (QuerySnapshot) result;
        // With no location document, the progress bar is hidden and no goods query is sent.
        if (queryResult.isEmpty()) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            final Location location = queryResult.getDocuments().get(0).toObject(Location.class);
            // The goodsCd filter is read from fragment.sell, not from this listener's sell field.
            // Only the first location document is used.
            FirebaseProvider.getFirestore().collection("goods")
                    .whereEqualTo("goodsCd", fragment.sell.getGoodsCd())
                    .get()
                    .addOnSuccessListener(new LocationCatalogueSellSuccessListener(this, location))
                    .addOnFailureListener(new TradeSellFailureListener(this));
        }
    }
}
