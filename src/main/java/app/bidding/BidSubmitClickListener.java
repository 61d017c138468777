package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import java.text.DecimalFormat;

import com.google.firebase.firestore.CollectionReference;
import util.TextUtils2;

/**
 * SUBMIT BUTTON
 * <p>
 * Validates the entered bid price and quantity, builds the pending PostBid
 * and starts the bidder profile lookup.
 */
public final class BidSubmitClickListener implements View.OnClickListener {
    public final BidResultListener resultListener;
    public final ConstraintLayout rootLayout;
    public final BottomSheetDialog bottomSheet;
    public final ProgressBar progressBar;
    // the listeners after the profile read name the dialog `dialog`
    public final BottomSheetDialog dialog;

    public BidSubmitClickListener(BidResultListener resultListener, ConstraintLayout rootLayout, BottomSheetDialog bottomSheet, ProgressBar progressBar) {
        this.resultListener = resultListener;
        this.rootLayout = rootLayout;
        this.bottomSheet = bottomSheet;
        this.progressBar = progressBar;
        this.dialog = bottomSheet;
    }

    @Override
    public final void onClick(View v) {
            if (resultListener.checkListener.fragment.getContext() == null) {
                return;
            } else {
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
                resultListener.checkListener.fragment.newPostButton.setEnabled(false);

                resultListener.checkListener.fragment.searchEditText.clearFocus();
                resultListener.checkListener.fragment.filterEditText.clearFocus();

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
                if (!price.isEmpty() && !(rawPrice <= 0)) {
                    String errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price);
                    double validatePrice = rawPrice;
                    if (resultListener.checkListener.fragment.demandRequestCode == 51) {
                        validatePrice = rawPrice / 10.0;
                        errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price_ton);
                    } else if (resultListener.checkListener.fragment.demandRequestCode == 53) {
                        validatePrice = rawPrice * 100.0;
                        errorMessage = resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_price_kg);
                    }
                    double reqQuantity = rawQuantity;
                    if (resultListener.checkListener.fragment.supplyRequestCode == 51) {
                        reqQuantity = rawQuantity * 10;
                    } else if (resultListener.checkListener.fragment.supplyRequestCode == 53) {
                        reqQuantity = rawQuantity / 100;
                    }
                    //validate price
                    if (validatePrice < 300 || validatePrice > 500000) {
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(errorMessage);
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else if (validatePrice < resultListener.checkListener.post.getOfferPrice() * 0.5) {
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_erronous_low_bid_price));
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else if (validatePrice > resultListener.checkListener.post.getOfferPrice() * 1.5) {
                        resultListener.checkListener.fragment.searchInputLayout.setErrorEnabled(true);
                        resultListener.checkListener.fragment.searchInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_erronous_high_bid_price));
                        focusView = resultListener.checkListener.fragment.searchEditText;
                    } else {
                        boolean validQty = false;
                        if (quantity.isEmpty()) {
                            resultListener.checkListener.fragment.filterInputLayout.setErrorEnabled(true);
                            resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_bid_quantity));
                            focusView = resultListener.checkListener.fragment.filterEditText;
                        } else if (reqQuantity < 1) {
                            resultListener.checkListener.fragment.filterInputLayout.setErrorEnabled(true);
                            resultListener.checkListener.fragment.filterInputLayout.setError(resultListener.checkListener.fragment.localizedContext.getResources().getString(R.string.validation_min_quantity));
                            focusView = resultListener.checkListener.fragment.filterEditText;
                        } else {
                            try {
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
                                validQty = true;
                            }
                        }
                        // total bid value must lie between the limits
                        if (validQty) {
                            if (validatePrice * reqQuantity < 5000.0) {
                                DecimalFormat df = new DecimalFormat("#.##");
                                String limitValue = df.format(5000.0);
                                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(), resultListener.checkListener.fragment.getString(R.string.validation_bid_min_value, limitValue), -1);
                                snackbar.setAnchorView(resultListener.checkListener.fragment.newPostButton);
                                snackbar.o();
                            } else if (validatePrice * reqQuantity > 15000000.0) {
                                DecimalFormat df = new DecimalFormat("#.##");
                                String limitValue = df.format(15000000.0);
                                Snackbar snackbar = Snackbar.make(rootLayout.getRootView(), resultListener.checkListener.fragment.getString(R.string.validation_bid_max_value, limitValue), -1);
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
                if (!isValidated) {
                    if (focusView != null) {
                        focusView.requestFocus();
                    }
                    resultListener.checkListener.fragment.newPostButton.setEnabled(true);
                } else {
                    resultListener.checkListener.fragment.binding.loadingIndicator.setVisibility(View.VISIBLE);
                    bottomSheet.setCancelable(false);
                    bottomSheet.setCanceledOnTouchOutside(false);

                    // Build PostBid pending object
                    PostBid pendingBid = new PostBid();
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
                    pendingBid.setLocaleGoodsName(resultListener.checkListener.post.getCatalogueItemMapTranslated().get("goodsName").get(resultListener.checkListener.fragment.languageCode));
                    StringBuilder localeLocation = new StringBuilder();
                    android.support.v4.media.a_2.f(resultListener.checkListener.fragment.localizedContext, R.string.at, localeLocation, " ");
                    TextUtils2.appendAll(localeLocation, resultListener.checkListener.post.getLocMapTranslated().get("area").get(resultListener.checkListener.fragment.languageCode), ",", " ");
                    pendingBid.setLocaleLocation(localeLocation.append(resultListener.checkListener.post.getLocMapTranslated().get("district").get(resultListener.checkListener.fragment.languageCode)).toString());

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
                    pendingBid.setNotificationTitlePlaced(notificationTitle.append((Object) placeText.append(resultListener.checkListener.post.getLocMapTranslated().get("district").get(resultListener.checkListener.fragment.languageCode))).toString());
                    pendingBid.setPostType(resultListener.checkListener.post.getPostType());
                    pendingBid.setPosterBidCreationTimestamp(resultListener.checkListener.post.getTimestamp());

                    final double fRawPrice = rawPrice;
                    final double fRawQty = rawQuantity;

                    CollectionReference businessmen = resultListener.checkListener.fragment
                            .firestore.collection("businessmen");
                    androidx.appcompat.widget.z_2.d(resultListener.checkListener.fragment.currentUser, businessmen, 3)
                            .addOnCompleteListener(new BidderProfileListener(BidSubmitClickListener.this, pendingBid, fRawPrice, fRawQty));
                }
            }
        }
}
