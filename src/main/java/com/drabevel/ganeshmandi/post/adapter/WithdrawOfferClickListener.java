/*
 * Asks the user to confirm withdrawing one of their own posts. For status 1 or 41 it builds a
 * confirmation dialog whose message depends on the status and the post type. OK hands the post key
 * to WithdrawPostListener, and the other exits go to listeners that receive the same
 * MyPostsBidListener. Status 40 only shows a withdrawn snackbar, and any other status shows
 * nothing. fragment.navigating is the same re-entry flag the post options handler uses.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.DialogInterface;

import com.google.android.material.snackbar.Snackbar;

import common.TextUtils2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import app.bidding.BidSheetCancelListener;
import app.bidding.ClearBusyOnClickListener;
import app.bidding.FlagResetOnDismissListener;
import app.bidding.MyPostsBidListener;
import app.bidding.WithdrawPostListener;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class WithdrawOfferClickListener implements View.OnClickListener {
    public final MyPostsAdapter.PostViewHolder postHolder;
    public final Post post;
    public final String postKey;
    public final String partyName;
    public final String partyPhone;

    public WithdrawOfferClickListener(MyPostsAdapter.PostViewHolder postHolder, Post post, String postKey, String partyName, String partyPhone) {
        this.postHolder = postHolder;
        this.post = post;
        this.postKey = postKey;
        this.partyName = partyName;
        this.partyPhone = partyPhone;
    }

    @Override
    public final void onClick(View v) {
        MyPostsBidListener listener = (MyPostsBidListener) postHolder.getAdapter().bindingHolder;
        // Returns before setting the flag when an earlier action is still in progress or the
        // fragment has no context, as when it is not attached.
        if (listener.fragment.navigating || listener.fragment.getContext() == null) return;
        listener.fragment.navigating = true;
        String title = listener.fragment.context.getResources().getString(R.string.confirm);

        if (this.post.getStatus() == 1 || this.post.getStatus() == 41) {
            // Status 1 uses the plain withdraw strings and status 41 the ones ending in 1. Type 12
            // selects the buy wording and type 11 the sell wording, each filled with partyName and
            // partyPhone. For any other type the message stays null and the dialog shows only its
            // title.
            String message = null;
            if (this.post.getStatus() == 1) {
                if (this.post.getPostType() == 12) {
                    message = listener.fragment.context.getResources()
                            .getString(R.string.withdraw_buy_offer_message, this.partyName, this.partyPhone);
                } else if (this.post.getPostType() == 11) {
                    message = listener.fragment.context.getResources()
                            .getString(R.string.withdraw_sell_offer_message, this.partyName, this.partyPhone);
                }
            } else if (this.post.getStatus() == 41) {
                if (this.post.getPostType() == 12) {
                    message = listener.fragment.context.getResources()
                            .getString(R.string.withdraw_buy_offer_message1, this.partyName, this.partyPhone);
                } else if (this.post.getPostType() == 11) {
                    message = listener.fragment.context.getResources()
                            .getString(R.string.withdraw_sell_offer_message1, this.partyName, this.partyPhone);
                }
            }

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(listener.fragment.getContext(), 0);
            // The title, message and the cancel and dismiss handlers are assigned to fields of
            // builder.P, while the two buttons go through the builder's setters.
            builder.P.mTitle = title;
            builder.P.mMessage = message;
            builder.setPositiveButton(listener.fragment.context.getResources().getString(R.string.ok), new WithdrawPostListener(listener, this.postKey));
            builder.setNegativeButton(listener.fragment.context.getResources().getString(R.string.not_now), new ClearBusyOnClickListener(listener));
            builder.P.mOnCancelListener = new BidSheetCancelListener(listener);
            builder.P.mOnDismissListener = new FlagResetOnDismissListener(listener);

            AlertDialog alertDialog = builder.show();
            // AlertDialog.getButton only returns the buttons once the dialog has been created, so
            // the colours are applied after show().
            TextView positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            TextView negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            positiveButton.setTextColor(listener.fragment.getResources().getColor(R.color.black));
            negativeButton.setTextColor(listener.fragment.getResources().getColor(R.color.black));
        } else {
            // Status 40 gets a withdrawn snackbar, and any status other than 1, 41 or 40 closes
            // quietly.
            if (this.post.getStatus() == 40) {
                View view = listener.fragment.requireView();
                TextUtils2.showSnackbar(listener.fragment.context, R.string.post_withdrawn_message, view, Snackbar.LENGTH_SHORT);
            }
            // No dialog was shown, so nothing else will clear the flag
            listener.fragment.navigating = false;
        }
    }
}
