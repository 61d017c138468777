/*
 * Handles a location query result. With no location document it shows a snackbar and closes the
 * bottom sheet. Otherwise it stores the first Location on itself and queries the goods collection
 * for documents whose goodsCd equals the post's. That result goes to CatalogueItemSuccessListener,
 * which reads this object's fragment, sheet, post, postId and location, so this listener holds the
 * shared state of the two-step lookup.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.drabevel.ganeshmandi.util.FirebaseProvider;

import java.util.ArrayList;

/**
 * Handles the location lookup for a post in the bottom sheet; on success it looks up
 * the post's goods by their code.
 */

public final class GoodsLookupSuccessListener implements OnSuccessListener {
    public final MyPostsFragment fragment;
    public final BottomSheetDialog bottomSheet;
    public final Post post;
    public final String postId;
    /**
     * Not final: null until a location document arrives, then read by
     * CatalogueItemSuccessListener.
     */
    public Location location;

    @Override
    public final void onSuccess(Object result) {
        QuerySnapshot it = (QuerySnapshot)result;
        if (it.isEmpty()) {
            // requireView throws if the fragment has no view; catching it lets the sheet cleanup
            // still run.
            try {
                View view = this.fragment.requireView();
                String message = this.fragment.context.getResources().getString(R.string.something_is_wrong);
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                // The fragment may no longer have a view
            }

            // The sheet becomes cancelable again before it is dismissed, and the loading view is
            // hidden. This mirrors the cleanup at the end of the goods step.
            BottomSheetDialog sheet = this.bottomSheet;
            sheet.setCancelable(true);
            sheet.dismiss();
            this.fragment.binding.loadingView.setVisibility(View.GONE);
        } else {
            // Only the first location document is used if the query returns several.
            Location location = ((DocumentSnapshot)((ArrayList)it.getDocuments()).get(0)).toObject(Location.class);
            // Stored before the goods query starts, so the success listener below always finds it
            // set.
            this.location = location;
            // Failures of the goods query are handed to SnackbarFailureListener, with this
            // listener as its argument.
            FirebaseProvider.getFirestore().collection("goods").whereEqualTo("goodsCd", this.post.getGoodsCd()).get().addOnSuccessListener(new CatalogueItemSuccessListener(this)).addOnFailureListener(new SnackbarFailureListener(this));
        }

    }

    public GoodsLookupSuccessListener(MyPostsFragment fragment, BottomSheetDialog bottomSheet, Post post, String postId) {
        super();
        this.fragment = fragment;
        this.bottomSheet = bottomSheet;
        this.post = post;
        this.postId = postId;
    }
}
