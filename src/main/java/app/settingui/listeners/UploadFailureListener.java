/*
 * When writing the new photoUrl fails, marks the fragment idle and hides the progress bar. The
 * write is not retried, and the header views are left unchanged.
 */
package app.settingui.listeners;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

public final class UploadFailureListener implements OnFailureListener {
    public final PhotoUploadListener parent;

    public UploadFailureListener(PhotoUploadListener parent) { this.parent = parent; }

    @Override
    public final void onFailure(Exception e) {
        this.parent.fragment.isIdle = true;
        this.parent.fragment.progressBar.setVisibility(View.GONE);
    }
}
