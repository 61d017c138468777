/*
 * Adapts the fragment to album.Action: its b callback logs the value it receives and turns the
 * fragment's add-image button back on.
 */
package app.trade.ui;

import android.util.Log;

import com.drabevel.ganeshmandi.trade.NewTradeFragment;

public final class NewTradeCancelListener implements album.Action {
        public final NewTradeFragment fragment;

    public NewTradeCancelListener(NewTradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object result) {
        // The String cast throws ClassCastException for a non-String value; a null value logs as
        // "null".
        Log.d("NewTradeFragment", "onAction: onCancel " + (String) result);
        fragment.addImageButton.setEnabled(true);
    }
}
