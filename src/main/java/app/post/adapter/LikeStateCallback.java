package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

public final class LikeStateCallback implements ma.h_2 {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public LikeStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.c_2 error) {
        ma.t_2 snapshots = (ma.t_2) value;
        boolean liked = false;

        if (snapshots != null && !snapshots.isEmpty() && snapshots.size() == 1) {
            ma.g_2 documentSnapshot = (ma.g_2) snapshots.f().get(0);

            if (documentSnapshot.a()) {
                PostLike postLike = documentSnapshot.f(PostLike.class);

                if (postLike == null) {
                    return;
                }

                liked = postLike.isLiked();
            }
        }

        if (liked) {
            holder.likeButton.setTextColor(z.a_2.d_2.a(context, R.color.green_dark));
            holder.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_24);
            holder.likeButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.likeButton.setTextColor(z.a_2.d_2.a(context, R.color.grey));
            holder.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
            holder.likeButton.setIconTintResource(R.color.grey);
        }
    }
}
