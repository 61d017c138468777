/*
 * Applies the same reset as PostFragmentCancelListener on dismissal: the post button is enabled
 * and busy cleared, so closing the dialog either way unblocks posting.
 */
package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.PostFragment;

public final class PostFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final PostFragment fragment;

    @Override
    public final void onDismiss(DialogInterface it) {
        this.fragment.binding.postButton.setEnabled(true);
        this.fragment.busy = false;
    }

    public PostFragmentDismissListener(PostFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
