/*
 * On a radio button click, this switches the post-type preference from 31 to 32, reloads the posts
 * with that type and the current commodity filter, and closes the post-type sheet.
 */
package app.bidding;

import android.view.View;
import android.widget.RadioButton;

import com.drabevel.ganeshmandi.post.PostFragment;

public final class RadioCheckClickListener implements View.OnClickListener {

    public final PostFragment fragment;
    public final RadioButton radioButton;

    public RadioCheckClickListener(PostFragment fragment, RadioButton radioButton) {
        this.fragment = fragment;
        this.radioButton = radioButton;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens unless the button is checked and the preference is still 31, so a second
        // tap after the switch does not reload.
        if (radioButton.isChecked() && fragment.demandSupplyPostPreference == 31) {
            radioButton.setChecked(true);
            fragment.demandSupplyPostPreference = 32;
            PostFragment.loadPosts(fragment, 32, fragment.commodityTypePreference);
            fragment.postTypeSheet.dismiss();
        }
    }

}
