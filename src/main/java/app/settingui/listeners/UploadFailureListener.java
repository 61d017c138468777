package app.settingui.listeners;

import android.view.View;

import tasks.FailureCallback;

public final class UploadFailureListener implements FailureCallback {
    public final PhotoUploadListener parent;

    public UploadFailureListener(PhotoUploadListener parent) { this.parent = parent; }

    @Override
    public final void onFailure(Exception e) {
        this.parent.fragment.isIdle = true;
        this.parent.fragment.progressBar.setVisibility(View.GONE);
    }
}
