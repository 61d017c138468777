/*
 * Opens an options bottom sheet for one of the user's own posts when it is tapped.
 * fragment.navigating on the MyPostsBidListener's fragment blocks repeat taps. An inactive post
 * only gets a snackbar. An active post gets a sheet whose call-toggle and edit buttons, and whose
 * dismiss and cancel handlers, are all given the same listener.
 */
package com.drabevel.ganeshmandi.post.adapter;

import com.google.android.material.snackbar.Snackbar;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import app.bidding.ButtonsReenableOnCancelListener;
import app.bidding.ButtonsReenableOnDismissListener;
import app.bidding.DirectCallToggleListener;
import app.bidding.MyPostsBidListener;
import app.bidding.PostEditClickListener;

public final class PostOptionsClickListener implements View.OnClickListener {
    public final MyPostsAdapter.PostViewHolder postHolder;
    public final Post post;
    public final String postKey;

    public PostOptionsClickListener(MyPostsAdapter.PostViewHolder postHolder, Post post, String postKey, String ownerName, String ownerPhone, String currentLanguage) {
        this.postHolder = postHolder;
        this.post = post;
        this.postKey = postKey;
    }

    @Override
    public final void onClick(View v) {
        MyPostsBidListener listener = (MyPostsBidListener) postHolder.getAdapter().bindingHolder;
        // The flag is set before any work. The inactive path clears it itself, while the path that
        // shows the sheet leaves it set.
        if (listener.fragment.navigating) return;
        listener.fragment.navigating = true;
        // Only status 1 counts as active; every other status shows post_not_active and stops here.
        if (this.post.getStatus() != 1) {
            View view = listener.fragment.requireView();
            TextUtils2.showSnackbar(listener.fragment.context, R.string.post_not_active, view, Snackbar.LENGTH_SHORT);
            listener.fragment.navigating = false;
            return;
        }

        BottomSheetDialog bottomSheet = new BottomSheetDialog(listener.fragment.requireContext());
        bottomSheet.setContentView(R.layout.bottom_sheet_my_post_options);

        MaterialButton callButton = bottomSheet.findViewById(R.id.materialButton_my_post_option_call_enable);
        MaterialButton editButton = bottomSheet.findViewById(R.id.materialButton_my_post_option_edit);

        if (callButton != null && editButton != null) {
            // The call button offers the opposite of the current setting: a post that already
            // allows direct calls gets the disable text, and otherwise the enable text. Type 12
            // uses the seller strings, type 11 the buyer strings, and any other type keeps the
            // layout's own text.
            if (this.post.getPostType() == 12) {
                callButton.setText(this.post.isDirectCallAllowed()
                        ? listener.fragment.context.getResources().getString(R.string.disable_call_button_seller)
                        : listener.fragment.context.getResources().getString(R.string.enable_call_button_seller));
            } else if (this.post.getPostType() == 11) {
                callButton.setText(this.post.isDirectCallAllowed()
                        ? listener.fragment.context.getResources().getString(R.string.disable_call_button_buyer)
                        : listener.fragment.context.getResources().getString(R.string.enable_call_button_buyer));
            }

            ButtonTextUtils.setButtonText(listener.fragment.context, R.string.modify_post, editButton);
        }

        // The toggle and edit handlers both get the post key and the sheet, while the dismiss and
        // cancel handlers get both buttons.
        callButton.setOnClickListener(new DirectCallToggleListener(listener, this.post, callButton, this.postKey, bottomSheet));
        editButton.setOnClickListener(new PostEditClickListener(listener, editButton, this.post, bottomSheet, this.postKey));

        bottomSheet.setOnDismissListener(new ButtonsReenableOnDismissListener(listener, callButton, editButton));
        bottomSheet.setOnCancelListener(new ButtonsReenableOnCancelListener(listener, callButton, editButton));
        bottomSheet.show();
    }
}
