// Stand-in for Play Core in-app review's service wrapper: the app's package name, the logger and the connection
// to the review service (present here, so the review flow is always available).
package review.service;

import android.content.Context;

import playcore.Logger;
import playcore.ServiceConnectionManager;

public final class ReviewService {
    public static final Logger LOGGER = new Logger("ReviewService");
    public final String packageName;
    public final ServiceConnectionManager connection = new ServiceConnectionManager();

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
    }
}
