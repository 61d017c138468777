/*
 * Handles a tap to contact the author of a post from the bids screen. For an active post (status
 * 1) it builds a BusinessMan from the poster's name, mobile and photo URL. It then hands the
 * mobile and the result of gson.j on that object to ActionMyBidsFragmentToContactTraderFragment
 * and navigates through the fragment's NavController. Any other status only shows the
 * post_not_active snackbar.
 */
package app.bidding;

import com.google.android.material.snackbar.Snackbar;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MyBidsFragment;

import common.TextUtils2;

public final class ContactPosterClickListener implements View.OnClickListener {
    public final Post post;
    public final ConstraintLayout layout;
    public final MaterialButton button;
    public final BottomSheetDialog bottomSheet;
    public final MyBidsActionListener actionListener;

    public ContactPosterClickListener(MyBidsActionListener actionListener, Post post, ConstraintLayout layout, MaterialButton button, BottomSheetDialog bottomSheet) {
        this.actionListener = actionListener;
        this.post = post;
        this.layout = layout;
        this.button = button;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        if (this.post.getStatus() != 1) {
            TextUtils2.showSnackbar(this.actionListener.fragment.context, R.string.post_not_active, this.layout.getRootView(), Snackbar.LENGTH_SHORT);
        } else {
            this.button.setEnabled(false);
            // Only these three fields are set before the object goes through gson.j to form the
            // second navigation argument.
            BusinessMan businessMan = new BusinessMan();
            businessMan.setName(this.post.getPosterName());
            businessMan.setPhone(this.post.getPosterMobile());
            businessMan.setPhotoUrl(this.post.getPosterPhotoUrl());
            MyBidsFragment fragment = this.actionListener.fragment;
            String posterMobile = this.post.getPosterMobile();
            androidx.navigation.NavController navController = fragment.navController;
            // Navigate only while the bids screen is still the current destination
            if (navController != null && navController.f() != null && fragment.navController.f().F == R.id.myBidsFragment) {
                androidx.navigation.NavController controller = fragment.navController;
                vc.i_2 gson = new vc.i_2();
                controller.m(new ActionMyBidsFragmentToContactTraderFragment(posterMobile, gson.j(businessMan)));
            }

            // navigating is cleared and the sheet dismissed whether or not navigation happened,
            // for example when the current destination is another screen.
            fragment.navigating = false;
            this.bottomSheet.dismiss();
        }
    }
}
