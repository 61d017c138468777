/*
 * Handles the submit tap of a bid sheet in four forms, chosen by the constructor used: the default
 * form built by BidResultListener, the market form from BidSheetOnCompleteListener, the category
 * form from BidCheckListener2 and the goods form from BidSheetListener. Each form reads its own
 * fragment's price and quantity fields, requires one declaration checkbox for types 11 and 12,
 * disables the submit button and runs the same checks: the price scaled by a unit code must lie in
 * 300 to 500000 and within half to one and a half times the post's offer price, the scaled
 * quantity must reach 1 and the minimum lot, and their product must lie in 5000 to 15000000. On
 * failure the button is enabled again; on success the dialog is locked, a PostBid is filled from
 * the post and handed with the raw inputs to that form's next listener.
 */
package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

import java.text.DecimalFormat;
import java.util.Map;

import com.google.firebase.firestore.CollectionReference;
import common.TextUtils2;

/**
 * SUBMIT BUTTON
 * <p>
 * Validates the entered bid price and quantity, builds the pending PostBid
 * and starts the bidder profile lookup.
 */
public final class BidSubmitClickListener implements View.OnClickListener {
    /**
     * Default form: the BidResultListener that built the sheet, the content layout whose root view
     * parents the snackbars, the dialog and its progress bar. dialog is the same object as
     * bottomSheet here.
     */
    public final BidResultListener resultListener;
    public final ConstraintLayout rootLayout;
    public final BottomSheetDialog bottomSheet;
    public final ProgressBar progressBar;
    public final BottomSheetDialog dialog;
    // the post page's form (MarketPlacePostFragment, built by BidSheetOnCompleteListener)
    public final BidSheetOnCompleteListener sheetListener;
    /**
     * Market form: the supplyCheck fields are tested for type 11 posts and the demandCheck fields
     * for type 12. The constructor stores its demandCheck4 to demandCheck6 parameters in
     * demandCheck1 to demandCheck3.
     */
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck1;
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck2;
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck3;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck1;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck2;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck3;
    /**
     * Market form sheet parts: submit button, content layout, dialog and progress bar.
     * bidSheetOnCompleteListener, anchorView, confirmButton and progressView repeat sheetListener,
     * layout, button and progressBar.
     */
    public final MaterialButton button;
    public final ConstraintLayout layout;
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;
    public final ConstraintLayout anchorView;
    public final MaterialButton confirmButton;
    public final ProgressBar progressView;
    // the category sheet's form (GoodsAsPerCategoryFragment, built by BidCheckListener2)
    public final BidCheckListener2 outer;
    /**
     * Progress bar passed by the category form; the category path shows the fragment's
     * binding.progressBar instead.
     */
    public final ProgressBar bar;
    // the posts of one goods' form (AllSpecificGoodsFragment, built by BidSheetListener)
    public final BidSheetListener sheet;
    /**
     * screen repeats sheet, and loadingView repeats the goods form's progress bar; the goods form
     * also stores its dialog in bottomSheet.
     */
    public final BidSheetListener screen;
    public final ProgressBar loadingView;

    /**
     * Default form: sheetListener, outer and sheet stay null, which is what sends onClick into the
     * default path.
     */
    public BidSubmitClickListener(BidResultListener resultListener, ConstraintLayout rootLayout, BottomSheetDialog bottomSheet, ProgressBar progressBar) {
        this.resultListener = resultListener;
        this.rootLayout = rootLayout;
        this.bottomSheet = bottomSheet;
        this.progressBar = progressBar;
        this.dialog = bottomSheet;
        this.sheetListener = null;
        this.supplyCheck1 = null;
        this.supplyCheck2 = null;
        this.supplyCheck3 = null;
        this.demandCheck1 = null;
        this.demandCheck2 = null;
        this.demandCheck3 = null;
        this.button = null;
        this.layout = null;
        this.bidSheetOnCompleteListener = null;
        this.anchorView = null;
        this.confirmButton = null;
        this.progressView = null;
        this.outer = null;
        this.bar = null;
        this.sheet = null;
        this.screen = null;
        this.loadingView = null;
    }

    /**
     * Market form, selected by a non-null sheetListener; the button passed here is disabled and
     * re-enabled by onMarketPlaceClick.
     */
    public BidSubmitClickListener(BidSheetOnCompleteListener sheetListener, com.google.android.material.checkbox.MaterialCheckBox supplyCheck1, com.google.android.material.checkbox.MaterialCheckBox supplyCheck2, com.google.android.material.checkbox.MaterialCheckBox supplyCheck3, com.google.android.material.checkbox.MaterialCheckBox demandCheck4, com.google.android.material.checkbox.MaterialCheckBox demandCheck5, com.google.android.material.checkbox.MaterialCheckBox demandCheck6, MaterialButton button, ConstraintLayout layout, com.google.android.material.bottomsheet.BottomSheetDialog dialog, ProgressBar progressBar) {
        this.sheetListener = sheetListener;
        this.supplyCheck1 = supplyCheck1;
        this.supplyCheck2 = supplyCheck2;
        this.supplyCheck3 = supplyCheck3;
        this.demandCheck1 = demandCheck4;
        this.demandCheck2 = demandCheck5;
        this.demandCheck3 = demandCheck6;
        this.button = button;
        this.layout = layout;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.bidSheetOnCompleteListener = sheetListener;
        this.anchorView = layout;
        this.confirmButton = button;
        this.progressView = progressBar;
        this.resultListener = null;
        this.rootLayout = null;
        this.bottomSheet = null;
        this.outer = null;
        this.bar = null;
        this.sheet = null;
        this.screen = null;
        this.loadingView = null;
    }

    /**
     * Category form: only outer, layout, dialog and bar are set, and layout is used only for its
     * root view as the snackbar parent.
     */
    public BidSubmitClickListener(
            BidCheckListener2 outer,
            ConstraintLayout layout,
            com.google.android.material.bottomsheet.BottomSheetDialog sheet,
            ProgressBar bar) {
        this.outer = outer;
        this.layout = layout;
        this.dialog = sheet;
        this.bar = bar;
        this.resultListener = null;
        this.rootLayout = null;
        this.bottomSheet = null;
        this.progressBar = null;
        this.sheetListener = null;
        this.supplyCheck1 = null;
        this.supplyCheck2 = null;
        this.supplyCheck3 = null;
        this.demandCheck1 = null;
        this.demandCheck2 = null;
        this.demandCheck3 = null;
        this.button = null;
        this.bidSheetOnCompleteListener = null;
        this.anchorView = null;
        this.confirmButton = null;
        this.progressView = null;
        this.sheet = null;
        this.screen = null;
        this.loadingView = null;
    }

    /**
     * Goods form: layout doubles as anchorView, dialog as bottomSheet and progressBar as
     * loadingView.
     */
    public BidSubmitClickListener(BidSheetListener sheet, ConstraintLayout layout, BottomSheetDialog dialog,
                           ProgressBar progressBar) {
        this.sheet = sheet;
        this.layout = layout;
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.screen = sheet;
        this.anchorView = layout;
        this.bottomSheet = dialog;
        this.loadingView = progressBar;
        this.resultListener = null;
        this.rootLayout = null;
        this.sheetListener = null;
        this.supplyCheck1 = null;
        this.supplyCheck2 = null;
        this.supplyCheck3 = null;
        this.demandCheck1 = null;
        this.demandCheck2 = null;
        this.demandCheck3 = null;
        this.button = null;
        this.bidSheetOnCompleteListener = null;
        this.confirmButton = null;
        this.progressView = null;
        this.outer = null;
        this.bar = null;
    }

    /**
     * Dispatch goes to the first non-null form field in the order sheetListener, outer, sheet;
     * only when all three are null does the default path below run, and it requires
     * resultListener.
     */
    @Override
    public final void onClick(View v) {
            if (sheetListener != null) {
                onMarketPlaceClick(v);
                return;
            }
            if (outer != null) {
                onCategoryClick(v);
                return;
            }
            if (sheet != null) {
                onGoodsClick(v);
                return;
            }
            // A fragment that is no longer attached has no context, so the tap is ignored and the
            // button keeps its state.
            if (resultListener.checkListener.fragment.getContext() == null) {
                return;
            } else {
                // For type 11 at least one of spinnerType, spinnerStatus and spinnerSort must be
                // checked, for type 12 one of qualityCheckBox, spinnerCommodity and spinnerRange;
                // otherwise the tap does nothing and shows no message. Other post types skip this
                // requirement.
                if (resultListener.checkListener.post.getPostType() == 11) {
                    if (!resultListener.checkListener.fragment.spinnerType.isChecked() &&
                            !resultListener.checkListener.fragment.spinnerStatus.isChecked() &&
                            !resultListener.checkListener.fragment.spinnerSort.isChecked()) {
                        return;
                    }
                } else if (resultListener.checkListener.post.getPostType() == 12) {
                    if (!resultListener.checkListener.fragment.qualityCheckBox.isChecked() &&
                            !resultListener.checkListener.fragment.spinnerCommodity.isChecked() &&
                            !resultListener.checkListener.fragment.spinnerRange.isChecked()) {
                        return;
                    }
                }
                // Disabled before validation so a second tap cannot start another submission.
                // Every failing check below enables it again; after a successful check it stays
                // disabled, and the failure paths of BidderProfileListener, BusinessLookupListener
                // and BidResultListener re-enable it.
                resultListener.checkListener.fragment.newPostButton.setEnabled(false);

                // Focus leaves both fields before they are read; the failing field later gets
                // focus back through focusView.
                resultListener.checkListener.fragment.searchEditText.clearFocus();
                resultListener.checkListener.fragment.filterEditText.clearFocus();

                // A lone "." counts as empty, so it reaches the enter-price message instead of
                // making Double.parseDouble throw a NumberFormatException.
                String price = androidx.appcompat.widget.w0_2.j(resultListener.checkListener.fragment.searchEditText);
                if (price.equals(".")) {
                    price = "";
                }
                final double rawPrice;
                if (!price.isEmpty()) {
                    rawPrice = Double.parseDouble(price);
                } else {
                    rawPrice = 0;
                }

                // The same rule for quantity: empty or "." becomes 0, and it is the empty text,
                // not the 0, that later selects validation_bid_quantity.
                String quantity = androidx.appcompat.widget.w0_2.j(resultListener.checkListener.fragment.filterEditText);
                if (quantity.equals(".")) {
                    quantity = "";
                }
                final double rawQuantity;
                if (!quantity.isEmpty()) {
                    rawQuantity = Double.parseDouble(quantity);
                } else {
                    rawQuantity = 0;
                }

                //validations
                boolean isValidated = false;
                View focusView = null;
                // Entered only with a non-empty price above 0; a price of 0 or less goes to
                // validation_zero_bid_price and an empty one to the enter-price message for the
                // post type.
                if (!price.isEmpty() && !(rawPrice <= 0)) {
                    String errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price);
                    double validatePrice = rawPrice;
                    // demandRequestCode scales the price: 51 divides by 10 and picks the ton
                    // message, 53 multiplies by 100 and picks the kg message, any other code keeps
                    // the entered value. For example 30000 with 51 becomes 3000, and 25 with 53
                    // becomes 2500.
                    if (resultListener.checkListener.fragment.demandRequestCode == 51) {
                        validatePrice = rawPrice / 10.0;
                        errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price_ton);
                    } else if (resultListener.checkListener.fragment.demandRequestCode == 53) {
                        validatePrice = rawPrice * 100.0;
                        errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price_kg);
                    }
                    double reqQuantity = rawQuantity;
                    // supplyRequestCode scales quantity the opposite way: 51 multiplies by 10 and
                    // 53 divides by 100, so 2 with 51 becomes 20 and 150 with 53 becomes 1.5.
                    if (resultListener.checkListener.fragment.supplyRequestCode == 51) {
                        reqQuantity = rawQuantity * 10;
                    } else if (resultListener.checkListener.fragment.supplyRequestCode == 53) {
                        reqQuantity = rawQuantity / 100;
                    }
                    //validate price
                    if (validatePrice < 300 || validatePrice > 500000) {
                        // The scaled price must lie in 300 to 500000 inclusive; 2000 entered with
                        // code 51 becomes 200 and fails with the ton message.
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(errorMessage);
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else if (validatePrice < resultListener.checkListener.post.getOfferPrice() * 0.5) {
                        // Band around the post's offer price: with an offer of 2400 the scaled
                        // price must lie in 1200 to 3600, below it the low-bid message shows and
                        // above it the high-bid message.
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_erronous_low_bid_price));
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else if (validatePrice > resultListener.checkListener.post.getOfferPrice() * 1.5) {
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_erronous_high_bid_price));
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else {
                        // validQty gates the value check, so a quantity error never comes with a
                        // value snackbar as well.
                        boolean validQty = false;
                        // The empty text is caught before the scaled check; otherwise an empty
                        // quantity would read as 0 and show the below-1 message.
                        if (quantity.isEmpty()) {
                            resultListener.checkListener.fragment.filterInputLayout.setErrorEnabled(true);
                            resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_bid_quantity));
                            focusView = resultListener.checkListener.fragment.filterEditText;
                        } else if (reqQuantity < 1) {
                            // The scaled quantity must be at least 1, so 50 entered with code 53,
                            // which is 0.5, fails here.
                            resultListener.checkListener.fragment.filterInputLayout.setErrorEnabled(true);
                            resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_quantity));
                            focusView = resultListener.checkListener.fragment.filterEditText;
                        } else {
                            try {
                                // Below the post's minimum lot, the message shows the lot as a
                                // whole number with the quintal label; intValue truncates, so a
                                // lot of 2.5 is shown as 2 while 2.4 still fails the check.
                                if (reqQuantity < resultListener.checkListener.post.getMinLotSize()) {
                                    resultListener.checkListener.fragment.filterInputLayout.setErrorEnabled(true);
                                    if (resultListener.checkListener.post.getPostType() == 11) {
                                        resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.supply_bid_quantity_validation, Double.valueOf(resultListener.checkListener.post.getMinLotSize()).intValue(), resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.quintal)));
                                    } else if (resultListener.checkListener.post.getPostType() == 12) {
                                        resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.demand_bid_quantity_validation, Double.valueOf(resultListener.checkListener.post.getMinLotSize()).intValue(), resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.quintal)));
                                    }
                                    focusView = resultListener.checkListener.fragment.filterEditText;
                                } else {
                                    validQty = true;
                                }
                            } catch (Exception e) {
                                // Any exception during the lot check counts as a valid quantity,
                                // so the value limits are still checked.
                                validQty = true;
                            }
                        }
                        // total bid value must lie between the limits
                        if (validQty) {
                            // The value uses the scaled figures: 2500 times 20 is 50000, inside
                            // 5000 to 15000000, while 400 times 10 is 4000 and gets the
                            // minimum-value snackbar.
                            if (validatePrice * reqQuantity < 5000.0) {
                                // "#.##" turns 5000.0 into "5000" and 15000000.0 into "15000000"
                                // for the message, without grouping separators.
                                DecimalFormat df = new DecimalFormat("#.##");
                                String limitValue = df.format(5000.0);
                                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(), resultListener.checkListener.fragment.getString(R.string.validation_bid_min_value, limitValue), Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(resultListener.checkListener.fragment.newPostButton);
                                snackbar.o();
                            } else if (validatePrice * reqQuantity > 15000000.0) {
                                DecimalFormat df = new DecimalFormat("#.##");
                                String limitValue = df.format(15000000.0);
                                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(), resultListener.checkListener.fragment.getString(R.string.validation_bid_max_value, limitValue), Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(resultListener.checkListener.fragment.newPostButton);
                                snackbar.o();
                            } else {
                                isValidated = true;
                            }
                        }
                    }
                } else if (!price.isEmpty()) {
                    resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                    resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_zero_bid_price));
                    focusView = resultListener.checkListener.fragment.searchEditText;
                } else {
                    resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                    if (resultListener.checkListener.post.getPostType() == 11) {
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_enter_buy_bid_price));
                    } else if (resultListener.checkListener.post.getPostType() == 12) {
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_enter_sell_bid_price));
                    }
                    focusView = resultListener.checkListener.fragment.searchEditText;
                }
                // Only the first failing check sets its error and focusView; the field gets focus
                // and the button is enabled so the user can correct it and submit again.
                if (!isValidated) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                } else {
                    // From here the sheet cannot be closed by back or an outside touch, so it
                    // stays open while the asynchronous lookup and write run; the failure paths of
                    // the following listeners make it cancelable again.
                    resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.VISIBLE);
                    bottomSheet.setCancelable(false);
                    bottomSheet.setCanceledOnTouchOutside(false);

                    // Build PostBid pending object
                    PostBid pendingBid = new PostBid();
                    // Every poster, location, offer and goods field is copied from the post, so
                    // the stored bid document carries them next to the bidder fields added in
                    // BidderProfileListener.
                    pendingBid.setPosterId(resultListener.checkListener.post.getPosterId());
                    pendingBid.setPosterName(resultListener.checkListener.post.getPosterName());
                    pendingBid.setPosterPhotoUrl(resultListener.checkListener.post.getPosterPhotoUrl());
                    pendingBid.setPosterMobile(resultListener.checkListener.post.getPosterMobile());
                    pendingBid.setPosterBusinessName(resultListener.checkListener.post.getBusinessName());
                    pendingBid.setPosterLocMapTranslated(resultListener.checkListener.post.getLocMapTranslated());
                    pendingBid.setPosterLocation(resultListener.checkListener.post.getLocation());
                    pendingBid.setPosterArea(resultListener.checkListener.post.getArea());
                    pendingBid.setPosterDistrict(resultListener.checkListener.post.getDistrict());
                    pendingBid.setPosterState(resultListener.checkListener.post.getState());
                    pendingBid.setPosterDistrictCd(resultListener.checkListener.post.getDistrictCd());
                    pendingBid.setPosterStateCd(resultListener.checkListener.post.getStateCd());
                    pendingBid.setPosterPostalCd(resultListener.checkListener.post.getPostalCd());
                    pendingBid.setPosterGeohash(resultListener.checkListener.post.getGeohash());
                    pendingBid.setLat(resultListener.checkListener.post.getLat());
                    pendingBid.setLng(resultListener.checkListener.post.getLng());
                    pendingBid.setPosterOfferPrice(resultListener.checkListener.post.getOfferPrice());
                    pendingBid.setPosterOfferedQuantity(resultListener.checkListener.post.getOfferedQuantity());
                    pendingBid.setPosterMinLotSize(resultListener.checkListener.post.getMinLotSize());
                    pendingBid.setPosterBidUnit(resultListener.checkListener.post.getBidUnit());
                    pendingBid.setPosterBidQuantityUnit(resultListener.checkListener.post.getQuantityUnit());
                    pendingBid.setPosterBidValidity(resultListener.checkListener.post.getValidity());
                    pendingBid.setGoodsId(resultListener.checkListener.post.getGoodsId());
                    pendingBid.setGoodsPhotoUrl(resultListener.checkListener.post.getGoodsPhotoUrl());
                    pendingBid.setGoodsName(resultListener.checkListener.post.getGoodsName());
                    pendingBid.setCatalogueItemMapTranslated(resultListener.checkListener.post.getCatalogueItemMapTranslated());
                    pendingBid.setGoodsCd(resultListener.checkListener.post.getGoodsCd());
                    pendingBid.setGoodsDesc(resultListener.checkListener.post.getGoodsDesc());
                    // Goods name for the current language; the translation maps are read without
                    // null checks, so the post must hold goodsName, area and district entries, or
                    // a NullPointerException stops the submission here.
                    pendingBid.setLocaleGoodsName(resultListener.checkListener.post.getCatalogueItemMapTranslated().get("goodsName").get(resultListener.checkListener.fragment.languageCode));
                    // The locale location starts with the R.string.at text, followed by the area
                    // and district names for the current language.
                    StringBuilder localeLocation = new StringBuilder();
                    android.support.v4.media.a_2.f(resultListener.checkListener.fragment.localizedContext, R.string.at, localeLocation, " ");
                    TextUtils2.appendAll(localeLocation, resultListener.checkListener.post.getLocMapTranslated().get("area").get(resultListener.checkListener.fragment.languageCode), ",", " ");
                    pendingBid.setLocaleLocation(localeLocation.append(resultListener.checkListener.post.getLocMapTranslated().get("district").get(resultListener.checkListener.fragment.languageCode)).toString());

                    // Type 11 posts get sell_bid_posted and type 12 posts buy_bid_posted; other
                    // types leave action null before it reaches TextUtils2.builderOf.
                    String action = null;
                    if (resultListener.checkListener.post.getPostType() == 11) {
                        action = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.sell_bid_posted);
                    } else if (resultListener.checkListener.post.getPostType() == 12) {
                        action = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.buy_bid_posted);
                    }

                    StringBuilder notificationTitle = TextUtils2.builderOf(action);
                    StringBuilder placeText = new StringBuilder();
                    android.support.v4.media.a_2.f(resultListener.checkListener.fragment.localizedContext, R.string.at, placeText, " ");
                    TextUtils2.appendAll(placeText, resultListener.checkListener.post.getLocMapTranslated().get("area").get(resultListener.checkListener.fragment.languageCode), ",", " ");
                    // In this form the notification title is the action followed by the place
                    // text, whereas the other three forms append " | " and the goods name.
                    pendingBid.setNotificationTitlePlaced(notificationTitle.append((Object) placeText.append(resultListener.checkListener.post.getLocMapTranslated().get("district").get(resultListener.checkListener.fragment.languageCode))).toString());
                    pendingBid.setPostType(resultListener.checkListener.post.getPostType());
                    pendingBid.setPosterBidCreationTimestamp(resultListener.checkListener.post.getTimestamp());

                    // Final copies of the raw, unscaled inputs; BidderProfileListener scales them
                    // itself with the same demandRequestCode and supplyRequestCode values before
                    // storing them.
                    final double fRawPrice = rawPrice;
                    final double fRawQty = rawQuantity;

                    // The businessmen collection and the current user go to z_2.d with the
                    // argument 3; BidderProfileListener receives this listener, the pending bid
                    // and the raw figures.
                    CollectionReference businessmen = resultListener.checkListener.fragment
                            .firestore.collection("businessmen");
                    androidx.appcompat.widget.z_2.d(resultListener.checkListener.fragment.currentUser, businessmen, 3)
                            .addOnCompleteListener(new BidderProfileListener(BidSubmitClickListener.this, pendingBid, fRawPrice, fRawQty));
                }
            }
        }

    /**
     * Market form: the same checks as the default path, written as a labeled block where each
     * failure breaks out with verified still 0. It reads bidInput and offerInput of the
     * MarketPlacePostFragment, requestCodeFirst as the price unit code and requestCodeSecond as
     * the quantity unit code.
     */
    public final void onMarketPlaceClick(View view) {
        // No context means the fragment is detached, so the tap is ignored and the button keeps
        // its state.
        if (sheetListener.submitListener.fragment.getContext() == null)
            return;
        // Type 11 needs one of supplyCheck1 to supplyCheck3 checked, type 12 one of demandCheck1
        // to demandCheck3; otherwise nothing happens and no message is shown.
        if (sheetListener.submitListener.post.getPostType() == 11) {
            if (!supplyCheck1.isChecked()
                    && !supplyCheck2.isChecked()
                    && !supplyCheck3.isChecked())
                return;
        } else if (sheetListener.submitListener.post.getPostType() == 12) {
            if (!demandCheck1.isChecked()
                    && !demandCheck2.isChecked()
                    && !demandCheck3.isChecked())
                return;
        }
        // button is the sheet's submit button passed to the constructor, not a fragment field; it
        // is enabled again only if a check fails.
        button.setEnabled(false);
        // drop focus from both inputs:
        sheetListener.submitListener.fragment.bidInput.clearFocus();
        sheetListener.submitListener.fragment.offerInput.clearFocus();
        // A lone "." is read as empty so Double.parseDouble never sees it.
        String price = androidx.appcompat.widget.w0_2.j(sheetListener.submitListener.fragment.bidInput);
        if (price.equals("."))
            price = "";
        double priceDouble = 0;
        if (!price.isEmpty())
            priceDouble = Double.parseDouble(price);
        // Quantity follows the same rule: empty or "." leaves quantityDouble at 0.
        String quantity = androidx.appcompat.widget.w0_2.j(sheetListener.submitListener.fragment.offerInput);
        if (quantity.equals("."))
            quantity = "";
        double quantityDouble = 0;
        if (!quantity.isEmpty())
            quantityDouble = Double.parseDouble(quantity);
        // verify props:
        int verified = 0;
        // Local copies shorten the checks; rootLayout here is the sheet's content layout, not the
        // default form's field of that name.
        MarketPlacePostFragment fragment = sheetListener.submitListener.fragment;
        Post post = sheetListener.submitListener.post;
        View rootLayout = layout;
        MaterialButton submitButton = button;
        // The label and the int share the name verified, which Java allows because labels and
        // variables are kept apart. Reaching the end of the block sets the int to 1; any break
        // leaves it 0.
        verified:
        {
            // Checks run in a fixed order: empty price, price of 0 or less, price range, offer
            // band, empty quantity, quantity below 1, minimum lot, then total value. The first
            // failure sets its error and focus and ends the block.
            if (price.isEmpty()) {
                fragment.bidInputLayout.setErrorEnabled(true);
                if (post.getPostType() == 11) {
                    fragment.bidInputLayout.setError(
                            fragment.localizedContext.getResources().getString(R.string.validation_enter_buy_bid_price));
                } else if (post.getPostType() == 12) {
                    fragment.bidInputLayout.setError(
                            fragment.localizedContext.getResources().getString(R.string.validation_enter_sell_bid_price));
                }
                fragment.bidInput.requestFocus();
                break verified;
            }
            if (priceDouble <= 0) {
                fragment.bidInputLayout.setErrorEnabled(true);
                fragment.bidInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_zero_bid_price));
                fragment.bidInput.requestFocus();
                break verified;
            }
            // bring the entered price and quantity to the units the limits are checked in
            String unitString = fragment.localizedContext.getResources().getString(R.string.validation_min_price);
            double bidPrice = priceDouble;
            // requestCodeFirst 51 divides the price by 10 with the ton message; 53 multiplies it
            // by 100 with the kg message; e.g. 30 with 53 gives 3000.
            if (fragment.requestCodeFirst == 51) {
                bidPrice = priceDouble / 10;
                unitString = fragment.localizedContext.getResources().getString(R.string.validation_min_price_ton);
            } else if (fragment.requestCodeFirst == 53) {
                bidPrice = priceDouble * 100;
                unitString = fragment.localizedContext.getResources().getString(R.string.validation_min_price_kg);
            }
            double bidQuantity = quantityDouble;
            // requestCodeSecond 51 multiplies the quantity by 10 and 53 divides it by 100; e.g. 5
            // with 51 gives 50.
            if (fragment.requestCodeSecond == 51) {
                bidQuantity = quantityDouble * 10;
            } else if (fragment.requestCodeSecond == 53) {
                bidQuantity = quantityDouble / 100;
            }
            // Range check on the scaled price, showing the message chosen with the price unit.
            if (bidPrice < 300 || bidPrice > 500000) {
                fragment.bidInputLayout.setErrorEnabled(true);
                fragment.bidInputLayout.setError(unitString);
                fragment.bidInput.requestFocus();
                break verified;
            }
            // With an offer price of 3000 the scaled price must lie in 1500 to 4500.
            if (bidPrice < (0.5 * post.getOfferPrice())) {
                fragment.bidInputLayout.setErrorEnabled(true);
                fragment.bidInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_erronous_low_bid_price));
                fragment.bidInput.requestFocus();
                break verified;
            }
            if (bidPrice > (1.5 * post.getOfferPrice())) {
                fragment.bidInputLayout.setErrorEnabled(true);
                fragment.bidInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_erronous_high_bid_price));
                fragment.bidInput.requestFocus();
                break verified;
            }
            // The empty text is tested before the scaled quantity, which would otherwise be 0 and
            // give the below-1 message.
            if (quantity.isEmpty()) {
                fragment.offerInputLayout.setErrorEnabled(true);
                fragment.offerInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_bid_quantity));
                fragment.offerInput.requestFocus();
                break verified;
            }
            // 80 entered with code 53 scales to 0.8 and fails here.
            if (bidQuantity < 1) {
                fragment.offerInputLayout.setErrorEnabled(true);
                fragment.offerInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_min_quantity));
                fragment.offerInput.requestFocus();
                break verified;
            }
            // A failing lot lookup is caught and ignored, so the value checks run as if the lot
            // were met.
            try {
                if (bidQuantity < post.getMinLotSize()) {
                    fragment.offerInputLayout.setErrorEnabled(true);
                    if (post.getPostType() == 11) {
                        fragment.offerInputLayout.setError(fragment.localizedContext.getResources().getString(
                                R.string.supply_bid_quantity_validation,
                                Double.valueOf(post.getMinLotSize()).intValue(),
                                fragment.localizedContext.getResources().getString(R.string.quintal)));
                    } else if (post.getPostType() == 12) {
                        fragment.offerInputLayout.setError(fragment.localizedContext.getResources().getString(
                                R.string.demand_bid_quantity_validation,
                                Double.valueOf(post.getMinLotSize()).intValue(),
                                fragment.localizedContext.getResources().getString(R.string.quintal)));
                    }
                    fragment.offerInput.requestFocus();
                    break verified;
                }
            } catch (Exception ex) {
            }
            // Total of the scaled figures: 3200 with quantity 1.5 gives 4800, under 5000, so the
            // minimum-value snackbar shows anchored to the submit button.
            double totalPrice = bidPrice * bidQuantity;
            if (totalPrice < 5000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String min = decimalFormat.format(5000.0);
                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(),
                        fragment.getString(R.string.validation_bid_min_value, min),
                        Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(submitButton);
                snackbar.o();
                break verified;
            }
            // 4000 with quantity 4000 gives 16000000, above the upper limit.
            if (totalPrice > 15000000) {
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String max = decimalFormat.format(15000000.0);
                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(),
                        fragment.getString(R.string.validation_bid_max_value, max),
                        Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(submitButton);
                snackbar.o();
                break verified;
            }
            verified = 1;
        }
        // Any break left verified at 0, so the button is enabled again and nothing is built or
        // sent.
        if (verified == 0) {
            button.setEnabled(true);
            return;
        }
        // The fragment's loadingView shows and the dialog is locked against back and outside
        // touches before the asynchronous steps begin.
        sheetListener.submitListener.fragment.binding.loadingView.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The bid receives the same poster and goods fields as in the default form.
        final PostBid bid = new PostBid();
        bid.setPosterId(sheetListener.submitListener.post.getPosterId());
        bid.setPosterName(sheetListener.submitListener.post.getPosterName());
        bid.setPosterPhotoUrl(sheetListener.submitListener.post.getPosterPhotoUrl());
        bid.setPosterMobile(sheetListener.submitListener.post.getPosterMobile());
        bid.setPosterBusinessName(sheetListener.submitListener.post.getBusinessName());
        bid.setPosterLocMapTranslated(sheetListener.submitListener.post.getLocMapTranslated());
        bid.setPosterLocation(sheetListener.submitListener.post.getLocation());
        bid.setPosterArea(sheetListener.submitListener.post.getArea());
        bid.setPosterDistrict(sheetListener.submitListener.post.getDistrict());
        bid.setPosterState(sheetListener.submitListener.post.getState());
        bid.setPosterDistrictCd(sheetListener.submitListener.post.getDistrictCd());
        bid.setPosterStateCd(sheetListener.submitListener.post.getStateCd());
        bid.setPosterPostalCd(sheetListener.submitListener.post.getPostalCd());
        bid.setPosterGeohash(sheetListener.submitListener.post.getGeohash());
        bid.setLat(sheetListener.submitListener.post.getLat());
        bid.setLng(sheetListener.submitListener.post.getLng());
        bid.setPosterOfferPrice(sheetListener.submitListener.post.getOfferPrice());
        bid.setPosterOfferedQuantity(sheetListener.submitListener.post.getOfferedQuantity());
        bid.setPosterMinLotSize(sheetListener.submitListener.post.getMinLotSize());
        bid.setPosterBidUnit(sheetListener.submitListener.post.getBidUnit());
        bid.setPosterBidQuantityUnit(sheetListener.submitListener.post.getQuantityUnit());
        bid.setPosterBidValidity(sheetListener.submitListener.post.getValidity());
        bid.setGoodsId(sheetListener.submitListener.post.getGoodsId());
        bid.setGoodsPhotoUrl(sheetListener.submitListener.post.getGoodsPhotoUrl());
        bid.setGoodsName(sheetListener.submitListener.post.getGoodsName());
        bid.setCatalogueItemMapTranslated(sheetListener.submitListener.post.getCatalogueItemMapTranslated());
        bid.setGoodsCd(sheetListener.submitListener.post.getGoodsCd());
        bid.setGoodsDesc(sheetListener.submitListener.post.getGoodsDesc());
        // This form reads fragment.language as the translation key for goods name and location.
        bid.setLocaleGoodsName(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
        // The location is the at text, a space, the area, "," and a space, then the district; area
        // A and district D give the at text followed by " A, D".
        StringBuilder builder = new StringBuilder();
        builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.at)).append(" ")
                .append(sheetListener.submitListener.post.getLocMapTranslated().get("area").get(sheetListener.submitListener.fragment.language)).append(",").append(" ")
                .append(sheetListener.submitListener.post.getLocMapTranslated().get("district").get(sheetListener.submitListener.fragment.language));
        bid.setLocaleLocation(builder.toString());
        // The notification title is sell_bid_posted for type 11 or buy_bid_posted for type 12,
        // then " | " and the translated goods name; other types leave it unset.
        if (sheetListener.submitListener.post.getPostType() == 11) {
            builder = new StringBuilder();
            builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.sell_bid_posted)).append(" | ").append(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
            bid.setNotificationTitlePlaced(builder.toString());
        } else if (sheetListener.submitListener.post.getPostType() == 12) {
            builder = new StringBuilder();
            builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.buy_bid_posted)).append(" | ").append(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
            bid.setNotificationTitlePlaced(builder.toString());
        }
        // Post type and the post's timestamp are copied last.
        bid.setPostType(sheetListener.submitListener.post.getPostType());
        bid.setPosterBidCreationTimestamp(sheetListener.submitListener.post.getTimestamp());
        // The same "businessmen" collection name and argument 3 as the default form;
        // BidPlacementListener is built with this listener, the bid and the raw, unscaled price
        // and quantity.
        final com.google.firebase.firestore.CollectionReference businessmen = sheetListener.submitListener.fragment.firestore.a("businessmen");
        androidx.appcompat.widget.z_2.d(sheetListener.submitListener.fragment
                        .currentUser, businessmen, 3)
                .c(new BidPlacementListener(this, bid, priceDouble, quantityDouble));
    }

    /**
     * Category form through outer: the same checks as the other forms, written as an if/else chain
     * that sets shouldRefuse, with rateUnit as the price unit code, quantityUnit as the quantity
     * unit code and actionButton as the submit button.
     */
    public void onCategoryClick(View v) {
        if (outer.fragment.getContext() == null) return;
        // Type 11 needs filterSelectorThree, Four or Five checked; type 12 needs One, Two or Six.
        // Otherwise the tap is ignored without a message.
        if (outer.post.getPostType() == 11) {
            if (!outer.fragment.filterSelectorThree.isChecked() &&
                    !outer.fragment.filterSelectorFour.isChecked() &&
                    !outer.fragment.filterSelectorFive.isChecked()) return;
        } else if (outer.post.getPostType() == 12) {
            if (!outer.fragment.filterSelectorOne.isChecked() &&
                    !outer.fragment.filterSelectorTwo.isChecked() &&
                    !outer.fragment.filterSelectorSix.isChecked()) return;
        }

        // Disabled before validation; only a refusal enables it again in this method.
        outer.fragment.actionButton.setEnabled(false);
        // clear focus from price.
        outer.fragment.priceInput.clearFocus();
        // clear focus from quantity.
        outer.fragment.quantityInput.clearFocus();
        // shouldRefuse becomes true at the first failing check and makes the method enable
        // actionButton and return.
        boolean shouldRefuse = false;
        String priceString =
                w0_2.j(outer.fragment.priceInput);
        if (priceString.equals(".")) priceString = "";
        double price = 0.0;
        if (!priceString.isEmpty()) {
            price = Double.parseDouble(priceString);
        }
        String quantityValue =
                w0_2.j(outer.fragment.quantityInput);
        if (quantityValue.equals(".")) quantityValue = "";
        double quantity = 0.0;
        if (!quantityValue.isEmpty()) {
            quantity = Double.parseDouble(quantityValue);
        }
        // layout is the sheet's content layout; only its root view is used, as the parent for the
        // value snackbars.
        View anchorView = layout;
        // An empty or "." price selects the enter-price message for the post type, and other types
        // get no message text.
        if (priceString.isEmpty()) {
            shouldRefuse = true;
            outer.fragment.priceLayout.setErrorEnabled(true);
            if (outer.post.getPostType() == 11) {
                outer.fragment.priceLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_enter_buy_bid_price));
            } else if (outer.post.getPostType() == 12) {
                outer.fragment.priceLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_enter_sell_bid_price));
            }
            outer.fragment.priceInput.requestFocus();
        } else if (price <= 0) {
            shouldRefuse = true;
            outer.fragment.priceLayout.setErrorEnabled(true);
            outer.fragment.priceLayout.setError(
                    outer.fragment.localizedContext.getResources()
                            .getString(R.string.validation_zero_bid_price));
            outer.fragment.priceInput.requestFocus();
        } else {
            String bidString = outer.fragment.localizedContext.getResources()
                    .getString(R.string.validation_min_price);
            // Price converted to the quintal basis for validation only.
            double priceBasis = price;
            // rateUnit 51 divides the price by 10 and 53 multiplies it by 100, changing the range
            // message to match; e.g. 20 with 53 gives 2000.
            if (outer.fragment.rateUnit == 51) {
                priceBasis /= 10;
                bidString = outer.fragment.localizedContext.getResources()
                        .getString(R.string.validation_min_price_ton);
            } else if (outer.fragment.rateUnit == 53) {
                priceBasis *= 100;
                bidString = outer.fragment.localizedContext.getResources()
                        .getString(R.string.validation_min_price_kg);
            }
            double quantityBasis = quantity;
            // quantityUnit 51 multiplies by 10 and 53 divides by 100; e.g. 3 with 51 gives 30.
            if (outer.fragment.quantityUnit == 51) {
                quantityBasis *= 10.0;
            } else if (outer.fragment.quantityUnit == 53) {
                quantityBasis /= 100.0;
            }
            // The scaled price must lie in 300 to 500000; outside it the unit-specific message
            // from above is shown.
            if ((priceBasis < 300) || (priceBasis > 500000)) {
                shouldRefuse = true;
                outer.fragment.priceLayout.setErrorEnabled(true);
                outer.fragment.priceLayout.setError(bidString);
                outer.fragment.priceInput.requestFocus();
            } else if (priceBasis < (outer.post.getOfferPrice() * 0.5)) {
                // With an offer price of 2000 the accepted band is 1000 to 3000 on the scaled
                // price.
                shouldRefuse = true;
                outer.fragment.priceLayout.setErrorEnabled(true);
                outer.fragment.priceLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_erronous_low_bid_price));
                outer.fragment.priceInput.requestFocus();
            } else if (priceBasis > (outer.post.getOfferPrice() * 1.5)) {
                shouldRefuse = true;
                outer.fragment.priceLayout.setErrorEnabled(true);
                outer.fragment.priceLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_erronous_high_bid_price));
                outer.fragment.priceInput.requestFocus();
            } else if (quantityValue.isEmpty()) {
                // An empty quantity is caught before the scaled check; otherwise it would read as
                // 0 and show the below-1 message.
                shouldRefuse = true;
                outer.fragment.quantityLayout.setErrorEnabled(true);
                outer.fragment.quantityLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_bid_quantity));
                outer.fragment.quantityInput.requestFocus();
            } else if (quantityBasis < 1) {
                // 60 entered with code 53 scales to 0.6 and is refused here.
                shouldRefuse = true;
                outer.fragment.quantityLayout.setErrorEnabled(true);
                outer.fragment.quantityLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_min_quantity));
                outer.fragment.quantityInput.requestFocus();
            } else {
                // shouldRefuse is set inside the try, so only a completed comparison below the lot
                // can block the value checks.
                try {
                    if (quantityBasis < outer.post.getMinLotSize()) {
                        outer.fragment.quantityLayout.setErrorEnabled(true);
                        if (outer.post.getPostType() == 11) {
                            outer.fragment.quantityLayout.setError(
                                    outer.fragment.localizedContext.getResources()
                                            .getString(R.string.supply_bid_quantity_validation,
                                                    Double.valueOf(outer.post.getMinLotSize()).intValue(),
                                                    outer.fragment.localizedContext.getResources()
                                                            .getString(R.string.quintal)));
                        } else if (outer.post.getPostType() == 12) {
                            outer.fragment.quantityLayout.setError(
                                    outer.fragment.localizedContext.getResources()
                                            .getString(R.string.demand_bid_quantity_validation,
                                                    Double.valueOf(outer.post.getMinLotSize()).intValue(),
                                                    outer.fragment.localizedContext.getResources()
                                                            .getString(R.string.quintal)));
                        }
                        outer.fragment.quantityInput.requestFocus();
                        shouldRefuse = true;
                    }
                } catch (Exception e) {
                    // A failed lot size check falls through to the bid value checks.
                }
                // Value limits run only when the lot check did not refuse; 2000 times 30 is 60000,
                // which passes.
                if (!shouldRefuse) {
                    if ((priceBasis * quantityBasis) < 5_000) {
                        shouldRefuse = true;
                        String minimumValue =
                                new DecimalFormat("#.##").format(5000);
                        // The minimum message shows "5000", from "#.##" formatting of the int
                        // 5000, on a snackbar built with the sheet's root view and actionButton.
                        Snackbar.n(anchorView.getRootView(),
                                outer.fragment.getString(R.string.validation_bid_min_value,
                                        minimumValue),
                                Snackbar.LENGTH_SHORT).i(outer.fragment.actionButton).o();
                    } else if ((priceBasis * quantityBasis) > 15_000_000) {
                        shouldRefuse = true;
                        String maximumValue =
                                new DecimalFormat("#.##").format(15_000_000);
                        Snackbar.n(anchorView.getRootView(),
                                outer.fragment.getString(R.string.validation_bid_max_value,
                                        maximumValue),
                                Snackbar.LENGTH_SHORT).i(outer.fragment.actionButton).o();
                    }
                }
            }
        }
        // A refusal enables actionButton again so the user can correct the input and retry.
        if (shouldRefuse) {
            outer.fragment.actionButton.setEnabled(true);
            return;
        }

        // The fragment's binding.progressBar shows and the dialog is locked before the bid is
        // built.
        outer.fragment.binding.progressBar.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The bid receives the same poster and goods fields as the other forms.
        final PostBid bid = new PostBid();

        bid.setPosterId(outer.post.getPosterId());
        bid.setPosterName(outer.post.getPosterName());
        bid.setPosterPhotoUrl(outer.post.getPosterPhotoUrl());
        bid.setPosterMobile(outer.post.getPosterMobile());
        bid.setPosterBusinessName(outer.post.getBusinessName());
        bid.setPosterLocMapTranslated(outer.post.getLocMapTranslated());
        bid.setPosterLocation(outer.post.getLocation());
        bid.setPosterArea(outer.post.getArea());
        bid.setPosterDistrict(outer.post.getDistrict());
        bid.setPosterState(outer.post.getState());
        bid.setPosterDistrictCd(outer.post.getDistrictCd());
        bid.setPosterStateCd(outer.post.getStateCd());
        bid.setPosterPostalCd(outer.post.getPostalCd());
        bid.setPosterGeohash(outer.post.getGeohash());
        bid.setLat(outer.post.getLat());
        bid.setLng(outer.post.getLng());
        bid.setPosterOfferPrice(outer.post.getOfferPrice());
        bid.setPosterOfferedQuantity(outer.post.getOfferedQuantity());
        bid.setPosterMinLotSize(outer.post.getMinLotSize());
        bid.setPosterBidUnit(outer.post.getBidUnit());
        bid.setPosterBidQuantityUnit(outer.post.getQuantityUnit());
        bid.setPosterBidValidity(outer.post.getValidity());
        bid.setGoodsId(outer.post.getGoodsId());
        bid.setGoodsPhotoUrl(outer.post.getGoodsPhotoUrl());
        bid.setGoodsName(outer.post.getGoodsName());
        bid.setCatalogueItemMapTranslated(outer.post.getCatalogueItemMapTranslated());

        bid.setGoodsCd(outer.post.getGoodsCd());
        bid.setGoodsDesc(outer.post.getGoodsDesc());
        // The raw Map casts read the translations for outer.fragment.languageCode; a missing
        // goodsName, area or district map throws here, before any network call.
        bid.setLocaleGoodsName(
                (String) ((Map) outer.post.getCatalogueItemMapTranslated()
                        .get("goodsName")).get(outer.fragment.languageCode));

        // Same location format as the market form: at text, space, area, comma and space,
        // district.
        StringBuilder localeLocationBuilder = new StringBuilder();
        localeLocationBuilder.append(outer.fragment.localizedContext
                .getResources().getString(R.string.at))
                .append(" ")
                .append((String) ((Map) outer.post.getLocMapTranslated()
                        .get("area"))
                        .get(outer.fragment.languageCode))
                .append(",")
                .append(" ")
                .append((String) ((Map) outer.post.getLocMapTranslated()
                        .get("district"))
                        .get(outer.fragment.languageCode));
        bid.setLocaleLocation(localeLocationBuilder.toString());

        // Title is sell_bid_posted or buy_bid_posted, " | " and the translated goods name; other
        // post types leave it unset.
        if (outer.post.getPostType() == 11) {
            bid.setNotificationTitlePlaced(
                    new StringBuilder()
                            .append(outer.fragment.localizedContext
                                    .getResources().getString(R.string.sell_bid_posted))
                            .append(" | ")
                            .append((String) ((Map) outer.post.getCatalogueItemMapTranslated()
                                    .get("goodsName"))
                                    .get(outer.fragment.languageCode)).toString());
        } else if (outer.post.getPostType() == 12) {
            bid.setNotificationTitlePlaced(
                    new StringBuilder()
                            .append(outer.fragment.localizedContext
                                    .getResources().getString(R.string.buy_bid_posted))
                            .append(" | ")
                            .append((String) ((Map) outer.post.getCatalogueItemMapTranslated()
                                    .get("goodsName"))
                                    .get(outer.fragment.languageCode)).toString());

        }
        // Post type and the post's timestamp complete the copy.
        bid.setPostType(outer.post.getPostType());
        bid.setPosterBidCreationTimestamp(outer.post.getTimestamp());

        // BidSubmitCallback receives this listener, the bid and the raw, unscaled price and
        // quantity.
        com.google.firebase.firestore.CollectionReference reference =
                outer.fragment.firestore.a("businessmen");
        z_2.d(outer.fragment.currentUser, reference, 3)
                .c(new BidSubmitCallback(this, bid, price, quantity));
    }

    // the posts of one goods' form
    public final void onGoodsClick(View v) {
        // Goods form: the same checks as the others, reading inputField for price and
        // auxInputField for quantity, altCategoryIndex as the price unit code and categoryIndex as
        // the quantity unit code; a detached fragment ignores the tap.
        if (sheet.fragment.getContext() == null) {
            return;
        }

        // Type 11 needs colorSetThree, Four or Five checked; type 12 needs One, Two or Six.
        if (sheet.post.getPostType() == 11) {
            if (!sheet.fragment.colorSetThree.isChecked() && !sheet.fragment.colorSetFour.isChecked() && !sheet.fragment.colorSetFive.isChecked()) {
                return;
            }
        } else if (sheet.post.getPostType() == 12) {
            if (!sheet.fragment.colorSetOne.isChecked() && !sheet.fragment.colorSetTwo.isChecked() && !sheet.fragment.colorSetSix.isChecked()) {
                return;
            }
        }

        // The submit button is disabled before the inputs are read; failures enable it again at
        // the end.
        sheet.fragment.actionButton.setEnabled(false);
        sheet.fragment.inputField.clearFocus();
        sheet.fragment.auxInputField.clearFocus();

        // A lone "." is treated as empty, as in the other forms.
        String bidPriceText = androidx.appcompat.widget.w0_2.j(sheet.fragment.inputField);
        if (bidPriceText.equals(".")) {
            bidPriceText = "";
        }

        double bidPrice;
        if (!bidPriceText.isEmpty()) {
            bidPrice = Double.parseDouble(bidPriceText);
        } else {
            bidPrice = 0;
        }

        // Quantity text follows the same rule and parses to 0 when empty.
        String quantityText = androidx.appcompat.widget.w0_2.j(sheet.fragment.auxInputField);
        if (quantityText.equals(".")) {
            quantityText = "";
        }
        double quantity;
        if (!quantityText.isEmpty()) {
            quantity = Double.parseDouble(quantityText);
        } else {
            quantity = 0;
        }

        // validation becomes true only when every check passes; this form reads its strings from
        // sheet.fragment.context.
        boolean validation = false;
        if (bidPriceText.isEmpty()) {
            sheet.fragment.inputLayout.setErrorEnabled(true);
            if (sheet.post.getPostType() == 11) {
                sheet.fragment.inputLayout.setError(sheet.fragment.context.getResources().
                        getString(R.string.validation_enter_buy_bid_price));
            } else if (sheet.post.getPostType() == 12) {
                sheet.fragment.inputLayout.setError(sheet.fragment.context.getResources().
                        getString(R.string.validation_enter_sell_bid_price));
            }
            sheet.fragment.inputField.requestFocus();
        } else if (bidPrice <= 0.0) {
            sheet.fragment.inputLayout.setErrorEnabled(true);
            sheet.fragment.inputLayout.setError(sheet.fragment.context.getResources().
                    getString(R.string.validation_zero_bid_price));
            sheet.fragment.inputField.requestFocus();
        } else {
            String minPriceMessage = sheet.fragment.context.getResources().getString(R.string.validation_min_price);

            // convert price and quantity to the base unit before checking the limits
            double unitPrice;
            int unitIndex;
            // unitIndex is reused for both codes. altCategoryIndex 51 divides the price by 10 with
            // the ton message, 53 multiplies it by 100 with the kg message, any other code keeps
            // it.
            if ((unitIndex = sheet.fragment.altCategoryIndex) == 51) {
                unitPrice = bidPrice / 10;
                minPriceMessage = sheet.fragment.context.getResources().getString(R.string.validation_min_price_ton);
            } else if (unitIndex == 53) {
                unitPrice = bidPrice * 100;
                minPriceMessage = sheet.fragment.context.getResources().getString(R.string.validation_min_price_kg);
            } else {
                unitPrice = bidPrice;
            }

            double unitQuantity;
            // categoryIndex 51 multiplies the quantity by 10 and 53 divides it by 100; e.g. 250
            // with 53 gives 2.5.
            if ((unitIndex = sheet.fragment.categoryIndex) == 51) {
                unitQuantity = quantity * 10;
            } else if (unitIndex == 53) {
                unitQuantity = quantity / 100;
            } else {
                unitQuantity = quantity;
            }

            // Range and offer band as in the other forms: with an offer of 2600, scaled prices
            // from 1300 to 3900 pass.
            if (unitPrice < 300.0 || unitPrice > 500000.0) {
                sheet.fragment.inputLayout.setErrorEnabled(true);
                sheet.fragment.inputLayout.setError(minPriceMessage);
                sheet.fragment.inputField.requestFocus();
            } else if (unitPrice < (sheet.post.getOfferPrice() * 0.5)) {
                sheet.fragment.inputLayout.setErrorEnabled(true);
                sheet.fragment.inputLayout.setError(sheet.fragment.context.getResources().
                        getString(R.string.validation_erronous_low_bid_price));
                sheet.fragment.inputField.requestFocus();
            } else if (unitPrice > (sheet.post.getOfferPrice() * 1.5)) {
                sheet.fragment.inputLayout.setErrorEnabled(true);
                sheet.fragment.inputLayout.setError(sheet.fragment.context.getResources().
                        getString(R.string.validation_erronous_high_bid_price));
                sheet.fragment.inputField.requestFocus();
            } else if (quantityText.isEmpty()) {
                // The empty quantity text is checked before the scaled value, which would be 0.
                sheet.fragment.auxInputLayout.setErrorEnabled(true);
                sheet.fragment.auxInputLayout.setError(sheet.fragment.context.
                        getResources().getString(R.string.validation_bid_quantity));
                sheet.fragment.auxInputField.requestFocus();
            } else if (unitQuantity < 1.0) {
                sheet.fragment.auxInputLayout.setErrorEnabled(true);
                sheet.fragment.auxInputLayout.setError(sheet.fragment.context.
                        getResources().getString(R.string.validation_min_quantity));
                sheet.fragment.auxInputField.requestFocus();
            } else {
                // belowMinLot stays false when the lot check throws, so the value checks still
                // run.
                boolean belowMinLot = false;
                try {
                    if (unitQuantity < sheet.post.getMinLotSize()) {
                        sheet.fragment.auxInputLayout.setErrorEnabled(true);
                        if (sheet.post.getPostType() == 11) {

                            sheet.fragment.auxInputLayout
                                    .setError(sheet.fragment.context.getResources()
                                            .getString(R.string.supply_bid_quantity_validation,
                                                    Double.valueOf(sheet.post.getMinLotSize()).intValue(),
                                                    sheet.fragment.context.getResources()
                                                            .getString(R.string.quintal)));
                        } else if (sheet.post.getPostType() == 12) {

                            sheet.fragment.auxInputLayout
                                    .setError(sheet.fragment.context.getResources().
                                            getString(R.string.demand_bid_quantity_validation,
                                                    Double.valueOf(sheet.post.getMinLotSize()).intValue(),
                                                    sheet.fragment.context.getResources()
                                                            .getString(R.string.quintal)));
                        }
                        sheet.fragment.auxInputField.requestFocus();
                        belowMinLot = true;
                    }
                } catch (Exception ignored) {
                }

                // Only a met or unreadable lot reaches the value limits.
                if (!belowMinLot) {
                    // 1.5E07 is 15000000, the same upper limit as the other forms; e.g. 3000 times
                    // 2.5 gives 7500, which passes.
                    double bidValue = unitPrice * unitQuantity;
                    if (bidValue < 5000.0) {
                        String minBidValue = new DecimalFormat("#.##")
                                .format(5000.0);
                        View rootView2 = layout.getRootView();
                        Snackbar snackbar = Snackbar
                                .make(rootView2, sheet.fragment
                                        .getString(R.string.validation_bid_min_value, minBidValue),
                                        Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(sheet.fragment.actionButton);
                        snackbar.show();
                    } else if (bidValue > 1.5E07) {
                        String maxBidValue = new DecimalFormat("#.##")
                                .format(1.5E07);
                        View rootView2 = layout.getRootView();
                        Snackbar snackbar = Snackbar
                                .make(rootView2, sheet.fragment
                                                .getString(R.string.validation_bid_max_value, maxBidValue),
                                        Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(sheet.fragment.actionButton);
                        snackbar.show();
                    } else {

                        validation = true;
                    }
                }
            }
        }

        // A failed check enables actionButton again and stops before anything is built.
        if (!validation) {
            sheet.fragment.actionButton.setEnabled(true);
            return;
        }

        // progressOverlay shows and the dialog is locked before the bid is built.
        sheet.fragment.binding.progressOverlay.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // The bid receives the same poster and goods fields as the other forms.
        PostBid bid = new PostBid();
        bid.setPosterId(sheet.post.getPosterId());
        bid.setPosterName(sheet.post.getPosterName());
        bid.setPosterPhotoUrl(sheet.post.getPosterPhotoUrl());
        bid.setPosterMobile(sheet.post.getPosterMobile());
        bid.setPosterBusinessName(sheet.post.getBusinessName());
        bid.setPosterLocMapTranslated(sheet.post.getLocMapTranslated());
        bid.setPosterLocation(sheet.post.getLocation());
        bid.setPosterArea(sheet.post.getArea());
        bid.setPosterDistrict(sheet.post.getDistrict());
        bid.setPosterState(sheet.post.getState());
        bid.setPosterDistrictCd(sheet.post.getDistrictCd());
        bid.setPosterStateCd(sheet.post.getStateCd());
        bid.setPosterPostalCd(sheet.post.getPostalCd());
        bid.setPosterGeohash(sheet.post.getGeohash());
        bid.setLat(sheet.post.getLat());
        bid.setLng(sheet.post.getLng());
        bid.setPosterOfferPrice(sheet.post.getOfferPrice());
        bid.setPosterOfferedQuantity(sheet.post.getOfferedQuantity());
        bid.setPosterMinLotSize(sheet.post.getMinLotSize());
        bid.setPosterBidUnit(sheet.post.getBidUnit());

        bid.setPosterBidQuantityUnit(sheet.post.getQuantityUnit());

        bid.setPosterBidValidity(sheet.post.getValidity());

        bid.setGoodsId(sheet.post.getGoodsId());
        bid.setGoodsPhotoUrl(sheet.post.getGoodsPhotoUrl());
        bid.setGoodsName(sheet.post.getGoodsName());
        bid.setCatalogueItemMapTranslated(sheet.post.getCatalogueItemMapTranslated());
        bid.setGoodsCd(sheet.post.getGoodsCd());
        bid.setGoodsDesc(sheet.post.getGoodsDesc());
        // Goods name for sheet.fragment.languageCode; the map is read without a null check.
        bid.setLocaleGoodsName(sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));

        // The location starts with the at text, then the area goes through
        // TextUtils2.appendWithSeparators with "," and " " before the district is appended.
        StringBuilder posterLocaleLocation = new StringBuilder();
        android.support.v4.media.a_2.f(sheet.fragment.context, R.string.at, posterLocaleLocation, " ");
        TextUtils2.appendWithSeparators(posterLocaleLocation,
                sheet.post.getLocMapTranslated().get("area").get(sheet.fragment.languageCode), ",", " ");
        posterLocaleLocation.append(sheet.post.getLocMapTranslated().get("district").get(sheet.fragment.languageCode));
        bid.setLocaleLocation(posterLocaleLocation.toString());

        // Title is sell_bid_posted or buy_bid_posted, " | " and the translated goods name, set
        // only for types 11 and 12.
        if (sheet.post.getPostType() == 11) {
            bid.setNotificationTitlePlaced(
                    sheet.fragment.context.getResources().getString(R.string.sell_bid_posted) + " | "
                            + sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));
        } else if (sheet.post.getPostType() == 12) {
            bid.setNotificationTitlePlaced(
                    sheet.fragment.context.getResources().getString(R.string.buy_bid_posted) + " | "
                            + sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));
        }

        // Post type and timestamp are copied as in the other forms.
        bid.setPostType(sheet.post.getPostType());

        bid.setPosterBidCreationTimestamp(sheet.post.getTimestamp());
        // This form passes sheet.fragment.session with 3; BidSubmitCallback receives the raw
        // bidPrice and quantity, not the scaled unitPrice and unitQuantity.
        com.google.firebase.firestore.CollectionReference collectionRef = sheet.fragment.firestore.a("businessmen");
        androidx.appcompat.widget.z_2.d(sheet.fragment.session, collectionRef, 3)
                .c(new BidSubmitCallback(this, bid, bidPrice, quantity));
    }
}
