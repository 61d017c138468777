// Stand-in for Play Core in-app review's ReviewInfo: the answer of a review flow request.
package review;

public final class ReviewInfo {
}
