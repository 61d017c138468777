// Stand-in for Play Core in-app review's ReviewManager (its implementation, named DefaultSettings here): asks the review
// service for a review flow; launching it shows nothing here and completes at once.
package review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import review.service.ReviewService;

public final class DefaultSettings {
    public final ReviewService service;

    public DefaultSettings(ReviewService service) {
        this.service = service;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        return Tasks.forResult(null);
    }
}
