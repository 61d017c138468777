// Stand-in for Play Core in-app review's ReviewException: the review flow is not available.
package review.service;

public final class ReviewException extends Exception {
    public ReviewException() {
        super("Review Error(-1): Play Store app is either not installed or not the official version");
    }
}
