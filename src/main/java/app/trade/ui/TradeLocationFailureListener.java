/*
 * Hides the trade fragment's progress bar when the goods query started by
 * TradeLocationResultListener fails. It reaches the fragment through that listener.
 */
package app.trade.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class TradeLocationFailureListener implements OnFailureListener {
        public final TradeLocationResultListener locationListener;

    public TradeLocationFailureListener(TradeLocationResultListener locationListener) {
        this.locationListener = locationListener;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        this.locationListener.fragment.progressBar.setVisibility(View.GONE);
    }
}
