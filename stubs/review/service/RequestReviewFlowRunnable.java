// Stand-in for Play Core in-app review's request runnable: the review service answers the request with a ReviewInfo.
package review.service;

import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewInfo;

public final class RequestReviewFlowRunnable implements Runnable {
    private final ReviewService service;
    private final TaskCompletionSource taskCompleter;
    private final TaskCompletionSource resultSource;

    public RequestReviewFlowRunnable(ReviewService service, TaskCompletionSource taskCompleter,
                                     TaskCompletionSource resultSource) {
        this.service = service;
        this.taskCompleter = taskCompleter;
        this.resultSource = resultSource;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ReviewService.LOGGER.info("requestInAppReview done (%s)", service.packageName);
        // Sets a new ReviewInfo without asking Play Store, so no ReviewException ever comes.
        resultSource.trySetResult(new ReviewInfo());
    }
}
