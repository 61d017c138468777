/*
 * Decides, from the query result of the user's existing posts, whether a new post may be saved.
 * Below 30 it fills in the post's localized goods name, location and notification title, then adds
 * it to businessmen/{uid}/posts with FragmentSuccessListener and NewPostFailureHandler attached.
 * At exactly 30 it shows a limit dialog, and a null result or any other count shows an error
 * snackbar. The two paths that stop here clear isSubmitting, hide the progress bar and enable the
 * post button.
 */
package app.bidding;

import android.content.DialogInterface;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.NewPostFragment;

import java.util.Objects;

import callbacks.FragmentSuccessListener;
import common.TextUtils2;

public final class PostSaveListener implements OnSuccessListener<QuerySnapshot> {

    public final NewPostFragment fragment;
    public final Post post;

    // Receives the user's existing posts; a new post is only saved below the limit of 30.
    @Override
    public void onSuccess(QuerySnapshot result) {
        NewPostFragment fragment = this.fragment;

        Post post = this.post;
        Objects.requireNonNull(fragment);
        if (result != null) {
            // Trace: 29 existing posts saves the new one, 30 opens the dialog, and 31 falls
            // through to the error snackbar.
            if (result.size() < 30) {

            // Translated names are read from maps keyed first by field name and then by
            // fragment.language.
            post.setLocaleGoodsName(fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(fragment.language));
            StringBuilder localeLocation=new StringBuilder();
            TextUtils2.appendWithSeparators(localeLocation
                    ,fragment.location.getLocMapTranslated().get("area").get(fragment.language)
                            ,",",
                    " ");
            post.setLocaleLocation(localeLocation.append(fragment.location.getLocMapTranslated().get("district").get(fragment.language)).toString());
            String title;
            // Only types 11 and 12 get a title, built from supply_posted1 or demand_posted1 with
            // the goods name. Any other type is saved without one.
            if(post.getPostType()==11) {
                title = fragment.localizedContext.getResources().getString(R.string.supply_posted1, fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(fragment.language));
                post.setNotificationTitlePlaced(title);
            }else if(post.getPostType()==12){
                title = fragment.localizedContext.getResources().getString(R.string.demand_posted1, fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName").get(fragment.language));
                post.setNotificationTitlePlaced(title);
            }

            // isSubmitting and the button are left as they are on this path, because the return
            // skips the resets at the end.
            fragment.firestore.collection("businessmen").document(fragment
                            .currentUser.getUid()).collection("posts")
                    .add(post).addOnSuccessListener(new FragmentSuccessListener(fragment, 1))
                    .addOnFailureListener(new NewPostFailureHandler(fragment));
            return;

            }else if(result.size()==30){
                AlertDialog dialog = (new MaterialAlertDialogBuilder(
                        this.fragment.requireContext(), 0)).setTitle(
                        this.fragment.localizedContext.getResources().getString(R.string.alert)).setMessage(
                        this.fragment.localizedContext.getResources().getString(R.string.post_limit_reached)).setPositiveButton(
                        this.fragment.localizedContext.getResources().getString(R.string.ok),
                        new NoOpClickListener()).create();
                dialog.show();
                // The positive button is fetched after show(), once the dialog has built its
                // buttons, and is then recoloured black.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.black));
                this.fragment.isSubmitting = false;
                this.fragment.binding.progressBar.setVisibility(View.GONE);
                this.fragment.binding.postButton.setEnabled(true);
                return;
            }
        }
        // requireView throws if the fragment has lost its view. The catch then drops the snackbar,
        // but the state below is still reset.
        try {
            Snackbar snackbar = Snackbar.make(this.fragment.requireView(), this.fragment.localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
            snackbar.setAnchorView(this.fragment.binding.postButton);
            snackbar.show();
        } catch (Exception ignored) {
        }

        this.fragment.isSubmitting = false;
        this.fragment.binding.progressBar.setVisibility(View.GONE);
        this.fragment.binding.postButton.setEnabled(true);
    }

    public PostSaveListener(NewPostFragment fragment, Post post) {
        this.fragment = fragment;
        this.post = post;
    }
}
