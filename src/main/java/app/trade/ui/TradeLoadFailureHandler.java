/*
 * Hides the trade fragment's progress bar when the task it is attached to fails; the exception is
 * neither logged nor shown.
 */
package app.trade.ui;

import android.view.View;

import com.drabevel.ganeshmandi.trade.TradeFragment;

public final class TradeLoadFailureHandler implements com.google.android.gms.tasks.OnFailureListener {
  public final TradeFragment fragment;

  @Override
  public final void a(Exception e) {
    fragment.progressBar.setVisibility(View.GONE);
  }

  public TradeLoadFailureHandler(TradeFragment fragment) {
    this.fragment = fragment;
  }
}
