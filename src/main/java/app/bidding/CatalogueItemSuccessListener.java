/*
 * Receives the goods query result started by GoodsLookupSuccessListener. It takes the first
 * matching catalogue document's id and CatalogueItem and passes them to MyPostsFragment.editPost,
 * along with the location, post and postId held by that parent listener. An empty result shows a
 * snackbar instead. In both cases the bottom sheet is made cancelable again and dismissed, and the
 * fragment's loading view is hidden.
 */
package app.bidding;

import android.view.View;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.post.MyPostsFragment;

import java.util.ArrayList;

public final class CatalogueItemSuccessListener implements OnSuccessListener {
    public final GoodsLookupSuccessListener parent;

    @Override
    public final void onSuccess(Object result) {
        QuerySnapshot it = (QuerySnapshot)result;
        if (!it.isEmpty()) {
            // If several documents share the goods code, only the first is used. parent.location
            // was stored before this query started, so it is set here.
            String catalogueItemId = ((DocumentSnapshot)((ArrayList)it.getDocuments()).get(0)).getId();
            CatalogueItem goodsCd = ((DocumentSnapshot)((ArrayList)it.getDocuments()).get(0)).toObject(CatalogueItem.class);
            MyPostsFragment.editPost(this.parent.fragment, catalogueItemId, goodsCd, this.parent.location, this.parent.post, this.parent.postId);
        } else {
            // requireView throws when the fragment has no view; swallowing that lets the sheet
            // cleanup below still run.
            try {
                View view = this.parent.fragment.requireView();
                String message = this.parent.fragment.context.getResources().getString(R.string.something_is_wrong);
                Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                // The fragment may no longer have a view
            }
        }

        // editPost runs before the sheet is dismissed and the loading view hidden.
        BottomSheetDialog sheet = this.parent.bottomSheet;
        sheet.setCancelable(true);
        sheet.dismiss();
        this.parent.fragment.binding.loadingView.setVisibility(View.GONE);
    }

    public CatalogueItemSuccessListener(GoodsLookupSuccessListener parent) {
        super();
        this.parent = parent;
    }
}
