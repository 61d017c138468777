/*
 * Handles a tap on a post's bids control by building a bottom sheet that shows the post's photo,
 * goods name, location, age and price text, and then streams the post's bids into a list. It
 * reaches the owning fragment through the holder's adapter listener, which must be a
 * PostItemListener. It uses the fragment's busy flag and progress bar as shared state, so that
 * only one sheet is prepared at a time. The labelled setup block nests one check per required
 * piece of data. A missing piece, a price that is not positive, or a post type other than 11 or 12
 * drops out of the block, and the code after it clears busy and hides the progress bar without
 * showing the sheet. On the full path the sheet is shown and the method returns with busy still
 * set.
 */
package app.post.adapter;

import common.TextUtils2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;
import com.drabevel.ganeshmandi.util.DateUtils;

import com.firebase.ui.firestore.ClassSnapshotParser;

import app.bidding.BidAdapterListener;
import app.bidding.PostFragmentClickListener;
import app.bidding.PostItemListener;
import app.bidding.SheetCancelListener;
import app.bidding.SheetDismissListener;

import com.drabevel.ganeshmandi.util.GlideApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * Opens the bottom sheet that lists all bids of a post.
 */
public final class BidSheetClickListener implements View.OnClickListener {
    /**
     * Row holder whose adapter supplies the listener and, through it, the fragment, its busy flag
     * and its language settings.
     */
    public final PostAdapterV2.PostViewHolder holder;
    /**
     * Document id of the post; it forms part of the bids query path and is passed to the bid-now
     * handler.
     */
    public final String postId;
    /**
     * Post whose fields fill the sheet; it is captured when the handler is created, not read from
     * the view.
     */
    public final Post post;

    public BidSheetClickListener(PostAdapterV2.PostViewHolder holder, Post post, String postId) {
        this.holder   = holder;
        this.post     = post;
        this.postId   = postId;
    }

    @Override
    public final void onClick(View view) {
        // The cast below assumes the adapter's listener is a PostItemListener; any other
        // implementation throws ClassCastException on tap.
        PostAdapterV2.Listener listener = holder.outer.listener;
        PostItemListener itemListener = (PostItemListener) listener;
        PostFragment fragment = itemListener.outer.fragment;

        // Taps do nothing while busy is set, whether this handler or the contact or share handlers
        // set it. The flag is raised before any view work, so a second tap during setup is
        // ignored.
        if (!fragment.busy) {
            fragment.busy = true;
            fragment.binding.progressBar.setVisibility(View.VISIBLE);

            Context context = fragment.requireContext();
            BottomSheetDialog dialog = new BottomSheetDialog(context);
            // The content view has to be set before the findViewById calls below, which look up
            // views inside this layout.
            dialog.setContentView(R.layout.bottom_sheet_all_bid);

            ProgressBar progressBar        = (ProgressBar) dialog.findViewById(R.id.progressBar_all_bids);
            ImageView goodsPhoto           = (ImageView) dialog.findViewById(R.id.cicleImageView_goods_photo);
            TextView goodsName             = (MaterialTextView) dialog.findViewById(R.id.textView_goods_name);
            TextView goodsLocation         = (MaterialTextView) dialog.findViewById(R.id.textView_goods_location);
            TextView postTimestamp         = (MaterialTextView) dialog.findViewById(R.id.textView_post_timestamp);
            TextView basePrice             = (MaterialTextView) dialog.findViewById(R.id.textView_poster_base_price);
            MaterialTextView noOfBids      = (MaterialTextView) dialog.findViewById(R.id.textView_no_of_bids);
            MaterialButton bidNowButton    = (MaterialButton) dialog.findViewById(R.id.button_bid_now);
            RecyclerView bidsRecyclerView  = (RecyclerView) dialog.findViewById(R.id.recycler_view_all_bids);

            // Leaving this block without returning hides the progress and clears the loading flag
            setup:
            {
                // Needs a non-blank photo URL and a photo view. The URL is resolved through
                // FirebaseStorage's e, and Glide loads the resulting reference into the circular
                // image.
                if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().trim().isEmpty() && goodsPhoto != null) {
                    com.google.firebase.storage.StorageReference photoReference = com.google.firebase.storage.FirebaseStorage.a().e(post.getGoodsPhotoUrl());
                    GlideApp.v(dialog.getContext()).p(photoReference).c().M(goodsPhoto);

                    // In the translated catalogue map, goodsName is itself a map from language
                    // code to text. The entry for the fragment's languageCode is shown, and a
                    // missing entry sets null text.
                    if (post.getCatalogueItemMapTranslated() != null
                            && post.getCatalogueItemMapTranslated().get("goodsName") != null && goodsName != null) {
                        Map<String, String> goodsNames = (Map) post.getCatalogueItemMapTranslated().get("goodsName");
                        Objects.requireNonNull(goodsNames);
                        goodsName.setText(goodsNames.get(fragment.languageCode));

                        // Location follows the same pattern: area and district are each maps keyed
                        // by language code, and both must exist to continue.
                        if (post.getLocMapTranslated() != null && post.getLocMapTranslated().get("area") != null
                                && post.getLocMapTranslated().get("district") != null) {
                            Map<String, String> areas = (Map) post.getLocMapTranslated().get("area");
                            Objects.requireNonNull(areas);
                            String area = areas.get(fragment.languageCode);
                            Map<String, String> districts = (Map) post.getLocMapTranslated().get("district");
                            Objects.requireNonNull(districts);
                            String district = districts.get(fragment.languageCode);

                            if (area != null && district != null && goodsLocation != null) {
                                // This trim applies only when languageCode is "or". A value whose
                                // last "|" is its final character goes through
                                // TextUtils2.dropLast(value, 2, 0). For example, "abcde|" has "|"
                                // at index 5, which equals its length minus 1. An empty string
                                // also passes this test, because lastIndexOf gives -1 and length -
                                // 1 is -1.
                                if (Objects.equals(fragment.languageCode, "or")) {
                                    if (area.lastIndexOf("|") == area.length() - 1) {
                                        area = TextUtils2.dropLast(area, 2, 0);
                                    }
                                    if (district.lastIndexOf("|") == district.length() - 1) {
                                        district = TextUtils2.dropLast(district, 2, 0);
                                    }
                                }
                                // Produces "area, district". If either part is null, the location
                                // view keeps its layout text, but the steps below still run.
                                goodsLocation.setText(area + ", " + district);
                            }

                            Date timestamp = post.getTimestamp();
                            String timeText;
                            if (timestamp != null) {
                                Calendar calendar = Calendar.getInstance();
                                // minutes holds what d_2.d returns for the calendar and the post
                                // timestamp, and the chain below picks the label from it.
                                long minutes = androidx.activity.result.d_2.d(calendar, timestamp, calendar);
                                // A value of 1 or less, including negatives, gives the localized
                                // now string. Values from 2 to 60 are passed with " min" to a_2.d,
                                // so 45 lands there. Anything above 60 is formatted as h:mm a when
                                // DateUtils.isToday holds, otherwise as dd MMM.
                                timeText = minutes <= 1L ? fragment.localizedContext.getResources().getString(R.string.now)
                                        : minutes <= 60L
                                        ? android.support.v4.media.a_2.d(new StringBuilder(), (int) minutes, " min")
                                        : (DateUtils.isToday(timestamp)
                                        ? new SimpleDateFormat("h:mm a") : new SimpleDateFormat("dd MMM"))
                                        .format(timestamp);
                            }
                            else {
                                // A post without a timestamp shows three dashes instead of a
                                // relative time.
                                timeText = "---";
                            }
                            postTimestamp.setText(timeText);

                            // Rounds to two decimals. For example, 2450.567 scales to 245056.7,
                            // Math.round gives 245057, and dividing by 100 gives 2450.57.
                            double price = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                            new DecimalFormat("#").setMaximumFractionDigits(2);

                            // A zero or negative price leaves the setup block, so the sheet is
                            // never shown and busy is cleared at the end.
                            if (price > 0.0) {
                                String priceText;
                                int sortOrder;

                                // Post types 11 and 12 use different string resources. English
                                // uses the plain resource and any other language the variant
                                // ending in 1. price / 100.0 is the figure paired with the kg
                                // string, so 2450.57 gives 24.5057.
                                if (post.getPostType() == 11) {
                                    priceText = fragment.languageCode.equals("en")
                                            ? fragment.localizedContext.getResources()
                                            .getString(R.string.available_for_sell,
                                            post.getOfferedQuantity(),
                                            fragment.localizedContext.getResources().getString(R.string.quintal),
                                            ((Map) post.getCatalogueItemMapTranslated().get("goodsName"))
                                            .get(fragment.languageCode), price,
                                            fragment.localizedContext.getResources().getString(R.string.quintal),
                                            price / 100.0,
                                            fragment.localizedContext.getResources().getString(R.string.kg))
                                            : fragment.localizedContext.getResources()
                                            .getString(R.string.available_for_sell1,
                                            post.getOfferedQuantity(),
                                            fragment.localizedContext.getResources().getString(R.string.quintal),
                                            ((Map) post.getCatalogueItemMapTranslated().get("goodsName"))
                                            .get(fragment.languageCode), price,
                                            fragment.localizedContext.getResources().getString(R.string.quintal),
                                            price / 100.0,
                                            fragment.localizedContext.getResources().getString(R.string.kg));
                                    // sortOrder is 2 after each of the three text branches. Type
                                    // 12 later resets it to 1 before the query is built.
                                    sortOrder = 2;
                                }
                                else {
                                    // Any post type other than 11 and 12 breaks out here, so busy
                                    // is cleared and no sheet appears.
                                    if (post.getPostType() != 12) {
                                        break setup;
                                    }
                                    if (!fragment.languageCode.equals("en")) {
                                        // This non-English buy string takes price and the quintal
                                        // label first, then the quantity. The other three strings
                                        // start with the quantity.
                                        priceText = fragment.localizedContext.getResources()
                                                .getString(R.string.available_for_buy1, price,
                                                fragment.localizedContext.getResources().getString(R.string.quintal),
                                                post.getOfferedQuantity(),
                                                fragment.localizedContext.getResources().getString(R.string.quintal),
                                                ((Map) post.getCatalogueItemMapTranslated().get("goodsName"))
                                                .get(fragment.languageCode), price / 100.0,
                                                fragment.localizedContext.getResources().getString(R.string.kg));
                                        sortOrder = 2;
                                    }
                                    else {
                                        priceText = fragment.localizedContext.getResources()
                                                .getString(R.string.available_for_buy,
                                                post.getOfferedQuantity(),
                                                fragment.localizedContext.getResources().getString(R.string.quintal),
                                                ((Map) post.getCatalogueItemMapTranslated().get("goodsName"))
                                                .get(fragment.languageCode), price,
                                                fragment.localizedContext.getResources().getString(R.string.quintal),
                                                price / 100.0,
                                                fragment.localizedContext.getResources().getString(R.string.kg));
                                        sortOrder = 2;
                                    }
                                }

                                basePrice.setText(priceText);
                                bidNowButton.setText(fragment.localizedContext.getResources().getString(R.string.bid_now));
                                // The bid-now handler is given the item listener, the post, its id
                                // and this dialog.
                                bidNowButton.setOnClickListener(new PostFragmentClickListener(itemListener, post, postId, dialog));
                                // These cancel and dismiss handlers are built on the item
                                // listener. The dismiss handler is replaced further down once the
                                // bids list is attached.
                                dialog.setOnCancelListener(new SheetCancelListener(itemListener));
                                dialog.setOnDismissListener(new SheetDismissListener(itemListener));

                                PostFragment postFragment = itemListener.outer.fragment;
                                // If the fragment has no context, the bids list is skipped and the
                                // sheet is shown with only the header filled in.
                                if (postFragment.getContext() != null) {
                                    com.google.firebase.firestore.Query bidsCollection;
                                    if (post.getPostType() == 11) {
                                        // Both post types read the same postBids collection under
                                        // the poster's businessmen document and this post; they
                                        // differ only in sortOrder.
                                        bidsCollection = postFragment.firestore.a("businessmen").z(post.getPosterId())
                                                .c("posts").z(postId).c("postBids");
                                    }
                                    else {
                                        if (post.getPostType() != 12) {
                                            dialog.show();
                                            return;
                                        }
                                        bidsCollection = postFragment.firestore.a("businessmen").z(post.getPosterId())
                                                .c("posts").z(postId).c("postBids");
                                        // Type 12 passes 1 instead of 2 as the value given with
                                        // bidderBidPrice to j.
                                        sortOrder = 1;
                                    }

                                    com.google.firebase.firestore.Query bidsQuery =
                                            bidsCollection.j("bidderBidPrice", sortOrder).h(54L);
                                    // The sheet's own progress bar shows while bids load;
                                    // BidAdapterListener is later handed this bar along with the
                                    // count view, button and dialog.
                                    progressBar.setVisibility(View.VISIBLE);

                                    // FirebaseUI turns each bid document into a PostBid through
                                    // this parser, and the FirestoreArray holds the live list that
                                    // the adapter reads.
                                    ClassSnapshotParser parser = new ClassSnapshotParser(PostBid.class);
                                    com.firebase.ui.firestore.FirestoreArray snapshots = new com.firebase.ui.firestore.FirestoreArray<>(bidsQuery, parser);
                                    com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(snapshots);
                                    String lang = postFragment.languageCode;
                                    PostBidAdapter adapter = new PostBidAdapter(options, lang);

                                    bidsRecyclerView.setAdapter(adapter);
                                    // With no item animator, live updates from the query redraw
                                    // rows without change animations.
                                    bidsRecyclerView.setItemAnimator(null);
                                    bidsRecyclerView.setLayoutManager(new LinearLayoutManager(postFragment.getContext()));
                                    Context recyclerContext = postFragment.getContext();
                                    bidsRecyclerView.g(new androidx.recyclerview.widget.DividerItemDecoration(recyclerContext));

                                    // The listener is attached before startListening, so it is in
                                    // place when the adapter begins receiving data.
                                    adapter.listener = new BidAdapterListener(postFragment, bidsRecyclerView, noOfBids,
                                            post, bidNowButton, progressBar, dialog);
                                    // The order is stop, then set the restoration policy, then
                                    // start, so the query listener begins only after the adapter
                                    // is fully configured.
                                    adapter.stopListening();
                                    // PREVENT_WHEN_EMPTY makes RecyclerView hold back restoring
                                    // saved scroll state until the adapter has at least one item.
                                    adapter.setStateRestorationPolicy(
                                            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                                    adapter.startListening();
                                    // This replaces the dismiss handler set above, so it calls
                                    // SheetDismissListener itself and then stops the adapter,
                                    // which detaches the Firestore listener when the sheet closes.
                                    dialog.setOnDismissListener(sheet -> {
                                        new SheetDismissListener(itemListener).onDismiss(sheet);
                                        adapter.stopListening();
                                    });
                                }
                                // Returning here skips the reset below, so busy and the fragment's
                                // progress bar stay as set while the sheet is open.
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
            }

            // Reached whenever setup exits early. It clears busy so the next tap can retry, and
            // hides the fragment's progress bar.
            fragment.busy = false;
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
