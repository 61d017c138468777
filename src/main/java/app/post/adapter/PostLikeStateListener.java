/*
 * Firestore snapshot listener that sets a PostAdapter row's like button to liked or unliked. Liked
 * means the query returns exactly one existing document whose PostLike has isLiked true. That case
 * gets green_dark text and tint with the filled thumb icon, and every other case gets grey with
 * the outlined thumb icon.
 */
package app.post.adapter;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

import androidx.core.content.ContextCompat;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.EventListener;

public final class PostLikeStateListener implements EventListener {

    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PostLikeStateListener(PostAdapter.PostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onEvent(Object snapshot, FirebaseFirestoreException error) {
        QuerySnapshot value = (QuerySnapshot) snapshot;
        int textColor;
        int iconResId;
        if (value != null && !value.isEmpty() && value.size() == 1 && value.getDocuments().get(0).exists()) {
            PostLike like = value.getDocuments().get(0).toObject(PostLike.class);
            // Unlike every other outcome, a document that maps to null returns early and leaves
            // the button as it was.
            if (like == null) {
                return;
            }
            if (like.isLiked()) {
                textColor = R.color.green_dark;
                holder.likeButton.setTextColor(ContextCompat.Api23Impl.getColor(context, textColor));
                iconResId = R.drawable.ic_baseline_thumb_up_24;
                holder.likeButton.setIconResource(iconResId);
                holder.likeButton.setIconTintResource(textColor);
                return;
            }
        }
        // Reached for a null or empty snapshot, more than one document, a missing document, or a
        // like whose isLiked is false.
        textColor = R.color.grey;
        holder.likeButton.setTextColor(ContextCompat.Api23Impl.getColor(context, textColor));
        iconResId = R.drawable.ic_baseline_thumb_up_off_alt_24;
        holder.likeButton.setIconResource(iconResId);
        holder.likeButton.setIconTintResource(textColor);
    }
}
