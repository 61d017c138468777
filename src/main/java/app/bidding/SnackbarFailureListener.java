/*
 * When a task fails, it tries to show the something_is_wrong message and then restores the screen.
 * It makes the bottom sheet cancelable, dismisses it and hides the progress bar. The fragment and
 * sheet are read from the success listener passed in.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;

import com.google.android.gms.tasks.OnFailureListener;

public final class SnackbarFailureListener implements OnFailureListener {
    public final GoodsLookupSuccessListener successListener;

    public SnackbarFailureListener(GoodsLookupSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Override
    public final void a(Exception e) {
        // Any exception while showing the snackbar is swallowed, such as requireView throwing
        // IllegalStateException when the fragment has no view, so the cleanup below still runs.
        try {
            Snackbar.n(this.successListener.fragment.requireView(), this.successListener.fragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).o();
        } catch (Exception ignored) {
        }

        this.successListener.bottomSheet.setCancelable(true);
        this.successListener.bottomSheet.dismiss();
        this.successListener.fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
