/*
 * Shows the like state on the post's like button from a Firestore query snapshot. Exactly one
 * existing document that maps to PostLike with liked set gives dark green text, a filled thumb
 * icon and a green tint. Every other snapshot gives grey text and an outlined icon. The one
 * exception is a document that fails to map, which leaves the button unchanged.
 */
package com.drabevel.ganeshmandi.post;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.firebase.firestore.EventListener;

public final class LikeStateListener implements EventListener {
    private final PostLoadCallback loadCallback;

    public LikeStateListener(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onResult(Object object, com.google.firebase.firestore.FirebaseFirestoreException fireStoreException) {
        QuerySnapshot bidQueryResult = (QuerySnapshot) object;
        // Only a snapshot with exactly one existing document can show the liked state; every other
        // snapshot drops to the grey reset below.
        if (this.loadCallback.fragment.getContext() != null &&
                bidQueryResult != null &&
                !bidQueryResult.isEmpty() &&
                bidQueryResult.size() == 1 &&
                ((QueryDocumentSnapshot) ((ArrayList) bidQueryResult.getDocuments())
                        .get(0))
                        .exists()) {
            PostLike postLike = (PostLike) ((QueryDocumentSnapshot) ((ArrayList) bidQueryResult.getDocuments()).get(0))
                    .toObject(PostLike.class);
            // A document that does not convert to PostLike returns without touching the button,
            // unlike the other failing cases, which reset it to grey.
            if (postLike == null) {
                return;
            }

            // For example, a single document with liked false skips this block and falls through
            // to the grey outlined icon.
            if (postLike.isLiked()) {
                this.loadCallback.fragment.binding.likeButton.setTextColor(ContextCompat.Api23Impl.getColor(this.loadCallback.fragment.getContext(), R.color.green_dark));
                this.loadCallback.fragment.binding.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_24);
                this.loadCallback.fragment.binding.likeButton.setIconTintResource(R.color.green_dark);
                return;
            }
        }

        // This check is needed because the grey path is also reached when the first condition
        // failed on a missing context.
        if (this.loadCallback.fragment.getContext() == null) {
            return;
        }

        this.loadCallback.fragment.binding.likeButton.setTextColor(ContextCompat.Api23Impl.getColor(this.loadCallback.fragment.getContext(), R.color.grey));
        this.loadCallback.fragment.binding.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
        this.loadCallback.fragment.binding.likeButton.setIconTintResource(R.color.grey);
    }
}
