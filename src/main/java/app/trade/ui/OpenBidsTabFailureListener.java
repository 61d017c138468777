/*
 * Undoes the busy state of the open bids screen when a request fails. It re-enables the buy or
 * sell button for the stored tab, hides the progress bar and marks the fragment idle.
 */
package app.trade.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.drabevel.ganeshmandi.trade.OpenBidsFragment;

public final class OpenBidsTabFailureListener implements OnFailureListener {
        public final OpenBidsFragment fragment;

    public OpenBidsTabFailureListener(OpenBidsFragment fragment, int tabIndex) {
        this.fragment = fragment;
      this.tabIndex = tabIndex;
    }
      public final int tabIndex;

    @Override
    public void onFailure(@NonNull Exception e) {
        // Only tab 2 or 3 re-enables a button; the exception itself is not read.
        if (tabIndex == 2) {
        this.fragment.buyButton.setEnabled(true);
      } else if (tabIndex == 3) {
        this.fragment.sellButton.setEnabled(true);
      }
      this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.isIdle = true;
    }
}
