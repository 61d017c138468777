/*
 * Runs when a short dynamic link for a post is ready, and sends a localized share message with
 * that link to WhatsApp. It first builds the message from the post's translated location, rounded
 * price, quantity, goods name and date. If the link task passes its check and a message was built,
 * it starts the WhatsApp share and records the share on a counter shard document. Failures show a
 * generic message, and the fragment's processing flag is cleared at the end.
 */
package app.bidding;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

public final class WhatsAppShareListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink> {
    public final MarketPlacePostFragment fragment;
    public final Post post;
    public final String postId;

    public WhatsAppShareListener(MarketPlacePostFragment fragment, Post post, String postId) {
        this.fragment = fragment;
        this.post = post;
        this.postId = postId;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(@NonNull com.google.android.gms.tasks.Task<com.google.firebase.dynamiclinks.ShortDynamicLink> task) {
        // dateFormat stays null without a timestamp, which later stops any message from being
        // built.
        Date timestamp = post.getTimestamp();
        DateFormat dateFormat;
        if (timestamp != null) {
            // "MMMM dd" gives the full month name and a two-digit day, for example "March 05", in
            // the device's default locale.
            dateFormat = new SimpleDateFormat("MMMM dd");
        } else {
            dateFormat = null;
        }
        String area = null;
        String district = null;
        String state = null;
        String whatsAppString = null;

        if(post.getLocMapTranslated() != null
                && post.getLocMapTranslated().get("area") != null
                && post.getLocMapTranslated().get("district") != null
                && post.getLocMapTranslated().get("state") != null) {
            // Each location part is a map from language code to text, read with the fragment's
            // current language.
            area = ((Map<String, String>) Objects.requireNonNull(post.getLocMapTranslated().get("area"))).get(fragment.language);
            district = ((Map<String, String>) Objects.requireNonNull(post.getLocMapTranslated().get("district"))).get(fragment.language);
            state = ((Map<String, String>) Objects.requireNonNull(post.getLocMapTranslated().get("state"))).get(fragment.language);

            // For the "or" language only, a value ending in "|" loses its last two characters, the
            // pipe and the one before it, so "ab |" becomes "ab".
            if(area != null && district != null && state != null && Objects.equals(fragment.language, "or")){
                if((area.lastIndexOf("|")) == (area.length() -1)) {
                    area = area.substring(0, area.length() -2);
                }
                if((district.lastIndexOf("|")) == (district.length() -1)) {
                    district = district.substring(0, district.length() -2);
                }
                if((state.lastIndexOf("|")) == (state.length() -1)) {
                    state = state.substring(0, state.length() -2);
                }
            }
        }
        // Rounds to two decimals: 2345.678 ×100 is 234567.8, rounds to 234568, giving 2345.68; the
        // per-kg figure passed below is round / 100.0, here 23.4568.
        double round = Math.round(post.getOfferPrice() * 100.0) / 100.0;
        new DecimalFormat("#").setMaximumFractionDigits(2);
        // A message exists only for a positive rounded price with a timestamp, and only post types
        // 11 and 12 pick a string; any other type leaves whatsAppString null.
        if (round > 0 && dateFormat != null) {
                if (post.getPostType() == 11) {
                    // Format arguments in order: quantity, quintal label, goods name in the
                    // current language, "area, state", rounded price, quintal label, per-kg price,
                    // kg label, formatted date.
                    whatsAppString = fragment.localizedContext.getResources().getString(R.string.available_for_sell2, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language), area + ", " + state, round, fragment.localizedContext.getResources().getString(R.string.quintal), round / 100.0, fragment.localizedContext.getResources().getString(R.string.kg), dateFormat.format(timestamp));
                } else if (post.getPostType() == 12) {
                    whatsAppString = fragment.localizedContext.getResources().getString(R.string.available_for_buy2, post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language), area + ", " + state, round, fragment.localizedContext.getResources().getString(R.string.quintal), round / 100.0, fragment.localizedContext.getResources().getString(R.string.kg), dateFormat.format(timestamp));
                }
        }

        // The share needs an attached fragment, a passing link task and a built message; otherwise
        // a generic message is shown, but only while the fragment still has a view.
        if (fragment.getActivity() != null && task.r() && whatsAppString != null) {
            Uri shortUrl = task.n().d0();

            try {
                PackageInfo info = fragment.getActivity().getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
                    whatsAppIntent.setType("text/plain");
                    whatsAppIntent.setPackage("com.whatsapp");

                    // The short link follows the message after a single space.
                    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, whatsAppString + " " + shortUrl);
                    fragment.startActivity(whatsAppIntent);

                    // A DocumentReference for the shared post, built from the businessmen and
                    // posts collection names with the poster id and postId.
                    com.google.firebase.firestore.DocumentReference postDocRef = fragment.firestore
                            .a("businessmen")
                            .z(post.getPosterId())
                            .c("posts")
                            .z(postId);

                    Map map = new HashMap<>();
                    // A fresh random UUID per share, so each share addresses its own document
                    // under _counter_shards_.
                    String s = UUID.randomUUID().toString();
                    com.google.firebase.firestore.CollectionReference shards = postDocRef.c("_counter_shards_");
                    map.put(postDocRef.i(), 0.0);
                    map.put(shards.z(s).i(), 0.0);
                    map.put(shards.z("\t" + s.substring(0, 4)).i(), 0.0);
                    map.put(shards.z("\t\t" + s.substring(0, 3)).i(), 0.0);
                    map.put(shards.z("\t\t\t" + s.substring(0, 2)).i(), 0.0);
                    map.put(shards.z("\t\t\t\t" + s.substring(0, 1)).i(), 0.0);
                    Map map2 = null;
                    com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue increment = new com.google.firebase.firestore.FieldValue.NumericIncrementFieldValue(1.0);
                    // Splitting "shares" on dots yields one key, so the loop runs once and map2
                    // becomes {shares: increment of 1.0}; a dotted path such as a.b would give {a:
                    // {b: increment}}.
                    String[] keys = "shares".split("\\.");
                    int i = keys.length - 1;
                    // Builds the nested update map from the innermost key outwards
                    while(i >= 0) {
                        String key = keys[i];
                        Map level = new HashMap<>();
                        if (map2 == null) {
                            level.put(key, increment);
                        } else {
                            level.put(key, map2);
                        }
                        i--;
                        map2 = level;
                    }
                    // The nested increment map is passed with SetOptions.d along the chain from
                    // postDocRef through _counter_shards_ and s.
                    postDocRef
                            .c("_counter_shards_")
                            .z(s)
                            .k(map2, com.google.firebase.firestore.SetOptions.d);

                } else {
                    // WhatsApp not available
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.getActivity());
                    // The whatsapp_not_found and ok strings and a WhatsAppNotFoundListener are
                    // given to the builder, and the built dialog is then shown.
                    builder.a.f = fragment.localizedContext.getResources().getString(R.string.whatsapp_not_found);
                    builder.g(fragment.localizedContext.getResources().getString(R.string.ok), new WhatsAppNotFoundListener());
                    builder.a().show();
                }

            } catch (Exception e) {
                // Any exception from the package lookup, starting the activity or the counter
                // write ends here with the something_is_wrong message.
                View view = fragment.requireView();
                Snackbar.n(view, fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).o();
            }
        } else if (fragment.getView() != null) {
            View view = fragment.requireView();
            Snackbar.n(view, fragment.localizedContext.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).o();
        }
        // Cleared after both the share branch and the error branches.
        fragment.processing = false;
    }
}
