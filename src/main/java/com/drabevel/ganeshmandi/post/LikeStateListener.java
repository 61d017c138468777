package com.drabevel.ganeshmandi.post;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostLike;

import java.util.ArrayList;

import colors.ColorResources;

import snapshots.BidQueryResult;
import snapshots.QueryDocument;
import snapshots.QueryListener;

public final class LikeStateListener implements QueryListener {
    private final PostLoadCallback loadCallback;

    public LikeStateListener(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onResult(Object object, com.google.firebase.firestore.c_2 fireStoreException) {
        BidQueryResult bidQueryResult = (BidQueryResult) object;
        if (this.loadCallback.fragment.getContext() != null &&
                bidQueryResult != null &&
                !bidQueryResult.isEmpty() &&
                bidQueryResult.size() == 1 &&
                ((QueryDocument) ((ArrayList) bidQueryResult.getDocuments())
                        .get(0))
                        .exists()) {
            PostLike postLike = (PostLike) ((QueryDocument) ((ArrayList) bidQueryResult.getDocuments()).get(0))
                    .toObject(PostLike.class);
            if (postLike == null) {
                return;
            }

            if (postLike.isLiked()) {
                this.loadCallback.fragment.binding.likeButton.setTextColor(ColorResources.ColorCompat.getColor(this.loadCallback.fragment.getContext(), R.color.green_dark));
                this.loadCallback.fragment.binding.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_24);
                this.loadCallback.fragment.binding.likeButton.setIconTintResource(R.color.green_dark);
                return;
            }
        }

        this.loadCallback.fragment.binding.likeButton.setTextColor(ColorResources.ColorCompat.getColor(this.loadCallback.fragment.getContext(), R.color.grey));
        this.loadCallback.fragment.binding.likeButton.setIconResource(R.drawable.ic_baseline_thumb_up_off_alt_24);
        this.loadCallback.fragment.binding.likeButton.setIconTintResource(R.color.grey);
    }
}
