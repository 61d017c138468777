/*
 * Shows or hides the fab and the bottom navigation as the list scrolls. A downward move of more
 * than 10 hides them and an upward move of more than 10 shows them. The edge checks run last and
 * override that.
 */
package app.trade.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

public final class MarketsLiveScrollListener extends RecyclerView.OnScrollListener {
    public final MarketsLiveFragment fragment;

    public MarketsLiveScrollListener(MarketsLiveFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      if (dy > 10 && fragment.binding.fab.isShown())
        fragment.binding.fab.i();
      if (dy > 10 && fragment.bottomNav.isShown()) fragment.bottomNav.setVisibility(View.GONE);
      if (dy < -10 && !fragment.binding.fab.isShown())
        fragment.binding.fab.o();
      if (dy < -10 && !fragment.bottomNav.isShown()) fragment.bottomNav.setVisibility(View.VISIBLE);
      // At the bottom edge both are hidden whatever dy is. The top check runs after it, so a list
      // too short to scroll either way ends with both visible.
      if (!recyclerView.canScrollVertically(1)) {
        fragment.binding.fab.i();
        fragment.bottomNav.setVisibility(View.GONE);
      }
      if (!recyclerView.canScrollVertically(-1)) {
        fragment.binding.fab.o();
        fragment.bottomNav.setVisibility(View.VISIBLE);
      }
    }
}
