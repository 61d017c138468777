package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;

import java.text.DecimalFormat;

public final class BidSubmitClickListener implements View.OnClickListener {

    public final BidSheetOnCompleteListener sheetListener;
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck1;
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck2;
    public final com.google.android.material.checkbox.MaterialCheckBox supplyCheck3;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck1;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck2;
    public final com.google.android.material.checkbox.MaterialCheckBox demandCheck3;
    public final MaterialButton button;
    public final ConstraintLayout layout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ProgressBar progressBar;
    // the listeners after the profile read name the sheet listener, layout, button and progress bar so
    public final BidSheetOnCompleteListener bidSheetOnCompleteListener;
    public final ConstraintLayout anchorView;
    public final MaterialButton confirmButton;
    public final ProgressBar progressView;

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
    }

    @Override
    public final void onClick(View view) {
        if (sheetListener.submitListener.fragment.getContext() == null)
            return;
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
        button.setEnabled(false);
        // drop focus from both inputs:
        sheetListener.submitListener.fragment.bidInput.clearFocus();
        sheetListener.submitListener.fragment.offerInput.clearFocus();
        String price = androidx.appcompat.widget.w0_2.j(sheetListener.submitListener.fragment.bidInput);
        if (price.equals("."))
            price = "";
        double priceDouble = 0;
        if (!price.isEmpty())
            priceDouble = Double.parseDouble(price);
        String quantity = androidx.appcompat.widget.w0_2.j(sheetListener.submitListener.fragment.offerInput);
        if (quantity.equals("."))
            quantity = "";
        double quantityDouble = 0;
        if (!quantity.isEmpty())
            quantityDouble = Double.parseDouble(quantity);
        // verify props:
        int verified = 0;
        MarketPlacePostFragment fragment = sheetListener.submitListener.fragment;
        Post post = sheetListener.submitListener.post;
        View rootLayout = layout;
        MaterialButton submitButton = button;
        verified:
        {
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
            if (fragment.requestCodeFirst == 51) {
                bidPrice = priceDouble / 10;
                unitString = fragment.localizedContext.getResources().getString(R.string.validation_min_price_ton);
            } else if (fragment.requestCodeFirst == 53) {
                bidPrice = priceDouble * 100;
                unitString = fragment.localizedContext.getResources().getString(R.string.validation_min_price_kg);
            }
            double bidQuantity = quantityDouble;
            if (fragment.requestCodeSecond == 51) {
                bidQuantity = quantityDouble * 10;
            } else if (fragment.requestCodeSecond == 53) {
                bidQuantity = quantityDouble / 100;
            }
            if (bidPrice < 300 || bidPrice > 500000) {
                fragment.bidInputLayout.setErrorEnabled(true);
                fragment.bidInputLayout.setError(unitString);
                fragment.bidInput.requestFocus();
                break verified;
            }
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
            if (quantity.isEmpty()) {
                fragment.offerInputLayout.setErrorEnabled(true);
                fragment.offerInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_bid_quantity));
                fragment.offerInput.requestFocus();
                break verified;
            }
            if (bidQuantity < 1) {
                fragment.offerInputLayout.setErrorEnabled(true);
                fragment.offerInputLayout.setError(
                        fragment.localizedContext.getResources().getString(R.string.validation_min_quantity));
                fragment.offerInput.requestFocus();
                break verified;
            }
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
        if (verified == 0) {
            button.setEnabled(true);
            return;
        }
        sheetListener.submitListener.fragment.binding.loadingView.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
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
        bid.setLocaleGoodsName(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
        StringBuilder builder = new StringBuilder();
        builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.at)).append(" ")
                .append(sheetListener.submitListener.post.getLocMapTranslated().get("area").get(sheetListener.submitListener.fragment.language)).append(",").append(" ")
                .append(sheetListener.submitListener.post.getLocMapTranslated().get("district").get(sheetListener.submitListener.fragment.language));
        bid.setLocaleLocation(builder.toString());
        if (sheetListener.submitListener.post.getPostType() == 11) {
            builder = new StringBuilder();
            builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.sell_bid_posted)).append(" | ").append(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
            bid.setNotificationTitlePlaced(builder.toString());
        } else if (sheetListener.submitListener.post.getPostType() == 12) {
            builder = new StringBuilder();
            builder.append(sheetListener.submitListener.fragment.localizedContext.getResources().getString(R.string.buy_bid_posted)).append(" | ").append(sheetListener.submitListener.post.getCatalogueItemMapTranslated().get("goodsName").get(sheetListener.submitListener.fragment.language));
            bid.setNotificationTitlePlaced(builder.toString());
        }
        bid.setPostType(sheetListener.submitListener.post.getPostType());
        bid.setPosterBidCreationTimestamp(sheetListener.submitListener.post.getTimestamp());
        final com.google.firebase.firestore.CollectionReference businessmen = sheetListener.submitListener.fragment.firestore.a("businessmen");
        androidx.appcompat.widget.z_2.d(sheetListener.submitListener.fragment
                        .currentUser, businessmen, 3)
                .c(new BidPlacementListener(this, bid, priceDouble, quantityDouble));
    }
}
