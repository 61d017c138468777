/*
 * Firestore snapshot listener that colours a PostAdapter row's bids button. When the query returns
 * exactly one existing document that maps to PostBid, the text and icon tint become green_dark;
 * otherwise both become grey.
 */
package app.post.adapter;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import androidx.core.content.ContextCompat;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.EventListener;

public final class PostBidStateListener implements EventListener {

    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PostBidStateListener(PostAdapter.PostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onEvent(Object snapshot, FirebaseFirestoreException error) {
        QuerySnapshot value = (QuerySnapshot) snapshot;
        // Every other outcome falls to the grey branch, including a null snapshot, zero documents
        // or two matches; the error argument itself is never read.
        if (value != null && !value.isEmpty() && value.size() == 1 && value.getDocuments().get(0).exists() && value.getDocuments().get(0).toObject(PostBid.class) != null) {
            holder.bidsButton.setTextColor(ContextCompat.Api23Impl.getColor(context, R.color.green_dark));
            holder.bidsButton.setIconTintResource(R.color.green_dark);
        } else {
            holder.bidsButton.setTextColor(ContextCompat.Api23Impl.getColor(context, R.color.grey));
            holder.bidsButton.setIconTintResource(R.color.grey);
        }
    }
}
