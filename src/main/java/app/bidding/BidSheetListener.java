/*
 * Handles the result of a Firestore query and, when it matched no documents, builds and shows the
 * new-bid bottom sheet for one post. An empty result leads into a long setup: the fragment's input
 * and checkbox fields are bound to the sheet's views, the post's photo, name, location and price
 * summary are filled in, and text watchers and unit dropdowns recompute a live bid total. The
 * price unit code (altCategoryIndex) and the quantity unit code (categoryIndex) live on the
 * fragment, and every watcher and dropdown listener reads both of them. One match shows a
 * snackbar, any other count shows an error snackbar, and the fragment's loading state is reset on
 * every path that does not open the sheet.
 */
package app.bidding;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.k_2;
import androidx.activity.result.d_2;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.recyclerview.widget.f_2;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;
import com.drabevel.ganeshmandi.util.DecimalInputFilter;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

import androidx.core.content.ContextCompat;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.drabevel.ganeshmandi.util.GlideApp;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import common.ButtonTextUtils;
import common.TextUtils2;

/**
 * Opens the new-bid bottom sheet once the query for an existing bid on the post has completed.
 */
public final class BidSheetListener implements OnCompleteListener<QuerySnapshot> {

    /**
     * Fragment that owns the sheet's state: onComplete writes the view references into it
     * (inputLayout, inputField, the checkboxes, actionButton), and every anonymous listener below
     * reads and writes its isLoading, categoryIndex, altCategoryIndex, languageCode and context.
     */
    public final AllSpecificGoodsFragment fragment;

    /**
     * Supplies everything the sheet displays: photo URL, translated name and location, offer
     * price, offered quantity, minimum lot size, expiry date and the post type that picks the
     * buyer or seller variant of the sheet.
     */
    public final Post post;

    /**
     * Query handed in by the caller; the constructor also stores the same reference in
     * postRepository.
     */
    public final com.google.firebase.firestore.Query docRef;

    /**
     * Public, like the other fields, so code that is handed this listener (BidSubmitClickListener
     * receives it below) can read it.
     */
    public final String postId;

    /**
     * Holds the same Query object as docRef, because the constructor assigns the one argument to
     * both fields.
     */
    public final com.google.firebase.firestore.Query postRepository;

    /**
     * Only stores its arguments; all work happens in onComplete once the query task finishes.
     */
    public BidSheetListener(AllSpecificGoodsFragment fragment, Post post, com.google.firebase.firestore.Query docRef, String postId) {
        this.fragment = fragment;
        this.post = post;
        this.docRef = docRef;
        this.postId = postId;
        this.postRepository = docRef;
    }

    /**
     * Branches on the task and the result size. Zero documents builds the sheet and returns early,
     * so the fragment's progress overlay is not hidden on that path. One document or any other
     * count shows a snackbar, and a failed task skips straight to the shared reset of isLoading
     * and the overlay at the end.
     */
    @Override
    public void onComplete(Task<QuerySnapshot> task) {
        // Local alias so the many anonymous listeners below can capture the fragment; they all
        // share this single instance.
        AllSpecificGoodsFragment backingFragment = this.fragment;
        // A failed task takes none of the branches and falls through to the final reset at the end
        // of the method.
        if (task.isSuccessful()) {
            QuerySnapshot result = task.getResult();
            // Only an empty result opens the sheet; size 1 and larger sizes are handled by the
            // else branches below.
            if (result.size() == 0) {
                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the query completes.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(backingFragment.requireContext());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_new_bid);

                // The progress bar and the constraint layout are not used here; they are passed to
                // BidSubmitClickListener once the sheet is shown.
                ProgressBar progressBar = bottomSheetDialog.findViewById(R.id.progressBar_new_bid);
                androidx.constraintlayout.widget.ConstraintLayout constraintLayout = bottomSheetDialog.findViewById(R.id.constraintLayout);
                TextView premiumOrDiscountPriceView = bottomSheetDialog.findViewById(R.id.textView_bid_value);
                // These assignments overwrite the fragment's fields, so the text watchers and the
                // submit listener always work with the views of the most recently opened sheet.
                backingFragment.inputLayout = bottomSheetDialog.findViewById(R.id.textInputLayout_new_bid_offer_price);
                backingFragment.inputField = bottomSheetDialog.findViewById(R.id.editText_new_bid_offer_price);
                // Only the price field gets DecimalInputFilter; the quantity field is left without
                // an input filter here.
                backingFragment.inputField.setFilters(new InputFilter[]{new DecimalInputFilter()});

                AutoCompleteTextView autoCompleteTextViewRateUnit = bottomSheetDialog.findViewById(R.id.autoCompleteTextViewRateUnit);
                // The aux pair is the quantity input; its values are read with categoryIndex,
                // while the price pair is read with altCategoryIndex.
                backingFragment.auxInputLayout = bottomSheetDialog.findViewById(R.id.textInputLayout_new_bid_offer_quantity);
                backingFragment.auxInputField = bottomSheetDialog.findViewById(R.id.editText_new_bid_offer_quantity);
                AutoCompleteTextView autoCompleteTextViewQuantityUnit = bottomSheetDialog.findViewById(R.id.autoCompleteTextViewQuantityUnit);

                // Six declaration checkboxes are bound, but each post type shows only three of
                // them. Note the mapping: colorSetSix is the share-number-to-buyer box and
                // colorSetFive the share-number-to-seller box.
                backingFragment.colorSetOne = bottomSheetDialog.findViewById(R.id.checkBox_sellerQualityDeclaration);
                backingFragment.colorSetTwo = bottomSheetDialog.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);
                backingFragment.colorSetThree = bottomSheetDialog.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
                backingFragment.colorSetFour = bottomSheetDialog.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);
                backingFragment.colorSetSix = bottomSheetDialog.findViewById(R.id.checkBox_Share_Number_To_Buyer_Declaration);
                backingFragment.colorSetFive = bottomSheetDialog.findViewById(R.id.checkBox_Share_Number_To_Seller_Declaration);
                MaterialTextView textViewAdvice = bottomSheetDialog.findViewById(R.id.textView_advice);
                MaterialTextView textViewPlanOffer1 = bottomSheetDialog.findViewById(R.id.textView_plan_offer_text);

                m_2.j(backingFragment.context, R.string.offer_text, textViewPlanOffer1);

                // Animates a float from 0.6 to 1.0 over 7000 ms and hands each frame's value to
                // TextScaleListener along with the plan-offer text view; no repeat count is set,
                // so it runs once.
                android.animation.ValueAnimator scaleAnimation = android.animation.ValueAnimator.ofFloat(0.6f, 1.0f);
                scaleAnimation.setDuration(7000);
                scaleAnimation.addUpdateListener(new TextScaleListener(textViewPlanOffer1));
                scaleAnimation.start();

                // The submit button's enabled state is driven only by the checkbox click listeners
                // set up for post types 11 and 12 further down.
                backingFragment.actionButton = bottomSheetDialog.findViewById(R.id.button_new_bid);

                // Set the content of the dialog
                android.widget.ImageView goodsImageView = bottomSheetDialog.findViewById(R.id.cicleImageView_goods_photo);
                TextView txtViewGoodsName = bottomSheetDialog.findViewById(R.id.textView_goods_name);
                TextView txtViewGoodsLocation = bottomSheetDialog.findViewById(R.id.textView_goods_location);
                // Target for the long sale or purchase summary built from the post type and
                // language below.
                TextView txtDescView = bottomSheetDialog.findViewById(R.id.textView_demand_supply_base_price);

                // Everything that follows, including the listeners and bottomSheetDialog.show(),
                // sits inside this check. A post with a null or empty photo URL, or a layout
                // without the image view, never shows the sheet; only isLoading is cleared, in the
                // matching else branch.
                if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().isEmpty() && goodsImageView != null) {
                    // The Firebase Storage reference built from the photo URL is loaded through
                    // GlideApp, cropped and placed into the circular goods image.
                    StorageReference request = FirebaseStorage.getInstance().requestFor(post.getGoodsPhotoUrl());
                    GlideApp.with(bottomSheetDialog.getContext())
                            .load(request)
                            .crop()
                            .into(goodsImageView);

                    // The translated catalogue map nests a language map under "goodsName"; the
                    // entry for the fragment's languageCode is shown. If that language is missing,
                    // the lookup yields null and the name view is set to null.
                    if (post.getCatalogueItemMapTranslated() != null &&
                            post.getCatalogueItemMapTranslated().get("goodsName") != null) {
                        txtViewGoodsName.setText(((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(backingFragment.languageCode));
                    }
                    // Location text appears only when both the "area" and "district" language maps
                    // exist and both have an entry for the current language; otherwise the view
                    // keeps its layout text.
                    if (post.getLocMapTranslated() != null) {
                        if (post.getLocMapTranslated().get("area") != null && post.getLocMapTranslated().get("district") != null) {
                            String area = ((Map<String, String>) post.getLocMapTranslated().get("area")).get(backingFragment.languageCode);
                            String district = ((Map<String, String>) post.getLocMapTranslated().get("district")).get(backingFragment.languageCode);
                            if (area != null && district != null) {
                                // For language code "or", a value whose last character is "|" is
                                // passed to TextUtils2.trimEnd before display. For an empty string
                                // both lastIndexOf and length-1 equal -1, so the trim call also
                                // runs then.
                                if (Objects.equals(backingFragment.languageCode, "or")) {
                                    if (area.lastIndexOf("|") == area.length() - 1)
                                        area = TextUtils2.trimEnd(area, 2, 0);
                                    if (district.lastIndexOf("|") == district.length() - 1)
                                        district = TextUtils2.trimEnd(district, 2, 0);
                                }
                                // Shown as "area, district", joined with a comma and a space.
                                txtViewGoodsLocation.setText(area + ", " + district);
                            }
                        }
                    }

                    double offerPrice = post.getOfferPrice();
                    // Rounds to two decimals: 1234.567 becomes 123456.7 after multiplying by 100,
                    // Math.round gives 123457, and dividing by 100.0 gives 1234.57.
                    offerPrice = Math.round(offerPrice * 100.0) / 100.0;

                    DecimalFormat df = new DecimalFormat("#");
                    df.setMaximumFractionDigits(2);


                    // The pattern gives day, short month name, then the 12-hour time with a dot
                    // between hour and minutes and an AM/PM marker. Any exception while formatting
                    // is swallowed and leaves dateFormatStr null, which later drops the validity
                    // clause from the summary.
                    SimpleDateFormat postInfoDateFormat = new SimpleDateFormat("dd MMM, h.mm a");
                    String dateFormatStr = null;
                    try {
                        if (post.getExpiryDate() != null) {
                            dateFormatStr = postInfoDateFormat.format(post.getExpiryDate());
                        }
                    } catch (Exception e) {
                    }
                    // The summary is built only when the view exists and the rounded price is
                    // above zero, so a zero price leaves the layout's text in place.
                    if (txtDescView != null && offerPrice > 0) {
                        // Type 11 uses the available_for_sell templates and, further down, the
                        // buyer-side declarations; type 12 uses the available_for_buy templates
                        // and the seller-side ones.
                        if (post.getPostType() == 11) {
                            String sellInfo = "";

                            // English and every other language use different string resources. For
                            // type 11 both receive the same arguments in the same order.
                            if (backingFragment.languageCode.equals("en")) {
                                // Arguments in order: offered quantity, quintal label, translated
                                // goods name, price per quintal, quintal label again, and price
                                // per kg. The per-kg value is the quintal price divided by 100, so
                                // 2500 per quintal shows 25 per kg.
                                sellInfo = backingFragment.context.getResources().getString(R.string.available_for_sell,
                                        post.getOfferedQuantity(),
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(backingFragment.languageCode),
                                        offerPrice,
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        offerPrice / 100,
                                        backingFragment.context.getResources().getString(R.string.kg));

                                // The extras are separated by " *** ". The minimum order is added
                                // only when the lot size is above 1, and the validity text only
                                // when the expiry date formatted successfully. If an exception is
                                // thrown partway, whatever was appended before it is kept.
                                try {
                                    if (post.getMinLotSize() > 1)
                                        sellInfo += " *** " + backingFragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                    if (post.getExpiryDate() != null) {
                                        if (dateFormatStr != null) {
                                            sellInfo += " *** " + backingFragment.context.getResources().getString(R.string.post_validity_text, dateFormatStr);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            } else {
                                // Non-English variant: the available_for_sell1 template receives
                                // the same argument order as the English one above.
                                sellInfo = backingFragment.context.getResources().getString(R.string.available_for_sell1,
                                        post.getOfferedQuantity(),
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(backingFragment.languageCode),
                                        offerPrice,
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        offerPrice / 100,
                                        backingFragment.context.getResources().getString(R.string.kg));

                                try {
                                    if (post.getMinLotSize() > 1)
                                        sellInfo += " *** " + backingFragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                    if (post.getExpiryDate() != null) {
                                        if (dateFormatStr != null) {
                                            // Non-English sheets use the post_validity_text1
                                            // resource instead of post_validity_text.
                                            sellInfo += " *** " + backingFragment.context.getResources().getString(R.string.post_validity_text1, dateFormatStr);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }


                            // Every summary ends with the bid_submission_req text and a trailing "
                            // * ", after the same " *** " separator used for the extras.
                            txtDescView.setText(sellInfo + " *** " + backingFragment.context.getResources().getString(R.string.bid_submission_req) + " * ");

                        } else if (post.getPostType() == 12) {
                            String buyInfo = "";

                            if (backingFragment.languageCode.equals("en")) {
                                // Same argument order as the type 11 English template: quantity,
                                // unit, goods name, price, unit, per-kg price.
                                buyInfo = backingFragment.context.getResources().getString(R.string.available_for_buy,
                                        post.getOfferedQuantity(),
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(backingFragment.languageCode),
                                        offerPrice,
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        offerPrice / 100,
                                        backingFragment.context.getResources().getString(R.string.kg));

                                try {
                                    if (post.getMinLotSize() > 1)
                                        buyInfo += " *** " + backingFragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                    if (post.getExpiryDate() != null) {
                                        if (dateFormatStr != null) {
                                            buyInfo += " *** " + backingFragment.context.getResources().getString(R.string.post_validity_text, dateFormatStr);
                                        }
                                    }
                                } catch (Exception e) {
                                }

                            } else {

                                // The non-English purchase template receives its arguments in a
                                // different order: price and its unit come first, then quantity,
                                // unit, goods name, per-kg price and the kg label. The translated
                                // resources must use this positional order.
                                buyInfo = backingFragment.context.getResources().getString(R.string.available_for_buy1,
                                        offerPrice,
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        post.getOfferedQuantity(),
                                        backingFragment.context.getResources().getString(R.string.quintal),
                                        ((Map<String, String>) post.getCatalogueItemMapTranslated().get("goodsName")).get(backingFragment.languageCode),
                                        offerPrice / 100,
                                        backingFragment.context.getResources().getString(R.string.kg));

                                try {
                                    if (post.getMinLotSize() > 1)
                                        buyInfo += " *** " + backingFragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                    if (post.getExpiryDate() != null) {
                                        if (dateFormatStr != null) {

                                            buyInfo += " *** " + backingFragment.context.getResources().getString(R.string.post_validity_text1, dateFormatStr);
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }

                            // Built the same way as the sale summary: the extras, then the
                            // bid_submission_req suffix.
                            txtDescView.setText(buyInfo + " *** " + backingFragment.context.getResources().getString(R.string.bid_submission_req) + " * ");
                        } else {
                            // For any other post type only isLoading is cleared; the sheet is
                            // still built and shown below, without a summary and without
                            // declaration checkboxes.
                            backingFragment.isLoading = false;
                        }
                    }
                    // Price watcher. On each edit it converts the entered rate into the two other
                    // units for the helper text, normalises it to per-quintal, and, if a quantity
                    // is present, shows the bid total.
                    backingFragment.inputField.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // When this check on the text holds, the total and the price helper
                            // text are cleared, and the error is still reset at the end of the
                            // method.
                            if (s == null || z_2.k(s) || f_2.j(s, ".")) {
                                premiumOrDiscountPriceView.setText("");
                                backingFragment.inputLayout.setHelperTextEnabled(false);
                                backingFragment.inputLayout.setHelperText("");
                            } else {
                                double offeredRate = k_2.c(s);
                                // A rate of zero or below changes no helper text or total; only
                                // the error reset at the end runs.
                                if (offeredRate > 0) {
                                    DecimalFormat df = d_2.g("#", 2);
                                    // Per-ton rate. For example, 20000 per ton shows 2000 per
                                    // quintal and 20 per kg, and offeredRate becomes 2000 so the
                                    // total is computed in quintals.
                                    if (backingFragment.altCategoryIndex == 51) {
                                        // per ton
                                        String inputText = backingFragment.context.getResources().getString(R.string.quintal);
                                        double convertedRate = offeredRate / 10.0;
                                        inputText = "\u20B9" + df.format(convertedRate) + "/" + inputText;
                                        inputText += ", \u20B9" + df.format(offeredRate / 1000.0) + "/" + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                        offeredRate = convertedRate;
                                    } else if (backingFragment.altCategoryIndex == 52) {
                                        // per quintal

                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        // Per-quintal rate: 2000 shows 20000 per ton and 20 per
                                        // kg, and offeredRate stays per quintal.
                                        inputText = "\u20B9" + df.format(offeredRate * 10.0) + "/" + inputText;
                                        inputText += ", \u20B9" + df.format(offeredRate / 100.0) + "/" + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                    } else if (backingFragment.altCategoryIndex == 53) {
                                        // per kg
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        // Per-kg rate: 25 shows 25000 per ton, and offeredRate
                                        // becomes 2500 per quintal, which is also the second
                                        // helper value.
                                        inputText = "\u20B9" + df.format(offeredRate * 1000.0) + "/" + inputText;
                                        offeredRate = offeredRate * 100.0;
                                        inputText += ", \u20B9" + df.format(offeredRate) + "/" + backingFragment.context.getResources().getString(R.string.quintal);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                    }
                                    // Enabled even when altCategoryIndex matches none of 51, 52 or
                                    // 53; in that case the previous helper text stays and the rate
                                    // is used as entered.
                                    backingFragment.inputLayout.setHelperTextEnabled(true);

                                    // The total needs both fields. The quantity text is trimmed,
                                    // must not be empty or a lone ".", and is then parsed with
                                    // Double.parseDouble.
                                    if (backingFragment.auxInputField.getText() != null && !backingFragment.auxInputField.getText().toString().trim().isEmpty() && !backingFragment.auxInputField.getText().toString().trim().equals(".")) {
                                        double bidQuantity = Double.parseDouble(backingFragment.auxInputField.getText().toString().trim());
                                        // The quantity is converted to quintals to match the rate:
                                        // 5 tons becomes 50 and 250 kg becomes 2.5. Quintal input
                                        // (52) and any unknown code are left unchanged.
                                        if (bidQuantity > 0) {
                                            // bring the quantity to quintals
                                            if (backingFragment.categoryIndex == 51) {
                                                // from ton
                                                bidQuantity = bidQuantity * 10.0;
                                            } else if (backingFragment.categoryIndex == 53) {
                                                // from kg
                                                bidQuantity = bidQuantity / 100.0;
                                            }

                                            // Both factors are in quintal terms here, for example
                                            // 2000 per quintal × 50 quintals = 100000.
                                            double bidTotalValue = offeredRate * bidQuantity;

                                            premiumOrDiscountPriceView.setText(backingFragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df.format(bidTotalValue));
                                            // The bounds are inclusive. A total from 5000 to
                                            // 15,000,000 is drawn in dark green and anything
                                            // outside in bright red; 100000 is green and 4999 is
                                            // red.
                                            if (bidTotalValue >= 5000.0 && bidTotalValue <= 15000000.0) {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.green_dark));
                                            } else {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.bright_red));
                                            }
                                        }
                                    }

                                }

                            }
                            // Clears any error on the price layout after every edit, whichever
                            // branch ran.
                            backingFragment.inputLayout.setError("");
                            backingFragment.inputLayout.setErrorEnabled(false);

                        }
                    });
                    // Quantity watcher, the mirror of the price watcher. It shows the quantity in
                    // the two other units, normalises it to quintals, and recomputes the total
                    // when a rate is present.
                    backingFragment.auxInputField.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Clears the shared total view and the quantity helper; the price
                            // helper is left as it was.
                            if (s == null || z_2.k(s) || f_2.j(s, ".")) {
                                premiumOrDiscountPriceView.setText("");
                                backingFragment.auxInputLayout.setHelperTextEnabled(false);
                                backingFragment.auxInputLayout.setHelperText("");
                            } else {

                                double bidQuantity = k_2.c(s);
                                if (bidQuantity > 0) {
                                    DecimalFormat df = d_2.g("#", 2);
                                    // Quantity in tons: 5 shows 50 quintals and 5000 kg, and
                                    // bidQuantity becomes 50 for the total.
                                    if (backingFragment.categoryIndex == 51) {
                                        // ton
                                        String inputText = backingFragment.context.getResources().getString(R.string.quintal);
                                        double convertedRate = bidQuantity * 10.0;
                                        inputText = df.format(convertedRate) + " " + inputText;
                                        inputText += ", " + df.format(bidQuantity * 1000.0) + " " + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.auxInputLayout.setHelperText(inputText);
                                        bidQuantity = convertedRate;
                                    } else if (backingFragment.categoryIndex == 52) {
                                        // quintal
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        // Quantity in quintals: 30 shows 3 tons and 3000 kg, and
                                        // bidQuantity is already in quintals.
                                        inputText = df.format(bidQuantity / 10.0) + " " + inputText;
                                        inputText += ", " + df.format(bidQuantity * 100.0) + " " + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.auxInputLayout.setHelperText(inputText);
                                    } else if (backingFragment.categoryIndex == 53) {
                                        // kg
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        // Quantity in kg: 250 shows 0.25 ton, and bidQuantity
                                        // becomes 2.5 quintals, which is also the second helper
                                        // value.
                                        inputText = df.format(bidQuantity / 1000.0) + " " + inputText;
                                        bidQuantity = bidQuantity / 100.0;
                                        inputText += ", " + df.format(bidQuantity) + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                        backingFragment.auxInputLayout.setHelperText(inputText);
                                    }
                                    backingFragment.auxInputLayout.setHelperTextEnabled(true);

                                    if (backingFragment.inputField.getText() != null && !backingFragment.inputField.getText().toString().trim().isEmpty() && !backingFragment.inputField.getText().toString().trim().equals(".")) {
                                        // The rate is read from the price field's text and
                                        // normalised to per quintal the same way the price watcher
                                        // does: per ton is divided by 10 and per kg is multiplied
                                        // by 100.
                                        double offerPrice = Double.parseDouble(backingFragment.inputField.getText().toString().trim());
                                        if (offerPrice > 0) {
                                            // bring the rate to per quintal
                                            if (backingFragment.altCategoryIndex == 51) {
                                                // from per ton
                                                offerPrice = offerPrice / 10.0;
                                            } else if (backingFragment.altCategoryIndex == 53) {
                                                // from per kg
                                                offerPrice = offerPrice * 100.0;
                                            }
                                            // Debug logs of the two normalised factors under the
                                            // fragment's tag, useful when checking the unit
                                            // conversion.
                                            Log.d("AllSpecificGoodsFragment", "afterTextChanged: bidQuantity " + bidQuantity);
                                            Log.d("AllSpecificGoodsFragment", "afterTextChanged: bidRate " + offerPrice);

                                            // Same formula and same colour bounds as in the price
                                            // watcher, so both fields give the same total for the
                                            // same inputs.
                                            double bidTotalValue = bidQuantity * offerPrice;

                                            premiumOrDiscountPriceView.setText(backingFragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df.format(bidTotalValue));
                                            if (bidTotalValue >= 5000.0 && bidTotalValue <= 15000000.0) {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.green_dark));
                                            } else {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.bright_red));
                                            }
                                        }
                                    }

                                }

                            }
                            // Resets any error on the quantity layout after every edit.
                            backingFragment.auxInputLayout.setError("");
                            backingFragment.auxInputLayout.setErrorEnabled(false);
                        }
                    });
                    // The order kg, quintal, ton must match the position switch in the listener
                    // below: 0 sets 53, 1 sets 52 and 2 sets 51.
                    String[] ratePerUnitArrayEng = new String[]{"/" + backingFragment.context.getResources().getString(R.string.kg),
                            "/" + backingFragment.context.getResources().getString(R.string.quintal),
                            "/" + backingFragment.context.getResources().getString(R.string.ton)};
                    ArrayAdapter<String> arrayAdapterRateUnit = new ArrayAdapter<String>(backingFragment.getContext(), android.R.layout.simple_dropdown_item_1line, ratePerUnitArrayEng);
                    autoCompleteTextViewRateUnit.setAdapter(arrayAdapterRateUnit);
                    // Shows the first entry without triggering filtering (false); altCategoryIndex
                    // is not set here, so the shown label and the fragment's code agree only if
                    // the fragment starts them the same way.
                    autoCompleteTextViewRateUnit.setText(arrayAdapterRateUnit.getItem(0), false);
                    autoCompleteTextViewRateUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps the chosen position to the price unit code; any other position
                            // leaves the previous code in place.
                            switch (position) {
                                case 0:
                                    backingFragment.altCategoryIndex = 53;
                                    break;
                                case 1:
                                    backingFragment.altCategoryIndex = 52;
                                    break;
                                case 2:
                                    backingFragment.altCategoryIndex = 51;
                                    break;
                            }

                            // Changing the unit does not edit the text, so the watcher would not
                            // fire. This repeats the price watcher's conversion and total so the
                            // helper and the total follow the new unit at once.
                            Editable s = backingFragment.inputField.getText();
                            if (s != null && !z_2.k(s) && !f_2.j(s, ".")) {
                                double offeredRate = k_2.c(s);
                                if (offeredRate > 0) {
                                    DecimalFormat df = d_2.g("#", 2);
                                    // Same conversions as the price watcher: 51 divides the rate
                                    // by 10 to get per quintal, 52 keeps it, and 53 multiplies by
                                    // 100.
                                    if (backingFragment.altCategoryIndex == 51) {
                                        // per ton
                                        String inputText = backingFragment.context.getResources().getString(R.string.quintal);
                                        double convertedRate = offeredRate / 10.0;
                                        inputText = "\u20B9" + df.format(convertedRate) + "/" + inputText;
                                        inputText += ", \u20B9" + df.format(offeredRate / 1000.0) + "/" + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                        offeredRate = convertedRate;
                                    } else if (backingFragment.altCategoryIndex == 52) {
                                        // per quintal

                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        inputText = "\u20B9" + df.format(offeredRate * 10.0) + "/" + inputText;
                                        inputText += ", \u20B9" + df.format(offeredRate / 100.0) + "/" + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                    } else if (backingFragment.altCategoryIndex == 53) {
                                        // per kg
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);

                                        inputText = "\u20B9" + df.format(offeredRate * 1000.0) + "/" + inputText;
                                        // For per-kg entry the rate becomes per quintal here, for
                                        // example 25 becomes 2500, before the total is computed.
                                        offeredRate = 100.0 * offeredRate;
                                        inputText += ", \u20B9" + df.format(offeredRate) + "/" + backingFragment.context.getResources().getString(R.string.quintal);
                                        backingFragment.inputLayout.setHelperText(inputText);
                                    }

                                    backingFragment.inputLayout.setHelperTextEnabled(true);

                                    // Unlike the watcher, nothing is cleared when the price text
                                    // is empty; only the unit code changes.
                                    if (backingFragment.auxInputField.getText() != null && !backingFragment.auxInputField.getText().toString().trim().isEmpty() && !backingFragment.auxInputField.getText().toString().trim().equals(".")) {
                                        double bidQuantity = Double.parseDouble(backingFragment.auxInputField.getText().toString().trim());
                                        if (bidQuantity > 0) {
                                            // bring the quantity to quintals
                                            if (backingFragment.categoryIndex == 51) {
                                                // from ton
                                                bidQuantity = bidQuantity * 10.0;
                                            } else if (backingFragment.categoryIndex == 53) {
                                                // from kg
                                                bidQuantity = bidQuantity / 100.0;
                                            }

                                            // Total in quintal terms with the same green and red
                                            // bounds from 5000 to 15,000,000.
                                            double bidTotalValue = bidQuantity * offeredRate;

                                            premiumOrDiscountPriceView.setText(backingFragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df.format(bidTotalValue));
                                            if (bidTotalValue >= 5000.0 && bidTotalValue <= 15000000.0) {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.green_dark));
                                            } else {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.bright_red));
                                            }
                                        }
                                    }

                                }
                            }
                        }
                    });

                    // Same kg, quintal, ton order as the rate list, with plain unit labels instead
                    // of a leading "/".
                    String[] quantityPerUnitArrayEng = new String[]{backingFragment.context.getResources().getString(R.string.kg),
                            backingFragment.context.getResources().getString(R.string.quintal),
                            backingFragment.context.getResources().getString(R.string.ton)};
                    ArrayAdapter<String> arrayAdapterQuantityUnit = new ArrayAdapter<String>(backingFragment.getContext(), android.R.layout.simple_dropdown_item_1line, quantityPerUnitArrayEng);
                    autoCompleteTextViewQuantityUnit.setAdapter(arrayAdapterQuantityUnit);
                    // Shows "quintal" initially without filtering; as with the rate unit,
                    // categoryIndex itself is not assigned here.
                    autoCompleteTextViewQuantityUnit.setText(arrayAdapterQuantityUnit.getItem(1), false);
                    autoCompleteTextViewQuantityUnit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Maps the position to the quantity unit code with the same 53, 52, 51
                            // order as the rate dropdown.
                            switch (position) {
                                case 0:
                                    backingFragment.categoryIndex = 53;
                                    break;
                                case 1:
                                    backingFragment.categoryIndex = 52;
                                    break;
                                case 2:
                                    backingFragment.categoryIndex = 51;
                                    break;
                            }

                            // Recomputes the quantity helper and the total right away, because
                            // picking a unit does not trigger the quantity watcher.
                            DecimalFormat df = d_2.g("#", 2);
                            Editable s = backingFragment.auxInputField.getText();
                            if (s != null && !z_2.k(s) && !f_2.j(s, ".")) {
                                double bidQuantity = k_2.c(s);
                                if (bidQuantity > 0) {
                                    if (backingFragment.categoryIndex == 51) {
                                        // ton
                                        String inputText = backingFragment.context.getResources().getString(R.string.quintal);
                                        double convertedRate = bidQuantity * 10.0;
                                        inputText = df.format(convertedRate) + " " + inputText;
                                        inputText += ", " + df.format(bidQuantity * 1000.0) + " " + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.auxInputLayout.setHelperText(inputText);
                                        bidQuantity = convertedRate;
                                    } else if (backingFragment.categoryIndex == 52) {
                                        // quintal
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        inputText = df.format(bidQuantity / 10.0) + " " + inputText;
                                        inputText += ", " + df.format(bidQuantity * 100.0) + " " + backingFragment.context.getResources().getString(R.string.kg);
                                        backingFragment.auxInputLayout.setHelperText(inputText);

                                    } else if (backingFragment.categoryIndex == 53) {
                                        // kg
                                        String inputText = backingFragment.context.getResources().getString(R.string.ton);
                                        inputText = df.format(bidQuantity / 1000.0) + " " + inputText;
                                        bidQuantity = bidQuantity / 100.0;
                                        inputText += ", " + df.format(bidQuantity) + " " + backingFragment.context.getResources().getString(R.string.quintal);
                                        backingFragment.auxInputLayout.setHelperText(inputText);
                                    }
                                    backingFragment.auxInputLayout.setHelperTextEnabled(true);

                                    // This check tests the untrimmed text for emptiness, whereas
                                    // the watchers test the trimmed text.
                                    if (backingFragment.inputField.getText() != null && !backingFragment.inputField.getText().toString().isEmpty() && !backingFragment.inputField.getText().toString().trim().equals(".")) {

                                        double offerPrice = Double.parseDouble(backingFragment.inputField.getText().toString().trim());
                                        if (offerPrice > 0) {
                                            // bring the rate to per quintal
                                            if (backingFragment.altCategoryIndex == 51) {
                                                // from per ton
                                                offerPrice = offerPrice / 10.0;
                                            } else if (backingFragment.altCategoryIndex == 53) {
                                                // from per kg
                                                offerPrice = offerPrice * 100.0;
                                            }

                                            // Rate and quantity are both in quintal terms here;
                                            // the colour rule matches the watchers.
                                            double bidTotalValue = offerPrice * bidQuantity;

                                            premiumOrDiscountPriceView.setText(backingFragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df.format(bidTotalValue));
                                            if (bidTotalValue >= 5000.0 && bidTotalValue <= 15000000.0) {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.green_dark));
                                            } else {
                                                premiumOrDiscountPriceView.setTextColor(ContextCompat.Api23Impl.getColor(backingFragment.context, R.color.bright_red));
                                            }
                                        }
                                    }

                                }
                            }

                        }
                    });
                    // Type 11 sheet: buy-side labels for price and quantity, and the three buyer
                    // declarations (pickup, payment, share number with the seller) shown while the
                    // seller ones are hidden.
                    if (post.getPostType() == 11) {

                        ButtonTextUtils.setText(backingFragment.context, R.string.submit, backingFragment.actionButton);

                        f_2.i(backingFragment.context, R.string.buy_bid_price, backingFragment.inputLayout);
                        f_2.i(backingFragment.context, R.string.buy_bid_quantity, backingFragment.auxInputLayout);

                        // Visibility is set explicitly both ways, so the layout's default
                        // visibility does not matter for the six checkboxes.
                        backingFragment.colorSetThree.setVisibility(View.VISIBLE);
                        z_2.i(backingFragment.context, R.string.buyer_commodity_pickup_declaration, backingFragment.colorSetThree);
                        backingFragment.colorSetFour.setVisibility(View.VISIBLE);
                        z_2.i(backingFragment.context, R.string.buyer_commodity_payment_declaration, backingFragment.colorSetFour);
                        z_2.i(backingFragment.context, R.string.shareNumberToSellerDeclaration, backingFragment.colorSetFive);
                        backingFragment.colorSetFive.setVisibility(View.VISIBLE);
                        backingFragment.colorSetOne.setVisibility(View.GONE);
                        backingFragment.colorSetTwo.setVisibility(View.GONE);
                        backingFragment.colorSetSix.setVisibility(View.GONE);
                        m_2.j(backingFragment.context, R.string.deal_with_seller_advice, textViewAdvice);

                        // Each of the three visible boxes enables submit only when it and the
                        // other two are all checked; unchecking any one disables it. The button's
                        // state before the first click is whatever the layout or fragment gave it.
                        backingFragment.colorSetThree.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetThree.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetFour.isChecked() && backingFragment.colorSetFive.isChecked());
                                }

                            }
                        });
                        // Same rule seen from the payment box: enabled only if pickup and
                        // share-with-seller are also checked.
                        backingFragment.colorSetFour.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetFour.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetThree.isChecked() && backingFragment.colorSetFive.isChecked());
                                }

                            }
                        });
                        // Same rule from the share-with-seller box.
                        backingFragment.colorSetFive.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetFive.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetThree.isChecked() && backingFragment.colorSetFour.isChecked());
                                }
                            }
                        });
                    } else if (post.getPostType() == 12) {
                        // Type 12 sheet: sell-side labels, the seller quality, supply and
                        // share-number-with-buyer boxes shown, and the buyer boxes hidden.
                        ButtonTextUtils.setText(backingFragment.context, R.string.submit, backingFragment.actionButton);

                        f_2.i(backingFragment.context, R.string.sell_bid_price, backingFragment.inputLayout);
                        f_2.i(backingFragment.context, R.string.sell_bid_quantity, backingFragment.auxInputLayout);

                        backingFragment.colorSetOne.setVisibility(View.VISIBLE);
                        z_2.i(backingFragment.context, R.string.seller_quality_declaration, backingFragment.colorSetOne);
                        backingFragment.colorSetTwo.setVisibility(View.VISIBLE);
                        z_2.i(backingFragment.context, R.string.seller_commodity_supply_declaration, backingFragment.colorSetTwo);
                        z_2.i(backingFragment.context, R.string.shareNumberToBuyerDeclaration, backingFragment.colorSetSix);
                        backingFragment.colorSetSix.setVisibility(View.VISIBLE);
                        backingFragment.colorSetThree.setVisibility(View.GONE);
                        backingFragment.colorSetFour.setVisibility(View.GONE);
                        backingFragment.colorSetFive.setVisibility(View.GONE);
                        m_2.j(backingFragment.context, R.string.deal_with_buyer_advice, textViewAdvice);

                        // Gating for the seller boxes: submit is enabled only when colorSetOne,
                        // colorSetTwo and colorSetSix are all checked.
                        backingFragment.colorSetOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetOne.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetTwo.isChecked() && backingFragment.colorSetSix.isChecked());
                                }

                            }
                        });
                        // Same rule from the supply box.
                        backingFragment.colorSetTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetTwo.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetOne.isChecked() && backingFragment.colorSetSix.isChecked());
                                }

                            }
                        });
                        // Same rule from the share-with-buyer box.
                        backingFragment.colorSetSix.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!backingFragment.colorSetSix.isChecked()) {
                                    backingFragment.actionButton.setEnabled(false);
                                } else {
                                    backingFragment.actionButton.setEnabled(backingFragment.colorSetOne.isChecked() && backingFragment.colorSetTwo.isChecked());
                                }
                            }
                        });
                    }


                    // On cancel
                    DialogInterface.OnCancelListener cancelPlanOfferListener = new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // Cancelling the sheet frees the fragment to start another load.
                            backingFragment.isLoading = false;
                        }
                    };

                    // Both cancel and dismiss clear isLoading. Setting the flag to false twice is
                    // harmless, and dismiss also covers closes that do not go through cancel.
                    bottomSheetDialog.setOnCancelListener(cancelPlanOfferListener);
                    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            backingFragment.isLoading = false;
                        }
                    });
                    // Intercepts the back key so a half-filled bid is not lost without asking.
                    bottomSheetDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            // Both strings are computed for every key event, before the key code
                            // is checked.
                            String inputText = w0_2.j(backingFragment.inputField);
                            String auxInputText = w0_2.j(backingFragment.auxInputField);
                            // Acts only on the release of the back key. The press, and every other
                            // key, falls through to the final return false and gets default
                            // handling.
                            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                // With both fields empty the back key is not consumed, so the
                                // sheet closes normally.
                                if (!inputText.isEmpty() || !auxInputText.isEmpty()) {
                                    // Ask before discarding the entered bid
                                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(backingFragment.getContext(), R.style.MyAlertDialogStyle);
                                    // The message is set directly on the builder's params.
                                    builder.params.message = backingFragment.context.getResources().getString(R.string.bid_posting_cancellation_text);

                                    // The positive ("ok") button gets SheetDismissClickListener;
                                    // the negative ("no") button gets BottomSheetCloseListener,
                                    // which receives the sheet.
                                    builder.setPositiveButton(backingFragment.context.getResources().getString(R.string.ok), new SheetDismissClickListener());
                                    builder.setNegativeButton(backingFragment.context.getResources().getString(R.string.no), new BottomSheetCloseListener(bottomSheetDialog));

                                    // The buttons exist only once the dialog is shown, so their
                                    // text colours are set after show().
                                    AlertDialog dialog1 = builder.show();
                                    TextView positiveButton = dialog1.getButton(DialogInterface.BUTTON_POSITIVE);
                                    TextView negativeButton = dialog1.getButton(DialogInterface.BUTTON_NEGATIVE);
                                    positiveButton.setTextColor(backingFragment.getResources().getColor(R.color.black));
                                    negativeButton.setTextColor(backingFragment.getResources().getColor(R.color.black));

                                    // Consuming the release stops the sheet's default back
                                    // handling while the confirmation is open.
                                    return true; // Return true to indicate that the event has been handled
                                }
                            }
                            return false; // Return false to indicate that the event should continue to be processed
                        }
                    });
                    // The sheet is shown here, and the submit listener is attached right after.
                    bottomSheetDialog.show();

                    // BidSubmitClickListener receives this listener, for the post and query
                    // fields, plus the layout, the sheet and the progress bar to toggle during
                    // submission.
                    backingFragment.actionButton.setOnClickListener(new BidSubmitClickListener(this, constraintLayout, bottomSheetDialog, progressBar));

                } else {
                    // No photo URL or no image view: the sheet is never shown and only isLoading
                    // is reset, so the progress overlay is left as it is.
                    backingFragment.isLoading = false;
                }
                // Returning here skips the shared reset at the end. Once the sheet is built,
                // isLoading is cleared by its cancel or dismiss listeners rather than here.
                return;
            } else if (result.size() == 1) {
                // Exactly one matching document produces the bid_available snackbar instead of the
                // sheet.
                Snackbar.make(backingFragment.requireView(), backingFragment.context.getResources().getString(R.string.bid_available), Snackbar.LENGTH_SHORT).show();

            } else {
                // Two or more matches are treated as an unexpected state and show the
                // something_is_wrong snackbar.
                Snackbar.make(backingFragment.requireView(), backingFragment.context.getResources().getString(R.string.something_is_wrong), Snackbar.LENGTH_SHORT).show();


            }
        }
        // Reached after a failed task or a non-empty result. It clears isLoading and hides the
        // fragment's progress overlay, so the screen is usable again.
        AllSpecificGoodsFragment finalFragment = this.fragment;
        finalFragment.isLoading = false;
        finalFragment.binding.progressOverlay.setVisibility(View.GONE);
    }



}
