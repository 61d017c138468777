/*
 * Builds the form for posting a supply or demand offer for one catalogue item at one location,
 * then checks and submits it. onCreate registers the back-press handler, onCreateView makes the
 * binding and a text-to-speech engine, and onViewCreated reads the navigation arguments and wires
 * every dropdown, text watcher, check box and button. The unit fields priceUnit, rateUnit and
 * minLotUnit, together with validityDays, are shared by those listeners: each edit recomputes
 * helper texts and an offer value in the toolbar subtitle on a per-quintal basis. The post button
 * runs inputValidation and opens a confirmation bottom sheet, then loads the poster's businessmen
 * record before handing off to the posting listeners. uploadImages shrinks and uploads the picked
 * photos, and finishPosting moves to the tick animation and resets the submitting state.
 */
package com.drabevel.ganeshmandi.post;

import app.support.AppUtils2;

import common.TextUtils2;
import common.ButtonTextUtils;

import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import adapter.ImageAdapter;
import com.google.firebase.auth.FirebaseUser;
import com.google.android.material.checkbox.MaterialCheckBox;
import androidx.core.content.ContextCompat;
import databinding.FragmentNewPostBinding;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import navargs.NavArgsChecker;
import album.Album;
import album.Action;
import com.google.gson.Gson;
import androidx.navigation.NavController;
import album.ImageMultipleWrapper;
import album.Widget;
import result.FragmentResultCallback;
import com.google.firebase.storage.UploadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.tasks.OnSuccessListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import app.bidding.ImageUploadFailureListener;
import app.bidding.ImageUploadCallback;
import app.bidding.NewPostImageRemoveCallback;
import app.bidding.NewPostSuccessCallback;
import app.bidding.NewPostFragmentArgs;

/**
 * Implements TextToSpeech.OnInitListener so that the engine created in onCreateView reports back
 * to onInit, which picks the speaking language used later by the confirmation sheet's read-aloud
 * check box.
 */
public class NewPostFragment extends Fragment implements TextToSpeech.OnInitListener {

    /**
     * Default trade type until onViewCreated reads the post type argument. With this value neither
     * the supply nor the demand styling runs, inputValidation sets no message for the price rules,
     * and the confirmation sheet leaves the post button disabled.
     */
    public static final int NO_TRADE_TYPE = 0;

    // trade types
    private static final int TYPE_SUPPLY = 11;
    private static final int TYPE_DEMAND = 12;

    // units for price, quantity and minimum lot
    private static final int UNIT_TON = 51;
    private static final int UNIT_QUINTAL = 52;
    private static final int UNIT_KG = 53;

    /**
     * Set in onCreateView and read by every listener wired in onViewCreated, and also by
     * uploadImages, finishPosting and the back-press callback.
     */
    public FragmentNewPostBinding binding;

    public FirebaseUser currentUser;
    public CatalogueItem catalogueItem;
    public Location location;
    public Post post;
    public String postRef;
    public String sourceId;
    /**
     * Localised place names picked from the location's translation maps for the current language;
     * they stay null when a map or a language entry is missing, and area with district is the
     * subtitle that the text watchers restore when a field is cleared.
     */
    public String area, district, state;
    public String language;
    public int tradeType = NO_TRADE_TYPE;
    /**
     * -1 means no validity has been picked yet, and inputValidation rejects that value. Otherwise
     * the value is in days, with fractions standing for hours: 0.25 is 6 hours and 0.5 is 12.
     */
    public double validityDays = -1;

    /**
     * Strings and colours are read through this context rather than through the fragment's own
     * context, so the labels follow the language saved in preferences.
     */
    public Context localizedContext;
    public TextToSpeech textToSpeech;

    // initialise ImageList
    public final ArrayList<ImageModel> imageList = new ArrayList<>();
    /**
     * Built on the same imageList instance that uploadImages walks through and that the picker's
     * maxImages is counted against, so the list must stay the one object for the fragment's
     * lifetime.
     */
    public ImageAdapter imageAdapter;

    public NavController navController;
    public FirebaseFirestore firestore;
    /**
     * The defaults must match the dropdowns' starting items: the rate dropdown starts on kg (item
     * 0), and the quantity and minimum-lot dropdowns start on quintal (item 1). If either side
     * changes alone, the text shown stops matching the unit used in the arithmetic.
     */
    public int priceUnit = UNIT_KG, rateUnit = UNIT_QUINTAL, minLotUnit = UNIT_QUINTAL;
    /**
     * True from the confirm tap until a result comes back. While it is set, the toolbar up arrow
     * and the back-press handler do nothing, so the user cannot leave mid-submission.
     */
    public boolean isSubmitting = false;

    /**
     * Decodes, shrinks, saves and uploads each picked image for the given post document, one
     * storage upload per image. Entries that cannot be decoded, scaled or saved are skipped, and
     * the loop goes on with the rest.
     */
    public static void uploadImages(NewPostFragment fragment, com.google.firebase.firestore.DocumentReference postDocument) {
        for (int i = 0; i < fragment.imageList.size(); i++) {
            ImageModel model = fragment.imageList.get(i);
            // Each ImageUploadCallback gets the id taken from postDocument.h() together with the
            // image's index i, so its result can be matched back to this post and this position.
            String postId = postDocument.h();
            // A null model, a null image uri or a detached fragment sends the entry to the else
            // branch, which shows one snackbar for each such entry instead of uploading it.
            if (model != null && model.getImageUrl() != null && fragment.getContext() != null) {
                ContentResolver contentResolver = fragment.getContext().getContentResolver();
                Bitmap bitmap;
                try {
                    // ImageDecoder exists only from API 28, so older devices fall back to
                    // MediaStore.Images.Media.getBitmap.
                    if (Build.VERSION.SDK_INT < 28) {
                        bitmap = MediaStore.Images.Media.getBitmap(contentResolver, model.getImageUrl());
                    } else {
                        bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver,
                                model.getImageUrl()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
                // scale down to a width of at most 420 px
                double width = 420.0;
                double height;
                if (bitmap.getWidth() > 420) {
                    double originalHeight = bitmap.getHeight();
                    height = 420.0 / bitmap.getWidth() * originalHeight;
                } else {
                    height = bitmap.getHeight();
                    width = bitmap.getWidth();
                }
                // createScaledBitmap rejects a zero width or height, so such images are skipped
                // before the call.
                if (height == 0.0 || width == 0.0) {
                    continue;
                }
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
                // Saved under the app's private files directory, with a random int appended to the
                // fixed prefix so that files from one run get distinct names.
                File file = new File(fragment.getActivity().getFilesDir(),
                        TextUtils2.builderOf("Meera").append(new Random().nextInt()).toString());
                FileOutputStream stream;
                try {
                    stream = new FileOutputStream(file);
                    // WEBP at quality 80; the file on disk is what gets uploaded, not the bitmap
                    // in memory.
                    scaledBitmap.compress(Bitmap.CompressFormat.WEBP, 80, stream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    continue;
                }
                // The stream is flushed and closed before the upload starts so the uploader reads
                // a complete file; a failure here skips this image's upload.
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    continue;
                }
                File savedFile = new File(file.getAbsolutePath());
                Uri uri = Uri.fromFile(savedFile);
                if (uri == null) {
                    continue;
                }
                // Storage path: the account key without its first character, then "/original/",
                // then the current time in milliseconds, so each upload gets its own object.
                UploadTask upload = FirebaseStorage.getInstance().getRootReference()
                        .child(TextUtils2.builderOf("ganeshMandi/actualGoodsImage/")
                                .append(fragment.currentUser.getAccountKey().substring(1))
                                .append("/original/").append(System.currentTimeMillis()).toString())
                        .putFile(uri);
                // Uploads run asynchronously; the success and failure listeners get the saved file
                // so they can act on it after the upload ends.
                upload.addSuccessListener(new ImageUploadCallback(fragment, postId, i, savedFile));
                upload.addFailureListener(new ImageUploadFailureListener(fragment, savedFile));
            } else {
                // requireView throws when the view is already gone, and the empty catch keeps that
                // from stopping the loop.
                try {
                    Snackbar snackbar = Snackbar.make(fragment.requireView(),
                            fragment.localizedContext.getResources()
                                    .getString(R.string.sorry_unable_to_add_your_commodity_images),
                            Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(fragment.binding.postButton);
                    snackbar.show();
                } catch (Exception ignored) {
                }
            }
        }
        // Runs as soon as the loop has queued the uploads, without waiting for any upload listener
        // to fire.
        fragment.finishPosting(fragment.tradeType);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new engine is created for each view and is shut down in onDestroyView; onInit is
        // called once it is ready.
        Context context = getActivity();
        textToSpeech = new TextToSpeech(context, this);
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        binding = FragmentNewPostBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // get current language
        language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        localizedContext = LocaleUtil.applyLanguage(getContext(), language);

        // Retrieve arguments from the bundle
        sourceId = NewPostFragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        catalogueItem = new Gson().fromJson(NewPostFragmentArgs.fromBundle(getArguments()).getCatalogueItem(), CatalogueItem.class);
        location = new Gson().fromJson(NewPostFragmentArgs.fromBundle(getArguments()).getLocation(), Location.class);
        tradeType = NewPostFragmentArgs.fromBundle(getArguments()).getPostType();
        post = NewPostFragmentArgs.fromBundle(getArguments()).getExistingPost();
        postRef = NewPostFragmentArgs.fromBundle(getArguments()).getExistingPostId();

        currentUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        // With no signed-in user or no binding, the method returns before any listener is wired,
        // so the form stays inert.
        if (FirebaseProvider.getAuth().currentUser == null || binding == null) {
            return;
        }

        // -------------------setting toolbar--------------------
        String goodsName = null;
        // The goods name is looked up by language in the item's translated map; it stays null when
        // that map is missing and is later captured as finalGoodsName for the confirmation
        // summary.
        Map<String, String> currentLocMap =
                (Map<String, String>) catalogueItem.getCatalogueItemMapTranslated().get("goodsName");
        if (currentLocMap != null) {
            goodsName = currentLocMap.get(language);
            binding.toolbar.setTitle(goodsName);
        }

        Map<String, Map<String, String>> locationMapTranslated =
                location.getLocMapTranslated();

        if (locationMapTranslated != null) {

            Map<String, String> areaLocMap =
                    locationMapTranslated.get("area");
            if (areaLocMap != null) {
                area = areaLocMap.get(language);
            }
            Map<String, String> districtLocMap =
                    locationMapTranslated.get("district");
            if (districtLocMap != null) {
                district = districtLocMap.get(language);
            }
            Map<String, String> stateLocMap =
                    locationMapTranslated.get("state");
            if (stateLocMap != null) {
                state = stateLocMap.get(language);
            }

            // The subtitle is set only when both area and district were found; otherwise the
            // toolbar keeps no location subtitle.
            if (area != null && district != null) {
                // For the "or" language, a value ending in "|" is passed to TextUtils2.trimEnd
                // with 2 and 0 before display.
                if (Objects.equals(language, "or")) {
                    if (area.lastIndexOf("|") == area.length() - 1) {
                        area = TextUtils2.trimEnd(area, 2, 0);
                    }
                    if (district.lastIndexOf("|") == district.length() - 1) {
                        district = TextUtils2.trimEnd(district, 2, 0);
                    }
                    if (state.lastIndexOf("|") == state.length() - 1) {
                        state = TextUtils2.trimEnd(state, 2, 0);
                    }
                }
                binding.toolbar.setSubtitle(area + ", " + district);
            }
        }

        // Up navigation happens only while this fragment is still the current destination and no
        // submission is running, so a late tap after navigation has moved on does nothing.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (navController == null) return;
            if (navController.getCurrentDestination() == null) return;
            if (navController.getCurrentDestination().id != R.id.newPostFragment)
                return;
            if (!isSubmitting)
                navController.navigateUp();
        });

        // Grey is the neutral subtitle colour; the watchers switch it to green or red once an
        // offer value can be computed.
        binding.toolbar.setSubtitleTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));
        // ---------------setting rate unit dropdown------------
        String[] units = {ButtonTextUtils.appendString(localizedContext, R.string.kg, TextUtils2.builderOf("/")),
                ButtonTextUtils.appendString(localizedContext, R.string.quintal, TextUtils2.builderOf("/")),
                ButtonTextUtils.appendString(localizedContext, R.string.ton, TextUtils2.builderOf("/"))};
        // The three items are in the order kg, quintal, ton, and the item-click switch below
        // relies on those positions.
        ArrayAdapter<String> unitAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, units);
        binding.rateUnitDropdown.setAdapter(unitAdapter);
        String selectedUnit = unitAdapter.getItem(0);// kg
        binding.rateUnitDropdown.setText(selectedUnit, false);
        // Changing the price unit rebuilds the price field's helper text in the other two units
        // and, when a quantity is also filled in, recomputes the offer value. Both values are
        // reduced to a per-quintal basis first: price per quintal × quantity in quintals.
        binding.rateUnitDropdown.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position) {
                case 0: // kg
                    priceUnit = UNIT_KG;
                    break;
                case 1: // quintal
                    priceUnit = UNIT_QUINTAL;
                    break;
                case 2: // ton
                    priceUnit = UNIT_TON;
                    break;
            }
            DecimalFormat formatter;
            formatter = androidx.activity.result.d_2.g("#", 2);
            // set helper text
            Editable editable = binding.offerBasePriceEdit.getText();
            // When any of these checks on the price text holds, the listener stops here and leaves
            // the helper text and subtitle as they were.
            if (editable == null || z_2.k(editable) || androidx.recyclerview.widget.f_2.j(editable, ".")) {
                return;
            }
            // Zero or negative prices stop here without touching the subtitle.
            double price = androidx.activity.k_2.c(editable);
            if (!(price > 0)) return;
            TextInputLayout helperTextLayout =
                    binding.basePriceLayout;
            // A price per ton is divided by 10 to get a price per quintal, since a ton is 10
            // quintals. For example, 30000 per ton becomes 3000 per quintal, and price is
            // reassigned so the total below uses the per-quintal figure.
            if (priceUnit == UNIT_TON) {
                StringBuilder builder = TextUtils2.builderOf("\u20B9");
                double scaledPrice = price / 10;
                TextUtils2.appendFormatted(formatter, scaledPrice, builder, "/");
                android.support.v4.media.a_2.g(localizedContext, R.string.quintal, builder, ", \u20B9", price, 1000.0,
                        formatter);
                androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append("/"), helperTextLayout);
                price = scaledPrice;
            } else if (priceUnit == UNIT_QUINTAL) {
                StringBuilder builder = TextUtils2.builderOf("\u20B9");
                NavArgsChecker.appendScaled(price, 10.0, formatter, builder, "/");
                android.support.v4.media.a_2.g(localizedContext, R.string.ton, builder, ", \u20B9", price, 100.0,
                        formatter);
                String string = ButtonTextUtils.appendString(localizedContext, R.string.kg, builder.append("/"));
                helperTextLayout.setHelperText(string);
            } else if (priceUnit == UNIT_KG) {
                StringBuilder builder = TextUtils2.builderOf("\u20B9");
                NavArgsChecker.appendScaled(price, 1000.0, formatter, builder, "/");
                builder.append(localizedContext.getResources().getString(R.string.ton));
                builder.append(", \u20B9");
                price = price * 100;
                TextUtils2.appendFormatted(formatter, price, builder, "/");
                String string = ButtonTextUtils.appendString(localizedContext, R.string.quintal, builder);
                helperTextLayout.setHelperText(string);
            }

            // disable helper text display
            binding.basePriceLayout.setHelperTextEnabled(false);
            if (NewPostFragment.this.binding.offerQuantityEdit.getText() == null) {
                return;
            }
            // The quantity is converted to quintals: tons × 10, kg ÷ 100. For example, 2500 per
            // quintal × 2 tons (20 quintals) gives 50000, which lies inside the green range.
            if (!NewPostFragment.this.binding.offerQuantityEdit.getText().toString().trim().isEmpty()) {
                String quantityStr = NewPostFragment.this.binding.offerQuantityEdit.getText().toString().trim();
                if (quantityStr.equals(".")) {
                    return;
                }
                double quantity = Double.parseDouble(quantityStr);
                if (!(quantity > 0)) return;
                if (rateUnit == UNIT_TON) {
                    quantity = quantity * 10;
                } else if (rateUnit == UNIT_KG) {
                    quantity = quantity / 100;
                }
                double total = quantity * price;
                // Grouping follows the chosen language with the India region, and at most two
                // decimals are shown.
                NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale(language, "IN"));
                numberFormat.setMaximumFractionDigits(2);
                String formattedValue = numberFormat.format(total);
                binding.toolbar.setSubtitle(
                        localizedContext.getResources().getString(R.string.offer_value) +
                                " \u20B9" + formattedValue);

                // Check if offer value is between ₹10,000 and ₹1,00,00,000
                if (total >= 10000 && total <= 10000000) {
                    // Green marks a total from 10000 to 10000000 inclusive, the same limits
                    // inputValidation enforces on the converted values; any other total turns the
                    // subtitle red.
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_green));
                } else {
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red));
                }
            }

        });

        // ---------------setting quantity unit dropdown------------
        String[] units1 = {localizedContext.getResources().getString(R.string.kg),
                localizedContext.getResources().getString(R.string.quintal),
                localizedContext.getResources().getString(R.string.ton)};
        // One adapter backs both the quantity and minimum-lot dropdowns, so the two lists share
        // the kg, quintal, ton order the switches depend on.
        ArrayAdapter<String> unitAdapter1 = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, units1);
        binding.quantityUnitDropdown.setAdapter(unitAdapter1);
        binding.minLotUnitDropdown.setAdapter(unitAdapter1);
        // Item 1 is quintal, which matches the UNIT_QUINTAL defaults of rateUnit and minLotUnit.
        String selectedUnit1 = unitAdapter1.getItem(1);// quintal
        binding.quantityUnitDropdown.setText(selectedUnit1, false);
        binding.minLotUnitDropdown.setText(selectedUnit1, false);

        // Changing the quantity unit rebuilds the quantity helper text and, when a price is
        // present, the offer value. Here the variable named price holds the entered quantity.
        binding.quantityUnitDropdown.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position) {
                case 0: // kg
                    rateUnit = UNIT_KG;
                    break;
                case 1: // quintal
                    rateUnit = UNIT_QUINTAL;
                    break;
                case 2: // ton
                    rateUnit = UNIT_TON;
                    break;
            }

            DecimalFormat formatter;
            formatter = androidx.activity.result.d_2.g("#", 2);
            // set helper text

            Editable editable = binding.offerQuantityEdit.getText();
            if (editable == null || z_2.k(editable) || androidx.recyclerview.widget.f_2.j(editable, ".")) {
                return;
            }
            double price = androidx.activity.k_2.c(editable);
            if (!(price > 0)) return;
            TextInputLayout helperTextLayout =
                    binding.quantityLayout;
            // Tons become quintals by multiplying by 10; for example, 3 tons is 30 quintals, and
            // that converted value feeds the total below.
            if (rateUnit == UNIT_TON) {
                StringBuilder builder = new StringBuilder();
                double scaledQuantity = price * 10;
                TextUtils2.appendFormatted(formatter, scaledQuantity, builder, " ");
                w0_2.o(localizedContext, R.string.quintal, builder, ", ", price, 1000.0, formatter);
                androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append(" "), helperTextLayout);
                price = scaledQuantity;
            } else if (rateUnit == UNIT_QUINTAL) {
                StringBuilder builder = new StringBuilder();
                androidx.recyclerview.widget.m_2.i(price, 10.0, formatter, builder, " ");
                w0_2.o(localizedContext, R.string.ton, builder, ", ", price, 100.0, formatter);
                builder.append(" ");
                builder.append(localizedContext.getResources().getString(R.string.kg));
                String string = builder.toString();
                helperTextLayout.setHelperText(string);
            } else if (rateUnit == UNIT_KG) {
                StringBuilder builder = new StringBuilder();
                androidx.recyclerview.widget.m_2.i(price, 1000.0, formatter, builder, " ");
                builder.append(localizedContext.getResources().getString(R.string.ton));
                builder.append(", ");
                price = price / 100;
                TextUtils2.appendFormatted(formatter, price, builder, " ");
                builder.append(localizedContext.getResources().getString(R.string.quintal));
                String string = builder.toString();
                helperTextLayout.setHelperText(string);
            }
            // disable helper text display
            binding.quantityLayout.setHelperTextEnabled(false);

            if (NewPostFragment.this.binding.offerBasePriceEdit.getText() == null) {
                return;
            }
            if (!NewPostFragment.this.binding.offerBasePriceEdit.getText().toString().isEmpty()) {
                String priceStr =
                        NewPostFragment.this.binding.offerBasePriceEdit.getText().toString().trim();
                if (priceStr.equals(".")) {
                    return;
                }
                double priceKg =
                        Double.parseDouble(priceStr);
                if (!(priceKg > 0)) return;
                // The entered price is brought to a per-quintal basis the same way as in the
                // price-unit listener: ÷10 for tons, ×100 for kg.
                if (priceUnit == UNIT_TON) {
                    priceKg = priceKg / 10;
                } else if (priceUnit == UNIT_KG) {
                    priceKg = priceKg * 100;
                }
                double total = price * priceKg;
                NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale(language, "IN"));
                numberFormat.setMaximumFractionDigits(2);
                String formattedValue = numberFormat.format(total);
                binding.toolbar.setSubtitle(
                        localizedContext.getResources().getString(R.string.offer_value) +
                                " \u20B9" + formattedValue);

                // Check if offer value is between ₹10,000 and ₹1,00,00,000
                if (total >= 10000 && total <= 10000000) {
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_green));
                } else {
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red));
                }
            }


        });

        // Changing the minimum-lot unit rebuilds only the minimum lot's helper text; the minimum
        // lot never enters the toolbar's offer value.
        binding.minLotUnitDropdown.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position) {
                case 0: // kg
                    minLotUnit = UNIT_KG;
                    break;
                case 1: // quintal
                    minLotUnit = UNIT_QUINTAL;
                    break;
                case 2: // ton
                    minLotUnit = UNIT_TON;
                    break;
            }
            DecimalFormat formatter;
            formatter = androidx.activity.result.d_2.g("#", 2);
            // set helper text
            Editable editable = binding.offerMinLotEdit.getText();
            if (editable == null || z_2.k(editable) || androidx.recyclerview.widget.f_2.j(editable, ".")) {
                return;
            }
            double price = androidx.activity.k_2.c(editable);
            if (!(price > 0)) return;
            TextInputLayout helperTextLayout =
                    binding.minLotLayout;
            if (minLotUnit == UNIT_TON) {
                StringBuilder builder = new StringBuilder();
                NavArgsChecker.appendScaled(price, 10.0, formatter, builder, " ");
                w0_2.o(localizedContext, R.string.quintal, builder, ", ", price, 1000.0, formatter);
                androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append(" "), helperTextLayout);
            } else if (minLotUnit == UNIT_QUINTAL) {
                StringBuilder builder = new StringBuilder();
                androidx.recyclerview.widget.m_2.i(price, 10.0, formatter, builder, " ");
                w0_2.o(localizedContext, R.string.ton, builder, ", ", price, 100.0, formatter);
                builder.append(" ");
                builder.append(localizedContext.getResources().getString(R.string.kg));
                String string = builder.toString();
                helperTextLayout.setHelperText(string);

            } else if (minLotUnit == UNIT_KG) {
                StringBuilder builder = new StringBuilder();
                androidx.recyclerview.widget.m_2.i(price, 1000.0, formatter, builder, " ");
                android.support.v4.media.a_2.g(localizedContext, R.string.ton, builder, ", ", price, 100.0, formatter);
                builder.append(" ");
                builder.append(localizedContext.getResources().getString(R.string.quintal));
                String string = builder.toString();
                helperTextLayout.setHelperText(string);
            }
            // disable helper text display
            binding.minLotLayout.setHelperTextEnabled(false);
        });

        // Supply posts show the seller declarations and the photo button. The photo button stays
        // hidden when editing an existing post, so photos are added only to a new supply post.
        if (tradeType == TYPE_SUPPLY) {

            androidx.recyclerview.widget.m_2.j(localizedContext,
                    R.string.enter_supply_details,
                    binding.serviceTitleText);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.sell_offer_price,
                    binding.basePriceLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.supply_quantity,
                    binding.quantityLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.supply_min_lot,
                    binding.minLotLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.supply_validity_days,
                    binding.validityLayout);
            ButtonTextUtils.setButtonText(localizedContext,
                    R.string.add_actual_commodity_photo,
                    binding.actualGoodImageButton);

            // The post argument is non-null only when an existing post was passed in for editing.
            if (post == null) {
                binding.actualGoodImageButton.setVisibility(View.VISIBLE);
            } else {
                binding.actualGoodImageButton.setVisibility(View.GONE);
            }

            binding.sellerQualityCheckBox.setText(localizedContext.getResources().getString(R.string.seller_quality_declaration));
            binding.sellerQualityCheckBox.setVisibility(View.VISIBLE);
            binding.sellerSupplyCheckBox.setText(localizedContext.getResources().getString(R.string.seller_commodity_supply_declaration));
            binding.sellerSupplyCheckBox.setVisibility(View.VISIBLE);
            binding.buyerPickUpCheckBox.setVisibility(View.GONE);
            binding.buyerPaymentCheckBox.setVisibility(View.GONE);

            ButtonTextUtils.setButtonText(localizedContext,
                    R.string.post_supply,
                    binding.postButton);
            binding.postButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.red));
            binding.postButton.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.white));

        } else if (tradeType == TYPE_DEMAND) {

            // Demand posts show the buyer declarations and hide the photo button, the image strip
            // and the seller check boxes.
            androidx.recyclerview.widget.m_2.j(localizedContext,
                    R.string.enter_demand_details,
                    binding.serviceTitleText);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.buy_offer_price,
                    binding.basePriceLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.demand_quantity,
                    binding.quantityLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.demand_min_lot,
                    binding.minLotLayout);
            androidx.recyclerview.widget.f_2.i(localizedContext,
                    R.string.demand_validity_days,
                    binding.validityLayout);
            binding.buyerPickUpCheckBox.setText(localizedContext.getResources().getString(R.string.buyer_commodity_pickup_declaration));
            binding.buyerPickUpCheckBox.setVisibility(View.VISIBLE);
            binding.buyerPaymentCheckBox.setText(localizedContext.getResources().getString(R.string.buyer_commodity_payment_declaration));
            binding.buyerPaymentCheckBox.setVisibility(View.VISIBLE);
            binding.actualGoodImageButton.setVisibility(View.GONE);
            binding.imageRecyclerView.setVisibility(View.GONE);
            binding.sellerQualityCheckBox.setVisibility(View.GONE);
            binding.sellerSupplyCheckBox.setVisibility(View.GONE);

            ButtonTextUtils.setButtonText(localizedContext,
                    R.string.post_demand,
                    binding.postButton);
            binding.postButton.setBackgroundColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.green_dark));
            binding.postButton.setTextColor(ContextCompat.Api23Impl.getColor(localizedContext, R.color.white));
        }

        androidx.recyclerview.widget.m_2.j(localizedContext,
                R.string.offer_text, binding.planOfferText);


        // Create ValueAnimator to scale the text
        ValueAnimator animator = ValueAnimator.ofFloat(0.6f, 1f); // Scale range

        // Set animation duration in milliseconds
        animator.setDuration(7000);

        // Scale the text according to the animation value
        animator.addUpdateListener(animation -> {
            // The offer text grows from 60% to full size over 7 seconds. The animator runs once,
            // with no repeat set.
            float value = (float) animation.getAnimatedValue();
            binding.planOfferText.setScaleX(value); // Scale horizontally
            binding.planOfferText.setScaleY(value); // Scale vertically
        });

        // Start the animation
        animator.start();

        // The strip is horizontal, and its item animator is removed so that adding or removing
        // images redraws without change animations.
        if (getContext() != null) {
            imageAdapter = new ImageAdapter(imageList);
            imageAdapter.removeCallback = new NewPostImageRemoveCallback(this);
            binding.imageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
            binding.imageRecyclerView.setItemAnimator(null);
            binding.imageRecyclerView.setAdapter(imageAdapter);
        }

        // Watches the price field as the user types, with the same per-quintal arithmetic as the
        // price-unit listener.
        binding.offerBasePriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field is cleared, the subtitle goes back to "area, district" in grey
                // and the helper text is emptied.
                if (s == null || z_2.k(s) || androidx.recyclerview.widget.f_2.j(s, ".")) {
                    binding.toolbar.setSubtitle(area + ", " + district);
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));
                    binding.basePriceLayout.setHelperTextEnabled(false);
                    binding.basePriceLayout.setHelperText("");
                    return;
                }
                double price = androidx.activity.k_2.c(s);
                // A zero or negative price returns here, before the error reset at the end, so an
                // earlier error message stays visible.
                if (!(price > 0)) return;
                DecimalFormat formatter;
                formatter = androidx.activity.result.d_2.g("#", 2);

                TextInputLayout helperTextLayout =
                        binding.basePriceLayout;
                if (priceUnit == UNIT_TON) {
                    StringBuilder builder = TextUtils2.builderOf("\u20B9");
                    double scaledPrice = price / 10;
                    TextUtils2.appendFormatted(formatter, scaledPrice, builder, "/");
                    android.support.v4.media.a_2.g(localizedContext,
                            R.string.quintal, builder, ", \u20B9", price, 1000.0, formatter);
                    androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append("/"), helperTextLayout);
                    price = scaledPrice;
                } else if (priceUnit == UNIT_QUINTAL) {
                    StringBuilder builder = TextUtils2.builderOf("\u20B9");
                    NavArgsChecker.appendScaled(price, 10.0, formatter, builder, "/");
                    android.support.v4.media.a_2.g(localizedContext,
                            R.string.ton, builder, ", \u20B9", price, 100.0, formatter);
                    androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append("/"), helperTextLayout);
                } else if (priceUnit == UNIT_KG) {
                    StringBuilder builder = TextUtils2.builderOf("\u20B9");
                    NavArgsChecker.appendScaled(price, 1000.0, formatter, builder, "/");
                    builder.append(localizedContext.getResources().getString(R.string.ton));
                    builder.append(", \u20B9");
                    price = price * 100;
                    TextUtils2.appendFormatted(formatter, price, builder, "/");
                    androidx.activity.result.d_2.h(localizedContext, R.string.quintal, builder, helperTextLayout);
                }


                // disable helper text display
                binding.basePriceLayout.setHelperTextEnabled(false);

                // The total is computed only when the quantity is non-empty, is not a lone dot,
                // and is greater than zero.
                if (NewPostFragment.this.binding.offerQuantityEdit.getText() != null
                        && !NewPostFragment.this.binding.offerQuantityEdit.getText().toString().trim().isEmpty()
                        && !NewPostFragment.this.binding.offerQuantityEdit.getText().toString().trim().equals(".")) {
                    String quantityStr = NewPostFragment.this.binding.offerQuantityEdit.getText().toString().trim();
                    double quantity = Double.parseDouble(quantityStr);
                    if (quantity > 0) {
                        if (rateUnit == UNIT_TON) {
                            quantity = quantity * 10;
                        } else if (rateUnit == UNIT_KG) {
                            quantity = quantity / 100;
                        }
                        double total = price * quantity;
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale(language, "IN"));
                        numberFormat.setMaximumFractionDigits(2);
                        String formattedValue = numberFormat.format(total);
                        binding.toolbar.setSubtitle(
                                localizedContext.getResources().getString(R.string.offer_value) +
                                        " \u20B9" + formattedValue);

                        // Check if offer value is between ₹10,000 and ₹1,00,00,000
                        if (total >= 10000 && total <= 10000000) {
                            binding.toolbar.setSubtitleTextColor(
                                    ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_green));
                        } else {
                            binding.toolbar.setSubtitleTextColor(
                                    ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red));
                        }
                    }
                }
                // reset error
                binding.basePriceLayout.setError("");
                binding.basePriceLayout.setErrorEnabled(false);
            }
        });

        // Watches the quantity field. Unlike the price watcher, a non-positive value falls through
        // to the error reset at the end instead of returning early.
        binding.offerQuantityEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || z_2.k(s) || androidx.recyclerview.widget.f_2.j(s, ".")) {
                    binding.toolbar.setSubtitle(area + ", " + district);
                    binding.toolbar.setSubtitleTextColor(
                            ContextCompat.Api23Impl.getColor(localizedContext, R.color.grey));

                    binding.quantityLayout.setHelperTextEnabled(false);
                    binding.quantityLayout.setHelperText("");
                    return;
                }
                double price = androidx.activity.k_2.c(s);
                if (price > 0) {
                    DecimalFormat formatter = androidx.activity.result.d_2.g("#", 2);

                    TextInputLayout helperTextLayout =
                            binding.quantityLayout;
                    // In the ton branch, the original quantity is kept for the second part of the
                    // helper text, while price becomes quintals (×10) for the total.
                    if (rateUnit == UNIT_TON) {
                        StringBuilder builder = new StringBuilder();
                        double scaledQuantity = price * 10;
                        TextUtils2.appendFormatted(formatter, scaledQuantity, builder, " ");
                        double originalQuantity = price;
                        price = scaledQuantity;
                        w0_2.o(localizedContext,
                                R.string.quintal, builder, ", ", originalQuantity, 1000.0, formatter);
                        androidx.activity.result.d_2.h(localizedContext, R.string.kg, builder.append(" "), helperTextLayout);
                    } else if (rateUnit == UNIT_QUINTAL) {
                        StringBuilder builder = new StringBuilder();
                        androidx.recyclerview.widget.m_2.i(price, 10.0, formatter, builder, " ");
                        w0_2.o(localizedContext,
                                R.string.ton, builder, ", ", price, 100.0, formatter);
                        String string = ButtonTextUtils.appendString(localizedContext, R.string.kg, builder.append(" "));
                        helperTextLayout.setHelperText(string);
                    } else if (rateUnit == UNIT_KG) {
                        StringBuilder builder = new StringBuilder();
                        androidx.recyclerview.widget.m_2.i(price, 1000.0, formatter, builder, " ");
                        builder.append(localizedContext.getResources().getString(R.string.ton));
                        builder.append(", ");
                        price = price / 100;
                        TextUtils2.appendFormatted(formatter, price, builder, " ");
                        String string = ButtonTextUtils.appendString(localizedContext, R.string.quintal, builder);
                        helperTextLayout.setHelperText(string);
                    }
                    // disable helper text display
                    binding.quantityLayout.setHelperTextEnabled(false);


                    // The price is converted to per quintal (÷10 for tons, ×100 for kg) and
                    // multiplied by the quantity, which is already in quintals.
                    if (NewPostFragment.this.binding.offerBasePriceEdit.getText() != null
                            && !NewPostFragment.this.binding.offerBasePriceEdit.getText().toString().isEmpty()
                            && !NewPostFragment.this.binding.offerBasePriceEdit.getText().toString().trim().equals(".")) {
                        String priceStr =
                                NewPostFragment.this.binding.offerBasePriceEdit.getText().toString().trim();
                        double priceKg =
                                Double.parseDouble(priceStr);
                        if (priceKg > 0) {
                            if (priceUnit == UNIT_TON) {
                                priceKg = priceKg / 10;
                            } else if (priceUnit == UNIT_KG) {
                                priceKg = priceKg * 100;
                            }
                            double total = priceKg * price;
                            NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale(language, "IN"));
                            numberFormat.setMaximumFractionDigits(2);
                            String formattedValue = numberFormat.format(total);
                            binding.toolbar.setSubtitle(
                                    localizedContext.getResources().getString(R.string.offer_value) +
                                            " \u20B9" + formattedValue);

                            // Check if offer value is between ₹10,000 and ₹1,00,00,000
                            if (total >= 10000 && total <= 10000000) {
                                binding.toolbar.setSubtitleTextColor(
                                        ContextCompat.Api23Impl.getColor(localizedContext, R.color.primary_green));
                            } else {
                                binding.toolbar.setSubtitleTextColor(
                                        ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red));
                            }
                        }
                    }
                }
                // reset error
                binding.quantityLayout.setError("");
                binding.quantityLayout.setErrorEnabled(false);
            }
        });

        // Watches the minimum-lot field. Clearing it returns at once, leaving the last helper text
        // and any error untouched, and no offer value is shown.
        binding.offerMinLotEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s == null || z_2.k(s) || androidx.recyclerview.widget.f_2.j(s, ".")) {
                    return;
                }
                double price = androidx.activity.k_2.c(s);
                if (!(price > 0)) return;

                DecimalFormat formatter = androidx.activity.result.d_2.g("#", 2);

                TextInputLayout helperTextLayout =
                        binding.minLotLayout;
                if (minLotUnit == UNIT_TON) {
                    StringBuilder builder = new StringBuilder();
                    NavArgsChecker.appendScaled(price, 10.0, formatter, builder, " ");
                    w0_2.o(localizedContext,
                            R.string.quintal, builder, ", ", price, 1000.0, formatter);
                    builder.append(" ");
                    builder.append(localizedContext.getResources().getString(R.string.kg));
                    String string = builder.toString();
                    helperTextLayout.setHelperText(string);
                } else if (minLotUnit == UNIT_KG) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.m_2.i(price, 1000.0, formatter, builder, " ");
                    android.support.v4.media.a_2.g(localizedContext,
                            R.string.ton, builder, ", ", price, 100.0, formatter);
                    builder.append(" ");
                    builder.append(localizedContext.getResources().getString(R.string.quintal));
                    String string = builder.toString();
                    helperTextLayout.setHelperText(string);

                } else if (minLotUnit == UNIT_QUINTAL) {
                    StringBuilder builder = new StringBuilder();
                    androidx.recyclerview.widget.m_2.i(price, 10.0, formatter, builder, " ");
                    w0_2.o(localizedContext,
                            R.string.ton, builder, ", ", price, 100.0, formatter);
                    builder.append(" ");
                    builder.append(localizedContext.getResources().getString(R.string.kg));
                    String string = builder.toString();
                    helperTextLayout.setHelperText(string);
                }
                // disable helper text display
                binding.minLotLayout.setHelperTextEnabled(false);
                // reset error
                binding.minLotLayout.setError("");
                binding.minLotLayout.setErrorEnabled(false);
            }
        });

        String[] offerValidityTimes = {
                ButtonTextUtils.appendString(localizedContext, R.string.hours, TextUtils2.builderOf("6 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.hours, TextUtils2.builderOf("12 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.day, TextUtils2.builderOf("1 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.days, TextUtils2.builderOf("2 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.days, TextUtils2.builderOf("3 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.days, TextUtils2.builderOf("7 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.days, TextUtils2.builderOf("14 ")),
                ButtonTextUtils.appendString(localizedContext, R.string.days, TextUtils2.builderOf("21 ")),
        };

        // The item order is 6 h, 12 h, 1, 2, 3, 7, 14 and 21 days, and the switch below maps
        // positions in that order.
        ArrayAdapter<String> adapterOfferValidity = new ArrayAdapter<>(getContext(),
                android.R.layout.simple_dropdown_item_1line, offerValidityTimes);
        binding.offerValidityDropdown.setAdapter(adapterOfferValidity);


        // A selection stores the day count and clears the validity error that inputValidation may
        // have set. Picking nothing leaves validityDays at -1.
        binding.offerValidityDropdown.setOnItemClickListener((parent, view1, position, id) -> {
            switch (position) {
                case 0: // 6 hours
                    validityDays = 0.25;
                    break;
                case 1: // 12 hours
                    validityDays = 0.5;
                    break;
                case 2: // 1 day
                    validityDays = 1;
                    break;
                case 3: // 2 days
                    validityDays = 2;
                    break;
                case 4: // 3 days
                    validityDays = 3;
                    break;
                case 5: // 7 days
                    validityDays = 7;
                    break;
                case 6: // 14 days
                    validityDays = 14;
                    break;
                case 7: // 21 days
                    validityDays = 21;
                    break;
            }
            binding.validityLayout.setErrorEnabled(false);
            binding.offerValidityDropdown.clearFocus();
            binding.offerValidityDropdown.setError(null);

        });

        // Opens the multi-image picker with as many slots as remain of seven. For example, with 3
        // images already in imageList, maxImages is 4.
        binding.actualGoodImageButton.setOnClickListener(view1 -> {
            // clear focus
            binding.offerBasePriceEdit.clearFocus();
            binding.rateUnitDropdown.clearFocus();
            binding.offerQuantityEdit.clearFocus();
            binding.quantityUnitDropdown.clearFocus();
            binding.offerMinLotEdit.clearFocus();
            binding.minLotUnitDropdown.clearFocus();
            binding.offerValidityDropdown.clearFocus();
            // The button is disabled while the picker is being set up; it is re-enabled here only
            // when the fragment has no context.
            binding.actualGoodImageButton.setEnabled(false);
            if (NewPostFragment.this.getContext() == null) {
                binding.actualGoodImageButton.setEnabled(true);
                return;
            }
            ImageMultipleWrapper builderFactory = (ImageMultipleWrapper) Album.with(NewPostFragment.this)
                    .newBuilder();
            builderFactory.allowMultiple = true;
            builderFactory.sourceMode = 3;
            // remaining number of images that may be added
            builderFactory.maxImages = 7 - imageList.size();
            builderFactory.listener = null;

            Context context = requireContext();
            Widget.Builder configurationBuilder =
                    new Widget.Builder(context);
            // Set the image picker title
            configurationBuilder.title = localizedContext.getResources().getString(R.string.capture_or_select_your_commodity_photographs);
            configurationBuilder.accentColor = ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red);
            configurationBuilder.primaryColor = ContextCompat.Api23Impl.getColor(localizedContext, R.color.bright_red);
            // Finalize picker configuration
            builderFactory.config = new Widget(configurationBuilder);
            // Results come back through FragmentResultCallback and NewPostSuccessCallback, both
            // built with this fragment.
            builderFactory.resultCallback = new FragmentResultCallback(NewPostFragment.this);
            builderFactory.imageCallback = (Action<Object>) (Action)
                    new NewPostSuccessCallback(NewPostFragment.this);
            builderFactory.start();
        });


        // Each pair of declaration check boxes gates the post button: unchecking either one
        // disables it, and it is enabled only when both boxes of the pair are checked.
        binding.sellerQualityCheckBox.setOnClickListener(v1 -> {
            if (!binding.sellerQualityCheckBox.isChecked()) {
                binding.postButton.setEnabled(false);
                return;
            }
            if (!binding.sellerSupplyCheckBox.isChecked()) {
                return;
            }
            binding.postButton.setEnabled(true);
        });

        binding.sellerSupplyCheckBox.setOnClickListener(v1 -> {
            if (!binding.sellerSupplyCheckBox.isChecked()) {
                binding.postButton.setEnabled(false);
                return;
            }
            if (!binding.sellerQualityCheckBox.isChecked()) {
                return;
            }
            binding.postButton.setEnabled(true);
        });

        binding.buyerPickUpCheckBox.setOnClickListener(v1 -> {
            if (!binding.buyerPickUpCheckBox.isChecked()) {
                binding.postButton.setEnabled(false);
                return;
            }
            if (!binding.buyerPaymentCheckBox.isChecked()) {
                return;
            }
            binding.postButton.setEnabled(true);
        });

        binding.buyerPaymentCheckBox.setOnClickListener(v1 -> {
            if (!binding.buyerPaymentCheckBox.isChecked()) {
                binding.postButton.setEnabled(false);
                return;
            }
            if (!binding.buyerPickUpCheckBox.isChecked()) {
                return;
            }
            binding.postButton.setEnabled(true);
        });

        // Copied into an effectively final local so the post button's lambda can use it in the
        // summary text.
        String finalGoodsName = goodsName;
        // Reads the three number fields, validates them, and then builds and shows the
        // confirmation bottom sheet. Nothing is written until the sheet's own confirm button is
        // tapped.
        binding.postButton.setOnClickListener(v1 -> {

            if (getContext() == null) {
                return;
            }
            // clear focus
            binding.offerBasePriceEdit.clearFocus();
            binding.rateUnitDropdown.clearFocus();
            binding.offerQuantityEdit.clearFocus();
            binding.quantityUnitDropdown.clearFocus();
            binding.offerMinLotEdit.clearFocus();
            binding.minLotUnitDropdown.clearFocus();
            binding.offerValidityDropdown.clearFocus();
            // Disabled at once so repeated taps cannot open a second sheet; the validation-failure
            // path and the sheet setup below enable it again.
            binding.postButton.setEnabled(false);
            Log.d("NewPostFragment", "onClick: 1");

            String offerPriceStr = null;
            float offerPrice = 0;
            // A lone "." counts as empty, so validation reports the field as missing rather than
            // failing to parse it; an empty field keeps the value 0.
            if (binding.offerBasePriceEdit.getText() != null) {
                offerPriceStr =
                        binding.offerBasePriceEdit.getText().toString().trim();
                if (offerPriceStr.equals(".")) {
                    offerPriceStr = "";
                }
                if (!offerPriceStr.isEmpty())
                    offerPrice = Float.parseFloat(offerPriceStr);
            }

            Log.d("NewPostFragment", "onClick: 2");

            String offerQuantityStr = null;
            float offerQuantity = 0;
            if (binding.offerQuantityEdit.getText() != null) {
                offerQuantityStr =
                        binding.offerQuantityEdit.getText().toString().trim();
                if (offerQuantityStr.equals(".")) {
                    offerQuantityStr = "";
                }
                if (!offerQuantityStr.isEmpty())
                    offerQuantity = Float.parseFloat(offerQuantityStr);
            }

            Log.d("NewPostFragment", "onClick: 3");

            String minLotQuantityStr = null;
            float minLotQuantity = 0;
            if (binding.offerMinLotEdit.getText() != null) {
                minLotQuantityStr =
                        binding.offerMinLotEdit.getText().toString().trim();
                if (minLotQuantityStr.equals(".")) {
                    minLotQuantityStr = "";
                }
                if (!minLotQuantityStr.isEmpty())
                    minLotQuantity = Float.parseFloat(minLotQuantityStr);
            }

            Log.d("NewPostFragment", "onClick: calling inputValidation");

            // Input validation
            if (inputValidation(tradeType, offerPriceStr, offerPrice,
                    offerQuantityStr, offerQuantity,
                    minLotQuantityStr, minLotQuantity)) {
                // On invalid input, the button is re-enabled and the first failing field already
                // has its error and focus.
                binding.postButton.setEnabled(true);
                return;
            }

            // Create a dialog instance
            BottomSheetDialog dialog = new BottomSheetDialog(requireContext());
            // Inflate the confirmation layout
            dialog.setContentView(R.layout.bottom_sheet_demand_supply_post_confirmation);

            // The sheet's views are looked up by id from the confirmation layout set above.
            MaterialTextView textViewOfferTitle = dialog.findViewById(R.id.textView_offer_summary_title);
            MaterialCheckBox checkBoxConfirmBidValue = dialog.findViewById(R.id.checkBox_bidValueConfirmation);
            MaterialCheckBox checkBoxCallButtonValue = dialog.findViewById(R.id.checkBox_call_button_Confirmation);
            MaterialTextView textViewAddInfo = dialog.findViewById(R.id.textView_additional_message);
            Button bidConfirmationButton = dialog.findViewById(R.id.materialButton_bid_confirmation);

            // Without these views the sheet cannot confirm anything, so only an error snackbar is
            // shown.
            if (checkBoxConfirmBidValue == null ||
                    checkBoxCallButtonValue == null ||
                    bidConfirmationButton == null) {

                Snackbar snackbar = w0_2.h(localizedContext, R.string.error, requireView(),
                        Snackbar.LENGTH_SHORT);
                snackbar.setAnchorView(binding.postButton);
                snackbar.show();
                return;
            }

            // Stays disabled until the value check box is ticked; see that box's click listener
            // below.
            bidConfirmationButton.setEnabled(false);

            // Values are put on one basis before being stored: price per quintal (÷10 for tons,
            // ×100 for kg) and quantities in quintals (×10 for tons, ÷100 for kg). For example, 25
            // per kg and 500 kg become 2500 per quintal and 5 quintals.
            float offerValue = offerPrice;
            // ---Offer price
            if (priceUnit == UNIT_TON) {
                offerValue = offerValue / 10;
            } else if (priceUnit == UNIT_KG) {
                offerValue = offerValue * 100;
            }

            // ---Quantity
            if (rateUnit == UNIT_KG) {
                offerQuantity = offerQuantity / 100;
            } else if (rateUnit == UNIT_TON) {
                offerQuantity = offerQuantity * 10;
            }

            // ---MinLot quantity
            if (minLotUnit == UNIT_KG) {
                minLotQuantity = minLotQuantity / 100;
            } else if (minLotUnit == UNIT_TON) {
                minLotQuantity = minLotQuantity * 10;
            }
            // Holds the converted values and the call check box for the posting path that starts
            // from the sheet's confirm button.
            final FormSetup.SubmitClickListener submitClickListener = new FormSetup.SubmitClickListener(
                    new FormSetup(this), offerValue, offerQuantity, minLotQuantity, checkBoxCallButtonValue);

            DecimalFormat formatter = new DecimalFormat("#");
            formatter.setMaximumFractionDigits(2);

            Log.d("NewPostFragment", "onClick: here");

            String summaryText = "";
            // The summary uses the converted figures: quantity in quintals, price per quintal, and
            // price per kg as offerValue / 100. For example, 2500 per quintal shows as 25 per kg.
            // Only demand and supply posts get a summary.
            if (tradeType == TYPE_DEMAND) {

                androidx.recyclerview.widget.m_2.j(localizedContext,
                        R.string.demand_summary_title, textViewOfferTitle);
                summaryText =
                        localizedContext.getResources().getString(R.string.total_value_demand,
                                offerQuantity, localizedContext.getResources().getString(R.string.quintal),
                                finalGoodsName, area + ", " + state,
                                offerValue, localizedContext.getResources().getString(R.string.quintal),
                                offerValue / 100, localizedContext.getResources().getString(R.string.kg));

            } else if (tradeType == TYPE_SUPPLY) {
                androidx.recyclerview.widget.m_2.j(localizedContext,
                        R.string.supply_summary_title, textViewOfferTitle);
                summaryText =
                        localizedContext.getResources().getString(R.string.total_value_supply,
                                offerQuantity, localizedContext.getResources().getString(R.string.quintal),
                                finalGoodsName, area + ", " + state,
                                offerValue, localizedContext.getResources().getString(R.string.quintal),
                                offerValue / 100, localizedContext.getResources().getString(R.string.kg));

            }
            // 0.25 × 24 = 6 hours and 0.5 × 24 = 12 hours; exactly 1 uses the singular day label,
            // and larger values are shown as whole days.
            String timeLeftUnit = "";
            int timeLeft = 0;
            if (validityDays > 0 && validityDays < 1) {
                timeLeftUnit = localizedContext.getResources().getString(R.string.hours);
                timeLeft = (int) (validityDays * 24);
            } else if (validityDays == 1) {
                timeLeftUnit = localizedContext.getResources().getString(R.string.day);
                timeLeft = (int) validityDays;
            } else if (validityDays >= 1) {
                timeLeftUnit = localizedContext.getResources().getString(R.string.days);
                timeLeft = (int) validityDays;
            }
            // The check box text is the summary followed by the validity line, so ticking it
            // confirms the full offer.
            checkBoxConfirmBidValue.setText(androidx.recyclerview.widget.m_2.e(summaryText, " ")
                    .append(localizedContext.getResources().getString(R.string.post_validity)).append(":").append(" ")
                    .append(timeLeft).append(" ").append(timeLeftUnit).append(".").toString());
            // For English only, ticking the box reads its text aloud, and QUEUE_FLUSH drops any
            // speech still playing. Either way, the confirm button follows the box's checked
            // state.
            checkBoxConfirmBidValue.setOnClickListener(v -> {
                if (checkBoxConfirmBidValue.isChecked() &&
                        language.equals("en")) {
                    CharSequence textBidValueConfirmation = checkBoxConfirmBidValue.getText();
                    if (textToSpeech != null && textBidValueConfirmation != null) {
                        textToSpeech.speak(textBidValueConfirmation, TextToSpeech.QUEUE_FLUSH, null, null);
                    }
                }
                bidConfirmationButton.setEnabled(checkBoxConfirmBidValue.isChecked());
            });

            // For a known trade type the form's post button is re-enabled now, so dismissing the
            // sheet lets the user edit and try again.
            if (tradeType == TYPE_SUPPLY) {
                z_2.i(localizedContext,
                        R.string.enable_call_button_buyer, checkBoxCallButtonValue);
                bidConfirmationButton.setText(
                        localizedContext.getResources().getString(R.string.post_supply));
                binding.postButton.setEnabled(true);
            } else if (tradeType == TYPE_DEMAND) {
                z_2.i(localizedContext,
                        R.string.enable_call_button_seller, checkBoxCallButtonValue);
                bidConfirmationButton.setText(
                        localizedContext.getResources().getString(R.string.post_demand));
                binding.postButton.setEnabled(true);
            } else {
                binding.postButton.setEnabled(false);
            }

            textViewAddInfo.setText(
                    localizedContext.getResources().getString(R.string.demand_supply_post_cancel_message) + ". " +
                            localizedContext.getResources().getString(R.string.trade_best_wishes) + ".");
            // When an existing post is being edited, the call check box starts from that post's
            // direct-call setting.
            if (post != null) {
                checkBoxCallButtonValue.setChecked(post.isDirectCallAllowed());
            }
            // Any dismissal stops speech, including the dismiss triggered by the confirm button.
            dialog.setOnDismissListener(dialog1 -> {
                if (textToSpeech != null) {
                    textToSpeech.stop();
                }
            });
            dialog.show();

            // Marks the fragment as submitting, closes the sheet and shows progress, then loads
            // the current user's businessmen record.
            bidConfirmationButton.setOnClickListener(v -> {
                isSubmitting = true;
                binding.postButton.setEnabled(false);
                dialog.dismiss();
                binding.progressBar.setVisibility(View.VISIBLE);

                CollectionReference usersRef = firestore.a("businessmen");

                // The success handler decides whether the user may post; every outcome except the
                // authorised one resets the submitting state at the end.
                z_2.d(currentUser, usersRef, 2).addOnSuccessListener(new FormSetup.SubmitClickListener.BusinessManLoadedListener(submitClickListener) {
                    @Override
                    public final void onSuccess(Object result) {
                        DocumentSnapshot documentSnapshot = (DocumentSnapshot) result;
                        if (documentSnapshot.exists()) {
                            BusinessMan businessMan = documentSnapshot.toObject(BusinessMan.class);
                            // Posting requires an active account that is not blocked, not
                            // suspended, enabled for posting, and not blocked for today.
                            if (businessMan != null && businessMan.isActive() && !businessMan.isBlocked()
                                    && !businessMan.isSuspended() && businessMan.isPostEnabled()
                                    && !businessMan.isPostBlockForToday()) {
                                // The business is authorized to post
                                documentSnapshot.getReference().collection("businesses").fetch(2)
                                        .addOnSuccessListener(new PostBuilderCallback(this, businessMan))
                                        .addOnFailureListener(new PostErrorListener(this));
                                // Returns without the reset below, leaving isSubmitting set, the
                                // button disabled and the progress bar showing for the
                                // businesses-fetch listeners to settle.
                                return;
                            }
                            // A user who has reached the daily limit gets an alert whose OK button
                            // only closes it.
                            if (businessMan != null && businessMan.isPostBlockForToday()) {
                                // Create and configure an AlertDialog
                                MaterialAlertDialogBuilder dialogBuilder =
                                        new MaterialAlertDialogBuilder(requireContext(), 0);
                                dialogBuilder.params.d = localizedContext.getResources().getString(R.string.alert);
                                dialogBuilder.params.f = localizedContext.getResources().
                                        getString(R.string.daily_post_limit_reached);
                                dialogBuilder.setPositiveButton(localizedContext.getResources()
                                                .getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                            }
                                        });
                                // Show the alert dialog
                                TextView positiveButton =
                                        dialogBuilder.show()
                                                .getButton(DialogInterface.BUTTON_POSITIVE);
                                // The positive button's text is set to black after show(), because
                                // getButton returns the button only once the dialog has been
                                // shown.
                                positiveButton.setTextColor(
                                        ContextCompat.Api23Impl.getColor(getContext(),
                                                R.color.black)
                                );
                            } else {
                                // A missing profile or a disallowed account shows a generic error
                                // snackbar; requireView may throw if the view has gone, hence the
                                // empty catch.
                                try {
                                    Snackbar snackbar =
                                            Snackbar.make(requireView(),
                                                    localizedContext.getResources().
                                                            getString(R.string.error),
                                                    Snackbar.LENGTH_SHORT);
                                    snackbar.setAnchorView(binding.postButton);
                                    snackbar.show();
                                } catch (Exception ignored) {
                                }
                            }
                        } else {
                            try {
                                Snackbar snackbar =
                                        Snackbar.make(requireView(),
                                                localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                snackbar.setAnchorView(binding.postButton);
                                snackbar.show();
                            } catch (Exception ignored) {
                            }
                        }

                        // Undoes the submitting state so the form can be used again.
                        isSubmitting = false;
                        binding.postButton.setEnabled(true);
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }).addOnFailureListener(e -> {

                    // A failed lookup shows the same error snackbar and resets the same state as a
                    // refused one.
                    try {
                        Snackbar snackbar = Snackbar.make(requireView(),
                                localizedContext.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                        snackbar.setAnchorView(binding.postButton);
                        snackbar.show();
                    } catch (Exception ignored) {
                    }

                    isSubmitting = false;
                    binding.postButton.setEnabled(true);
                    binding.progressBar.setVisibility(View.GONE);
                });
            });
        });
    }

    // Returns true when the input is invalid
    private boolean inputValidation(int tradeType, String offerPriceStr, double offerPrice, String offerQuantityStr, double offerQuantity, String minLotQuantityStr, double minLotQuantity) {
        // The flag starts true and is set to false by the first rule that fails, so false means
        // the input is invalid and the method returns true. Only the first failing rule sets an
        // error message and focus.
        boolean error = true;
        View focusView = null;
        // Rules run in a fixed order: price present, price positive, quantity present, quantity
        // positive, minimum lot present, minimum lot positive, validity chosen, price range,
        // minimum quantity, minimum lot at least 1, and finally the cross-field checks.
        if (offerPriceStr == null || offerPriceStr.isEmpty()) {
            binding.basePriceLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_enter_buy_offer_price));
                focusView = binding.offerBasePriceEdit;
            } else if (tradeType == TYPE_SUPPLY) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_enter_sell_offer_price));
                focusView = binding.offerBasePriceEdit;
            } else {
                // With no trade type set, the field only receives focus and no message is shown.
                focusView = binding.offerBasePriceEdit;
            }
            error = false;
        } else if (offerPrice <= 0) {
            binding.basePriceLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_buy_rate_zero));
            } else if (tradeType == TYPE_SUPPLY) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_sell_rate_zero));
            }
            focusView = binding.offerBasePriceEdit;
            error = false;
        } else if (offerQuantityStr == null || offerQuantityStr.isEmpty()) {
            binding.quantityLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.quantityLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_quantity_demand));
            } else if (tradeType == TYPE_SUPPLY) {
                binding.quantityLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_quantity_supply));
            }
            focusView = binding.offerQuantityEdit;
            error = false;
        } else if (offerQuantity <= 0) {
            binding.quantityLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.quantityLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_quantity_demand_zero));
            } else if (tradeType == TYPE_SUPPLY) {
                binding.quantityLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_quantity_supply_zero));
            }
            focusView = binding.offerQuantityEdit;
            error = false;
        } else if (minLotQuantityStr == null || minLotQuantityStr.isEmpty()) {
            binding.minLotLayout.setErrorEnabled(true);
            binding.minLotLayout.setError(localizedContext.getResources().
                    getString(R.string.validation_bid_min_lot_empty));
            focusView = binding.offerMinLotEdit;
            error = false;
        } else if (minLotQuantity <= 0) {
            binding.minLotLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.minLotLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_bid_min_lot_demand));
            } else if (tradeType == TYPE_SUPPLY) {
                binding.minLotLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_bid_min_lot_supply));
            }
            focusView = binding.offerMinLotEdit;
            error = false;
        } else if (validityDays == -1) {
            binding.validityLayout.setErrorEnabled(true);
            if (tradeType == TYPE_DEMAND) {
                binding.validityLayout.setError(localizedContext.getResources().
                        getString(R.string.post_validity_set_message_demand));
            } else if (tradeType == TYPE_SUPPLY) {
                binding.validityLayout.setError(localizedContext.getResources().
                        getString(R.string.post_validity_set_message_supply));
            }
            focusView = binding.offerValidityDropdown;
            error = false;
        } else if ((priceUnit == UNIT_TON && (offerPrice < 3000 || offerPrice > 5000000)) || (priceUnit == UNIT_QUINTAL && (offerPrice < 300 || offerPrice > 500000))
                || (priceUnit == UNIT_KG && (offerPrice < 3 || offerPrice > 5000))) {
            // The price limits are the same range in each unit: 300 to 500000 per quintal, which
            // is 3 to 5000 per kg and 3000 to 5000000 per ton.
            binding.basePriceLayout.setErrorEnabled(true);
            if (priceUnit == UNIT_KG) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_min_price_kg));
            } else if (priceUnit == UNIT_TON) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_min_price_ton));
            } else if (priceUnit == UNIT_QUINTAL) {
                binding.basePriceLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_min_price));
            }
            focusView = binding.offerBasePriceEdit;
            error = false;
        } else if ((rateUnit == UNIT_KG && offerQuantity < 100)
                || (rateUnit == UNIT_QUINTAL && offerQuantity < 1)
                || (rateUnit == UNIT_TON && offerQuantity < 0.1)) {
            // The minimum quantity is one quintal in each unit: 100 kg, 1 quintal or 0.1 ton.
            binding.quantityLayout.setErrorEnabled(true);
            binding.quantityLayout.setError(localizedContext.getResources().
                    getString(R.string.validation_min_quantity));
            focusView = binding.offerQuantityEdit;
            error = false;
        } else if (minLotQuantity < 1) {
            // This check uses the raw entered number, whatever unit is picked, so 0.5 ton fails
            // here even though it is 5 quintals.
            binding.minLotLayout.setErrorEnabled(true);
            binding.minLotLayout.setError(localizedContext.getResources().
                    getString(R.string.validation_min_quantity));
            focusView = binding.offerMinLotEdit;
            error = false;
        } else {
            // adjust values for comparison
            // price
            if (priceUnit == UNIT_TON) {
                // The local copies are converted to per quintal and quintals so the quantities and
                // the total can be compared across units.
                offerPrice = offerPrice / 10;
            } else if (priceUnit == UNIT_KG) {
                offerPrice = offerPrice * 100;
            }
            // offer Quantity
            if (rateUnit == UNIT_KG) {
                offerQuantity = offerQuantity / 100;
            } else if (rateUnit == UNIT_TON) {
                offerQuantity = offerQuantity * 10;
            }
            // minLot Quantity
            if (minLotUnit == UNIT_KG) {
                minLotQuantity = minLotQuantity / 100;
            } else if (minLotUnit == UNIT_TON) {
                minLotQuantity = minLotQuantity * 10;
            }
            // For example, a minimum lot of 5 tons (50 quintals) against an offer of 20 quintals
            // is rejected.
            if (minLotQuantity > offerQuantity) {
                binding.minLotLayout.setErrorEnabled(true);
                binding.minLotLayout.setError(localizedContext.getResources().
                        getString(R.string.validation_bid_min_lot_greater_than_offer_quantity));
                focusView = binding.offerMinLotEdit;
                error = false;
            } else {
                // For example, 300 per quintal × 20 quintals = 6000 is below 10000 and is
                // rejected, while 2500 × 20 = 50000 passes. These problems are shown as snackbars,
                // and no field gets focus.
                double totalValue = offerPrice * offerQuantity;
                if (totalValue < 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    String formattedNumber = decimalFormat.format(10000L);
                    Snackbar snackbar = Snackbar.make(requireView(),
                            localizedContext.getResources().
                                    getString(R.string.validation_min_value_new, formattedNumber),
                            Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(binding.postButton);
                    snackbar.show();
                    error = false;
                } else if (totalValue > 10000000) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    String formattedNumber = decimalFormat.format(10000000L);
                    Snackbar snackbar = Snackbar.make(requireView(),
                            localizedContext.getResources().
                                    getString(R.string.validation_max_value_new, formattedNumber),
                            Snackbar.LENGTH_SHORT);
                    snackbar.setAnchorView(binding.postButton);
                    snackbar.show();
                    error = false;
                }
            }
        }
        // Focus moves to the field whose rule failed; the snackbar-only cases have no focus view.
        if (!error) {
            if (focusView != null) {
                focusView.requestFocus();
            }
            return true;
        }
        return false;
    }

    /**
     * Called at the end of uploadImages. It navigates to the tick animation only while this
     * fragment is still the current destination, so a late call does not navigate from some other
     * screen.
     */
    public final void finishPosting(int tradeType) {
        if (navController != null && navController.getCurrentDestination() != null
                && navController.getCurrentDestination().id == R.id.newPostFragment) {
            HashMap<String, Integer> map = new HashMap<>();
            // The trade type travels to the next destination under the "tradeType" key.
            map.put("tradeType", tradeType);
            Bundle bundle = new Bundle();
            if (map.containsKey("tradeType")) {
                bundle.putInt("tradeType", (Integer) map.get("tradeType"));
            }

            // navigate onwards
            navController.navigate(R.id.
                    action_newPostFragment_to_tickAnimationFragment, bundle, null);

        }

        // The reset runs whether or not navigation happened, so the form is usable again either
        // way.
        binding.postButton.setEnabled(true);
        isSubmitting = false;
        binding.progressBar.setVisibility(View.GONE);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // The callback is enabled from the start, so every back press comes here while the
        // fragment is in the back stack.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {

                if (navController == null) return;
                if (navController.getCurrentDestination() == null) return;
                if (navController.getCurrentDestination().id != R.id.newPostFragment)
                    return;
                // Back is ignored during a submission, and also when the press arrives after
                // navigation has moved on.
                if (isSubmitting) {
                    return;
                }
                if (getContext() == null)
                    return;

                Editable offerPriceStrEditable = binding.offerBasePriceEdit.getText();
                Editable offerQuantityStrEditable = binding.offerQuantityEdit.getText();
                Editable minLotQuantityStrEditable = binding.offerMinLotEdit.getText();

                // When any of the three number fields fails the z_2.k check, the user must confirm
                // leaving; otherwise the screen closes at once.
                if ((offerPriceStrEditable != null && !z_2.k(offerPriceStrEditable)) ||
                        (offerQuantityStrEditable != null && !z_2.k(offerQuantityStrEditable)) ||
                        (minLotQuantityStrEditable != null && !z_2.k(minLotQuantityStrEditable))) {
                    // Create and configure an AlertDialog
                    String title = localizedContext.getResources().getString(R.string.confirm);
                    String message = null;

                    // The message depends on the trade type and stays null when no trade type is
                    // set.
                    if (tradeType == TYPE_DEMAND) {
                        message = localizedContext.getResources().getString(R.string.cancel_demand_posting);
                    } else if (tradeType == TYPE_SUPPLY) {
                        message = localizedContext.getResources().getString(R.string.cancel_supply_posting);
                    }
                    MaterialAlertDialogBuilder dialogBuilder =
                            new MaterialAlertDialogBuilder(getContext(), 0);
                    AlertController.AlertParams params = dialogBuilder.params;
                    params.d = title;
                    params.f = message;
                    dialogBuilder.setPositiveButton(localizedContext.getResources()
                                    .getString(R.string.yes),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes leaves the screen and drops the entered values; the
                                    // dialog adds no negative button.
                                    navController.navigateUp();
                                }
                            });
                    // Show the alert dialog
                    TextView positiveButton =
                            dialogBuilder.show()
                                    .getButton(DialogInterface.BUTTON_POSITIVE);
                    positiveButton.setTextColor(
                            ContextCompat.Api23Impl.getColor(getContext(),
                                    R.color.black)
                    );
                } else {
                    // With all three fields in the other state, there is nothing to discard, so
                    // the screen closes without asking.
                    navController.navigateUp();
                }
            }
        };
        // Register the callback with the activity's back-press dispatcher
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Stops any speech and releases the engine created in onCreateView; a later onCreateView
     * creates a new one.
     */
    @Override
    public final void onDestroyView() {
        if (textToSpeech != null) {
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
        super.onDestroyView();
    }

    /**
     * Sets the speaking language once the engine is ready; failures are only logged.
     */
    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            // Only the exact LANG_AVAILABLE result goes on to setLanguage; country-level
            // availability results return here and leave the engine's default language in place.
            if (textToSpeech.isLanguageAvailable(LocaleUtil.getLocale(localizedContext))
                    != TextToSpeech.LANG_AVAILABLE) {
                return;
            }
            int result = textToSpeech.setLanguage(LocaleUtil.getLocale(localizedContext));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            }
        } else {
            Log.e("TTS", "Initialization Failed!");
        }
    }

    // The confirmed post as the post path's listeners read it: FormSetup holds the screen, SubmitClickListener the offer
    // converted to per quintal and quintals with the sheet's call check box, BusinessManLoadedListener reads the poster's
    // profile.
    public static final class FormSetup {
        /**
         * The fragment the confirmed post belongs to; the posting listeners reach the form through
         * it.
         */
        public final NewPostFragment newPostFragment;

        public FormSetup(NewPostFragment newPostFragment) {
            this.newPostFragment = newPostFragment;
        }

        public static final class SubmitClickListener {
            public final FormSetup formSetup;
            /**
             * Price per quintal, already converted from the chosen unit in the post button's
             * handler.
             */
            public final double offerPrice;
            /**
             * Offered quantity in quintals.
             */
            public final double offeredQuantity;
            /**
             * Minimum lot in quintals.
             */
            public final double minLotSize;
            /**
             * Holds the sheet's check box itself rather than its checked state, so a reader sees
             * whatever state the box has at the moment of reading.
             */
            public final MaterialCheckBox directCallCheckBox;

            public SubmitClickListener(FormSetup formSetup, double offerPrice, double offeredQuantity, double minLotSize,
                    MaterialCheckBox directCallCheckBox) {
                this.formSetup = formSetup;
                this.offerPrice = offerPrice;
                this.offeredQuantity = offeredQuantity;
                this.minLotSize = minLotSize;
                this.directCallCheckBox = directCallCheckBox;
            }

            /**
             * Abstract without onSuccess; the confirm button's handler supplies onSuccess in an
             * anonymous subclass.
             */
            public abstract static class BusinessManLoadedListener implements OnSuccessListener {
                public final SubmitClickListener owner;
                public final SubmitClickListener level2;

                public BusinessManLoadedListener(SubmitClickListener owner) {
                    this.owner = owner;
                    // Both fields hold the same SubmitClickListener instance.
                    this.level2 = owner;
                }
            }
        }
    }
}
