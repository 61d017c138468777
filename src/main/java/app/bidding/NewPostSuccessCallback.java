/*
 * Re-enables the new-post fragment's select button when the Action reports a String result. The
 * result value itself is not used.
 */
package app.bidding;

import com.drabevel.ganeshmandi.post.NewPostFragment;

import album.Action;

public final class NewPostSuccessCallback implements Action<String> {
    public final NewPostFragment fragment;

    public NewPostSuccessCallback(NewPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String methodGenericResult) {
        fragment.binding.selectButton.setEnabled(true);
    }
}
