/*
 * Handles the read of an existing post's document and writes the edited offer fields back only
 * when that post is still open to this user. The constructor captures the form values. onComplete
 * checks the read result, issues the update on the same document, and a nested listener either
 * finishes posting or restores the form. Each failure path shows the error text and resets
 * isSubmitting, the progress bar and the submit button so the user can submit again.
 */
package app.bidding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.NewPostFragment;

import java.util.Objects;

public final class PostUpdateCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.DocumentSnapshot> {
    public final NewPostFragment fragment;
    public final double price;
    public final double quantity;
    public final double minLotSize;
    public final boolean directCallAllowed;

    public PostUpdateCompleteListener(NewPostFragment fragment, double price, double quantity, double minLotSize, boolean directCallAllowed) {
        this.fragment = fragment;
        this.price = price;
        this.quantity = quantity;
        this.minLotSize = minLotSize;
        this.directCallAllowed = directCallAllowed;
    }

    @Override
    public void onComplete(@NonNull com.google.android.gms.tasks.Task<com.google.firebase.firestore.DocumentSnapshot> task) {
        if (task.r()) {
            Post post = task.n().f(Post.class);
            // The update goes ahead only for a post that exists, has status 1, has no lastBidderId
            // yet, and whose poster id equals the value from currentUser.P0(); any other case
            // takes the error branch below.
            if (post != null && post.getStatus() == 1 && post.getLastBidderId() == null && Objects.equals(post.getPosterId(), fragment.currentUser.P0())) {
                double price1 = price;
                if (fragment.priceUnit == 51) {
                    price1 = price / 10.0;
                } else if (fragment.priceUnit == 53) {
                    price1 = price * 100.0;
                }
                double quantity1 = quantity;
                if (fragment.rateUnit == 51) {
                    quantity1 = quantity * 10.0;
                } else if (fragment.rateUnit == 53) {
                    quantity1 = quantity / 100.0;
                }
                // The field-name and value pairs use the price, quantity, minLotSize and
                // directCallAllowed captured in the constructor, with FieldValue.a for
                // lastUpdateTimestamp.
                task.n().e()
                        .l("offerPrice", price,
                                "offeredQuantity", quantity,
                                "minLotSize", minLotSize,
                                "directCallAllowed", directCallAllowed,
                                "lastUpdateTimestamp", com.google.firebase.firestore.FieldValue.a)
                        .c(new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull com.google.android.gms.tasks.Task<Void> task) {
                                if (task.r()) {
                                    // finishPosting with the fragment's tradeType is called only
                                    // on this path; isSubmitting is not reset here.
                                    fragment.finishPosting(fragment.tradeType);
                                } else {
                                    try {
                                        // The message is wrapped in a try that swallows any
                                        // exception, such as requireView throwing
                                        // IllegalStateException once the fragment has no view, so
                                        // the reset lines after it still run.
                                        Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT)
                                                .i(fragment.binding.submitButton)
                                                .o();
                                    } catch (Exception ignored) {
                                    }
                                    fragment.isSubmitting = false;
                                    fragment.binding.progressBar.setVisibility(View.GONE);
                                    fragment.binding.submitButton.setEnabled(true);
                                }
                            }
                        });
            } else {
                try {
                    Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT)
                            .i(fragment.binding.submitButton)
                            .o();
                } catch (Exception ignored) {
                }
                // The post failed the checks above; the same reset re-enables submitting.
                fragment.isSubmitting = false;
                fragment.binding.progressBar.setVisibility(View.GONE);
                fragment.binding.submitButton.setEnabled(true);
            }
        } else {
            try {
                Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT)
                        .i(fragment.binding.submitButton)
                        .o();
            } catch (Exception ignored) {
            }
            // Reached when the read itself did not pass the task check; same reset as the other
            // two failure paths.
            fragment.isSubmitting = false;
            fragment.binding.progressBar.setVisibility(View.GONE);
            fragment.binding.submitButton.setEnabled(true);
        }
    }
}
