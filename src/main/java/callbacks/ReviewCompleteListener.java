package callbacks;

import com.drabevel.ganeshmandi.setting.SettingFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import review.DefaultSettings;
import review.ReviewInfo;

/**
 * The answer to the settings screen's in-app review request (the review request passes selector 6): once the review
 * service hands back a ReviewInfo, the review flow is launched over the screen's activity.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final SettingFragment fragment;
    public final DefaultSettings reviewManager;

    public ReviewCompleteListener(SettingFragment fragment, DefaultSettings reviewManager, int selector) {
        this.fragment = fragment;
        this.reviewManager = reviewManager;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful() && fragment.getActivity() != null) {
            reviewManager.launchReviewFlow(fragment.requireActivity(), task.getResult());
        }
    }
}
