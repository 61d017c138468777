package com.drabevel.ganeshmandi.location;

import g7.OnFailureListener;

public final class ProgressHideFailureListener implements OnFailureListener {
    public final SavedLocationAdapterListener owner;

    @Override // g7.OnFailureListener
    public final void onFailure(Exception exception) {
        owner.fragment.progressBar.setVisibility(8);
    }

    public ProgressHideFailureListener(SavedLocationAdapterListener owner) {
        this.owner = owner;
    }
}
