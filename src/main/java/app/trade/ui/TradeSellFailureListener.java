/*
 * Hides the trade fragment's progress bar when the goods query started by
 * TradeSellLocationListener fails. It reaches the fragment through that listener.
 */
package app.trade.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class TradeSellFailureListener implements OnFailureListener {
        public final TradeSellLocationListener listener;

    public TradeSellFailureListener(TradeSellLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        this.listener.fragment.progressBar.setVisibility(View.GONE);
    }
}
