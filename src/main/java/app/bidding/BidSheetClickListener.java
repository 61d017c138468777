/*
 * Handles a tap that opens a bottom sheet listing the bids on one post, showing the post's
 * translated goods name, location, timestamp and price. The click passes through a chain of
 * checks. Each failed check ends the click by clearing the fragment's navigating flag and hiding
 * its progress bar, and the sheet is not shown. On success it connects a PostBidAdapter over a
 * Firestore query to the sheet's list, shows the new sheet and dismisses the sheet the tap came
 * from. Cancel and dismiss listeners on the new sheet clear navigating again, and dismiss also
 * stops the adapter listening.
 */
package app.bidding;

import com.google.android.material.snackbar.Snackbar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MyBidsFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;
import com.drabevel.ganeshmandi.util.DateUtils;

import common.TextUtils2;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.drabevel.ganeshmandi.util.GlideApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public final class BidSheetClickListener implements View.OnClickListener {
    public final Post post;
    public final ConstraintLayout layout;
    public final MaterialButton button;
    /**
     * Identifies the post whose bids are queried. Every displayed value comes from post.
     */
    public final String postId;
    /**
     * The sheet this tap came from. It is dismissed only after the bids sheet is shown.
     */
    public final BottomSheetDialog bottomSheet;
    public final MyBidsActionListener actionListener;

    public BidSheetClickListener(MyBidsActionListener actionListener, Post post, ConstraintLayout layout, MaterialButton button, String postId, BottomSheetDialog bottomSheet) {
        this.actionListener = actionListener;
        this.post = post;
        this.layout = layout;
        this.button = button;
        this.postId = postId;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // Only status 1 proceeds. Any other status shows the post_not_active snackbar and returns
        // before the button or any flags are touched.
        if (this.post.getStatus() != 1) {
            TextUtils2.showSnackbar(this.actionListener.fragment.context, R.string.post_not_active, this.layout.getRootView(), Snackbar.LENGTH_SHORT);
            return;
        }
        // The button is disabled before any of the checks below, and none of the exits in this
        // method enable it again.
        this.button.setEnabled(false);
        Context context = this.actionListener.fragment.requireContext();
        BottomSheetDialog bidsSheet = new BottomSheetDialog(context);
        bidsSheet.setContentView(R.layout.bottom_sheet_all_bid);
        // Of these lookups, the photo, name and location views are null-checked below before use.
        ProgressBar progressBar = (ProgressBar) bidsSheet.findViewById(R.id.progressBar_all_bids);
        ConstraintLayout sheetLayout = (ConstraintLayout) bidsSheet.findViewById(R.id.constraintLayout);
        ImageView goodsPhotoView = (ImageView) bidsSheet.findViewById(R.id.cicleImageView_goods_photo);
        TextView goodsNameView = (MaterialTextView) bidsSheet.findViewById(R.id.textView_goods_name);
        TextView goodsLocationView = (MaterialTextView) bidsSheet.findViewById(R.id.textView_goods_location);
        TextView timestampView = (MaterialTextView) bidsSheet.findViewById(R.id.textView_post_timestamp);
        TextView basePriceView = (MaterialTextView) bidsSheet.findViewById(R.id.textView_poster_base_price);
        MaterialTextView bidCountView = (MaterialTextView) bidsSheet.findViewById(R.id.textView_no_of_bids);
        RecyclerView bidsRecyclerView = (RecyclerView) bidsSheet.findViewById(R.id.recycler_view_all_bids);
        // The photo is loaded through FirebaseStorage and GlideApp only when the URL is non-empty
        // and the photo view exists.
        if (this.post.getGoodsPhotoUrl() != null && !this.post.getGoodsPhotoUrl().isEmpty() && goodsPhotoView != null) {
            com.google.firebase.storage.StorageReference photoReference = com.google.firebase.storage.FirebaseStorage.a().e(this.post.getGoodsPhotoUrl());
            GlideApp.v(bidsSheet.getContext()).p(photoReference).c().M(goodsPhotoView);
            if (this.post.getCatalogueItemMapTranslated() != null
                    && this.post.getCatalogueItemMapTranslated().get("goodsName") != null && goodsNameView != null) {
                Map<String, String> goodsNames = (Map) this.post.getCatalogueItemMapTranslated().get("goodsName");
                Objects.requireNonNull(goodsNames);
                // Translated names are maps keyed by the fragment's language code. A language with
                // no entry sets null text.
                goodsNameView.setText(goodsNames.get(this.actionListener.fragment.language));
                if (this.post.getLocMapTranslated() != null && this.post.getLocMapTranslated().get("area") != null
                        && this.post.getLocMapTranslated().get("district") != null) {
                    Map<String, String> areas = (Map) this.post.getLocMapTranslated().get("area");
                    Objects.requireNonNull(areas);
                    String area = areas.get(this.actionListener.fragment.language);
                    Map<String, String> districts = (Map) this.post.getLocMapTranslated().get("district");
                    Objects.requireNonNull(districts);
                    String district = districts.get(this.actionListener.fragment.language);
                    // A null area or district for the language only skips the location text. The
                    // click still goes on to the timestamp and price.
                    if (area != null && district != null && goodsLocationView != null) {
                        // For the "or" language, a value whose last character is "|" is passed
                        // through TextUtils2.trimEnd. An empty string also passes this test,
                        // because lastIndexOf and length - 1 are both -1.
                        if (Objects.equals(this.actionListener.fragment.language, "or")) {
                            if (area.lastIndexOf("|") == area.length() - 1) {
                                area = TextUtils2.trimEnd(area, 2, 0);
                            }

                            if (district.lastIndexOf("|") == district.length() - 1) {
                                district = TextUtils2.trimEnd(district, 2, 0);
                            }
                        }

                        goodsLocationView.setText(area + ", " + district);
                    }

                    Date timestamp = this.post.getTimestamp();
                    String timeText;
                    if (timestamp != null) {
                        Calendar calendar = Calendar.getInstance();
                        // elapsed is computed by d_2.d from the calendar and the timestamp. Up to
                        // 1 shows the now string, 2 to 60 shows the number with " min", and above
                        // 60 shows the clock time (for example 3:05 PM) if the timestamp is today,
                        // or day and month otherwise.
                        long elapsed = androidx.activity.result.d_2.d(calendar, timestamp, calendar);
                        if (elapsed <= 1L) {
                            timeText = this.actionListener.fragment.context.getResources().getString(R.string.now);
                        } else if (elapsed <= 60L) {
                            timeText = android.support.v4.media.a_2.d(new StringBuilder(), (int) elapsed, " min");
                        } else {
                            timeText = (DateUtils.isToday(timestamp) ? new SimpleDateFormat("h:mm a")
                                    : new SimpleDateFormat("dd MMM")).format(timestamp);
                        }
                    } else {
                        // A missing timestamp shows "---".
                        timeText = "---";
                    }

                    timestampView.setText(timeText);
                    // Rounds to two decimals: 1234.567 becomes round(123456.7) = 123457, then
                    // 1234.57.
                    double price = Math.round(this.post.getOfferPrice() * 100.0) / 100.0;
                    new DecimalFormat("#").setMaximumFractionDigits(2);
                    if (price > 0.0) {
                        String priceText;
                        // Type 11 uses the available_for_sell templates and type 12 the
                        // available_for_buy templates. Any other type exits below without showing
                        // the sheet.
                        if (this.post.getPostType() == 11) {
                            if (this.actionListener.fragment.language.equals("en")) {
                                // Both sell templates take quantity, quintal label, goods name,
                                // price, quintal label, price / 100 and kg label. For example,
                                // 1234.57 per quintal is passed as 12.3457 next to the kg label, a
                                // quintal being 100 kg.
                                priceText = this.actionListener.fragment.context.getResources().getString(R.string.available_for_sell,
                                        Double.valueOf(this.post.getOfferedQuantity()),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        ((Map) this.post.getCatalogueItemMapTranslated().get("goodsName")).get(this.actionListener.fragment.language),
                                        Double.valueOf(price),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        Double.valueOf(price / 100.0),
                                        this.actionListener.fragment.context.getResources().getString(R.string.kg));
                            } else {
                                priceText = this.actionListener.fragment.context.getResources().getString(R.string.available_for_sell1,
                                        Double.valueOf(this.post.getOfferedQuantity()),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        ((Map) this.post.getCatalogueItemMapTranslated().get("goodsName")).get(this.actionListener.fragment.language),
                                        Double.valueOf(price),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        Double.valueOf(price / 100.0),
                                        this.actionListener.fragment.context.getResources().getString(R.string.kg));
                            }
                        } else {
                            // For this type the sheet is never shown, so navigating is cleared
                            // here rather than by the sheet's listeners.
                            if (this.post.getPostType() != 12) {
                                MyBidsFragment fragment = this.actionListener.fragment;
                                fragment.navigating = false;
                                fragment.binding.progressBar.setVisibility(View.GONE);
                                return;
                            }
                            if (this.actionListener.fragment.language.equals("en")) {
                                priceText = this.actionListener.fragment.context.getResources().getString(R.string.available_for_buy,
                                        Double.valueOf(this.post.getOfferedQuantity()),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        ((Map) this.post.getCatalogueItemMapTranslated().get("goodsName")).get(this.actionListener.fragment.language),
                                        Double.valueOf(price),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        Double.valueOf(price / 100.0),
                                        this.actionListener.fragment.context.getResources().getString(R.string.kg));
                            } else {
                                // Unlike the other three templates, this non-English buy template
                                // takes the price and its quintal label before the quantity.
                                priceText = this.actionListener.fragment.context.getResources().getString(R.string.available_for_buy1,
                                        Double.valueOf(price),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        Double.valueOf(this.post.getOfferedQuantity()),
                                        this.actionListener.fragment.context.getResources().getString(R.string.quintal),
                                        ((Map) this.post.getCatalogueItemMapTranslated().get("goodsName")).get(this.actionListener.fragment.language),
                                        Double.valueOf(price / 100.0),
                                        this.actionListener.fragment.context.getResources().getString(R.string.kg));
                            }
                        }

                        basePriceView.setText(priceText);
                        // Both listeners clear navigating, because the sheet can close either way.
                        // Dismiss also stops the adapter listening once the list is no longer
                        // shown.
                        bidsSheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                BidSheetClickListener.this.actionListener.fragment.navigating = false;
                            }
                        });
                        bidsSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(DialogInterface dialog) {
                                BidSheetClickListener.this.actionListener.fragment.navigating = false;
                                if (bidsRecyclerView != null && bidsRecyclerView.getAdapter() instanceof PostBidAdapter) {
                                    ((PostBidAdapter) bidsRecyclerView.getAdapter()).stopListening();
                                }
                            }
                        });
                        MyBidsFragment fragment = this.actionListener.fragment;
                        Post currentPost = this.post;
                        String currentPostId = this.postId;
                        // Without a context the list gets no adapter, but the sheet is still shown
                        // below.
                        if (fragment.getContext() != null && currentPost != null) {
                            // The query is built from the "businessmen", "posts" and "postBids"
                            // names with the poster id and post id. ClassSnapshotParser turns each
                            // result into a PostBid.
                            com.google.firebase.firestore.Query query = fragment.firestore.a("businessmen").z(currentPost.getPosterId())
                                    .c("posts").z(currentPostId).c("postBids").h(54L);
                            ClassSnapshotParser parser = new ClassSnapshotParser(PostBid.class);
                            com.firebase.ui.firestore.FirestoreArray optionsBuilder = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
                            com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(optionsBuilder);
                            String language = fragment.language;
                            PostBidAdapter adapter = new PostBidAdapter(options, language);
                            bidsRecyclerView.setAdapter(adapter);
                            bidsRecyclerView.setItemAnimator(null);
                            bidsRecyclerView.setLayoutManager(new LinearLayoutManager(1));
                            Context fragmentContext = fragment.getContext();
                            bidsRecyclerView.g(new androidx.recyclerview.widget.DividerItemDecoration(fragmentContext));
                            // The callback is given the fragment, the bid count view and the list.
                            adapter.listener = new MyBidsBidCountCallback(fragment, bidCountView, bidsRecyclerView);
                            adapter.stopListening();
                            // PREVENT_WHEN_EMPTY holds back restoring the list's saved state until
                            // the adapter has items. Listening is stopped around this setting and
                            // then started again.
                            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                            adapter.startListening();
                        }

                        // The new sheet is shown before the originating sheet is dismissed.
                        // navigating stays set until the new sheet is cancelled or dismissed.
                        bidsSheet.show();
                        this.bottomSheet.dismiss();
                        return;
                    }
                    // Reached when the rounded price is zero or less.
                    MyBidsFragment fragment = this.actionListener.fragment;
                    fragment.navigating = false;
                    fragment.binding.progressBar.setVisibility(View.GONE);
                    return;
                }
                // Reached when the translated location map lacks area or district.
                MyBidsFragment fragment = this.actionListener.fragment;
                fragment.navigating = false;
                fragment.binding.progressBar.setVisibility(View.GONE);
                return;
            }
            // Reached when the translated goods name or the name view is missing.
            MyBidsFragment fragment = this.actionListener.fragment;
            fragment.navigating = false;
            fragment.binding.progressBar.setVisibility(View.GONE);
            return;
        }
        // Reached when the photo URL is null or empty, or the photo view is missing.
        MyBidsFragment fragment = this.actionListener.fragment;
        fragment.navigating = false;
        fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
