/*
 * Shows the post_not_active snackbar when a tapped post's status is anything other than 1. For an
 * active post the tap does nothing.
 */
package app.bidding;

import com.google.android.material.snackbar.Snackbar;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;

import common.TextUtils2;

public final class InactivePostClickListener implements View.OnClickListener {
    public final Post post;
    public final ConstraintLayout layout;
    public final MyBidsActionListener actionListener;

    public InactivePostClickListener(MyBidsActionListener actionListener, Post post, ConstraintLayout layout) {
        this.actionListener = actionListener;
        this.post = post;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        // The snackbar is anchored on the layout's root view and uses the fragment's context.
        if (this.post.getStatus() != 1) {
            TextUtils2.showSnackbar(this.actionListener.fragment.context, R.string.post_not_active, this.layout.getRootView(), Snackbar.LENGTH_SHORT);
        }

    }
}
