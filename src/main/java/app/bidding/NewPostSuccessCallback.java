package app.bidding;

import com.drabevel.ganeshmandi.post.NewPostFragment;

import callback.ImagePickerCallbackType;

public final class NewPostSuccessCallback implements ImagePickerCallbackType<String> {
    public final NewPostFragment fragment;

    public NewPostSuccessCallback(NewPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String methodGenericResult) {
        fragment.binding.selectButton.setEnabled(true);
    }
}
