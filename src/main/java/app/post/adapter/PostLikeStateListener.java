package app.post.adapter;

import android.content.Context;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

import compat.ColorResources;
import snapshot.QueryResult;
import snapshot.SnapshotListener;

public final class PostLikeStateListener implements SnapshotListener {

    public final PostAdapter.PostViewHolder holder;
    public final Context context;

    public PostLikeStateListener(PostAdapter.PostViewHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onEvent(Object snapshot, FirebaseFirestoreException error) {
        QueryResult value = (QueryResult) snapshot;
        int textColor;
        int iconResId;
        if (value != null && !value.isEmpty() && value.size() == 1 && value.getDocuments().get(0).exists()) {
            PostLike like = value.getDocuments().get(0).toObject(PostLike.class);
            if (like == null) {
                return;
            }
            if (like.isLiked()) {
                textColor = R.color.green_dark;
                holder.likeButton.setTextColor(ColorResources.Resolver.getColor(context, textColor));
                iconResId = R.drawable.ic_baseline_thumb_up_24;
                holder.likeButton.setIconResource(iconResId);
                holder.likeButton.setIconTintResource(textColor);
                return;
            }
        }
        textColor = R.color.grey;
        holder.likeButton.setTextColor(ColorResources.Resolver.getColor(context, textColor));
        iconResId = R.drawable.ic_baseline_thumb_up_off_alt_24;
        holder.likeButton.setIconResource(iconResId);
        holder.likeButton.setIconTintResource(textColor);
    }
}
