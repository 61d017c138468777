package com.drabevel.ganeshmandi.location;

import com.google.android.gms.tasks.OnFailureListener;

public final class ProgressHideFailureListener implements OnFailureListener {
    public final SavedLocationAdapterListener owner;

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        owner.fragment.progressBar.setVisibility(8);
    }

    public ProgressHideFailureListener(SavedLocationAdapterListener owner) {
        this.owner = owner;
    }
}
