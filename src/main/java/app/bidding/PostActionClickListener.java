/*
 * Click handler for a bottom-sheet action that calls the fragment's checkBids for the bound post
 * and category, then dismisses the sheet.
 */
package app.bidding;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

public final class PostActionClickListener implements View.OnClickListener {
    public final MarketPlacePostFragment fragment;
    public final Post post;
    public final String category;
    public final BottomSheetDialog sheet;

    public PostActionClickListener(MarketPlacePostFragment fragment, Post post,
                                   String category, BottomSheetDialog sheet) {
        this.fragment = fragment;
        this.post = post;
        this.category = category;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // checkBids runs before the sheet is dismissed, using the fragment, post and category
        // captured when the listener was built.
        MarketPlacePostFragment.checkBids(fragment, post, category);
        sheet.dismiss();
    }
}
