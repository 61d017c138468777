/*
 * On a click of the radio button, switches the post screen's demand/supply preference from 32 to
 * 31, reloads the posts and closes the post type sheet.
 */
package app.bidding;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.post.PostFragment;

public final class RadioCheckClickListener2 implements View.OnClickListener {
    public final PostFragment fragment;
    public final RadioButton button;

    public RadioCheckClickListener2(PostFragment fragment, RadioButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // Acts only when the button is checked and the preference is currently 32; a click in any
        // other state, including when the preference is already 31, changes nothing.
        if (button.isChecked()
                && fragment.demandSupplyPostPreference
                == 32) {
            button.setChecked(true);
            fragment.demandSupplyPostPreference =
                    31;
            // Posts are reloaded with the new preference and the unchanged commodityTypePreference
            // before the sheet is dismissed.
            PostFragment.loadPosts(
                    fragment, fragment.demandSupplyPostPreference
                    , fragment.commodityTypePreference);
            fragment.postTypeSheet.dismiss();
        }
    }
}
