/*
 * Keeps the fragment's bestBuyPrice text in step with a Firestore query listener. A failed listen
 * is only logged and leaves the text as it was, and a null or empty result shows "---". Otherwise
 * each entry's document is mapped to a Buy, and its bid price is written after a currency prefix.
 */
package app.norsatra;

import common.TextUtils2;

import android.util.Log;
import android.widget.TextView;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.live.NorsaTraV2Fragment;
import com.drabevel.ganeshmandi.model.Buy;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;

import java.util.Iterator;

public final class BuyListListener implements EventListener {
    public final NorsaTraV2Fragment fragment;

    @Override // com.google.firebase.firestore.EventListener
    public final void onSnapshot(Object obj, FirebaseFirestoreException firebaseFirestoreException) {
        QuerySnapshot bidQueryResult = (QuerySnapshot) obj;
        if (firebaseFirestoreException != null) {
            Log.w("GoodLiveV2Fragment", "Listen failed.", firebaseFirestoreException);
        } else if (bidQueryResult == null || bidQueryResult.isEmpty()) {
            this.fragment.bestBuyPrice.setText("---");
        } else {
            // Every entry overwrites the same view, so only the last one yielded by getEntries
            // stays visible. A bid price of 1249.5 shows as the prefix followed by "1250".
            Iterator<DocumentChange> it = bidQueryResult.getEntries().iterator();
            while (it.hasNext()) {
                Buy buy = it.next().document.toObject(Buy.class);
                TextView textView = this.fragment.bestBuyPrice;

                StringBuilder priceBuilder = TextUtils2.newBuilder("\u20b9 ");
                priceBuilder.append(String.format("%.0f", Double.valueOf(buy.getBidPrice())));
                textView.setText(priceBuilder.toString());
            }
        }
    }

    public BuyListListener(NorsaTraV2Fragment fragment) {
        this.fragment = fragment;
    }
}
