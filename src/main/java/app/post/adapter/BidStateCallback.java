/*
 * Acts as a Firestore snapshot listener that tints a PostAdapterV2 row's bids button green_dark or
 * grey. The green tint is used only when the watched query holds exactly one document that passes
 * a() and maps to a PostBid.
 */
package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

public final class BidStateCallback implements com.google.firebase.firestore.EventListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public BidStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.QuerySnapshot bidder = (com.google.firebase.firestore.QuerySnapshot) value;
        boolean hasBidded = false;

        // A null snapshot, which is what an error delivers, leaves hasBidded false, as do an empty
        // result or more than one document; the error argument itself is not read. In each of
        // these cases the button turns grey.
        if (bidder != null && !bidder.isEmpty() && bidder.size() == 1) {
            com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) bidder.f().get(0);

            if (documentSnapshot.a() && documentSnapshot.f(PostBid.class) != null) {
                hasBidded = true;
            }
        }

        if (hasBidded) {
            holder.bidsButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
            holder.bidsButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.bidsButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));
            holder.bidsButton.setIconTintResource(R.color.grey);
        }
    }
}
