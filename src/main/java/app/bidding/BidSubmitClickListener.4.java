package app.bidding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.snackbar.Snackbar;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;

import java.text.DecimalFormat;
import java.util.Map;

// The category sheet's form of BidSubmitClickListener; its dialog is `dialog` as in the other forms (`sheet` is
// the goods sheet's BidSheetListener there).
public final class BidSubmitClickListener implements View.OnClickListener {
    public final BidCheckListener2 outer;
    public final ConstraintLayout layout;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final ProgressBar bar;

    public BidSubmitClickListener(
            BidCheckListener2 outer,
            ConstraintLayout layout,
            com.google.android.material.bottomsheet.BottomSheetDialog sheet,
            ProgressBar bar) {
        this.outer = outer;
        this.layout = layout;
        this.dialog = sheet;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (outer.fragment.getContext() == null) return;
        if (outer.post.getPostType() == 11) {
            if (!outer.fragment.filterSelectorThree.isChecked() &&
                    !outer.fragment.filterSelectorFour.isChecked() &&
                    !outer.fragment.filterSelectorFive.isChecked()) return;
        } else if (outer.post.getPostType() == 12) {
            if (!outer.fragment.filterSelectorOne.isChecked() &&
                    !outer.fragment.filterSelectorTwo.isChecked() &&
                    !outer.fragment.filterSelectorSix.isChecked()) return;
        }

        outer.fragment.actionButton.setEnabled(false);
        // clear focus from price.
        outer.fragment.priceInput.clearFocus();
        // clear focus from quantity.
        outer.fragment.quantityInput.clearFocus();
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
        View anchorView = layout;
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
            if (outer.fragment.requestCodeY == 51) {
                priceBasis /= 10;
                bidString = outer.fragment.localizedContext.getResources()
                        .getString(R.string.validation_min_price_ton);
            } else if (outer.fragment.requestCodeY == 53) {
                priceBasis *= 100;
                bidString = outer.fragment.localizedContext.getResources()
                        .getString(R.string.validation_min_price_kg);
            }
            double quantityBasis = quantity;
            if (outer.fragment.requestCodeZ == 51) {
                quantityBasis *= 10.0;
            } else if (outer.fragment.requestCodeZ == 53) {
                quantityBasis /= 100.0;
            }
            if ((priceBasis < 300) || (priceBasis > 500000)) {
                shouldRefuse = true;
                outer.fragment.priceLayout.setErrorEnabled(true);
                outer.fragment.priceLayout.setError(bidString);
                outer.fragment.priceInput.requestFocus();
            } else if (priceBasis < (outer.post.getOfferPrice() * 0.5)) {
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
                shouldRefuse = true;
                outer.fragment.quantityLayout.setErrorEnabled(true);
                outer.fragment.quantityLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_bid_quantity));
                outer.fragment.quantityInput.requestFocus();
            } else if (quantityBasis < 1) {
                shouldRefuse = true;
                outer.fragment.quantityLayout.setErrorEnabled(true);
                outer.fragment.quantityLayout.setError(
                        outer.fragment.localizedContext.getResources()
                                .getString(R.string.validation_min_quantity));
                outer.fragment.quantityInput.requestFocus();
            } else {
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
                if (!shouldRefuse) {
                    if ((priceBasis * quantityBasis) < 5_000) {
                        shouldRefuse = true;
                        String minimumValue =
                                new DecimalFormat("#.##").format(5000);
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
        if (shouldRefuse) {
            outer.fragment.actionButton.setEnabled(true);
            return;
        }

        outer.fragment.binding.progressBar.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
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
        bid.setLocaleGoodsName(
                (String) ((Map) outer.post.getCatalogueItemMapTranslated()
                        .get("goodsName")).get(outer.fragment.languageCode));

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
        bid.setPostType(outer.post.getPostType());
        bid.setPosterBidCreationTimestamp(outer.post.getTimestamp());

        com.google.firebase.firestore.CollectionReference reference =
                outer.fragment.firestore.a("businessmen");
        z_2.d(outer.fragment.currentUser, reference, 3)
                .c(new BidSubmitCallback(this, bid, price, quantity));
    }
}
