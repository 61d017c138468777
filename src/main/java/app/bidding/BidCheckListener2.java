/*
 * Handles completion of a Firestore query, and the number of returned documents decides what
 * happens next. Zero documents builds and shows a bottom sheet bid form, one shows a bid_available
 * snackbar, and any other count shows something_is_wrong. Building the form stores its views in
 * public fields of the shared GoodsAsPerCategoryFragment and fills in post details from maps keyed
 * by the fragment's languageCode. It then wires price and quantity watchers and unit dropdowns,
 * which convert each entry to quintals and show a live bid value. Each path that does not show the
 * sheet clears fragment.isLoading, and a shown sheet clears it when cancelled or dismissed.
 */
package app.bidding;

import com.google.android.material.snackbar.Snackbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textview.MaterialTextView;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;
import com.drabevel.ganeshmandi.util.DecimalInputFilter;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.Objects;

import common.TextUtils2;
import com.drabevel.ganeshmandi.util.GlideApp;

// CHECK IF THE LOGGED-IN USER ALREADY BID ON THIS POST(OFFER/DEMAND)
public final class BidCheckListener2 implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {
    /**
     * The fragment that receives every view reference, the rateUnit and quantityUnit codes and the
     * isLoading flag. The whole form reads and writes its state through this object, so opening a
     * second sheet on the same fragment would replace these references.
     */
    public final GoodsAsPerCategoryFragment fragment;
    /**
     * Supplies the photo URL, the translated name and location maps, the price, quantity, minimum
     * lot size, expiry date and post type that the sheet displays and checks.
     */
    public final Post post;
    /**
     * onComplete never reads firestore or documentId directly. They stay on this object, which is
     * handed to BidSubmitClickListener when the submit button is wired near the end.
     */
    public final com.google.firebase.firestore.Query firestore;
    public final String documentId;

    /**
     * Only stores references. No query is made and no view is touched until onComplete runs.
     */
    public BidCheckListener2(GoodsAsPerCategoryFragment fragment, Post post, com.google.firebase.firestore.Query firestore, String documentId) {
        this.fragment = fragment;
        this.post = post;
        this.firestore = firestore;
        this.documentId = documentId;
    }

    /**
     * Called once when the task completes. The first branch depends on task.r(), then on the
     * snapshot size, and only the size-zero branch builds anything beyond a snackbar.
     */
    @Override
    public final void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {

        // When task.r() returns false, the final else only resets isLoading and hides the
        // fragment's progress bar, with no message to the user.
        if (task.r()) {
            com.google.firebase.firestore.QuerySnapshot result = task.n();
            // The three outcomes are decided by count alone: 0 opens the form, 1 reports an
            // existing bid, and any larger count falls through to the generic error snackbar.
            if (result.size() == 0) { // GOOD, USER HAS NOT BID ON THIS POST BEFORE.

                // requireContext throws IllegalStateException if the fragment is no longer
                // attached when the task completes, so this line assumes the fragment is still
                // attached.
                com.google.android.material.bottomsheet.BottomSheetDialog bs = new com.google.android.material.bottomsheet.BottomSheetDialog(fragment.requireContext());
                bs.setContentView(R.layout.bottom_sheet_new_bid);

                // findViewById on the dialog returns null for an id missing from
                // bottom_sheet_new_bid. Most of these results are dereferenced later without a
                // check, so the layout must contain every id looked up here.
                ProgressBar pb = bs.findViewById(R.id.progressBar_new_bid);
                ConstraintLayout cl = bs.findViewById(R.id.constraintLayout);

                MaterialTextView tv7 = bs.findViewById(R.id.textView_bid_value);

                // Storing these views in fragment fields makes them reachable from the anonymous
                // listeners below and from code that is given the fragment.
                fragment.priceInputLayout = bs.findViewById(R.id.textInputLayout_new_bid_offer_price);
                fragment.priceEditText = bs.findViewById(R.id.editText_new_bid_offer_price);


                // setFilters replaces any filters already on the field, so afterwards
                // DecimalInputFilter is the only one applied to the price text.
                fragment.priceEditText.setFilters(new InputFilter[] {
                        new DecimalInputFilter()
                });


                AutoCompleteTextView actv = bs.findViewById(R.id.autoCompleteTextViewRateUnit);
                fragment.quantityInputLayout = bs.findViewById(R.id.textInputLayout_new_bid_offer_quantity);
                fragment.quantityEditText = bs.findViewById(R.id.editText_new_bid_offer_quantity);

                AutoCompleteTextView actv2 = bs.findViewById(R.id.autoCompleteTextViewQuantityUnit);
                fragment.sellerQualityCheckBox = bs.findViewById(R.id.checkBox_sellerQualityDeclaration);
                fragment.sellerSupplyCheckBox = bs.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);

                fragment.buyerPickUpCheckBox = bs.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
                fragment.buyerPaymentCheckBox = bs.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);

                fragment.shareNumberToBuyerCheckBox = bs.findViewById(R.id.checkBox_Share_Number_To_Buyer_Declaration);
                fragment.shareNumberToSellerCheckBox = bs.findViewById(R.id.checkBox_Share_Number_To_Seller_Declaration);
                MaterialTextView tv6 = bs.findViewById(R.id.textView_advice);

                MaterialTextView tv10 = bs.findViewById(R.id.textView_plan_offer_text);
                // tv10 shows the offer text and is the target of the scale animation that follows.
                tv10.setText(fragment.context.getResources().getString(R.string.offer_text));

                // Initialize ValueAnimator
                ValueAnimator anim = ValueAnimator.ofFloat(0.6f, 1f);
                // The animator runs once from 0.6 to 1 over seven seconds, and
                // ScaleAnimatorListener receives each update for tv10. No repeat count is set
                // here, so it plays a single time when the sheet is built.
                anim.setDuration(7000);

                // Set update listener
                anim.addUpdateListener(new ScaleAnimatorListener(tv10));

                // Start animation
                anim.start();

                // newBidButton is the submit button, and its enabled state is later driven only by
                // the declaration checkboxes of the current role.
                fragment.newBidButton = bs.findViewById(R.id.button_new_bid);
                // Each alias assignment makes the second fragment field point at the same view as
                // the first, so code that reads either name sees one shared widget and its state.
                fragment.priceLayout = fragment.priceInputLayout;
                fragment.priceInput = fragment.priceEditText;
                fragment.quantityLayout = fragment.quantityInputLayout;
                fragment.quantityInput = fragment.quantityEditText;
                fragment.filterSelectorOne = fragment.sellerQualityCheckBox;
                fragment.filterSelectorTwo = fragment.sellerSupplyCheckBox;
                fragment.filterSelectorThree = fragment.buyerPickUpCheckBox;
                fragment.filterSelectorFour = fragment.buyerPaymentCheckBox;
                fragment.filterSelectorFive = fragment.shareNumberToSellerCheckBox;
                fragment.filterSelectorSix = fragment.shareNumberToBuyerCheckBox;
                fragment.actionButton = fragment.newBidButton;
                // iv, tv, tv2 and tv3 show the goods photo, name, location and the summary
                // sentence built from the post below.
                ImageView iv = bs.findViewById(R.id.cicleImageView_goods_photo);

                MaterialTextView tv = bs.findViewById(R.id.textView_goods_name);
                MaterialTextView tv2 = bs.findViewById(R.id.textView_goods_location);
                MaterialTextView tv3 = bs.findViewById(R.id.textView_demand_supply_base_price);

                // Everything after this point, including the texts, watchers, dropdowns, listeners
                // and the call that shows the sheet, runs only when the photo URL is non-empty and
                // iv exists. Otherwise one of the two else branches below only clears isLoading
                // and the sheet is never shown.
                if (post.getGoodsPhotoUrl() != null && !post.getGoodsPhotoUrl().isEmpty()) {
                    if (iv != null) {
                        // A StorageReference built from the post's photo URL is passed into the
                        // GlideApp call chain, which ends with iv as its argument.
                        com.google.firebase.storage.StorageReference in = com.google.firebase.storage.FirebaseStorage.a().e(post.getGoodsPhotoUrl());
                        GlideApp.v(bs.getContext()).p(in).c().M(iv);

                        // The goods name is stored per language: goodsName maps to an inner map
                        // whose keys are language codes, and the entry for the fragment's
                        // languageCode becomes tv's text. If that code has no entry, setText
                        // receives null.
                        if (post.getCatalogueItemMapTranslated() != null) {
                            if (post.getCatalogueItemMapTranslated().get("goodsName") != null) {
                                Map<String, String> map = (Map) post.getCatalogueItemMapTranslated().get("goodsName");

                                Objects.requireNonNull(map);
                                tv.setText(map.get(fragment.languageCode));
                            }
                        }


                        // Location text is set only when both area and district are present and
                        // both have a translation for languageCode. If either is missing, tv2
                        // keeps the text from the layout.
                        if (post.getLocMapTranslated() != null) {
                            if (post.getLocMapTranslated().get("area") != null && post.getLocMapTranslated().get("district") != null) {
                                Map<String, String> area_map = (Map) post.getLocMapTranslated().get("area");

                                Objects.requireNonNull(area_map);
                                String tran_area = area_map.get(fragment.languageCode);

                                Map<String, String> district_map = (Map) post.getLocMapTranslated().get("district");

                                Objects.requireNonNull(district_map);
                                String tran_district = district_map.get(fragment.languageCode);

                                if (tran_area != null && tran_district != null) {
                                    // For the "or" language, a translation whose last character is
                                    // "|" loses its last two characters. For example "Abc |" has
                                    // length 5 and "|" at index 4, so substring(0, 3) leaves
                                    // "Abc". A value ending without "|" is kept unchanged.
                                    if (Objects.equals(fragment.languageCode, "or")) {

                                        // Remove " | " from translated names
                                        if (tran_area.lastIndexOf("|") == (tran_area.length() - 1)) {
                                            tran_area = tran_area.substring(0, tran_area.length() - 2);
                                        }

                                        if (tran_district.lastIndexOf("|") == (tran_district.length() - 1)) {
                                            tran_district = tran_district.substring(0, tran_district.length() - 2);
                                        }
                                    }

                                    // The result has the form "area, district" in the selected
                                    // language.
                                    tv2.setText(tran_area + ", " + tran_district);
                                }
                            }
                        }

                        // The offer price is rounded to two decimals. For example 2499.456 becomes
                        // 249945.6, which rounds to 249946, and dividing by 100 gives 2499.46.
                        // This rounded value is used in every summary string below.
                        double priceInQuintal = post.getOfferPrice();
                        priceInQuintal = (double) Math.round(priceInQuintal * 100.00) / 100.00;

                        DecimalFormat df_price = new DecimalFormat("#");
                        df_price.setMaximumFractionDigits(2);

                        // The expiry is printed as day, short month name, a 12-hour time with a
                        // dot between hour and minutes, and an AM or PM marker. SimpleDateFormat
                        // uses the device's default locale for the month and marker.
                        DateFormat df_date = new SimpleDateFormat("dd MMM, h.mm a");

                        String ad_post_validity_date = null;
                        // If formatting throws, the exception is swallowed and
                        // ad_post_validity_date stays null, which later leaves the validity part
                        // out of the summary instead of failing.
                        try {

                            if (post.getExpiryDate() != null) {
                                ad_post_validity_date = df_date.format(post.getExpiryDate());
                            }

                        } catch (Exception ex) {
                        }


                        // The summary is built only when tv3 exists and the rounded price is
                        // positive. If either check fails, this block is skipped entirely,
                        // including the early return for unknown post types, and the sheet is
                        // still set up.
                        if (tv3 != null && priceInQuintal > 0.0d) {

                            // Post type 11 gets the available_for_sell strings and type 12 gets
                            // the available_for_buy strings. The "en" language uses one resource
                            // and every other language uses the variant ending in 1.
                            if (post.getPostType() == 11) {
                                String setAvailableForSellDetails;

                                if (fragment.languageCode.equals("en")) {

                                    // The format arguments are: quantity, the quintal label, the
                                    // translated goods name, price per quintal, the quintal label
                                    // again, price per kilogram and the kg label. Price per
                                    // kilogram is price divided by 100, for example 2500 per
                                    // quintal gives 25 per kg. The order must match the
                                    // placeholders in the string resource.
                                    setAvailableForSellDetails = fragment.context.getResources().getString(R.string.available_for_sell, post.getOfferedQuantity(), fragment.context.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode), priceInQuintal, fragment.context.getResources().getString(R.string.quintal), (priceInQuintal / 100), fragment.context.getResources().getString(R.string.kg));

                                    try {
                                        // The minimum order is appended only when the minimum lot
                                        // size is strictly greater than 1 quintal, so a lot size
                                        // of exactly 1 adds nothing. Parts are joined with " ***
                                        // ".
                                        if (post.getMinLotSize() > 1.0d) {
                                            setAvailableForSellDetails += " *** " + fragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.context.getResources().getString(R.string.quintal);
                                        }

                                        // Validity is appended only when the post has an expiry
                                        // date and formatting it succeeded above. English uses
                                        // post_validity_text and the other languages use
                                        // post_validity_text1.
                                        if (post.getExpiryDate() != null) {
                                            if (ad_post_validity_date != null)
                                                setAvailableForSellDetails += " *** " + fragment.context.getResources().getString(R.string.post_validity_text, ad_post_validity_date);
                                        }
                                    } catch (Exception ignored) {
                                    }

                                } else {

                                    // The non-English sell text passes its arguments in the same
                                    // order as the English call, so available_for_sell1 must
                                    // expect the same placeholder order.
                                    setAvailableForSellDetails = fragment.context.getResources().getString(R.string.available_for_sell1, post.getOfferedQuantity(), fragment.context.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode), priceInQuintal, fragment.context.getResources().getString(R.string.quintal), (priceInQuintal / 100), fragment.context.getResources().getString(R.string.kg));

                                    try {
                                        if (post.getMinLotSize() > 1.0d) {
                                            setAvailableForSellDetails += " *** " + fragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.context.getResources().getString(R.string.quintal);
                                        }

                                        if (post.getExpiryDate() != null) {
                                            if (ad_post_validity_date != null)
                                                setAvailableForSellDetails += " *** " + fragment.context.getResources().getString(R.string.post_validity_text1, ad_post_validity_date);
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }


                                // Every sell summary ends with the bid_submission_req text
                                // followed by " * ".
                                tv3.setText(setAvailableForSellDetails + " *** " + fragment.context.getResources().getString(R.string.bid_submission_req) + " * ");

                            } else if (post.getPostType() == 12) {

                                String setAvailableForBuyDetails;

                                if (fragment.languageCode.equals("en")) {
                                    // The English buy text uses the same argument order as the
                                    // English sell text, with quantity first and price per quintal
                                    // fourth.
                                    setAvailableForBuyDetails = fragment.context.getResources().getString(R.string.available_for_buy, post.getOfferedQuantity(), fragment.context.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode), priceInQuintal, fragment.context.getResources().getString(R.string.quintal), (priceInQuintal / 100), fragment.context.getResources().getString(R.string.kg));

                                    try {
                                        if (post.getMinLotSize() > 1.0d) {
                                            setAvailableForBuyDetails += " *** " + fragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.context.getResources().getString(R.string.quintal);
                                        }

                                        if (post.getExpiryDate() != null) {
                                            if (ad_post_validity_date != null)
                                                setAvailableForBuyDetails += " *** " + fragment.context.getResources().getString(R.string.post_validity_text, ad_post_validity_date);
                                        }
                                    } catch (Exception ignored) {
                                    }

                                } else {
                                    // Unlike the other three calls, the non-English buy text
                                    // passes the price per quintal first and the quantity third.
                                    // available_for_buy1 has to be written for this order or the
                                    // values will appear in the wrong places.
                                    setAvailableForBuyDetails = fragment.context.getResources().getString(R.string.available_for_buy1, priceInQuintal, fragment.context.getResources().getString(R.string.quintal), post.getOfferedQuantity(), fragment.context.getResources().getString(R.string.quintal), ((Map) post.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode), (priceInQuintal / 100), fragment.context.getResources().getString(R.string.kg));

                                    try {
                                        if (post.getMinLotSize() > 1.0d) {
                                            setAvailableForBuyDetails += " *** " + fragment.context.getResources().getString(R.string.min_order) + " " + post.getMinLotSize() + " " + fragment.context.getResources().getString(R.string.quintal);
                                        }

                                        if (post.getExpiryDate() != null) {
                                            if (ad_post_validity_date != null)
                                                setAvailableForBuyDetails += " *** " + fragment.context.getResources().getString(R.string.post_validity_text1, ad_post_validity_date);
                                        }
                                    } catch (Exception ignored) {
                                    }

                                }


                                // The buy summary ends with the same bid_submission_req suffix as
                                // the sell summary.
                                tv3.setText(setAvailableForBuyDetails + " *** " + fragment.context.getResources().getString(R.string.bid_submission_req) + " * ");


                            } else {
                                // Any post type other than 11 or 12 clears isLoading and leaves
                                // onComplete before the watchers, dropdowns or show call are set
                                // up, so the sheet is never displayed.
                                fragment.isLoading = false;
                                return;
                            }


                        }


                        // Recomputes the price helper text and the bid value after every price
                        // edit. beforeTextChanged and onTextChanged are left empty because only
                        // the final text matters.
                        fragment.priceEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }


                            @Override
                            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }


                            @Override
                            public final void afterTextChanged(Editable editable) {

                                // When editable is null or either of the two checks on the text
                                // fails, the else branch clears the bid value and the price helper
                                // text.
                                if (editable != null && !androidx.appcompat.widget.z_2.k(editable) && !androidx.recyclerview.widget.f_2.j(editable, ".")) {

                                    // original_value is in whatever rate unit fragment.rateUnit
                                    // currently names. The branches below show it in the other two
                                    // units and convert it to a price per quintal for the bid
                                    // value.
                                    double original_value = androidx.activity.k_2.c(editable);
                                    if (original_value > 0.0d) {
                                        DecimalFormat df_currency = androidx.activity.result.d_2.g("#", 2);

                                        // For the ton code 51, a rate of 30000 shows ₹3000 per
                                        // quintal and ₹30 per kg, and original_value becomes 3000
                                        // per quintal.
                                        if (fragment.rateUnit == 51) { // 10 QUINTAL
                                            fragment.priceInputLayout.setHelperText("₹" + df_currency.format((original_value / 10d)) + "/" + fragment.context.getResources().getString(R.string.quintal) + ", ₹" + df_currency.format((original_value / 1000d)) + "/" + fragment.context.getResources().getString(R.string.kg));
                                            original_value = original_value / 10d;
                                        } else if (fragment.rateUnit == 52) {
                                            // For the quintal code 52, a rate of 2500 shows ₹25000
                                            // per ton and ₹25 per kg. original_value is already
                                            // per quintal, so it stays unchanged.
                                            fragment.priceInputLayout.setHelperText("₹" + df_currency.format((original_value * 10d)) + "/" + fragment.context.getResources().getString(R.string.ton) + ", ₹" + df_currency.format((original_value / 100d)) + "/" + fragment.context.getResources().getString(R.string.kg));
                                        } else if (fragment.rateUnit == 53) {
                                            // For the kg code 53, a rate of 25 shows ₹25000 per
                                            // ton and ₹2500 per quintal, and original_value
                                            // becomes 2500 per quintal. Any other rateUnit value
                                            // sets no helper text and uses the entered number as
                                            // is.
                                            fragment.priceInputLayout.setHelperText("₹" + df_currency.format((original_value * 1000d)) + "/" + fragment.context.getResources().getString(R.string.ton) + ", ₹" + df_currency.format((original_value * 100d)) + "/" + fragment.context.getResources().getString(R.string.quintal));
                                            original_value = original_value * 100d;
                                        }


                                        fragment.priceInputLayout.setHelperTextEnabled(true);

                                        // The bid value needs a quantity too. It is read from the
                                        // other field with Double.parseDouble, which throws
                                        // NumberFormatException on text that is not a number, so
                                        // this step relies on the quantity field holding a
                                        // parsable value.
                                        if (fragment.quantityEditText.getText() != null) {
                                            if (!fragment.quantityEditText.getText().toString().trim().isEmpty() && !fragment.quantityEditText.getText().toString().trim().equals(".")) {
                                                double bid_qty = Double.parseDouble(fragment.quantityEditText.getText().toString().trim());

                                                if (bid_qty > 0.0f) {
                                                    // Quantity is converted to quintals: tons (51) are
                                                    // multiplied by 10, kilograms (53) are divided by
                                                    // 100, and quintals (52) are unchanged. For example
                                                    // 2 tons become 20 quintals and 500 kg become 5
                                                    // quintals.
                                                    if (fragment.quantityUnit == 51) { // PARSE INTO QUINTALS
                                                        bid_qty = bid_qty * 10d;
                                                    } else if (fragment.quantityUnit == 53) {
                                                        bid_qty = bid_qty / 100d;
                                                    }
                                                    // Because both values are now in quintals, the
                                                    // product is the bid value in rupees. For example 20
                                                    // quintals at 2500 per quintal gives 50000.
                                                    double bid_value = bid_qty * original_value;

                                                    tv7.setText(fragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df_currency.format(bid_value));

                                                    // A bid value below 5000 or above 15,000,000 is
                                                    // shown in red and anything in that range in dark
                                                    // green. The color is only a hint here and does not
                                                    // block submission.
                                                    if (bid_value < 5000.0f || bid_value > 1.5E7f) {
                                                        tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.bright_red));
                                                    } else {
                                                        tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.green_dark));
                                                    }

                                                }
                                            }
                                        }

                                    }
                                } else {
                                    // Clearing tv7 here means an empty or rejected price also
                                    // removes a bid value that was shown earlier.
                                    tv7.setText("");
                                    fragment.priceInputLayout.setHelperTextEnabled(false);
                                    fragment.priceInputLayout.setHelperText("");
                                }
                                // The price error is cleared after every edit in either branch, so
                                // an error set elsewhere disappears as soon as the user types.
                                fragment.priceInputLayout.setError("");
                                fragment.priceInputLayout.setErrorEnabled(false);
                            }
                        });

                        // This is the mirror of the price watcher. It recomputes the quantity
                        // helper text and the bid value after every quantity edit, reading the
                        // rate from the price field.
                        fragment.quantityEditText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                            }


                            @Override
                            public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                            }


                            @Override
                            public final void afterTextChanged(Editable editable) {

                                if (editable != null && !androidx.appcompat.widget.z_2.k(editable) && !androidx.recyclerview.widget.f_2.j(editable, ".")) {

                                    double bid_qty = androidx.activity.k_2.c(editable);
                                    if (bid_qty > 0.0d) {
                                        DecimalFormat df_currency2 = androidx.activity.result.d_2.g("#", 2);

                                        // For the ton code 51, a quantity of 2 shows "20 quintal,
                                        // 2000 kg", and bid_qty becomes 20 quintals.
                                        if (fragment.quantityUnit == 51) { // 10 QUINTAL
                                            fragment.quantityInputLayout.setHelperText(("" + df_currency2.format((bid_qty * 10d)) + " " + fragment.context.getResources().getString(R.string.quintal) + ", " + df_currency2.format((bid_qty * 1000d)) + " " + fragment.context.getResources().getString(R.string.kg)));
                                            bid_qty = bid_qty * 10d;
                                        } else if (fragment.quantityUnit == 52) {
                                            // For the quintal code 52, a quantity of 15 shows "1.5
                                            // ton, 1500 kg", and bid_qty stays 15 because it is
                                            // already in quintals.
                                            fragment.quantityInputLayout.setHelperText(("" + df_currency2.format((bid_qty / 10d)) + " " + fragment.context.getResources().getString(R.string.ton) + ", " + df_currency2.format((bid_qty * 100d)) + " " + fragment.context.getResources().getString(R.string.kg)));
                                        } else if (fragment.quantityUnit == 53) {
                                            // For the kg code 53, a quantity of 500 shows "0.5
                                            // ton, 5 quintal", and bid_qty becomes 5 quintals.
                                            fragment.quantityInputLayout.setHelperText(("" + df_currency2.format((bid_qty / 1000d)) + " " + fragment.context.getResources().getString(R.string.ton) + ", " + df_currency2.format((bid_qty / 100d)) + " " + fragment.context.getResources().getString(R.string.quintal)));
                                            bid_qty = bid_qty / 100d;
                                        }


                                        fragment.quantityInputLayout.setHelperTextEnabled(true);

                                        if (fragment.priceEditText.getText() != null) {
                                            if (!fragment.priceEditText.getText().toString().trim().isEmpty() && !fragment.priceEditText.getText().toString().trim().equals(".")) {
                                                // The rate from the price field goes through the
                                                // same normalization as in the price watcher, ending
                                                // up as a price per quintal. It is parsed with
                                                // Double.parseDouble and must hold a number.
                                                double bid_price = Double.parseDouble(fragment.priceEditText.getText().toString().trim());
                                                if (bid_price > 0.0f) {
                                                    if (fragment.rateUnit == 51) { // PRICE PER QUINTAL
                                                        bid_price = bid_price / 10d;
                                                    } else if (fragment.rateUnit == 53) {
                                                        bid_price = bid_price * 100d;
                                                    }
                                                    // bid_qty and bid_price are both per quintal at this
                                                    // point. For example 5 quintals at 2500 gives 25000,
                                                    // which lies between 5000 and 15,000,000 and turns
                                                    // green.
                                                    double bid_value = bid_qty * bid_price;

                                                    tv7.setText(fragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df_currency2.format(bid_value));

                                                    if (bid_value < 5000.0f || bid_value > 1.5E7f) {
                                                        tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.bright_red));
                                                    } else {
                                                        tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.green_dark));
                                                    }

                                                }
                                            }
                                        }

                                    }

                                } else {
                                    // An empty or rejected quantity clears the shared bid value
                                    // text as well as the quantity helper text.
                                    tv7.setText("");
                                    fragment.quantityInputLayout.setHelperTextEnabled(false);
                                    fragment.quantityInputLayout.setHelperText("");
                                }
                                // The quantity error is cleared after every edit in either branch,
                                // the same as for price.
                                fragment.quantityInputLayout.setError("");
                                fragment.quantityInputLayout.setErrorEnabled(false);
                            }
                        });

                        // The order of these items matters because the click listener maps
                        // position 0, 1 and 2 to the codes 53, 52 and 51.
                        String[] rateUnitItems = new String[3];
                        rateUnitItems[0] = "/" + fragment.context.getResources().getString(R.string.kg);
                        rateUnitItems[1] = "/" + fragment.context.getResources().getString(R.string.quintal);
                        rateUnitItems[2] = "/" + fragment.context.getResources().getString(R.string.ton);

                        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, rateUnitItems);
                        actv.setAdapter(adapter);
                        // Passing false to setText shows the "/kg" label without filtering the
                        // dropdown list. Only the label is set here: fragment.rateUnit changes
                        // only in the click listener below, so the value the fragment already
                        // holds is used until the user picks an item.
                        actv.setText(adapter.getItem(0), false);

                        // UNIT CODES: 53 = KG, 52 = QUINTAL, 51 = TON
                        actv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // The switch has no default case, so any position other than 0, 1
                                // or 2 leaves the previous rateUnit unchanged.
                                switch (position) {
                                    case 0:
                                        fragment.rateUnit = 53;
                                        break;
                                    case 1:
                                        fragment.rateUnit = 52;
                                        break;
                                    case 2:
                                        fragment.rateUnit = 51;
                                        break;
                                }

                                // Changing the unit does not change the text, so no watcher fires.
                                // The helper text and bid value are recomputed here with the same
                                // rules as the price watcher, but an empty field leaves any
                                // existing helper text in place.
                                Editable edt = fragment.priceEditText.getText();

                                if (edt != null) {
                                    if (!androidx.appcompat.widget.z_2.k(edt) && !androidx.recyclerview.widget.f_2.j(edt, ".")) {
                                        double orig_price = androidx.activity.k_2.c(edt);

                                        if (orig_price > 0.0d) {
                                            DecimalFormat df_currency = androidx.activity.result.d_2.g("#", 2);
                                            // With the ton code 51, a rate of 30000 shows ₹3000
                                            // per quintal and ₹30 per kg, and the rate is divided
                                            // by 10 for the bid value.
                                            if (fragment.rateUnit == 51) { // /10 QUINTALS
                                                fragment.priceInputLayout.setHelperText("₹" + df_currency.format((orig_price / 10d)) + "/" + fragment.context.getResources().getString(R.string.quintal) + ", ₹" + df_currency.format((orig_price / 1000d)) + "/" + fragment.context.getResources().getString(R.string.kg));
                                                orig_price = orig_price / 10d;
                                            } else if (fragment.rateUnit == 52) {
                                                fragment.priceInputLayout.setHelperText("₹" + df_currency.format((orig_price * 10d)) + "/" + fragment.context.getResources().getString(R.string.ton) + ", ₹" + df_currency.format((orig_price / 100d)) + "/" + fragment.context.getResources().getString(R.string.kg));
                                            } else if (fragment.rateUnit == 53) {
                                                fragment.priceInputLayout.setHelperText("₹" + df_currency.format((orig_price * 1000d)) + "/" + fragment.context.getResources().getString(R.string.ton) + ", ₹" + df_currency.format((orig_price * 100d)) + "/" + fragment.context.getResources().getString(R.string.quintal));
                                                orig_price = orig_price * 100d;
                                            }


                                            fragment.priceInputLayout.setHelperTextEnabled(true);

                                            if (fragment.quantityEditText.getText() != null) {
                                                if (!fragment.quantityEditText.getText().toString().trim().isEmpty() && !fragment.quantityEditText.getText().toString().trim().equals(".")) {
                                                    // The quantity is read again from its field and
                                                    // converted to quintals, so the bid value reflects
                                                    // the newly selected rate unit at once.
                                                    double bid_qty = Double.parseDouble(fragment.quantityEditText.getText().toString().trim());

                                                    if (bid_qty > 0.0f) {
                                                        if (fragment.quantityUnit == 51) { // PARSE INTO QUINTALS
                                                            bid_qty = bid_qty * 10d;
                                                        } else if (fragment.quantityUnit == 53) {
                                                            bid_qty = bid_qty / 100d;
                                                        }
                                                        double bid_value = bid_qty * orig_price;

                                                        tv7.setText(fragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df_currency.format(bid_value));

                                                        // The same red and green range, 5000 to 15,000,000,
                                                        // applies here.
                                                        if (bid_value < 5000.0f || bid_value > 1.5E7f) {
                                                            tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.bright_red));
                                                        } else {
                                                            tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.green_dark));
                                                        }

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                            }
                        });


                        // Quantity items have no "/" prefix, but their positions map to the same
                        // codes as the rate list: kg 53, quintal 52, ton 51.
                        String[] quantityUnitItems = new String[3];
                        quantityUnitItems[0] = fragment.context.getResources().getString(R.string.kg);
                        quantityUnitItems[1] = fragment.context.getResources().getString(R.string.quintal);
                        quantityUnitItems[2] = fragment.context.getResources().getString(R.string.ton);

                        ArrayAdapter<String> adapter2 = new ArrayAdapter<>(fragment.getContext(), android.R.layout.simple_dropdown_item_1line, quantityUnitItems);
                        actv2.setAdapter(adapter2);
                        // The quantity dropdown starts by showing the quintal label, while
                        // fragment.quantityUnit changes only when the user picks an item.
                        actv2.setText(adapter2.getItem(1), false);

                        actv2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                // As with rate, a position outside 0 to 2 leaves quantityUnit
                                // unchanged.
                                switch (position) {
                                    case 0:
                                        fragment.quantityUnit = 53;
                                        break;
                                    case 1:
                                        fragment.quantityUnit = 52;
                                        break;
                                    case 2:
                                        fragment.quantityUnit = 51;
                                        break;
                                }

                                DecimalFormat df_currency = androidx.activity.result.d_2.g("#", 2);

                                // Recomputes the quantity helper text and the bid value for the
                                // new unit, since picking an item changes no text and fires no
                                // watcher.
                                Editable edt = fragment.quantityEditText.getText();

                                if (edt != null) {

                                    if (!androidx.appcompat.widget.z_2.k(edt) && !androidx.recyclerview.widget.f_2.j(edt, ".")) {
                                        double orig_bid_qty = androidx.activity.k_2.c(edt);

                                        if (orig_bid_qty > 0.0d) {

                                            // With the ton code 51, a quantity of 2 shows "20
                                            // quintal, 2000 kg", and 20 quintals are used for the
                                            // bid value.
                                            if (fragment.quantityUnit == 51) { // 10 QUINTALS
                                                fragment.quantityInputLayout.setHelperText((df_currency.format((orig_bid_qty * 10d)) + " " + fragment.context.getResources().getString(R.string.quintal) + ", " + df_currency.format((orig_bid_qty * 1000d)) + " " + fragment.context.getResources().getString(R.string.kg)));
                                                orig_bid_qty = orig_bid_qty * 10d;
                                            } else if (fragment.quantityUnit == 52) {
                                                fragment.quantityInputLayout.setHelperText((df_currency.format((orig_bid_qty / 10d)) + " " + fragment.context.getResources().getString(R.string.ton) + ", " + df_currency.format((orig_bid_qty * 100d)) + " " + fragment.context.getResources().getString(R.string.kg)));
                                            } else if (fragment.quantityUnit == 53) {
                                                fragment.quantityInputLayout.setHelperText((df_currency.format((orig_bid_qty / 1000d)) + " " + fragment.context.getResources().getString(R.string.ton) + ", " + df_currency.format((orig_bid_qty / 100d)) + " " + fragment.context.getResources().getString(R.string.quintal)));
                                                orig_bid_qty = orig_bid_qty / 100d;
                                            }


                                            fragment.quantityInputLayout.setHelperTextEnabled(true);

                                            if (fragment.priceEditText.getText() != null) {
                                                // This check does not trim before testing for an
                                                // empty string, unlike the others, but a blank field
                                                // still fails the "." comparison only after
                                                // trimming.
                                                if (!fragment.priceEditText.getText().toString().isEmpty() && !fragment.priceEditText.getText().toString().trim().equals(".")) {
                                                    double bid_rate = Double.parseDouble(fragment.priceEditText.getText().toString().trim());

                                                    if (bid_rate > 0.0f) {
                                                        if (fragment.rateUnit == 51) { // IF PRICE UNIT IS TON TAKE IT AS ACTUAL PRICE / 10 QUINTALS
                                                            bid_rate = bid_rate / 10d;
                                                        } else if (fragment.rateUnit == 53) { // IF PRICE UNIT IS KG TAKE IT AS ACTUAL PRICE * 100 KG
                                                            bid_rate = bid_rate * 100d;
                                                        }
                                                        // The rate per quintal times the quantity in
                                                        // quintals gives the bid value. For example 2500
                                                        // times 20 gives 50000.
                                                        double bid_value = bid_rate * orig_bid_qty;

                                                        tv7.setText(fragment.context.getResources().getString(R.string.bid_value) + " \u20B9" + df_currency.format(bid_value));

                                                        if (bid_value < 5000.0f || bid_value > 1.5E7f) {
                                                            tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.bright_red));
                                                        } else {
                                                            tv7.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.green_dark));
                                                        }

                                                    }
                                                }
                                            }

                                        }
                                    }
                                }


                                }
                        });


                        // For a sell post only the buyer declarations and the
                        // share-number-to-seller checkbox are visible. The three seller-side
                        // checkboxes are hidden.
                        if (post.getPostType() == 11) { // THIS IS A SELL POST. THE USER WANTS TO BUY

                            fragment.newBidButton.setText(fragment.context.getResources().getString(R.string.submit));
                            fragment.priceInputLayout.setHint(fragment.context.getResources().getString(R.string.buy_bid_price));
                            fragment.quantityInputLayout.setHint(fragment.context.getResources().getString(R.string.buy_bid_quantity));

                            fragment.buyerPickUpCheckBox.setVisibility(View.VISIBLE);
                            fragment.buyerPickUpCheckBox.setText(fragment.context.getResources().getString(R.string.buyer_commodity_pickup_declaration));

                            fragment.buyerPaymentCheckBox.setVisibility(View.VISIBLE);
                            fragment.buyerPaymentCheckBox.setText(fragment.context.getResources().getString(R.string.buyer_commodity_payment_declaration));

                            fragment.shareNumberToSellerCheckBox.setText(fragment.context.getResources().getString(R.string.shareNumberToSellerDeclaration));
                            fragment.shareNumberToSellerCheckBox.setVisibility(View.VISIBLE);

                            fragment.sellerQualityCheckBox.setVisibility(View.GONE);
                            fragment.sellerSupplyCheckBox.setVisibility(View.GONE);

                            fragment.shareNumberToBuyerCheckBox.setVisibility(View.GONE);

                            tv6.setText(fragment.context.getResources().getString(R.string.deal_with_seller_advice));
                            // Each of the three buyer checkboxes follows the same rule: unticking
                            // disables submit, and ticking enables it only if the other two are
                            // ticked. The button's state before any click is not set here.
                            fragment.buyerPickUpCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.buyerPickUpCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.buyerPaymentCheckBox.isChecked() && fragment.shareNumberToSellerCheckBox.isChecked());
                                    }
                                }
                            });

                            // This checkbox applies the same three-way rule, checking the pickup
                            // and share-number boxes.
                            fragment.buyerPaymentCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.buyerPaymentCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.buyerPickUpCheckBox.isChecked() && fragment.shareNumberToSellerCheckBox.isChecked());
                                    }
                                }
                            });


                            // This checkbox completes the three-way rule with the pickup and
                            // payment boxes. The button is enabled only when all three are ticked.
                            fragment.shareNumberToSellerCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.shareNumberToSellerCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.buyerPickUpCheckBox.isChecked() && fragment.buyerPaymentCheckBox.isChecked());
                                    }
                                }
                            });


                        } else if (post.getPostType() == 12) { // THIS IS A BUY POST. THE USER WHO IS LOGGED IN WANTS TO SELL
                            // For a buy post the roles are swapped: the seller quality, supply and
                            // share-number-to-buyer checkboxes are shown, and the buyer ones are
                            // hidden.
                            fragment.newBidButton.setText(fragment.context.getResources().getString(R.string.submit));
                            fragment.priceInputLayout.setHint(fragment.context.getResources().getString(R.string.sell_bid_price));
                            fragment.quantityInputLayout.setHint(fragment.context.getResources().getString(R.string.sell_bid_quantity));

                            fragment.sellerQualityCheckBox.setVisibility(View.VISIBLE);
                            fragment.sellerQualityCheckBox.setText(fragment.context.getResources().getString(R.string.seller_quality_declaration));


                            fragment.sellerSupplyCheckBox.setVisibility(View.VISIBLE);
                            fragment.sellerSupplyCheckBox.setText(fragment.context.getResources().getString(R.string.seller_commodity_supply_declaration));

                            fragment.shareNumberToBuyerCheckBox.setText(fragment.context.getResources().getString(R.string.shareNumberToBuyerDeclaration));
                            fragment.shareNumberToBuyerCheckBox.setVisibility(View.VISIBLE);


                            fragment.buyerPickUpCheckBox.setVisibility(View.GONE);
                            fragment.buyerPaymentCheckBox.setVisibility(View.GONE);
                            fragment.shareNumberToSellerCheckBox.setVisibility(View.GONE);

                            tv6.setText(fragment.context.getResources().getString(R.string.deal_with_buyer_advice));
                            // The seller checkboxes use the same rule as the buyer ones: submit is
                            // enabled only while quality, supply and share-number-to-buyer are all
                            // ticked.
                            fragment.sellerQualityCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.sellerQualityCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.sellerSupplyCheckBox.isChecked() && fragment.shareNumberToBuyerCheckBox.isChecked());
                                    }
                                }
                            });

                            fragment.sellerSupplyCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.sellerSupplyCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.sellerQualityCheckBox.isChecked() && fragment.shareNumberToBuyerCheckBox.isChecked());
                                    }
                                }
                            });

                            fragment.shareNumberToBuyerCheckBox.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    if (!fragment.shareNumberToBuyerCheckBox.isChecked()) {
                                        fragment.newBidButton.setEnabled(false);
                                    } else {
                                        fragment.newBidButton.setEnabled(fragment.sellerQualityCheckBox.isChecked() && fragment.sellerSupplyCheckBox.isChecked());
                                    }
                                }
                            });


                        }

                        // Both the cancel and the dismiss listeners clear isLoading, so the flag
                        // is reset however the sheet closes. Setting it twice is harmless.
                        bs.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public final void onCancel(DialogInterface dialog) {
                                fragment.isLoading = false;
                            }
                        });

                        bs.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public final void onDismiss(DialogInterface dialog) {
                                fragment.isLoading = false;
                            }
                        });

                        // Intercepts key events on the sheet so that closing it with data entered
                        // needs confirmation.
                        bs.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public final boolean onKey(DialogInterface dialog, int dismissKeyCode, KeyEvent event) {

                                // et1 and et2 are obtained from the price and quantity fields, and
                                // the confirmation only depends on whether either of them is
                                // non-empty.
                                String et1 = androidx.appcompat.widget.w0_2.j(fragment.priceEditText);
                                String et2 = androidx.appcompat.widget.w0_2.j(fragment.quantityEditText);

                                // ASK FOR CONFIRMATION ON BACK WHEN SOMETHING WAS ENTERED
                                if (dismissKeyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && (!et1.isEmpty() || !et2.isEmpty()))
                                {
                                    // Reacting only to ACTION_UP of the back key shows the alert
                                    // once per press instead of once for the down event and once
                                    // for the up event.
                                    Context ctx = fragment.getContext();

                                    com.google.android.material.dialog.MaterialAlertDialogBuilder mAlertDialog = new com.google.android.material.dialog.MaterialAlertDialogBuilder(ctx, R.style.MyAlertDialogStyle);
                                    // The message field is assigned directly. The ok button gets a
                                    // DismissDialogClickListener and the no button gets a
                                    // BottomSheetCancelListener that holds the sheet.
                                    mAlertDialog.a.f = fragment.context.getResources().getString(R.string.bid_posting_cancellation_text);
                                    mAlertDialog.l(fragment.context.getResources().getString(R.string.ok), new DismissDialogClickListener());
                                    mAlertDialog.k(fragment.context.getResources().getString(R.string.no), new BottomSheetCancelListener(bs));
                                    androidx.appcompat.app.AlertDialog d = mAlertDialog.j();
                                    // nButton holds the positive ok button and pButton the
                                    // negative no button. Both are recolored black after the
                                    // dialog has been created.
                                    TextView nButton = d.r(DialogInterface.BUTTON_POSITIVE);
                                    TextView pButton = d.r(DialogInterface.BUTTON_NEGATIVE);


                                    nButton.setTextColor(fragment.getResources().getColor(R.color.black));
                                    pButton.setTextColor(fragment.getResources().getColor(R.color.black));

                                    // Returning true consumes the back press so the sheet stays
                                    // open while the alert is up. Returning false below lets the
                                    // dialog handle the key in its usual way, such as closing on
                                    // back with empty fields.
                                    return true;

                                }
                                return false;
                            }
                        });

                        bs.show();
                        // BidSubmitClickListener receives this object, which carries fragment,
                        // post, firestore and documentId, along with the layout, the sheet and its
                        // progress bar.
                        fragment.newBidButton.setOnClickListener(new BidSubmitClickListener(this, cl, bs, pb));

                    } else {
                        // Reached when iv is null. Only isLoading is cleared and the sheet is
                        // never shown.
                        fragment.isLoading = false;
                    }


                } else {
                    // Reached when the post has no photo URL or an empty one. The result is the
                    // same as a missing image view.
                    fragment.isLoading = false;
                }

            } else if (result.size() == 1) {

                // A single matching document shows bid_available instead of the form, and clears
                // the loading flag and the fragment's progress bar.
                TextUtils2.showSnackbar(fragment.context, R.string.bid_available, fragment.requireView(), Snackbar.LENGTH_SHORT);
                fragment.isLoading = false;
                fragment.binding.progressBar.setVisibility(View.GONE);


            } else {
                // Any count other than 0 or 1 is treated as an error, with the same cleanup as the
                // single-document case.
                TextUtils2.showSnackbar(fragment.context, R.string.something_is_wrong, fragment.requireView(), Snackbar.LENGTH_SHORT);
                fragment.isLoading = false;
                fragment.binding.progressBar.setVisibility(View.GONE);
            }

        } else {
            // When task.r() is false, the cleanup runs without a snackbar.
            fragment.isLoading = false;
            fragment.binding.progressBar.setVisibility(View.GONE);
        }
    }
}
