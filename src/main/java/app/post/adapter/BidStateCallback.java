package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

public final class BidStateCallback implements ma.h_2 {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public BidStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.c_2 error) {
        ma.t_2 bidder = (ma.t_2) value;
        boolean hasBidded = false;

        if (bidder != null && !bidder.isEmpty() && bidder.size() == 1) {
            ma.g_2 documentSnapshot = (ma.g_2) bidder.f().get(0);

            if (documentSnapshot.a() && documentSnapshot.f(PostBid.class) != null) {
                hasBidded = true;
            }
        }

        if (hasBidded) {
            holder.bidsButton.setTextColor(z.a_2.d_2.a(context, R.color.green_dark));
            holder.bidsButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.bidsButton.setTextColor(z.a_2.d_2.a(context, R.color.grey));
            holder.bidsButton.setIconTintResource(R.color.grey);
        }
    }
}
