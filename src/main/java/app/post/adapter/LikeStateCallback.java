/*
 * Acts as a Firestore snapshot listener that styles a PostAdapterV2 row's like button from the
 * watched query. When exactly one document passes a() and its PostLike has liked set, the button
 * shows the filled thumb icon in green_dark; otherwise it shows the outlined icon in grey.
 */
package app.post.adapter;

import android.content.Context;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

public final class LikeStateCallback implements com.google.firebase.firestore.EventListener {
    public final PostAdapterV2.PostViewHolder holder;
    public final Context context;

    public LikeStateCallback(PostAdapterV2.PostViewHolder holder, Context context) {
        this.holder  = holder;
        this.context = context;
    }

    @Override
    public final void b(Object value, com.google.firebase.firestore.FirebaseFirestoreException error) {
        com.google.firebase.firestore.QuerySnapshot snapshots = (com.google.firebase.firestore.QuerySnapshot) value;
        boolean liked = false;

        // A null snapshot, which is what an error delivers, an empty result or more than one
        // document skips this block and falls through to the grey off state; the error argument is
        // never read.
        if (snapshots != null && !snapshots.isEmpty() && snapshots.size() == 1) {
            com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) snapshots.f().get(0);

            if (documentSnapshot.a()) {
                PostLike postLike = documentSnapshot.f(PostLike.class);

                // A document that maps to null returns before any styling, so the button keeps
                // whatever look it had.
                if (postLike == null) {
                    return;
                }

                // Only the stored liked value decides, so an existing document with liked false
                // still shows the off state.
                liked = postLike.isLiked();
            }
        }

        if (liked) {
            holder.likeButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
            holder.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_24);
            holder.likeButton.setIconTintResource(R.color.green_dark);
        }
        else {
            holder.likeButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));
            holder.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
            holder.likeButton.setIconTintResource(R.color.grey);
        }
    }
}
