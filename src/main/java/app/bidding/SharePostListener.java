/*
 * Handles a finished short dynamic link request for one post. It builds a localized share message
 * from the post's location, goods, quantity, price and timestamp, opens the com.whatsapp app with
 * that message and the link, and writes a share increment to a counter shard document under the
 * post. If r() fails, no message could be built or the fragment has no activity, a generic
 * snackbar is shown when a view exists. The else branch of the package check shows a dialog
 * instead. The fragment's busy flag is cleared at the end.
 */
package app.bidding;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class SharePostListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink> {

    public final PostItemListener owner;
    public final Post post;
    public final String postDocId;

    public SharePostListener(PostItemListener owner, Post post, String postDocId) {
        this.owner = owner;
        this.post = post;
        this.postDocId = postDocId;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.dynamiclinks.ShortDynamicLink> task) {
        int position = PostFragment.UNSET;
        final Context context = owner.outer.fragment.localizedContext;

        // df1 stays null when there is no timestamp, and a null df1 leaves the message unset,
        // which leads to the snackbar path.
        DateFormat df1 = null;
        if(post.getTimestamp() != null) {
            // The pattern gives the full month name and a two-digit day, in the default locale.
            df1 = new SimpleDateFormat("MMMM dd");
        }
        double offerPrice;
        String unit=null, goods=null, price = null, area = null, district = null, state = null;
        // area, district and state are read from the translated map in the fragment's language
        // code. They stay null when any of the three map entries is missing.
        if(post.getLocMapTranslated() != null  && post.getLocMapTranslated().get("area") != null && post.getLocMapTranslated().get("district") != null && post.getLocMapTranslated().get("state") != null) {
            area = Objects.requireNonNull(post.getLocMapTranslated().get("area")).get(owner.outer.fragment.languageCode);
            district = Objects.requireNonNull(post.getLocMapTranslated().get("district")).get(owner.outer.fragment.languageCode);
            state = Objects.requireNonNull(post.getLocMapTranslated().get("state")).get(owner.outer.fragment.languageCode);
            if (area != null &&  district != null && state != null) {
                if (Objects.equals(owner.outer.fragment.languageCode, "or")) {
                    int p;
                    p = area.lastIndexOf("|");
                    if (p == area.length() - 1) {
                        // drop the trailing separator
                        area = area.substring(0, area.length() - 2);
                    }
                    p = district.lastIndexOf("|");
                    if (p == district.length() - 1) {
                        // drop the trailing separator
                        district = district.substring(0, district.length() - 2);
                    }
                    p = state.lastIndexOf("|");
                    if (p == state.length() - 1) {
                        // drop the trailing separator
                        state = state.substring(0, state.length() - 2);
                    }

                }
            }
        }
        // Rounds to two decimals: 2450.456 becomes 245045.6, rounds to 245046 and divides back to
        // 2450.46. The message is built only when this value is above zero and a timestamp exists.
        double roundOff = (Math.round(post.getOfferPrice() * 100.0) / 100.0);
        java.text.DecimalFormat df = new java.text.DecimalFormat("#");
        df.setMaximumFractionDigits(2);
        if (roundOff > 0 && df1 != null) {
            // Post type 11 uses available_for_sell2 and type 12 uses available_for_buy2, with the
            // same arguments; any other type leaves price null. Both pass the rounded price per
            // quintal and that price divided by 100 next to the kg string, so 2450.46 also yields
            // 24.5046.
            if (post.getPostType() == 11) {

                unit = context.getResources().getString(R.string.quintal);
                // requireNonNull throws NullPointerException when the translated catalogue map has
                // no goodsName entry.
                goods = Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(owner.outer.fragment.languageCode);
                offerPrice = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                price = context.getResources().getString(R.string.available_for_sell2, post.getOfferedQuantity(), unit, goods, area + ", " + state, offerPrice, unit, offerPrice / 100, context.getResources().getString(R.string.kg), df1.format(post.getTimestamp()));
            } else if (post.getPostType() == 12) {
                unit = context.getResources().getString(R.string.quintal);
                goods = Objects.requireNonNull(post.getCatalogueItemMapTranslated().get("goodsName")).get(owner.outer.fragment.languageCode);
                offerPrice = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                price = context.getResources().getString(R.string.available_for_buy2, post.getOfferedQuantity(), unit, goods, area + ", " + state, offerPrice, unit, offerPrice / 100, context.getResources().getString(R.string.kg), df1.format(post.getTimestamp()));
            }

        }

        if(owner.outer.fragment.getActivity() != null ) {
            // The shared text is the message, a space, then the link read through d0().
            if (task.r() && price != null) {
                Uri link = task.n().d0();
                // Any exception thrown in this block, from the package lookup, the activity start
                // or the counter write calls, is handled by the catch and shows the generic
                // snackbar.
                try {

                    if (owner.outer.fragment.getActivity().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES) != null) {

                        // A plain-text ACTION_SEND limited by setPackage to com.whatsapp, so only
                        // that app can receive it.
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, price + " " + link);
                        owner.outer.fragment.startActivity(shareIntent);
                        // Reference to this post's document under its poster, built from posterId
                        // and postDocId.
                        DocumentReference ref = owner.outer.fragment.firestore.a("businessmen").z(post.getPosterId()).c("posts").z(postDocId);

                        // sharded counter paths for the "shares" counter
                        Map<String, Object> allCountersMap = new HashMap<>();
                        // A new random UUID names the shard document under _counter_shards_ that
                        // receives the increment.
                        String uuid = UUID.randomUUID().toString();
                        com.google.firebase.firestore.CollectionReference shards = ref.c("_counter_shards_");
                        allCountersMap.put(ref.i(), 0.0);
                        allCountersMap.put(shards.z(uuid).i(), 0.0);
                        allCountersMap.put(shards.z("\t" + uuid.substring(0, 4)).i(), 0.0);
                        allCountersMap.put(shards.z("\t\t" + uuid.substring(0, 3)).i(), 0.0);
                        allCountersMap.put(shards.z("\t\t\t" + uuid.substring(0, 2)).i(), 0.0);
                        allCountersMap.put(shards.z("\t\t\t\t" + uuid.substring(0, 1)).i(), 0.0);

                        // nest the increment under each part of the dotted field path
                        com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue increment = new com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue(1.0);
                        // Splits the dotted field path and nests the increment from the innermost
                        // part outward. "shares" has no dot, so the result is {shares: increment
                        // of 1.0}; a path such as a.b would give {a: {b: increment}}.
                        String[] fieldPath = "shares".split("\\.");
                        Map<String, Object> update = null;
                        for (int i = fieldPath.length - 1; i >= 0; i--) {
                            Map<String, Object> level = new HashMap<>();
                            if (update == null) {
                                level.put(fieldPath[i], increment);
                            } else {
                                level.put(fieldPath[i], update);
                            }
                            update = level;
                        }

                        // The nested map is written to the shard named by the UUID through k()
                        // with SetOptions.d.
                        ref
                                .c("_counter_shards_")
                                .z(uuid)
                                .k(update, com.google.firebase.firestore.SetOptions.d);


                    } else {
                        // WhatsApp is not installed
                        AlertDialog.Builder builder = new AlertDialog.Builder(owner.outer.fragment.getActivity());
                        String messageWhatsApp = context.getResources().getString(R.string.whatsapp_not_found);
                        // The dialog message is assigned directly on builder.a.f, and the button
                        // added through g() uses DismissClickListener.
                        builder.a.f = messageWhatsApp;
                        builder.g(context.getResources().getString(R.string.ok), new DismissClickListener());
                        builder.a().show();

                    }
                } catch (Exception e) {
                    // Shows something_is_wrong for a short duration, with the snackbar_text view
                    // set to the poppinsregular font.
                    View view = owner.outer.fragment.requireView();
                    String snackbarMessage = context.getResources().getString(R.string.something_is_wrong);
                    int snackbarDuration = Snackbar.LENGTH_SHORT;
                    Snackbar snackbar = Snackbar.make(view, snackbarMessage, snackbarDuration);
                    // Get the Snackbar's view
                    View snackbarView = snackbar.getView();
                    TextView snackbarTextView = snackbarView.findViewById(com.drabevel.ganeshmandi.R.id.snackbar_text);
                    // Set the desired typeface
                    snackbarTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppinsregular));
                    snackbar.show();
                }

            } else if (owner.outer.fragment.getView() != null) {
                // Reached when r() fails or no message was built. The snackbar is shown only if
                // the fragment still has a view.
                View view = owner.outer.fragment.requireView();
                String snackbarMessage = context.getResources().getString(R.string.something_is_wrong);
                int snackbarDuration = Snackbar.LENGTH_SHORT;
                Snackbar snackbar = Snackbar.make(view, snackbarMessage, snackbarDuration);
                // Get the Snackbar's view
                View snackbarView = snackbar.getView();
                TextView snackbarTextView = snackbarView.findViewById(com.drabevel.ganeshmandi.R.id.snackbar_text);
                // Set the desired typeface
                snackbarTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppinsregular));
                snackbar.show();

            }
        }else if (owner.outer.fragment.getView() != null) {
            // Reached when the fragment has no activity. Again, the snackbar is shown only when a
            // view exists.
            View view = owner.outer.fragment.requireView();
            String snackbarMessage = context.getResources().getString(R.string.something_is_wrong);
            int snackbarDuration = Snackbar.LENGTH_SHORT;
            Snackbar snackbar = Snackbar.make(view, snackbarMessage, snackbarDuration);
            // Get the Snackbar's view
            View snackbarView = snackbar.getView();
            TextView snackbarTextView = snackbarView.findViewById(com.drabevel.ganeshmandi.R.id.snackbar_text);
            // Set the desired typeface
            snackbarTextView.setTypeface(ResourcesCompat.getFont(context, R.font.poppinsregular));
            snackbar.show();

        }
        // Clears the busy flag once whichever branch ran has finished.
        owner.outer.fragment.busy = false;
    }
}
