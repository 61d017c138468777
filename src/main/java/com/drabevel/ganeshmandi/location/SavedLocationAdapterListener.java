package com.drabevel.ganeshmandi.location;

import android.view.View;

import com.drabevel.ganeshmandi.location.adapter.BusinessManSavedLocationAdapter;
import com.drabevel.ganeshmandi.model.BusinessManLocation;

public final class SavedLocationAdapterListener implements BusinessManSavedLocationAdapter.SavedLocationHandler {
    public final businessManLocationSearchFragment fragment;

    public SavedLocationAdapterListener(businessManLocationSearchFragment fragment) {
        this.fragment = fragment;
    }

    // A tapped saved location: the user's own document tells whether it is the current one
    // (CurrentLocationCheckListener then offers to make it current or delete it, or says why not).
    @Override
    public void onLocationClicked(com.google.firebase.firestore.DocumentReference snapshot, BusinessManLocation location) {
        // This bar is hidden again by CurrentLocationCheckListener on success or by
        // ProgressHideFailureListener on failure. Any new path on this lookup has to hide it too.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.firestore.a("businessmen")
                .z(fragment.currentUser.P0())
                .g(1)
                .g(new CurrentLocationCheckListener(this, snapshot, location))
                .e(new ProgressHideFailureListener(this));
    }
}
