package com.drabevel.ganeshmandi.post;

import android.content.Context;
import android.widget.TextView;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import java.util.ArrayList;

import colors.ColorResources;

import snapshots.BidQueryResult;
import snapshots.QueryDocument;
import snapshots.QueryListener;

public final class BidStateListener implements QueryListener {
    private final PostLoadCallback loadCallback;

    public BidStateListener(PostLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onResult(Object object, com.google.firebase.firestore.c_2 fireStoreException) {
        BidQueryResult bidQueryResult = (BidQueryResult) object;
        TextView textView;
        if (this.loadCallback.fragment.getContext() == null ||
                bidQueryResult == null ||
                bidQueryResult.isEmpty() ||
                bidQueryResult.size() != 1 ||
                !(((QueryDocument) ((ArrayList) bidQueryResult.getDocuments()).get(0)))
                        .exists() ||
                (PostBid) ((QueryDocument) ((ArrayList) bidQueryResult.getDocuments()).get(0))
                        .toObject(PostBid.class) == null) {
            textView = this.loadCallback.fragment.binding.bidButton;
            Context context = this.loadCallback.fragment.getContext();

            textView.setTextColor(ColorResources.ColorCompat.getColor(context, R.color.grey));
            this.loadCallback.fragment.binding.bidButton.setIconTintResource(R.color.grey);
            return;
        }
        textView = this.loadCallback.fragment.binding.bidButton;
        Context context2 = this.loadCallback.fragment.getContext();

        textView.setTextColor(ColorResources.ColorCompat.getColor(context2, R.color.green_dark));
        this.loadCallback.fragment.binding.bidButton.setIconTintResource(R.color.green_dark);
    }
}
