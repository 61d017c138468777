package com.drabevel.ganeshmandi.welcome;

// The profile's trade location was updated: finished as after a creation, or failed as one.
public final class BusinessManUpdateListener implements com.google.android.gms.tasks.OnCompleteListener<Void> {
    public final BusinessManSetupListener setupListener;

    public BusinessManUpdateListener(BusinessManSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<Void> task) {
        if (task.r()) {
            new BusinessManCreatedListener(setupListener).c(null);
        } else {
            new BusinessManCreateFailureListener(setupListener).a(task.m());
        }
    }
}
