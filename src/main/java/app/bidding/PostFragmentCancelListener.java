/*
 * Resets PostFragment after its dialog is cancelled: the post button becomes clickable again and
 * busy is cleared, so a new post attempt is accepted.
 */
package app.bidding;

import android.content.DialogInterface;

import com.drabevel.ganeshmandi.post.PostFragment;

public final class PostFragmentCancelListener implements DialogInterface.OnCancelListener {
    public final PostFragment fragment;

    @Override
    public final void onCancel(DialogInterface it) {
        this.fragment.binding.postButton.setEnabled(true);
        this.fragment.busy = false;

    }

    public PostFragmentCancelListener(PostFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
