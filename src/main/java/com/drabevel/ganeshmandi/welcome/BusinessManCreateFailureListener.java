package com.drabevel.ganeshmandi.welcome;

import androidx.appcompat.widget.w0_2;

import com.drabevel.ganeshmandi.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuth;

// The businessmen document could not be written: signed out again, and the screen takes input again.
public final class BusinessManCreateFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final BusinessManSetupListener setupListener;

    public BusinessManCreateFailureListener(BusinessManSetupListener setupListener) {
        this.setupListener = setupListener;
    }

    /**
     * The exception is not read, so every failure shows the same something_is_wrong message.
     */
    @Override
    public final void a(Exception e) {
        WelcomeFragment fragment = setupListener.fragment;
        FirebaseAuth.getInstance().e();
        // requireView() throws if the fragment's view is already gone.
        Snackbar snackbar = w0_2.h(fragment.context, R.string.something_is_wrong, fragment.requireView(), Snackbar.LENGTH_SHORT);
        snackbar.i(fragment.getStartedButton);
        snackbar.o();
        fragment.setLoadingState(true);
    }
}
