/*
 * Scroll listener that only passes state changes to the base class and adds no behaviour of its
 * own.
 */
package com.drabevel.ganeshmandi.trade;

import androidx.recyclerview.widget.RecyclerView;

public final class TradesScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }
}
