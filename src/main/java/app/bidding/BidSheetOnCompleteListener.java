/*
 * Handles the completion of a Firestore QuerySnapshot task, and on the empty-result path builds
 * the full new-bid bottom sheet for submitter.post. The sheet is filled from the post: goods
 * photo, translated goods name and location, a price summary worded by post type and language,
 * unit pickers, and the declaration checkboxes that match the post type. The bid and offer input
 * views are written to the fragment as shared fields. Helper listeners receive this instance and
 * reach them through the submitter. Every path that does not show the sheet clears
 * fragment.processing.
 */
package app.bidding;

import android.animation.ValueAnimator;
import android.text.InputFilter;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;
import com.drabevel.ganeshmandi.util.DecimalInputFilter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

import com.google.android.material.checkbox.MaterialCheckBox;
import common.ButtonTextUtils;
import common.TextUtils2;
import com.drabevel.ganeshmandi.util.GlideApp;

public final class BidSheetOnCompleteListener implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {

    /**
     * Every BidSubmitListener field refers to the same submitter object, and both Query fields
     * refer to the same postDocument, so reading any one of them is equivalent.
     */
    public final BidSubmitListener submitter;

    public final com.google.firebase.firestore.Query postDocument;

    public final BidSubmitListener bidSubmitListener;
    public final BidSubmitListener host;
    public final BidSubmitListener submitListener;
    public final com.google.firebase.firestore.Query query;

    public BidSheetOnCompleteListener(BidSubmitListener submitter, com.google.firebase.firestore.Query postDocument) {
        this.submitter = submitter;
        this.postDocument = postDocument;
        this.bidSubmitListener = submitter;
        this.host = submitter;
        this.submitListener = submitter;
        this.query = postDocument;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
        // The progress view is hidden first on every completion. The zero-result branch returns
        // before reaching the second hide at the end.
        submitter.fragment.binding.progressView.setVisibility(View.GONE);
        // The result is inspected only when task.r() holds; otherwise the processing flag is
        // simply cleared. The size of task.n() picks the branch: 0 builds the new-bid sheet, 1
        // reports bid_available, and anything else reports something_is_wrong.
        if (task.r()) {
            if (task.n().size() == 0) {
                // A fresh dialog is inflated on each zero-result completion. requireContext throws
                // IllegalStateException if the fragment is no longer attached when the task
                // finishes.
                BottomSheetDialog newBidBottomSheet = new BottomSheetDialog(submitter.fragment.requireContext());
                newBidBottomSheet.setContentView(R.layout.bottom_sheet_new_bid);
                ProgressBar progressBar = newBidBottomSheet.findViewById(R.id.progressBar_new_bid);
                ConstraintLayout constraintLayout = newBidBottomSheet.findViewById(R.id.constraintLayout);
                MaterialTextView bidValueText = newBidBottomSheet.findViewById(R.id.textView_bid_value);
                // The price and quantity input views are stored on the fragment so code outside
                // this method can read them. Each new sheet overwrites the references left by the
                // previous one.
                submitter.fragment.bidInputLayout = newBidBottomSheet.findViewById(R.id.textInputLayout_new_bid_offer_price);
                submitter.fragment.bidInput = newBidBottomSheet.findViewById(R.id.editText_new_bid_offer_price);
                // setFilters replaces the whole filter array, so DecimalInputFilter becomes the
                // only filter on the price field, displacing any set earlier, such as a maxLength
                // from the layout.
                submitter.fragment.bidInput.setFilters(new InputFilter[]{new DecimalInputFilter()});
                AutoCompleteTextView editTextRateUnit = newBidBottomSheet.findViewById(R.id.autoCompleteTextViewRateUnit);
                submitter.fragment.offerInputLayout = newBidBottomSheet.findViewById(R.id.textInputLayout_new_bid_offer_quantity);
                submitter.fragment.offerInput = newBidBottomSheet.findViewById(R.id.editText_new_bid_offer_quantity);
                AutoCompleteTextView editTextQuantityUnit = newBidBottomSheet.findViewById(R.id.autoCompleteTextViewQuantityUnit);
                MaterialCheckBox qualityCheckBox = newBidBottomSheet.findViewById(R.id.checkBox_sellerQualityDeclaration);
                MaterialCheckBox supplyCheckBox = newBidBottomSheet.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);
                MaterialCheckBox pickupCheckBox = newBidBottomSheet.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
                MaterialCheckBox paymentCheckBox = newBidBottomSheet.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);
                MaterialCheckBox shareNumberToBuyerDeclaration = newBidBottomSheet.findViewById(R.id.checkBox_Share_Number_To_Buyer_Declaration);
                MaterialCheckBox shareNumberToSellerDeclaration = newBidBottomSheet.findViewById(R.id.checkBox_Share_Number_To_Seller_Declaration);
                TextView adviceText = newBidBottomSheet.findViewById(R.id.textView_advice);
                MaterialTextView offerText = newBidBottomSheet.findViewById(R.id.textView_plan_offer_text);
                androidx.recyclerview.widget.m_2.j(submitter.fragment.localizedContext, R.string.offer_text, offerText);
                // The plan offer text is driven from 0.6 to 1.0 over 7000 ms in a single run with
                // no repeat. Each frame value goes to ScaleAnimatorListener bound to offerText,
                // and the animation starts before the sheet is shown.
                ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1.0f);
                animator.setDuration(7000);
                animator.addUpdateListener(new ScaleAnimatorListener(offerText));
                animator.start();
                MaterialButton submitBidButton = newBidBottomSheet.findViewById(R.id.button_new_bid);
                ImageView imageViewGoodsPhoto = newBidBottomSheet.findViewById(R.id.cicleImageView_goods_photo);
                TextView textViewGoodsName = newBidBottomSheet.findViewById(R.id.textView_goods_name);
                TextView textViewGoodsLocation = newBidBottomSheet.findViewById(R.id.textView_goods_location);
                TextView textViewBasePrice = newBidBottomSheet.findViewById(R.id.textView_demand_supply_base_price);
                // The rest of the sheet is set up only when the post has a non-empty goods photo
                // URL and the layout contains the photo view. If either check fails, processing is
                // cleared and the dialog is never shown.
                if (submitter.post.getGoodsPhotoUrl() != null && !submitter.post.getGoodsPhotoUrl().isEmpty()) {
                    if (imageViewGoodsPhoto != null) {
                        // The StorageReference obtained from the photo URL goes into the GlideApp
                        // chain whose last call takes imageViewGoodsPhoto.
                        com.google.firebase.storage.StorageReference request = com.google.firebase.storage.FirebaseStorage.a().e(submitter.post.getGoodsPhotoUrl());
                        GlideApp.v(newBidBottomSheet.getContext())
                                .p(request)
                                .c().M(imageViewGoodsPhoto);
                        // The goods name is nested as catalogue map, then "goodsName", then
                        // language code. If the language key is absent, the lookup yields null.
                        if (submitter.post.getCatalogueItemMapTranslated() != null && submitter.post.getCatalogueItemMapTranslated().get("goodsName") != null) {
                            textViewGoodsName.setText(((Map<String, String>) Objects.requireNonNull(submitter.post.getCatalogueItemMapTranslated().get("goodsName"))).get(submitter.fragment.language));
                        }
                        // Location needs both the "area" and "district" maps and both translated
                        // values; otherwise the location text is left as the layout set it.
                        if (submitter.post.getLocMapTranslated() != null && submitter.post.getLocMapTranslated().get("area") != null && submitter.post.getLocMapTranslated().get("district") != null) {
                            String area = ((Map<String, String>) Objects.requireNonNull(submitter.post.getLocMapTranslated().get("area"))).get(submitter.fragment.language);
                            String district = ((Map<String, String>) Objects.requireNonNull(submitter.post.getLocMapTranslated().get("district"))).get(submitter.fragment.language);
                            if (area != null && district != null) {
                                // For Odia, trim values that end with "|"
                                if (Objects.equals(submitter.fragment.language, "or")) {
                                    // This test is true when "|" is the last character. An empty
                                    // string also passes, since both sides are then -1.
                                    if (area.lastIndexOf("|") == area.length() - 1) {
                                        area = TextUtils2.trimEnd(area, 2, 0);
                                    }
                                    if (district.lastIndexOf("|") == district.length() - 1) {
                                        district = TextUtils2.trimEnd(district, 2, 0);
                                    }
                                }
                                textViewGoodsLocation.setText(area + ", " + district);
                            }
                        }
                        MarketPlacePostFragment fragment = submitter.fragment;
                        Post post = submitter.post;
                        // Rounds the offer price to two decimals: 1234.567 gives 123456.7,
                        // Math.round gives 123457, and dividing by 100.0 yields 1234.57.
                        double postPrice = Math.round(post.getOfferPrice() * 100.0) / 100.0;
                        DecimalFormat dft = new DecimalFormat("#");
                        dft.setMaximumFractionDigits(2);
                        // Expiry is formatted as day, short month name, then 12-hour hour.minute
                        // and an AM/PM marker, in the default locale and time zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, h.mm a");
                        String date = null;
                        // Any formatting failure is swallowed and leaves date null, which later
                        // suppresses the validity suffix.
                        try {
                            if (post.getExpiryDate() != null) {
                                date = sdf.format(post.getExpiryDate());
                            }
                        } catch (Exception ignored) {
                        }
                        // No base-price text is written when the rounded price is zero or negative
                        // or the view is missing. Post type 11 builds sell wording and type 12 buy
                        // wording; any other type only clears processing.
                        if (textViewBasePrice != null && postPrice > 0) {
                            if (post.getPostType() == 11) {
                                String posterText;
                                // English uses available_for_sell and post_validity_text; any
                                // other language uses the variants ending in 1. The arguments are
                                // offered quantity, quintal label, translated goods name, price
                                // with quintal label, then postPrice / 100 with kg label, so 2500
                                // per quintal becomes 25.0.
                                if (fragment.language.equals("en")) {
                                    posterText = fragment.localizedContext.getResources().getString(R.string.available_for_sell
                                            , post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal)
                                            , ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language)
                                            , postPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                            postPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    // Min-order and validity parts are each appended after a " ***
                                    // " separator. Min order is added only when the lot size
                                    // exceeds 1, and validity only when an expiry exists and
                                    // formatting succeeded. An exception here keeps whatever text
                                    // was built so far.
                                    try {
                                        if (post.getMinLotSize() > 1) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.localizedContext.getResources().getString(R.string.quintal);
                                        }
                                        if (post.getExpiryDate() != null && date != null) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.post_validity_text, date);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // Same argument order as the English form, using
                                    // available_for_sell1.
                                    posterText = fragment.localizedContext.getResources().getString(R.string.available_for_sell1
                                            , post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal)
                                            , ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language)
                                            , postPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                            postPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    try {
                                        if (post.getMinLotSize() > 1) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.localizedContext.getResources().getString(R.string.quintal);
                                        }
                                        if (post.getExpiryDate() != null && date != null) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.post_validity_text1, date);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                // The final text is the poster text, " *** ", the
                                // bid_submission_req notice and a trailing " * ". With both min
                                // order and validity it has four segments separated by " *** ".
                                String text = posterText + " *** " + fragment.localizedContext.getResources().getString(R.string.bid_submission_req) + " * ";
                                textViewBasePrice.setText(text);
                            } else if (post.getPostType() == 12) {
                                String posterText;
                                if (fragment.language.equals("en")) {
                                    posterText = fragment.localizedContext.getResources().getString(R.string.available_for_buy
                                            , post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal)
                                            , ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language)
                                            , postPrice, fragment.localizedContext.getResources().getString(R.string.quintal),
                                            postPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    try {
                                        if (post.getMinLotSize() > 1) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.localizedContext.getResources().getString(R.string.quintal);
                                        }
                                        if (post.getExpiryDate() != null && date != null) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.post_validity_text, date);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                } else {
                                    // Unlike the other three forms, available_for_buy1 takes the
                                    // price and quintal label first, then quantity, quintal label
                                    // and goods name, then the per-kg price with kg label.
                                    posterText = fragment.localizedContext.getResources().getString(R.string.available_for_buy1
                                            , postPrice, fragment.localizedContext.getResources().getString(R.string.quintal)
                                            , post.getOfferedQuantity(), fragment.localizedContext.getResources().getString(R.string.quintal),
                                            ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.language)
                                            , postPrice / 100, fragment.localizedContext.getResources().getString(R.string.kg));
                                    try {
                                        if (post.getMinLotSize() > 1) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.localizedContext.getResources().getString(R.string.quintal);
                                        }
                                        if (post.getExpiryDate() != null && date != null) {
                                            posterText += " *** " + fragment.localizedContext.getResources().getString(R.string.post_validity_text1, date);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                                String text = posterText + " *** " + fragment.localizedContext.getResources().getString(R.string.bid_submission_req) + " * ";
                                textViewBasePrice.setText(text);
                            } else {
                                // Processing is cleared here, but execution continues, so the
                                // sheet is still built and shown for this post type without any
                                // price text.
                                fragment.processing = false;
                            }
                        }
                        // Both watchers are attached to the input views stored on the fragment,
                        // and each receives this instance and bidValueText.
                        submitter.fragment.bidInput.addTextChangedListener(new PrimaryPriceWatcher(this, bidValueText));
                        submitter.fragment.offerInput.addTextChangedListener(new SecondaryPriceWatcher(this, bidValueText));

                        // Rate units are kg, quintal and ton, in that order, each built from
                        // TextUtils2.builderOf("/") plus the unit resource. Position 0, kg, is
                        // preselected below.
                        String[] RATE_UNITS = new String[]{
                                ButtonTextUtils.appendString(submitter.fragment.localizedContext, R.string.kg, TextUtils2.builderOf("/")),
                                ButtonTextUtils.appendString(submitter.fragment.localizedContext, R.string.quintal, TextUtils2.builderOf("/")),
                                ButtonTextUtils.appendString(submitter.fragment.localizedContext, R.string.ton, TextUtils2.builderOf("/"))};

                        ArrayAdapter<String> editTextRateUnitAdapter = new ArrayAdapter<>(submitter.fragment.getContext(), android.R.layout.simple_dropdown_item_1line, RATE_UNITS);
                        editTextRateUnit.setAdapter(editTextRateUnitAdapter);
                        // Passing false to setText fills the field without filtering the dropdown,
                        // so all three units stay listed.
                        editTextRateUnit.setText(editTextRateUnitAdapter.getItem(0), false);
                        editTextRateUnit.setOnItemClickListener(new PrimaryUnitClickListener(this, bidValueText));

                        String[] quantityUnits = new String[]{submitter.fragment.localizedContext.getResources().getString(R.string.kg),
                                submitter.fragment.localizedContext.getResources().getString(R.string.quintal),
                                submitter.fragment.localizedContext.getResources().getString(R.string.ton)};
                        ArrayAdapter<String> editTextQuantityUnitAdapter = new ArrayAdapter<>(submitter.fragment.getContext(), android.R.layout.simple_dropdown_item_1line, quantityUnits);
                        editTextQuantityUnit.setAdapter(editTextQuantityUnitAdapter);
                        // Index 1, quintal, is the default quantity unit, the same unit the price
                        // summary uses.
                        editTextQuantityUnit.setText(editTextQuantityUnitAdapter.getItem(1), false);
                        editTextQuantityUnit.setOnItemClickListener(new SecondaryUnitClickListener(this, bidValueText));
                        // Type 11 shows the three buyer-side declarations and hides the
                        // seller-side ones; type 12 does the reverse. Each visible box's click
                        // listener gets the box, the submit button and the other two visible boxes
                        // of its set. Other types leave every box, hint and button label as the
                        // layout defines them.
                        if (submitter.post.getPostType() == 11) {
                            ButtonTextUtils.setText(submitter.fragment.localizedContext, R.string.submit, submitBidButton);
                            androidx.recyclerview.widget.f_2.i(submitter.fragment.localizedContext, R.string.buy_bid_price, submitter.fragment.bidInputLayout);
                            submitter.fragment.offerInputLayout.setHint(submitter.fragment.localizedContext.getResources().getString(R.string.buy_bid_quantity));
                            pickupCheckBox.setVisibility(View.VISIBLE);
                            pickupCheckBox.setText(submitter.fragment.localizedContext.getResources().getString(R.string.buyer_commodity_pickup_declaration));
                            paymentCheckBox.setVisibility(View.VISIBLE);
                            z_2.i(submitter.fragment.localizedContext, R.string.buyer_commodity_payment_declaration, paymentCheckBox);
                            shareNumberToSellerDeclaration.setText(submitter.fragment.localizedContext.getResources().getString(R.string.shareNumberToSellerDeclaration));
                            shareNumberToSellerDeclaration.setVisibility(View.VISIBLE);
                            qualityCheckBox.setVisibility(View.GONE);
                            supplyCheckBox.setVisibility(View.GONE);
                            shareNumberToBuyerDeclaration.setVisibility(View.GONE);
                            adviceText.setText(submitter.fragment.localizedContext.getResources().getString(R.string.deal_with_seller_advice));
                            pickupCheckBox.setOnClickListener(new ButtonGateClickListener(pickupCheckBox, submitBidButton, paymentCheckBox, shareNumberToSellerDeclaration));
                            paymentCheckBox.setOnClickListener(new ConfirmGateClickListener(paymentCheckBox, submitBidButton, pickupCheckBox, shareNumberToSellerDeclaration));
                            shareNumberToSellerDeclaration.setOnClickListener(new AcceptGateClickListener(shareNumberToSellerDeclaration, submitBidButton, pickupCheckBox, paymentCheckBox));
                        } else if (submitter.post.getPostType() == 12) {
                            ButtonTextUtils.setText(submitter.fragment.localizedContext, R.string.submit, submitBidButton);
                            androidx.recyclerview.widget.f_2.i(submitter.fragment.localizedContext, R.string.sell_bid_price, submitter.fragment.bidInputLayout);
                            submitter.fragment.offerInputLayout.setHint(submitter.fragment.localizedContext.getResources().getString(R.string.sell_bid_quantity));
                            qualityCheckBox.setVisibility(View.VISIBLE);
                            qualityCheckBox.setText(submitter.fragment.localizedContext.getResources().getString(R.string.seller_quality_declaration));
                            supplyCheckBox.setVisibility(View.VISIBLE);
                            z_2.i(submitter.fragment.localizedContext, R.string.seller_commodity_supply_declaration, supplyCheckBox);
                            shareNumberToBuyerDeclaration.setText(submitter.fragment.localizedContext.getResources().getString(R.string.shareNumberToBuyerDeclaration));
                            shareNumberToBuyerDeclaration.setVisibility(View.VISIBLE);
                            pickupCheckBox.setVisibility(View.GONE);
                            paymentCheckBox.setVisibility(View.GONE);
                            shareNumberToSellerDeclaration.setVisibility(View.GONE);
                            adviceText.setText(submitter.fragment.localizedContext.getResources().getString(R.string.deal_with_buyer_advice));
                            qualityCheckBox.setOnClickListener(new SubmitGateClickListener(qualityCheckBox, submitBidButton, supplyCheckBox, shareNumberToBuyerDeclaration));
                            supplyCheckBox.setOnClickListener(new BidConfirmEnableListener(supplyCheckBox, submitBidButton, qualityCheckBox, shareNumberToBuyerDeclaration));
                            shareNumberToBuyerDeclaration.setOnClickListener(new BidTermsEnableListener(shareNumberToBuyerDeclaration, submitBidButton, qualityCheckBox, supplyCheckBox));
                        }

                        // Cancel, dismiss and key callbacks all receive this instance; the key
                        // listener also gets the dialog itself.
                        newBidBottomSheet.setOnCancelListener(new BidCancelListener(this));

                        newBidBottomSheet.setOnDismissListener(new BidDismissListener(this));

                        newBidBottomSheet.setOnKeyListener(new BidBackPressListener(this, newBidBottomSheet));
                        newBidBottomSheet.show();
                        // The submit click listener is attached after show(). It receives all six
                        // declaration boxes, visible or hidden, plus the button, layout, dialog
                        // and progress bar.
                        submitBidButton.setOnClickListener(new BidSubmitClickListener(this, pickupCheckBox, paymentCheckBox, shareNumberToSellerDeclaration, qualityCheckBox, supplyCheckBox, shareNumberToBuyerDeclaration, submitBidButton, constraintLayout, newBidBottomSheet, progressBar));
                    } else {
                        submitter.fragment.processing = false;
                    }
                } else {
                    submitter.fragment.processing = false;
                }
                return;
            } else if (task.n().size() == 1) {
                // Exactly one document: a short Snackbar with bid_available is built and the flag
                // cleared, and no sheet is created.
                Snackbar.make(submitter.fragment.requireView(), submitter.fragment.localizedContext.getResources().getString(com.drabevel.ganeshmandi.R.string.bid_available)
                        , Snackbar.LENGTH_SHORT).o();
                submitter.fragment.processing = false;
            } else {
                // Two or more documents get the something_is_wrong text instead.
                Snackbar.make(submitter.fragment.requireView(), submitter.fragment.localizedContext.getResources().getString(R.string.something_is_wrong)
                        , Snackbar.LENGTH_SHORT).o();
                submitter.fragment.processing = false;
            }
        } else {
            // When task.r() is false, only the flag is cleared and no message is built.
            submitter.fragment.processing = false;
        }
        submitter.fragment.binding.progressView.setVisibility(View.GONE);
    }
}
