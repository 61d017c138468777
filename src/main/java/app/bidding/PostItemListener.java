/*
 * Handles two row actions from the post list adapter. Both are guarded by the fragment's shared
 * busy flag, so a tap is ignored while another action is running. One action opens a bottom sheet
 * with a horizontal strip of a post's goods images. The other navigates with an
 * ActionPostFragmentToAllSpecificGoodsFragment and resets the paging state that the scroll
 * listener in PostsLoadCallback reads.
 */
package app.bidding;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.post.adapter.ActualGoodsImageAdapter2;
import app.post.adapter.PostAdapterV2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import java.util.ArrayList;

/**
 * Row-level click handlers passed to {@link PostAdapterV2}.
 */
public final class PostItemListener implements PostAdapterV2.Listener {
    public final PostsLoadCallback outer;

    public PostItemListener(PostsLoadCallback loadCallback) {
        this.outer = loadCallback;
    }

    @Override
    public void showGoodsImages(Post post) {
        PostFragment fragment = outer.fragment;
        if (fragment.busy) return;
        fragment.busy = true;

        fragment.binding.f.setEnabled(false);
        fragment.binding.c.setVisibility(View.VISIBLE);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.requireContext());
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_actual_goods_images);
        RecyclerView recyclerViewUsers = bottomSheetDialog.findViewById(R.id.recycler_view_all_actual_images);
        // The sheet is shown only for post type 11 with a non-empty goods image list, a non-null
        // localizedContext and a found recycler view. In every other case binding.f is re-enabled
        // and busy is cleared at once.
        if (fragment.localizedContext != null && fragment.binding != null && post != null && post.getPostGoodsImages() != null && !post.getPostGoodsImages().isEmpty() && recyclerViewUsers != null && post.getPostType() == 11) {
            ArrayList<String> actualImageUrls = post.getPostGoodsImages();

            recyclerViewUsers.setAdapter(new ActualGoodsImageAdapter2(actualImageUrls));
            recyclerViewUsers.setItemAnimator(null);
            recyclerViewUsers.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));
            // When the sheet is shown, busy stays set and binding.f stays disabled. The dismiss
            // and cancel listeners receive the fragment.
            bottomSheetDialog.setOnDismissListener(new PostFragmentDismissListener(fragment));
            bottomSheetDialog.setOnCancelListener(new PostFragmentCancelListener(fragment));
            bottomSheetDialog.show();
        } else {
            fragment.binding.f.setEnabled(true);
            fragment.busy = false;
        }
        fragment.binding.c.setVisibility(View.GONE);
    }

    @Override
    public void goToAllSpecificGoods(String goodsCode, int i, String sellerPhoneNo) {
        PostFragment fragment = outer.fragment;
        if (fragment.busy) return;
        fragment.busy = true;
        fragment.binding.f.setEnabled(false);
        fragment.binding.c.setVisibility(View.VISIBLE);

        // Navigation happens only when the destination from navController.f() has F equal to
        // R.id.postFragment. The busy flag and binding.f are restored either way.
        if (fragment.navController != null && fragment.navController.f() != null && fragment.navController.f().F == R.id.postFragment) {
            fragment.navController.m(new ActionPostFragmentToAllSpecificGoodsFragment(goodsCode, i, sellerPhoneNo));
            // Setting loadCounter to 0 and needsRefresh to true makes the scroll listener skip
            // page loads until the first visible row moves past the counter again.
            fragment.loadCounter = 0;
            fragment.needsRefresh = true;
        }
        fragment.bottomNavigation.setVisibility(View.GONE);
        fragment.busy = false;
        fragment.binding.f.setEnabled(true);
    }
}
