/*
 * Reacts to a Firestore query result about the current user's bids on a post, in one of two roles
 * chosen by the constructor. Built from a BidCheckListener and its query, it hides the fragment's
 * progress bar and, when nothing was found, builds the new-bid bottom sheet, stores its views in
 * the fragment's fields and wires watchers, unit pickers, declaration checkboxes and a
 * BidSubmitClickListener onto it. Built from a BusinessLookupListener and the bidder's profile, it
 * is the final duplicate check of a submission: an empty result adds the pending bid to the post's
 * postBids collection, and any other outcome shows a message and unlocks the sheet. The second
 * role reaches the first role's state through lookupListener, profileListener, submitListener,
 * resultListener and checkListener.
 */
package app.bidding;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import common.ButtonTextUtils;

import android.animation.ValueAnimator;
import android.text.InputFilter;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.post.PostFragment;
import com.drabevel.ganeshmandi.util.DecimalInputFilter;
import com.drabevel.ganeshmandi.util.GlideApp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

/**
 * Handles the check for bids this bidder already placed on the post.
 * The pending bid is stored only when no such bid exists.
 * Built from BidCheckListener (the market's bid button), it shows the new-bid sheet when the bidder has no bid yet.
 */
public final class BidResultListener implements OnCompleteListener<QuerySnapshot> {
    /**
     * Bidder profile from the repeated lookup; bidder holds the same reference. Both stay null in
     * the sheet role.
     */
    public final BusinessMan man;
    public final BusinessLookupListener lookupListener;
    /**
     * checkListener and owner are the same reference in the sheet role and both null in the
     * duplicate-check role; onComplete chooses its role by testing checkListener.
     */
    public final BidCheckListener checkListener;
    public final BidCheckListener owner;
    /**
     * post holds the bid query passed to the constructor, the same object as bidQuery.
     * BidderProfileListener and BusinessLookupListener later reach bidQuery through resultListener
     * to run the query again at submit time.
     */
    public final com.google.firebase.firestore.Query post;
    public final com.google.firebase.firestore.Query bidQuery;
    /**
     * altProfileListener is the same object as lookupListener; it is null in the sheet role.
     */
    public final BusinessLookupListener altProfileListener;
    public final BusinessMan bidder;
    /**
     * Duplicate-check role, created by BusinessLookupListener after the repeated profile lookup
     * succeeds. Every sheet-role field is null, so this instance must only reach the branch of
     * onComplete below the role test.
     */
    public BidResultListener(BusinessLookupListener lookupListener, BusinessMan man) {
        this.lookupListener = lookupListener;
        this.man = man;
        this.altProfileListener = lookupListener;
        this.bidder = man;
        this.checkListener = null;
        this.owner = null;
        this.post = null;
        this.bidQuery = null;
    }

    /**
     * Sheet role: a non-null checkListener routes every onComplete call to showNewBidSheet, and
     * lookupListener, man and their aliases stay null.
     */
    public BidResultListener(BidCheckListener checkListener, com.google.firebase.firestore.Query post) {
        this.checkListener = checkListener;
        this.post = post;
        this.owner = checkListener;
        this.bidQuery = post;
        this.lookupListener = null;
        this.man = null;
        this.altProfileListener = null;
        this.bidder = null;
    }
    @Override
    public final void onComplete(Task<QuerySnapshot> task) {
            // The role test has to come first: in the sheet role lookupListener is null, so the
            // chains below would throw a NullPointerException.
            if (checkListener != null) {
                showNewBidSheet(task);
                return;
            }
            // root and ctx are assigned separately in each of the three message branches below,
            // always from the same chain.
            View root;
            Context ctx;
            if (task.isSuccessful()) {
                // An empty result means this bidder has no bid on the post yet. By now
                // BusinessLookupListener has filled the pending bid with the bidder's identity and
                // converted price and quantity, so the bid is complete when written.
                if (task.getResult().isEmpty()) {
                    // No duplicate — safe to write the bid
                    CollectionReference businessmen = lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.firestore
                            .collection("businessmen");
                    // Target path: the collection from ButtonTextUtils.posterCollection for the
                    // sheet's post under businessmen and "posts", then the document named by the
                    // sheet role's postId, then its postBids subcollection. add gives the bid a
                    // generated document id, and BidUpdateAltListener receives this listener for
                    // the step after the write.
                    ButtonTextUtils.posterCollection(lookupListener.profileListener.submitListener.resultListener.checkListener.post, businessmen, "posts")
                            .document(lookupListener.profileListener.submitListener.resultListener.checkListener.postId)
                            .collection("postBids")
                            .add(lookupListener.profileListener.pendingBid)
                            .addOnCompleteListener(new BidUpdateAltListener(BidResultListener.this));

                } else if (task.getResult().size() == 1) {
                    // Exactly one hit means a bid by this bidder already exists, so bid_available
                    // is shown and nothing is written.
                    root = lookupListener.profileListener.submitListener
                            .rootLayout.getRootView();
                    ctx = lookupListener.profileListener.submitListener
                            .resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.bid_available,
                            root, Snackbar.LENGTH_SHORT);
                    // newPostButton at this point is the sheet's submit button, because
                    // showNewBidSheet stored it in the fragment field; the snackbar is anchored to
                    // it so it appears above the button.
                    snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    // BidSubmitClickListener made the sheet non-cancelable when submission began.
                    // It is made cancelable again here, the button is enabled and loadingIndicator
                    // hidden, so the user can leave the sheet or submit again.
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCancelable(true);
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCanceledOnTouchOutside(true);
                    // Without re-enabling the button the user could not submit again, because the
                    // submit path disabled it before validation.
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                } else {
                    // More than one hit is treated as an error state: something_is_wrong is shown
                    // and the sheet is unlocked exactly as in the single-hit case, with no write.
                    root = lookupListener.profileListener.submitListener
                            .rootLayout.getRootView();
                    ctx = lookupListener.profileListener.submitListener
                            .resultListener.checkListener.fragment.localizedContext;
                    Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                            R.string.something_is_wrong,
                            root, Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                    snackbar.o();
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCancelable(true);
                    lookupListener.profileListener.submitListener
                            .bottomSheet.setCanceledOnTouchOutside(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                    lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
                }
            } else {
                // A failed query gets the same message and the same unlocking; without this branch
                // the sheet would stay locked with the loading indicator visible.
                root = lookupListener.profileListener.submitListener
                        .rootLayout.getRootView();
                ctx = lookupListener.profileListener.submitListener
                        .resultListener.checkListener.fragment.localizedContext;
                Snackbar snackbar = androidx.appcompat.widget.w0_2.h(ctx,
                        R.string.something_is_wrong,
                        root, Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton);
                snackbar.o();
                lookupListener.profileListener.submitListener
                        .bottomSheet.setCancelable(true);
                lookupListener.profileListener.submitListener
                        .bottomSheet.setCanceledOnTouchOutside(true);
                lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                lookupListener.profileListener.submitListener.resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.GONE);
            }
        }

    /**
     * Builds and shows the new-bid sheet for checkListener's post when the size of task.n() is 0;
     * a size of 1 shows bid_available and any other size something_is_wrong, with no sheet. When
     * the sheet is shown the method returns before the shared reset at its end, so fragment.busy
     * stays set while the sheet is open. It also returns early, clearing busy but showing nothing,
     * when the post lacks a usable photo or, with a positive rate and a description view, has a
     * post type other than 11 or 12.
     */
    public final void showNewBidSheet(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
        // Hidden first so that every path, including the early returns below, leaves the
        // fragment's progress bar gone.
        checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
        if (task.r()) {
            if (task.n().size() == 0) {
                // No bid exists yet: build and show the new-bid sheet
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(checkListener.fragment.requireContext());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_new_bid);
                ProgressBar progressBar = bottomSheetDialog.findViewById(R.id.progressBar_new_bid);
                ConstraintLayout constraintLayout = bottomSheetDialog.findViewById(R.id.constraintLayout);
                MaterialTextView textViewBidValue = bottomSheetDialog.findViewById(R.id.textView_bid_value);
                checkListener.fragment.searchInputLayout = bottomSheetDialog.findViewById(R.id.textInputLayout_new_bid_offer_price);
                checkListener.fragment.searchEditText = bottomSheetDialog.findViewById(R.id.editText_new_bid_offer_price);
                // DecimalInputFilter is attached to the price field only; the quantity field gets
                // no input filter here.
                checkListener.fragment.searchEditText.setFilters(new InputFilter[]{new DecimalInputFilter()});
                AutoCompleteTextView rateEditText = bottomSheetDialog.findViewById(R.id.autoCompleteTextViewRateUnit);
                checkListener.fragment.filterInputLayout = bottomSheetDialog.findViewById(R.id.textInputLayout_new_bid_offer_quantity);
                checkListener.fragment.filterEditText = bottomSheetDialog.findViewById(R.id.editText_new_bid_offer_quantity);
                AutoCompleteTextView weightEditText = bottomSheetDialog.findViewById(R.id.autoCompleteTextViewQuantityUnit);
                checkListener.fragment.qualityCheckBox = bottomSheetDialog.findViewById(R.id.checkBox_sellerQualityDeclaration);
                // The spinner-named fields receive the declaration checkboxes by their layout ids;
                // the type 11 and type 12 branches further down decide which three are visible.
                checkListener.fragment.spinnerCommodity = bottomSheetDialog.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);
                checkListener.fragment.spinnerType = bottomSheetDialog.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
                checkListener.fragment.spinnerStatus = bottomSheetDialog.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);
                checkListener.fragment.spinnerRange = bottomSheetDialog.findViewById(R.id.checkBox_Share_Number_To_Buyer_Declaration);
                checkListener.fragment.spinnerSort = bottomSheetDialog.findViewById(R.id.checkBox_Share_Number_To_Seller_Declaration);
                MaterialTextView advice = bottomSheetDialog.findViewById(R.id.textView_advice);
                MaterialTextView offerText = bottomSheetDialog.findViewById(R.id.textView_plan_offer_text);
                // The offer text is set, then scaled from 60 percent to full size over 7000 ms
                // through TextScaleUpdateListener, which copies each animated value onto both
                // axes.
                androidx.recyclerview.widget.m_2.j(checkListener.fragment.localizedContext, R.string.offer_text, offerText);
                ValueAnimator scaleUpAnimator = ValueAnimator.ofFloat(.6f, 1f);
                scaleUpAnimator.setDuration(7000);
                scaleUpAnimator.addUpdateListener(new TextScaleUpdateListener(offerText));
                scaleUpAnimator.start();
                // From here on fragment.newPostButton refers to this sheet's submit button; the
                // snackbar anchors and enable calls in BidSubmitClickListener,
                // BidderProfileListener, BusinessLookupListener and this class act on it.
                checkListener.fragment.newPostButton = bottomSheetDialog.findViewById(R.id.button_new_bid);
                ImageView imageView = bottomSheetDialog.findViewById(R.id.cicleImageView_goods_photo);
                TextView goodsName = bottomSheetDialog.findViewById(R.id.textView_goods_name);
                TextView goodsLocation = bottomSheetDialog.findViewById(R.id.textView_goods_location);
                TextView demandSupplyText = bottomSheetDialog.findViewById(R.id.textView_demand_supply_base_price);
                // The whole content block, with goods name, location, date and price text, is
                // filled only when the post has a non-empty photo URL and the layout contains the
                // image view; otherwise the else branch at the end of this block clears busy and
                // returns without showing the sheet.
                if (checkListener.post.getGoodsPhotoUrl() != null && !checkListener.post.getGoodsPhotoUrl().isEmpty() && imageView != null) {
                    com.google.firebase.storage.StorageReference imageRequest = com.google.firebase.storage.FirebaseStorage.a().e(checkListener.post.getGoodsPhotoUrl());
                    GlideApp.v(bottomSheetDialog.getContext()).p(imageRequest).c().M(imageView);
                    // The goods name is shown for fragment.languageCode; if that map has no entry
                    // for the code, setText receives null and the view shows nothing.
                    if (checkListener.post.getCatalogueItemMapTranslated() != null && checkListener.post.getCatalogueItemMapTranslated().get("goodsName") != null) {
                        Map<String, String> goodsNameTranslated = (Map<String, String>) checkListener.post.getCatalogueItemMapTranslated().get("goodsName");
                        Objects.requireNonNull(goodsNameTranslated);
                        goodsName.setText(goodsNameTranslated.get(checkListener.fragment.languageCode));
                    }
                    // The area and district maps must both exist, and both names for the current
                    // language must be non-null, before the location is set; otherwise the view
                    // keeps its layout text.
                    if (checkListener.post.getLocMapTranslated() != null && checkListener.post.getLocMapTranslated().get("area") != null && checkListener.post.getLocMapTranslated().get("district") != null) {
                        Map<String, String> area = (Map<String, String>) checkListener.post.getLocMapTranslated().get("area");
                        Objects.requireNonNull(area);
                        String areaName = area.get(checkListener.fragment.languageCode);
                        Map<String, String> district = (Map<String, String>) checkListener.post.getLocMapTranslated().get("district");
                        Objects.requireNonNull(district);
                        String districtName = district.get(checkListener.fragment.languageCode);
                        if (areaName != null && districtName != null) {
                            // For the language code "or", a name whose last character is "|" goes
                            // through TextUtils2.c(name, 2, 0) before use; other languages use the
                            // stored names. An empty name also matches, because lastIndexOf
                            // returns -1 and length - 1 is -1.
                            if (Objects.equals(checkListener.fragment.languageCode, "or")) {
                                if (areaName.lastIndexOf("|") == areaName.length() - 1) {
                                    areaName = common.TextUtils2.c(areaName, 2, 0);
                                }
                                if (districtName.lastIndexOf("|") == districtName.length() - 1) {
                                    districtName = common.TextUtils2.c(districtName, 2, 0);
                                }
                            }
                            // The location reads as area, comma, space, district, so area A and
                            // district D show "A, D".
                            goodsLocation.setText(areaName + ", " + districtName);
                        }
                    }
                    // Offer price rounded to two decimals: 2345.678 times 100 is 234567.8, which
                    // rounds to 234568, and dividing by 100 gives 2345.68.
                    double rate = (Math.round(checkListener.post.getOfferPrice() * 100.0)) / 100.0;
                    DecimalFormat formatter = new DecimalFormat("#");
                    formatter.setMaximumFractionDigits(2);
                    // The pattern gives day, short month name, then 12-hour time with a dot and
                    // the AM/PM marker, in the default locale.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM, h.mm a");
                    String toDateLabel = null;
                    // Any formatting failure is swallowed and leaves toDateLabel null, which later
                    // drops the validity part from the text.
                    try {
                        if (checkListener.post.getExpiryDate() != null) {
                            toDateLabel = simpleDateFormat.format(checkListener.post.getExpiryDate());
                        }
                    } catch (Exception ignored) {
                    }
                    // If the layout lacks this view, or the rounded rate is not above 0, no
                    // description is set and the sheet is still built and shown.
                    if (demandSupplyText != null) {
                        if (rate > 0) {
                            // Type 11 uses the available_for_sell strings and type 12 the
                            // available_for_buy strings; any other type ends the method at the
                            // else below, without showing the sheet.
                            if (checkListener.post.getPostType() == 11) {
                                String text = "";
                                if (checkListener.fragment.languageCode.equals("en")) {
                                    // Arguments in order: offered quantity, quintal label, goods
                                    // name for the current language, rate, quintal label, then
                                    // rate / 100 with the kg label; a rate of 2400 gives 24 for
                                    // the kg figure.
                                    text = PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.available_for_sell, checkListener.post.getOfferedQuantity(), PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), ((Map<String, String>) checkListener.post.getCatalogueItemMapTranslated().get("goodsName")).get(PostFragment.getLanguageCode(checkListener.fragment)), rate, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), rate / 100, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.kg));
                                    try {
                                        // The minimum order is appended only when the lot is above
                                        // 1, and the validity only when a label was formatted; the
                                        // try/catch keeps the text built so far if a getter or
                                        // lookup throws.
                                        if (checkListener.post.getMinLotSize() > 1) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.min_order) + " " + checkListener.post.getMinLotSize() + " " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal);
                                        }
                                        if (checkListener.post.getExpiryDate() != null && toDateLabel != null) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.post_validity_text, toDateLabel);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // Other languages use available_for_sell1 with the same
                                    // argument order, and post_validity_text1 for the validity
                                    // part.
                                    text = PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.available_for_sell1, checkListener.post.getOfferedQuantity(), PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), ((Map<String, String>) checkListener.post.getCatalogueItemMapTranslated().get("goodsName")).get(PostFragment.getLanguageCode(checkListener.fragment)), rate, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), rate / 100, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.kg));
                                    try {
                                        if (checkListener.post.getMinLotSize() > 1) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.min_order) + " " + checkListener.post.getMinLotSize() + " " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal);
                                        }
                                        if (checkListener.post.getExpiryDate() != null && toDateLabel != null) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.post_validity_text1, toDateLabel);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                // Parts are joined with " *** ", and the bid_submission_req text
                                // closes the description followed by " * ".
                                demandSupplyText.setText(text + " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.bid_submission_req) + " * ");
                            } else if (checkListener.post.getPostType() == 12) {
                                String text = "";
                                // The type 12 branch tests the language through
                                // PostFragment.getLanguageCode instead of the languageCode field
                                // read in the type 11 branch.
                                if (PostFragment.getLanguageCode(checkListener.fragment).equals("en")) {
                                    text = PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.available_for_buy, checkListener.post.getOfferedQuantity(), PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), ((Map<String, String>) checkListener.post.getCatalogueItemMapTranslated().get("goodsName")).get(PostFragment.getLanguageCode(checkListener.fragment)), rate, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), rate / 100, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.kg));
                                    try {
                                        if (checkListener.post.getMinLotSize() > 1) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.min_order) + " " + checkListener.post.getMinLotSize() + " " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal);
                                        }
                                        if (checkListener.post.getExpiryDate() != null && toDateLabel != null) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.post_validity_text, toDateLabel);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // Unlike the other three variants, available_for_buy1 takes
                                    // the rate and its quintal label first, then quantity, quintal
                                    // label and goods name, then the kg figure; its placeholders
                                    // must follow this order.
                                    text = PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.available_for_buy1, rate, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), checkListener.post.getOfferedQuantity(), PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal), ((Map<String, String>) checkListener.post.getCatalogueItemMapTranslated().get("goodsName")).get(PostFragment.getLanguageCode(checkListener.fragment)), rate / 100, PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.kg));
                                    try {
                                        if (checkListener.post.getMinLotSize() > 1) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.min_order) + " " + checkListener.post.getMinLotSize() + " " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.quintal);
                                        }
                                        if (checkListener.post.getExpiryDate() != null && toDateLabel != null) {
                                            text += " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.post_validity_text1, toDateLabel);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                demandSupplyText.setText(text + " *** " + PostFragment.getLocalizedContext(checkListener.fragment).getResources().getString(R.string.bid_submission_req) + " * ");
                            } else {
                                // A positive rate with a post type other than 11 or 12 abandons
                                // the sheet: busy is cleared and nothing is shown.
                                checkListener.fragment.busy = false;
                                return;
                            }
                        }
                    }
                } else {
                    // Without a photo URL or image view the sheet is never shown; busy is cleared
                    // here because this return skips the shared reset at the end of the method,
                    // while the progress bar was already hidden at the start.
                    checkListener.fragment.busy = false;
                    return;
                }
                // Both watchers and both unit listeners receive this object, through which they
                // reach the fragment's stored fields, and the textViewBidValue view of this sheet.
                checkListener.fragment.searchEditText.addTextChangedListener(new RateTextWatcher(this, textViewBidValue));
                checkListener.fragment.filterEditText.addTextChangedListener(new WeightTextWatcher(this, textViewBidValue));
                // Rate unit choices in the order kg, quintal, ton, each built by ButtonTextUtils.e
                // from the label resource and TextUtils2.g("/"); item 0, the kg entry, is
                // preselected.
                String[] rateItems = new String[]{common.ButtonTextUtils.e(checkListener.fragment.localizedContext, R.string.kg, common.TextUtils2.g("/")), common.ButtonTextUtils.e(checkListener.fragment.localizedContext, R.string.quintal, common.TextUtils2.g("/")), common.ButtonTextUtils.e(checkListener.fragment.localizedContext, R.string.ton, common.TextUtils2.g("/"))};
                ArrayAdapter<String> rateAdapter = new ArrayAdapter<>(checkListener.fragment.getContext(), android.R.layout.simple_dropdown_item_1line, rateItems);
                rateEditText.setAdapter(rateAdapter);
                // Passing false to setText fills the picker without triggering its dropdown
                // filtering.
                rateEditText.setText(rateAdapter.getItem(0), false);
                rateEditText.setOnItemClickListener(new RateUnitSelectListener(this, textViewBidValue));

                // Quantity units use the plain labels in the same kg, quintal, ton order, and item
                // 1, quintal, is preselected, unlike the rate picker.
                String[] items = new String[]{checkListener.fragment.localizedContext.getResources().getString(R.string.kg), checkListener.fragment.localizedContext.getResources().getString(R.string.quintal), checkListener.fragment.localizedContext.getResources().getString(R.string.ton)};
                ArrayAdapter<String> adapter = new ArrayAdapter<>(checkListener.fragment.getContext(), android.R.layout.simple_dropdown_item_1line, items);
                weightEditText.setAdapter(adapter);
                weightEditText.setText(adapter.getItem(1), false);
                weightEditText.setOnItemClickListener(new WeightUnitSelectListener(this, textViewBidValue));
                // Type 11 shows the pickup, payment and share-number-to-seller checkboxes and
                // hides the other three; type 12 does the reverse. A post of another type can
                // reach here only when the content block skipped its type check, and then neither
                // branch runs and all six keep their layout visibility.
                if (checkListener.post.getPostType() == 11) {
                    common.ButtonTextUtils.h(checkListener.fragment.localizedContext, R.string.submit, checkListener.fragment.newPostButton);
                    androidx.recyclerview.widget.f_2.i(checkListener.fragment.localizedContext, R.string.buy_bid_price, checkListener.fragment.searchInputLayout);
                    androidx.recyclerview.widget.f_2.i(checkListener.fragment.localizedContext, R.string.buy_bid_quantity, checkListener.fragment.filterInputLayout);
                    checkListener.fragment.spinnerType.setVisibility(View.VISIBLE);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.buyer_commodity_pickup_declaration, checkListener.fragment.spinnerType);
                    checkListener.fragment.spinnerStatus.setVisibility(View.VISIBLE);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.buyer_commodity_payment_declaration, checkListener.fragment.spinnerStatus);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.shareNumberToSellerDeclaration, checkListener.fragment.spinnerSort);
                    checkListener.fragment.spinnerSort.setVisibility(View.VISIBLE);
                    checkListener.fragment.qualityCheckBox.setVisibility(View.GONE);
                    checkListener.fragment.spinnerCommodity.setVisibility(View.GONE);
                    checkListener.fragment.spinnerRange.setVisibility(View.GONE);
                    androidx.recyclerview.widget.m_2.j(checkListener.fragment.localizedContext, R.string.deal_with_seller_advice, advice);
                    // Each visible declaration checkbox gets its own enabler listener bound to
                    // this object; the hidden three get no listener in this branch.
                    checkListener.fragment.spinnerType.setOnClickListener(new FirstCheckEnabler(this));
                    checkListener.fragment.spinnerStatus.setOnClickListener(new SecondCheckEnabler(this));
                    checkListener.fragment.spinnerSort.setOnClickListener(new ThirdCheckEnabler(this));
                } else if (checkListener.post.getPostType() == 12) {
                    common.ButtonTextUtils.h(checkListener.fragment.localizedContext, R.string.submit, checkListener.fragment.newPostButton);
                    androidx.recyclerview.widget.f_2.i(checkListener.fragment.localizedContext, R.string.sell_bid_price, checkListener.fragment.searchInputLayout);
                    androidx.recyclerview.widget.f_2.i(checkListener.fragment.localizedContext, R.string.sell_bid_quantity, checkListener.fragment.filterInputLayout);
                    checkListener.fragment.qualityCheckBox.setVisibility(View.VISIBLE);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.seller_quality_declaration, checkListener.fragment.qualityCheckBox);
                    checkListener.fragment.spinnerCommodity.setVisibility(View.VISIBLE);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.seller_commodity_supply_declaration, checkListener.fragment.spinnerCommodity);
                    androidx.appcompat.widget.z_2.i(checkListener.fragment.localizedContext, R.string.shareNumberToBuyerDeclaration, checkListener.fragment.spinnerRange);
                    checkListener.fragment.spinnerRange.setVisibility(View.VISIBLE);
                    checkListener.fragment.spinnerType.setVisibility(View.GONE);
                    checkListener.fragment.spinnerStatus.setVisibility(View.GONE);
                    checkListener.fragment.spinnerSort.setVisibility(View.GONE);
                    androidx.recyclerview.widget.m_2.j(checkListener.fragment.localizedContext, R.string.deal_with_buyer_advice, advice);
                    // Type 12 wires the quality, supply and share-number-to-buyer checkboxes
                    // instead, again one listener per visible box.
                    checkListener.fragment.qualityCheckBox.setOnClickListener(new FourthCheckEnabler(this));
                    checkListener.fragment.spinnerCommodity.setOnClickListener(new FirstCheckChangeListener(this));
                    checkListener.fragment.spinnerRange.setOnClickListener(new SecondCheckChangeListener(this));
                }
                // Cancel, dismiss and back-key listeners all hold this object, so they see the
                // same fragment state the submit listener reads.
                bottomSheetDialog.setOnCancelListener(new BidCancelListener(this));
                bottomSheetDialog.setOnDismissListener(new BidDismissListener(this));
                bottomSheetDialog.setOnKeyListener(new BackPressListener(this, bottomSheetDialog));
                bottomSheetDialog.show();
                // The submit listener is set after the sheet is shown. It receives this object,
                // the content layout used as its snackbar parent, the dialog it locks during
                // submission and the sheet's own progress bar.
                checkListener.fragment.newPostButton.setOnClickListener(new BidSubmitClickListener(this, constraintLayout, bottomSheetDialog, progressBar));
                // Returning here skips the busy reset below, so busy stays set for as long as the
                // sheet is open.
                return;
            } else if (task.n().size() == 1) {
                View contentRootView = checkListener.fragment.requireView();
                common.TextUtils2.h(checkListener.fragment.localizedContext, R.string.bid_available, contentRootView, BaseTransientBottomBar.LENGTH_SHORT);
            } else {
                // Any other nonzero size is reported as something_is_wrong, again without a sheet.
                View contentRootView = checkListener.fragment.requireView();
                common.TextUtils2.h(checkListener.fragment.localizedContext, R.string.something_is_wrong, contentRootView, BaseTransientBottomBar.LENGTH_SHORT);
            }
        }
        // Reached when the task.r() check fails or after either message; busy is released and the
        // progress bar hidden once more.
        checkListener.fragment.busy = false;
        checkListener.fragment.binding.progressBar.setVisibility(View.GONE);
    }
}
