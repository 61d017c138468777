/*
 * Removes an image from the new-post form when the image adapter reports a removal, and shows the
 * add-image button again while fewer than seven images remain.
 */
package app.bidding;

import android.view.View;

import com.drabevel.ganeshmandi.post.NewPostFragment;

import adapter.ImageAdapter;

public final class NewPostImageRemoveCallback implements ImageAdapter.RemoveListener {
    public final NewPostFragment fragment;

    public NewPostImageRemoveCallback(NewPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageRemoved(int index) {
        // The adapter index counts from the other end of imageList; with 5 images, index 0 removes
        // position 4 and index 4 removes position 0.
        int invertedIndex = fragment.imageList.size() - index - 1;
        fragment.imageList.remove(invertedIndex);
        fragment.imageAdapter.notifyDataSetChanged();
        int numberOfImagesRemaining = fragment.imageList.size();
        // This method only ever shows the button and never hides it.
        if (numberOfImagesRemaining < 7)
            fragment.binding.addImageButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRemoveCancelled() {
        // Do nothing
    }
}
