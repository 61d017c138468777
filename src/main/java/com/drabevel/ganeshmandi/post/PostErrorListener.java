/*
 * Handles failure for the new-post submit flow, reaching NewPostFragment through the owner chain.
 * It first tries to show the localized error string through Snackbar calls that also receive the
 * submit button. It then resets the form so the user can submit again.
 */
package com.drabevel.ganeshmandi.post;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

public final class PostErrorListener implements OnFailureListener {
    public final NewPostFragment.FormSetup.SubmitClickListener.BusinessManLoadedListener owner;

    @Override
    public final void onFailure(Exception e) {
        // Any exception from the Snackbar calls is swallowed, such as requireView throwing once
        // the fragment has no view, so the reset below still runs.
        try {
            Snackbar snackbar = Snackbar.n(owner.level2.formSetup.newPostFragment.requireView(),
                    owner.level2.formSetup.newPostFragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.i(owner.level2.formSetup.newPostFragment.binding.submitButton);
            snackbar.o();
        } catch (Exception ignored) {

        }
        owner.level2.formSetup.newPostFragment.isSubmitting = false;
        owner.level2.formSetup.newPostFragment.binding.submitButton.setEnabled(true);
        owner.level2.formSetup.newPostFragment.binding.progressBar.setVisibility(View.GONE);
    }

    public PostErrorListener(NewPostFragment.FormSetup.SubmitClickListener.BusinessManLoadedListener level0) {
        owner = level0;
    }
}
