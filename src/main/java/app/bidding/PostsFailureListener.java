/*
 * When a task fails, it makes the fragment's bottom sheet cancelable again, dismisses it and hides
 * the fragment's progress bar. The exception itself is never inspected.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.post.MyPostsFragment;

import com.google.android.gms.tasks.OnFailureListener;

public final class PostsFailureListener implements OnFailureListener {
    public final MyPostsFragment fragment;
    public final BottomSheetDialog bottomSheet;

    public PostsFailureListener(MyPostsFragment fragment, BottomSheetDialog bottomSheet) {
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void a(Exception e) {
        // Cancelable is restored before dismissing, so the sheet is not left in a non-cancelable
        // state.
        this.bottomSheet.setCancelable(true);
        this.bottomSheet.dismiss();
        this.fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
