/*
 * Handles a failed Firebase task for the new-post screen. It shows an error snackbar anchored
 * above the submit button and then returns the form to a state where it can be submitted again.
 */
package app.bidding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.post.NewPostFragment;

import com.google.android.gms.tasks.OnFailureListener;

public final class NewPostFailureHandler implements OnFailureListener {
    public final NewPostFragment fragment;

    public NewPostFailureHandler(NewPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception it) {
        // requireView throws if the fragment's view is gone. The catch lets the state reset below
        // still run in that case.
        try {
            Snackbar snackbar = Snackbar.make(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.error), BaseTransientBottomBar.LENGTH_SHORT);
            snackbar.setAnchorView(fragment.binding.submitButton);
            snackbar.show();
        } catch (Exception exception) {
        }
        // Clearing isSubmitting, hiding progress and re-enabling the button together let the user
        // retry. Leaving out any one of them would leave the form stuck.
        fragment.isSubmitting = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
        fragment.binding.submitButton.setEnabled(true);
    }
}
