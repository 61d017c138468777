/*
 * Shares an app invitation from a row's share icon. It builds a plain-text send intent whose text
 * is the fragment's localized invitation message, a space and a link. It then opens the system
 * chooser, titled with a localized string.
 */
package com.drabevel.ganeshmandi.live.adapter;

import android.content.Intent;
import android.view.View;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.trade.MarketsLiveFragment;

import java.util.Objects;

import app.trade.ui.MarketsLivePriceListener;

/**
 * Container for a click listener, to be used with the View Holder
 *
 */
public final class InviteClickListener implements View.OnClickListener {
    public final GoodsLivePriceAdapter.LivePriceViewHolder holder;

    public InviteClickListener(GoodsLivePriceAdapter.LivePriceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The adapter's host must be a MarketsLivePriceListener, or this cast throws.
        MarketsLivePriceListener callback = (MarketsLivePriceListener) holder.getAdapter().host;
        MarketsLiveFragment fragment = callback.fragment;

        // Throws a NullPointerException right here when the host has no fragment, before any
        // intent is built.
        Objects.requireNonNull(fragment);

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");

        String invitation_text = fragment.localizedContext.getResources().getString(R.string.invitation_message) +
                " " +
                "https://share.example/invite";

        sendIntent.putExtra(Intent.EXTRA_TEXT, invitation_text);

        fragment.startActivity(Intent.createChooser(sendIntent,
                fragment.localizedContext.getResources().getString(R.string.app_invitation)));

    }
}
