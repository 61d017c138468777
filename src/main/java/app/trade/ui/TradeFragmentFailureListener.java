/*
 * Hides the trade fragment's progress bar when the request it is attached to fails. The exception
 * itself is not read.
 */
package app.trade.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class TradeFragmentFailureListener implements OnFailureListener {

    public final TradeFragment fragment;

    public TradeFragmentFailureListener(TradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
