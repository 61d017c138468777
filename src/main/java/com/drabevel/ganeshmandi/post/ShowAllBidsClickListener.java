/*
 * Opens a bottom sheet listing a post's bids. It fills the goods photo, name, location, age and a
 * localized price sentence from the Post, then binds a FirebaseUI-backed PostBidAdapter to the
 * postBids documents under the poster's post and shows the sheet. Each step is nested inside the
 * one before it: a non-blank photo URL, the goods name map and its views, area and district
 * translations, a positive rounded price, and a post type of 11 or 12. If any check fails, control
 * reaches the end, where the processing flag is cleared and the progress bar is hidden without
 * showing the sheet. When the sheet is shown, processing stays set.
 */
package com.drabevel.ganeshmandi.post;

import common.TextUtils2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.adapter.PostBidAdapter;
import com.drabevel.ganeshmandi.util.DateUtils;

import com.firebase.ui.firestore.ClassSnapshotParser;

import app.bidding.BidSheetCallback;
import app.bidding.MarketPlaceDismissListener2;
import app.bidding.PostActionClickListener;
import app.bidding.PostCancelListener;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import com.drabevel.ganeshmandi.util.GlideApp;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

public final class ShowAllBidsClickListener implements View.OnClickListener {
    /**
     * Supplies the fragment and the post id that together locate the bids for this post.
     */
    private final PostLoadCallback loadCallback;

    private final Post post;

    public ShowAllBidsClickListener(PostLoadCallback loadCallback, Post post) {
        this.loadCallback = loadCallback;
        this.post = post;
    }

    @Override
    public final void onClick(View view) {
        MarketPlacePostFragment marketPlacePostFragment = loadCallback.fragment;
        String postId = loadCallback.postId;
        Post post = this.post;
        // Unlike the contact and share listeners, this one has no status check, so an inactive
        // post can also open its bids, as long as the fragment is not busy.
        if (!marketPlacePostFragment.processing) {
            marketPlacePostFragment.processing = true;
            // The fragment's progress bar becomes visible at the start; this listener hides it
            // again only on the fall-through exit at the end.
            marketPlacePostFragment.binding.progressBar.setVisibility(View.VISIBLE);
            Context context = marketPlacePostFragment.requireContext();
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
            bottomSheetDialog.setContentView(R.layout.bottom_sheet_all_bid);
            // findViewById can return null for any of these views; the image, goods name and
            // location views are null-checked, while the others are used directly.
            ProgressBar progressBar = bottomSheetDialog.findViewById(R.id.progressBar_all_bids);
            ImageView imageView = bottomSheetDialog.findViewById(R.id.cicleImageView_goods_photo);
            MaterialTextView materialTextView1 = (MaterialTextView) bottomSheetDialog.findViewById(R.id.textView_goods_name);
            MaterialTextView materialTextView = (MaterialTextView) bottomSheetDialog.findViewById(R.id.textView_goods_location);
            MaterialTextView materialTextView2 = (MaterialTextView) bottomSheetDialog.findViewById(R.id.textView_post_timestamp);
            TextView textView = (MaterialTextView) bottomSheetDialog.findViewById(R.id.textView_poster_base_price);
            MaterialTextView materialTextView3 = (MaterialTextView) bottomSheetDialog.findViewById(R.id.textView_no_of_bids);
            MaterialButton materialButton = (MaterialButton) bottomSheetDialog.findViewById(R.id.button_bid_now);
            RecyclerView recyclerView = (RecyclerView) bottomSheetDialog.findViewById(R.id.recycler_view_all_bids);
            // The whole fill depends on a non-blank photo URL and a found image view; a null or
            // whitespace-only URL goes straight to the reset at the end.
            if (post
                    .getGoodsPhotoUrl()
                    != null && !post
                    .getGoodsPhotoUrl()
                    .trim()
                    .isEmpty() && imageView
                    != null) {
                String str;
                // The photo URL becomes a StorageReference, which GlideApp loads into the round
                // image view with a crop.
                StorageReference imageRequest = FirebaseStorage.getInstance().fromUrl(post
                        .getGoodsPhotoUrl());
                GlideApp.with(bottomSheetDialog
                        .getContext()).load(imageRequest).crop().into(imageView);
                // The fill stops here unless the translated catalogue map has a goodsName entry
                // and the goods name view exists.
                if (post
                        .getCatalogueItemMapTranslated() != null &&
                        post
                                .getCatalogueItemMapTranslated()
                                .get("goodsName") != null && materialTextView1 != null) {
                    // goodsName maps language codes to names, and the fragment's language picks
                    // one; a missing translation sets null text on the view.
                    Map<String, String> map = Objects.requireNonNull((Map<String, String>) post
                            .getCatalogueItemMapTranslated()
                            .get("goodsName"));
                    MaterialTextView materialTextView6 = materialTextView1;
                    materialTextView6.setText(map
                            .get(marketPlacePostFragment.language));
                    // Both area and district translations must exist, or the sheet is not filled
                    // any further.
                    if (post
                            .getLocMapTranslated() != null &&
                            post
                                    .getLocMapTranslated()
                                    .get("area") != null &&
                            post
                                    .getLocMapTranslated()
                                    .get("district") != null) {
                        // Each location part is looked up by the fragment's language; a missing
                        // translation leaves null, which skips only the location text below.
                        String locArea = Objects.requireNonNull((Map<String, String>) post
                                .getLocMapTranslated()
                                .get("area"))
                                .get(marketPlacePostFragment.language);
                        String locDistrict = Objects.requireNonNull((Map<String, String>) post
                                .getLocMapTranslated()
                                .get("district"))
                                .get(marketPlacePostFragment.language);
                        if (locArea != null && locDistrict != null && materialTextView != null) {
                            // Odia names may end with a "|" separator that is cut off
                            if (Objects.equals(marketPlacePostFragment.language, "or")) {
                                // Trimming happens only when the last "|" is the final character;
                                // for "abc|", lastIndexOf gives 3, which equals length 4 minus 1.
                                if (locArea.lastIndexOf("|") == locArea.length() - 1)
                                    locArea = TextUtils2.trimEnd(locArea, 2, 0);
                                if (locDistrict.lastIndexOf("|") == locDistrict.length() - 1)
                                    locDistrict = TextUtils2.trimEnd(locDistrict, 2, 0);

                            }
                            // The two parts are joined with a comma, so area A and district D show
                            // as "A, D".
                            materialTextView.setText(locArea + ", " + locDistrict);
                        }
                        Date date = post
                                .getTimestamp();

                        // The result of d_2.d is compared with 1 and 60 to pick the age format: 0
                        // or 1 shows the localized now string, 45 shows "45 min", and 61 or more
                        // shows a clock time for a post from today or a day and month otherwise.
                        if (date != null) {
                            Calendar now = Calendar.getInstance();
                            long diffMin = d_2.d(now, date, now);
                            if (diffMin <= 1)
                                str = marketPlacePostFragment.localizedContext.getResources().
                                        getString(R.string.now);
                            else if (diffMin <= 60)
                                str = diffMin + " min";
                            else {
                                SimpleDateFormat simpleDateFormat;
                                if (DateUtils.isToday(date)) {
                                    // SimpleDateFormat is built without a locale here, so the
                                    // default locale supplies the AM/PM marker and month names.
                                    simpleDateFormat = new SimpleDateFormat("h:mm a");
                                } else {
                                    simpleDateFormat = new SimpleDateFormat("dd MMM");
                                }
                                str = simpleDateFormat.format(date);
                            }
                        } else {
                            // A post without a timestamp shows three dashes in place of the age.
                            str = "---";
                        }
                        MaterialTextView materialTextView7 = materialTextView2;
                        materialTextView7.setText(str);
                        // The price is rounded to two decimals: 2345.678 times 100 is 234567.8,
                        // Math.round gives 234568, and dividing by 100 gives 2345.68.
                        double offerPriceInt = Math.round(post
                                .getOfferPrice() *
                                100.0D) / 100.0D;
                        DecimalFormat decimalFormat = new DecimalFormat("#");
                        decimalFormat.setMaximumFractionDigits(2);
                        // A zero or negative rounded price skips the rest of the fill and falls
                        // through to the reset, so no sheet appears.
                        if (offerPriceInt > 0.0D) {
                            // Type 11 uses the sell sentences and type 12 the buy sentences; any
                            // other type falls through to the reset.
                            if (post
                                    .getPostType() == 11) {
                                String myString4;
                                // English uses available_for_sell and every other language uses
                                // available_for_sell1; both receive quantity, quintal label, goods
                                // name, rounded price, quintal label, price divided by 100 and kg
                                // label in that order. For example, 2345.68 passes 23.4568 as the
                                // per-kg value.
                                if (Objects.requireNonNull(marketPlacePostFragment.language)
                                        .equals("en")) {
                                    myString4 = marketPlacePostFragment.localizedContext.getResources().
                                            getString(R.string.available_for_sell, Double.valueOf(post
                                                            .getOfferedQuantity()),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Objects.requireNonNull((Map<String, String>) post
                                                            .getCatalogueItemMapTranslated().get("goodsName")).
                                                            get(marketPlacePostFragment.language),
                                                    Double.valueOf(offerPriceInt),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Double.valueOf(offerPriceInt / 100.0D),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.kg));
                                } else {
                                    myString4 = marketPlacePostFragment.localizedContext.getResources().
                                            getString(R.string.available_for_sell1, Double.valueOf(post
                                                            .getOfferedQuantity()),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Objects.requireNonNull((Map<String, String>) post
                                                            .getCatalogueItemMapTranslated().get("goodsName")).
                                                            get(marketPlacePostFragment.language),
                                                    Double.valueOf(offerPriceInt),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Double.valueOf(offerPriceInt / 100.0D),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.kg));
                                }
                                // The price sentence goes into the base price text view, which is
                                // used without a null check.
                                textView.setText(myString4);
                                materialButton.setText(marketPlacePostFragment.localizedContext.
                                        getResources().
                                        getString(R.string.bid_now));
                                // The bid button gets a PostActionClickListener built from the
                                // fragment, post, post id and this dialog.
                                materialButton.setOnClickListener(new PostActionClickListener(marketPlacePostFragment,
                                        post,
                                        postId, bottomSheetDialog));
                                // Cancel and dismiss listeners are set before the bid list is
                                // attached; a dialog keeps a single dismiss listener, so the one
                                // below replaces this one when the list is attached.
                                bottomSheetDialog.setOnCancelListener(new PostCancelListener(
                                        marketPlacePostFragment));
                                bottomSheetDialog.setOnDismissListener(new MarketPlaceDismissListener2(
                                        marketPlacePostFragment));
                                // sort direction of the bid price
                                int direction = 2;
                                // With no fragment context, no bid list is attached, but the sheet
                                // is still shown with its header.
                                if (marketPlacePostFragment.getContext() != null) {
                                    Query query;
                                    // This branch is entered only for type 11, so this arm builds
                                    // the query and the direction stays 2.
                                    if (post.getPostType() == 11) {
                                        // The chain is built from the segments "businessmen", the
                                        // poster id, "posts", the post id and "postBids".
                                        query = marketPlacePostFragment
                                                .firestore.a("businessmen").
                                                z(post.getPosterId())
                                                .c("posts").
                                                z(postId)
                                                .c("postBids");
                                    } else {
                                        if (post.getPostType() != 12) {
                                            bottomSheetDialog.show();

                                            return;
                                        }
                                        query = marketPlacePostFragment.
                                                firestore.a("businessmen").
                                                z(post.getPosterId())
                                                .c("posts").
                                                z(postId)
                                                .c("postBids");
                                        direction = 1;
                                    }
                                    Query recyclerQuery =
                                            query.j("bidderBidPrice", direction).h(54L);
                                    // The sheet's own progress bar shows while the bids load; it
                                    // is passed to BidSheetCallback below.
                                    progressBar.setVisibility(View.VISIBLE);
                                    // ClassSnapshotParser turns each bid document into a PostBid,
                                    // FirestoreArray holds the live results of recyclerQuery, and
                                    // the options wrap that array for the adapter, which also
                                    // receives the fragment's language.
                                    ClassSnapshotParser classSnapshotParser = new ClassSnapshotParser(PostBid.class);
                                    FirestoreArray builder = new FirestoreArray<>(recyclerQuery, classSnapshotParser);
                                    FirestoreRecyclerOptions firestoreRecyclerOptions = new FirestoreRecyclerOptions<>(builder);
                                    PostBidAdapter postBidAdapter = new PostBidAdapter(firestoreRecyclerOptions, marketPlacePostFragment.language);
                                    recyclerView.setAdapter(postBidAdapter);
                                    // With no item animator, live updates rebind rows without
                                    // change animations.
                                    recyclerView.setItemAnimator(null);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                                    Context context2 = marketPlacePostFragment.getContext();
                                    recyclerView.g(new DividerItemDecoration(context2));
                                    // The adapter reaches BidSheetCallback through its listener
                                    // field; the callback holds the recycler, bid count text, bid
                                    // button, sheet progress bar and dialog.
                                    postBidAdapter.listener = new BidSheetCallback(
                                            marketPlacePostFragment, recyclerView, materialTextView3, post,
                                            materialButton, progressBar, bottomSheetDialog);
                                    // PREVENT_WHEN_EMPTY makes RecyclerView wait until the adapter
                                    // has items before restoring scroll state; listening is
                                    // stopped before the policy is set and started again after it.
                                    postBidAdapter.stopListening();
                                    postBidAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                                    postBidAdapter.startListening();
                                    // This replaces the dismiss listener set above. It runs a
                                    // fresh MarketPlaceDismissListener2 for the fragment and then
                                    // stops the adapter so the query stops delivering once the
                                    // sheet closes.
                                    bottomSheetDialog.setOnDismissListener(dialog -> {
                                        new MarketPlaceDismissListener2(marketPlacePostFragment).onDismiss(dialog);
                                        postBidAdapter.stopListening();
                                    });
                                }
                                // Returning here leaves processing set and the fragment's progress
                                // bar visible while the sheet is open.
                                bottomSheetDialog.show();
                                return;
                            }
                            if (post
                                    .getPostType() == 12) {
                                // Only one of these two strings is assigned, depending on the
                                // language, and the non-null one is shown below.
                                String myString2 = null;
                                String myString3 = null;
                                if (!Objects.requireNonNull(marketPlacePostFragment.language)
                                        .equals("en")) {
                                    // Non-English buy text takes the rounded price first, followed
                                    // by quantity, name and per-kg price; the English string below
                                    // takes quantity first, in the same order as the sell strings.
                                    myString2 = marketPlacePostFragment.localizedContext.getResources().
                                            getString(R.string.available_for_buy1, Double.valueOf(offerPriceInt),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Double.valueOf(post
                                                            .getOfferedQuantity()),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Objects.requireNonNull((Map<String, String>) post
                                                            .getCatalogueItemMapTranslated().get("goodsName")).
                                                            get(marketPlacePostFragment.language),
                                                    Double.valueOf(offerPriceInt / 100.0D),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.kg));
                                } else {
                                    myString3 = marketPlacePostFragment.localizedContext.getResources().
                                            getString(R.string.available_for_buy, Double.valueOf(post
                                                            .getOfferedQuantity()),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Objects.requireNonNull((Map<String, String>) post
                                                            .getCatalogueItemMapTranslated().get("goodsName")).
                                                            get(marketPlacePostFragment.language),
                                                    Double.valueOf(offerPriceInt),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.quintal),
                                                    Double.valueOf(offerPriceInt / 100.0D),
                                                    marketPlacePostFragment.localizedContext.
                                                            getResources().getString(R.string.kg));
                                }
                                textView.setText(myString3 != null ? myString3 : myString2);
                                materialButton.setText(marketPlacePostFragment.localizedContext.
                                        getResources().getString(R.string.bid_now));
                                // The buy sheet uses the same bid button action, with the same
                                // fragment, post, post id and dialog as the sell sheet.
                                materialButton.setOnClickListener(new PostActionClickListener(marketPlacePostFragment,
                                        post, postId, bottomSheetDialog));
                                // As in the sell branch, these listeners are in place before the
                                // list is attached, and the dismiss listener is swapped below once
                                // the adapter exists.
                                bottomSheetDialog.setOnCancelListener(new PostCancelListener(
                                        marketPlacePostFragment));
                                bottomSheetDialog.setOnDismissListener(new MarketPlaceDismissListener2(
                                        marketPlacePostFragment));
                                // sort direction of the bid price
                                int direction = 2;
                                if (marketPlacePostFragment.getContext() != null) {
                                    Query query;
                                    // This branch is entered only for type 12, so the else arm
                                    // runs and sets direction to 1 in place of the 2 used for sell
                                    // posts.
                                    if (post.getPostType() == 11) {
                                        query = marketPlacePostFragment.firestore.
                                                a("businessmen").
                                                z(post.getPosterId())
                                                .c("posts").
                                                z(postId)
                                                .c("postBids");
                                    } else {
                                        if (post.getPostType() != 12) {
                                            bottomSheetDialog.show();
                                            return;
                                        }
                                        // The segments match the sell path, so only the direction
                                        // differs between buy and sell sheets.
                                        query = marketPlacePostFragment.firestore.
                                                a("businessmen").
                                                z(post.getPosterId())
                                                .c("posts").
                                                z(postId)
                                                .c("postBids");
                                        direction = 1;
                                    }
                                    Query recyclerQuery =
                                            query.j("bidderBidPrice", direction).h(54L);
                                    // From here the list setup repeats the sell branch: parser,
                                    // live array, adapter, callback, and the stop and restart
                                    // around the restoration policy.
                                    progressBar.setVisibility(View.VISIBLE);
                                    ClassSnapshotParser classSnapshotParser = new ClassSnapshotParser(PostBid.class);
                                    FirestoreArray builder = new FirestoreArray<>(recyclerQuery, classSnapshotParser);
                                    FirestoreRecyclerOptions firestoreRecyclerOptions = new FirestoreRecyclerOptions<>(builder);
                                    PostBidAdapter postBidAdapter = new PostBidAdapter(firestoreRecyclerOptions, marketPlacePostFragment.language);
                                    recyclerView.setAdapter(postBidAdapter);
                                    recyclerView.setItemAnimator(null);
                                    recyclerView.setLayoutManager(new LinearLayoutManager(1));
                                    Context context2 = marketPlacePostFragment.getContext();
                                    recyclerView.g(new DividerItemDecoration(context2));
                                    // The callback is built with the same seven arguments as in
                                    // the sell branch and then assigned as the adapter's listener.
                                    BidSheetCallback callback = new BidSheetCallback(marketPlacePostFragment, recyclerView, materialTextView3, post, materialButton, progressBar, bottomSheetDialog);
                                    postBidAdapter.listener = callback;
                                    postBidAdapter.stopListening();
                                    postBidAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                                    postBidAdapter.startListening();
                                    // When the sheet closes, the fragment's dismiss handling runs
                                    // first and then the adapter stops listening.
                                    bottomSheetDialog.setOnDismissListener(dialog -> {
                                        new MarketPlaceDismissListener2(marketPlacePostFragment).onDismiss(dialog);
                                        postBidAdapter.stopListening();
                                    });
                                }
                                // As with sell posts, the sheet stays open with processing still
                                // set when this returns.
                                bottomSheetDialog.show();
                                return;
                            }
                        }
                    }
                }
            }
            // This is reached whenever a check above fails, for example on a blank photo URL or a
            // zero price; clearing the flag lets later taps open the sheet again.
            marketPlacePostFragment.processing = false;
            // Hides the progress bar that was shown at the start, since no sheet is opened on this
            // path.
            marketPlacePostFragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
