package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import java.text.DecimalFormat;

import textutil.TextUtils2;

public final class BidSubmitClickListener implements View.OnClickListener {
    public final BidSheetListener sheet;
    public final ConstraintLayout layout;
    public final BottomSheetDialog dialog;
    public final ProgressBar progressBar;
    // the listeners after the profile read name the sheet listener `screen`, the layout `anchorView`, the dialog
    // `bottomSheet` and the progress bar `loadingView`
    public final BidSheetListener screen;
    public final ConstraintLayout anchorView;
    public final BottomSheetDialog bottomSheet;
    public final ProgressBar loadingView;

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
    }

    @Override
    public final void onClick(View v) {
        if (sheet.fragment.getContext() == null) {
            return;
        }

        if (sheet.post.getPostType() == 11) {
            if (!sheet.fragment.colorSetThree.isChecked() && !sheet.fragment.colorSetFour.isChecked() && !sheet.fragment.colorSetFive.isChecked()) {
                return;
            }
        } else if (sheet.post.getPostType() == 12) {
            if (!sheet.fragment.colorSetOne.isChecked() && !sheet.fragment.colorSetTwo.isChecked() && !sheet.fragment.colorSetSix.isChecked()) {
                return;
            }
        }

        sheet.fragment.actionButton.setEnabled(false);
        sheet.fragment.inputField.clearFocus();
        sheet.fragment.auxInputField.clearFocus();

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
            if ((unitIndex = sheet.fragment.categoryIndex) == 51) {
                unitQuantity = quantity * 10;
            } else if (unitIndex == 53) {
                unitQuantity = quantity / 100;
            } else {
                unitQuantity = quantity;
            }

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

                if (!belowMinLot) {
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

        if (!validation) {
            sheet.fragment.actionButton.setEnabled(true);
            return;
        }

        sheet.fragment.binding.progressOverlay.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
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
        bid.setLocaleGoodsName(sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));

        StringBuilder posterLocaleLocation = new StringBuilder();
        android.support.v4.media.a_2.f(sheet.fragment.context, R.string.at, posterLocaleLocation, " ");
        TextUtils2.appendWithSeparators(posterLocaleLocation,
                sheet.post.getLocMapTranslated().get("area").get(sheet.fragment.languageCode), ",", " ");
        posterLocaleLocation.append(sheet.post.getLocMapTranslated().get("district").get(sheet.fragment.languageCode));
        bid.setLocaleLocation(posterLocaleLocation.toString());

        if (sheet.post.getPostType() == 11) {
            bid.setNotificationTitlePlaced(
                    sheet.fragment.context.getResources().getString(R.string.sell_bid_posted) + " | "
                            + sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));
        } else if (sheet.post.getPostType() == 12) {
            bid.setNotificationTitlePlaced(
                    sheet.fragment.context.getResources().getString(R.string.buy_bid_posted) + " | "
                            + sheet.post.getCatalogueItemMapTranslated().get("goodsName").get(sheet.fragment.languageCode));
        }

        bid.setPostType(sheet.post.getPostType());

        bid.setPosterBidCreationTimestamp(sheet.post.getTimestamp());
        com.google.firebase.firestore.CollectionReference collectionRef = sheet.fragment.firestore.a("businessmen");
        androidx.appcompat.widget.z_2.d(sheet.fragment.session, collectionRef, 3)
                .c(new BidSubmitCallback(this, bid, bidPrice, quantity));
    }
}
