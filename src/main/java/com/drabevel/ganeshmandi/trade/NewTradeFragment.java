/*
 * Lets a user post a spot-market buy bid or sell offer for one catalogue item at one location, or
 * reopen an existing one with its values filled in. onViewCreated reads the navigation arguments,
 * labels every view in the chosen language through a locale-wrapped context, turns the ton,
 * quintal or kg chip into the bidUnit and quantityUnit codes, and attaches watchers that show the
 * bid value and unit conversions as the user types. The trade button checks price, quantity, min
 * lot and total value, then opens a confirmation sheet whose confirm button starts a request on
 * the businessmen collection and checks the user's standing in its success listener. The static
 * helpers createBuy and createSell turn the entered figures into per-quintal Buy or Sell records.
 * The navigate helpers act only while the guard against R.id.newTradeFragment holds.
 */
package com.drabevel.ganeshmandi.trade;

import adapter.ImageAdapter;

import databinding.FragmentTradeNewBinding;

import app.trade.ui.ActionNewTradeFragmentToTradeFragment;
import newtrade.GoodsImageFailureListener;
import app.trade.ui.GoodsImageUploadListener;
import app.trade.ui.NewTradeCancelListener;
import app.trade.ui.NewTradeFragmentArgs;
import app.trade.ui.NewTradeImagesListener;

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
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Business;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.util.DecimalInputFilter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

/**
 * Implements TextToSpeech.OnInitListener so the engine created in onCreateView reports to onInit
 * on this fragment. Most fields are public because the static helpers and the listener classes
 * built with this fragment read them directly.
 */
public class NewTradeFragment extends Fragment implements TextToSpeech.OnInitListener {

    private static final String TAG = "NewTradeFragment";
    /**
     * Keys read from the arguments in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Day counts filled by setupValidityDropdown; they back the validity dropdown's ArrayAdapter.
     */
    public final ArrayList<Integer> validityOptions = new ArrayList<>();
    /**
     * Set from the view in onViewCreated. Every navigation path null-checks it and compares
     * against R.id.newTradeFragment before acting, so a late call after this screen has been left
     * does nothing.
     */
    public androidx.navigation.NavController navController;

    public FragmentTradeNewBinding binding;
    public ProgressBar progressBar;
    public TextInputLayout priceLayout;
    public EditText priceEdit;
    public TextInputLayout quantityLayout;
    public EditText quantityEdit;
    public TextInputLayout minLotLayout;
    public EditText minLotEdit;
    public TextInputLayout validityLayout;
    public AutoCompleteTextView validityDropdown;
    /**
     * Bid validity in days sent with the trade. It stays 14 until the user picks from the
     * dropdown, whose options run only from 1 to 7.
     */
    public int validityDays = 14;

    public RecyclerView goodsImageList;
    public MaterialButton addImageButton;

    public com.google.android.material.checkbox.MaterialCheckBox sellerQualityCheck;
    public com.google.android.material.checkbox.MaterialCheckBox sellerSupplyCheck;
    public com.google.android.material.checkbox.MaterialCheckBox buyerPickUpCheck;
    public com.google.android.material.checkbox.MaterialCheckBox buyerPaymentCheck;
    public MaterialButton tradeButton;
    public ImageAdapter goodsImageAdapter;

    /**
     * Context wrapped by LocaleUtil with the chosen language. The strings on this screen and in
     * createBuy and createSell come from it rather than from the fragment's own resources.
     */
    public Context context;
    /**
     * Language code from preferences, "en" when none is saved. It also selects the entry in each
     * translated name map.
     */
    public String languageCode;

    /**
     * Created in onCreateView, used to read the confirmation text aloud, and shut down in
     * onDestroy.
     */
    public TextToSpeech tts;

    public FirebaseFirestore firestore;
    public com.google.firebase.auth.FirebaseUser currentUser;
    /**
     * False while a confirmed trade's request is running. The toolbar navigation and the
     * back-press callback both check it, so the user cannot leave mid-submit. The failure and
     * refusal paths handled here set it back to true.
     */
    public boolean canNavigateBack = true;

    /**
     * Non-null when an existing buy is passed in. Its values fill the form, and a resubmit that
     * changes nothing is refused.
     */
    public Buy existingBuy;
    public Sell existingSell;
    /**
     * Holds the navigation argument named buy id.
     */
    public String argumentKey;
    // 2 = buy, 3 = sell
    public int tradeType;
    /**
     * Document in trades named goodsCd_postalCd; goods code G1 at postal code 560001 gives
     * G1_560001. The Live record and the four counters all hang off it. It stays null when there
     * is no current user.
     */
    public com.google.firebase.firestore.DocumentReference tradesQuery;

    public String goodsId;
    /**
     * Holds the navigation argument named sell id.
     */
    public String tradeId;
    public CatalogueItem catalogueItem;
    public Location location;

    /**
     * Four counters under tradesQuery, one per name: demand, supply, buyers and sellers.
     */
    public ShardedCounter demandRef;
    public ShardedCounter supplyRef;
    public ShardedCounter buyersRef;
    public ShardedCounter sellersRef;

    // Unit codes: 51 = ton, 52 = quintal, 53 = kg
    public int bidUnit = 53;
    /**
     * Unit of the quantity and min-lot fields, using the same codes as bidUnit. The chips always
     * set both fields to one code, while a prefilled trade may set them to different codes.
     */
    public int quantityUnit = 53;

    /**
     * Localized area and district names. They form the toolbar subtitle whenever the bid value is
     * not being shown.
     */
    public String areaName;
    public String districtName;

    /**
     * Images picked for a sell offer, capped at seven. It is passed to ImageAdapter in
     * setupGoodsImageList, and the delete handler removes from it before notifying the adapter.
     */
    public final ArrayList<ImageModel> selectedImages = new ArrayList<>();

    /**
     * Builds the Buy record for a confirmed bid from the fragment's catalogue item, location,
     * units and validity, plus the loaded businessman and an optional business. Price becomes
     * rupees per quintal, and quantity and min lot become quintals, so the stored values do not
     * depend on the chip picked. Pending quantity starts equal to the bid quantity and traded
     * quantity at zero. catalogueItem, location, currentUser and context must be set, which
     * onViewCreated does.
     */
    public static Buy createBuy(NewTradeFragment fragment, double price, double quantity, double minLotSize, BusinessMan businessMan, Business business) {
        Buy buy = new Buy();
        buy.setGoodsId(fragment.goodsId);
        buy.setGoodsName(fragment.catalogueItem.getGoodsName());
        buy.setCatalogueItemMapTranslated(fragment.catalogueItem.getCatalogueItemMapTranslated());
        buy.setGoodsCd(fragment.catalogueItem.getGoodsCd());
        buy.setGoodsPhotoUrl(fragment.catalogueItem.getGoodsPhotoUrl());
        buy.setGoodsDesc(fragment.catalogueItem.getGoodsDesc());
        buy.setCatalogueItem(fragment.catalogueItem);
        buy.setBuyerId(fragment.currentUser.P0());
        buy.setBuyerName(businessMan.getName());
        buy.setBuyerPhotoUrl(businessMan.getPhotoUrl());
        buy.setBuyerMobile(businessMan.getPhone());
        // The business is optional; without one, the business name is left unset.
        if (business != null) {
            buy.setBusinessName(business.getName());
        }
        // Min lot becomes quintals: tons are multiplied by 10, kg divided by 100, and quintals
        // kept. A 500 kg min lot is stored as 5.0, and 2 tons as 20.0.
        buy.setMinLotSize(fragment.quantityUnit == 51 ? minLotSize * 10.0 : fragment.quantityUnit == 53 ? minLotSize / 100.0 : minLotSize);
        buy.setValidity(fragment.validityDays);
        buy.setTradedQuantity(0.0);

        // Prices are stored per quintal
        if (fragment.bidUnit == 51) {
            buy.setBidPrice(price / 10.0);
        } else if (fragment.bidUnit == 52) {
            buy.setBidPrice(price);
        } else if (fragment.bidUnit == 53) {
            buy.setBidPrice(price * 100.0);
        }

        // Quantities are stored in quintals
        if (fragment.quantityUnit == 51) {
            double quintals = quantity * 10.0;
            buy.setBidQuantity(quintals);
            buy.setPendingQuantity(quintals);
        } else if (fragment.quantityUnit == 52) {
            buy.setBidQuantity(quantity);
            buy.setPendingQuantity(quantity);
        } else if (fragment.quantityUnit == 53) {
            double quintals = quantity / 100.0;
            buy.setBidQuantity(quintals);
            buy.setPendingQuantity(quintals);
        }

        buy.setBuyPostalCd(fragment.location.getPostalCd());
        buy.setBuyNearbyLocationsPostalCd(fragment.location.getNearbyLocationsPostalCd());
        // Filled by the branch below, either with the location's own state code or with IN-AS.
        String stateCd;
        // These states are filed under IN-AS
        if (!fragment.location.getStateCd().equals("IN-AR") && !fragment.location.getStateCd().equals("IN-MN")
                && !fragment.location.getStateCd().equals("IN-ML") && !fragment.location.getStateCd().equals("IN-MZ")
                && !fragment.location.getStateCd().equals("IN-NL") && !fragment.location.getStateCd().equals("IN-SK")
                && !fragment.location.getStateCd().equals("IN-TR")) {
            // The district code is the state code, a dash and the default district name with all
            // whitespace removed; state IN-KA with district "Bangalore Urban" gives
            // IN-KA-BangaloreUrban.
            buy.setBuyDistrictCd(fragment.location.getStateCd() + "-"
                    + fragment.location.getLocMapDefault().get("district").replaceAll("\\s", ""));
            stateCd = fragment.location.getStateCd();
        } else {
            // For the seven listed state codes, both the district code and the state code use the
            // IN-AS prefix instead.
            buy.setBuyDistrictCd("IN-AS-" + fragment.location.getLocMapDefault().get("district").replaceAll("\\s", ""));
            stateCd = "IN-AS";
        }
        buy.setBuyStateCd(stateCd);
        buy.setBuyGeohash(fragment.location.getGeohash());
        buy.setBuyLocLat(fragment.location.getLat());
        buy.setBuyLocLng(fragment.location.getLng());
        // lat and lng are written twice: once under the buy-prefixed names and once under the
        // plain names.
        buy.setLat(fragment.location.getLat());
        buy.setLng(fragment.location.getLng());
        buy.setLocMapTranslated(fragment.location.getLocMapTranslated());
        buy.setStatus(1);

        // Each notification title reads "buy | goods name | suffix". The goods name comes from the
        // translated goodsName map for the current language. The cast assumes that entry is a
        // String-to-String map, and a missing entry would throw NullPointerException here.
        String buyLabel = fragment.context.getResources().getString(R.string.buy);
        buy.setNotificationTitleBuyFullyTraded(buyLabel + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.bid_closed));
        buy.setNotificationTitleBuyExpired(fragment.context.getResources().getString(R.string.buy) + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.bid_expired));
        buy.setNotificationTitleBuyDeal(fragment.context.getResources().getString(R.string.buy) + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.deal));
        // Display units are copied from the catalogue item. The I-suffixed unit codes are fixed at
        // 52, which matches the per-quintal values set above.
        buy.setBidUnit(fragment.catalogueItem.getBidUnit());
        buy.setQuantityUnit(fragment.catalogueItem.getQuantityUnit());
        buy.setBidUnitI(52);
        buy.setQuantityUnitI(52);
        return buy;
    }

    /**
     * Counterpart of createBuy for a sell offer. The ask price becomes rupees per quintal; the
     * offered quantity, pending quantity and min lot become quintals. Location, notification
     * titles and unit fields are filled the same way under sell-prefixed names. The same fragment
     * fields must be set.
     */
    public static Sell createSell(NewTradeFragment fragment, double price, double quantity, double minLotSize, BusinessMan businessMan, Business business) {
        Sell sell = new Sell();
        sell.setGoodsId(fragment.goodsId);
        sell.setGoodsName(fragment.catalogueItem.getGoodsName());
        sell.setCatalogueItemMapTranslated(fragment.catalogueItem.getCatalogueItemMapTranslated());
        sell.setGoodsCd(fragment.catalogueItem.getGoodsCd());
        sell.setGoodsPhotoUrl(fragment.catalogueItem.getGoodsPhotoUrl());
        sell.setGoodsDesc(fragment.catalogueItem.getGoodsDesc());
        sell.setCatalogueItem(fragment.catalogueItem);
        sell.setSellerId(fragment.currentUser.P0());
        sell.setSellerName(businessMan.getName());
        sell.setSellerPhotoUrl(businessMan.getPhotoUrl());
        sell.setSellerMobile(businessMan.getPhone());
        if (business != null) {
            sell.setBusinessName(business.getName());
        }
        // Same min-lot conversion as in createBuy; 0.5 ton becomes 5 quintals.
        sell.setMinLotSize(fragment.quantityUnit == 51 ? minLotSize * 10.0 : fragment.quantityUnit == 53 ? minLotSize / 100.0 : minLotSize);
        sell.setValidity(fragment.validityDays);
        sell.setTradedQuantity(0.0);

        // Prices are stored per quintal
        if (fragment.bidUnit == 51) {
            sell.setAskPrice(price / 10.0);
        } else if (fragment.bidUnit == 52) {
            sell.setAskPrice(price);
        } else if (fragment.bidUnit == 53) {
            sell.setAskPrice(price * 100.0);
        }

        // Quantities are stored in quintals
        if (fragment.quantityUnit == 51) {
            double quintals = quantity * 10.0;
            sell.setOfferedQuantity(quintals);
            sell.setPendingQuantity(quintals);
        } else if (fragment.quantityUnit == 52) {
            sell.setOfferedQuantity(quantity);
            sell.setPendingQuantity(quantity);
        } else if (fragment.quantityUnit == 53) {
            double quintals = quantity / 100.0;
            sell.setOfferedQuantity(quintals);
            sell.setPendingQuantity(quintals);
        }

        sell.setSellPostalCd(fragment.location.getPostalCd());
        sell.setSellNearbyLocationsPostalCd(fragment.location.getNearbyLocationsPostalCd());
        String stateCd;
        // These states are filed under IN-AS
        if (!fragment.location.getStateCd().equals("IN-AR") && !fragment.location.getStateCd().equals("IN-MN")
                && !fragment.location.getStateCd().equals("IN-ML") && !fragment.location.getStateCd().equals("IN-MZ")
                && !fragment.location.getStateCd().equals("IN-NL") && !fragment.location.getStateCd().equals("IN-SK")
                && !fragment.location.getStateCd().equals("IN-TR")) {
            sell.setSellDistrictCd(fragment.location.getStateCd() + "-"
                    + fragment.location.getLocMapDefault().get("district").replaceAll("\\s", ""));
            stateCd = fragment.location.getStateCd();
        } else {
            sell.setSellDistrictCd("IN-AS-" + fragment.location.getLocMapDefault().get("district").replaceAll("\\s", ""));
            stateCd = "IN-AS";
        }
        sell.setSellStateCd(stateCd);
        sell.setSellGeohash(fragment.location.getGeohash());
        sell.setSellLocLat(fragment.location.getLat());
        sell.setSellLocLng(fragment.location.getLng());
        sell.setLat(fragment.location.getLat());
        sell.setLng(fragment.location.getLng());
        sell.setLocMapTranslated(fragment.location.getLocMapTranslated());
        sell.setStatus(1);

        // Titles follow "sell | goods name | suffix" in the current language.
        sell.setNotificationTitleSellFullyTraded(fragment.context.getResources().getString(R.string.sell) + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.bid_closed));
        sell.setNotificationTitleSellExpired(fragment.context.getResources().getString(R.string.sell) + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.bid_expired));
        sell.setNotificationTitleSellDeal(fragment.context.getResources().getString(R.string.sell) + " | "
                + ((Map<String, String>) fragment.catalogueItem.getCatalogueItemMapTranslated().get("goodsName")).get(fragment.languageCode)
                + " | " + fragment.context.getResources().getString(R.string.deal));
        sell.setBidUnit(fragment.catalogueItem.getBidUnit());
        sell.setQuantityUnit(fragment.catalogueItem.getQuantityUnit());
        // Fixed at 52, as in createBuy.
        sell.setBidUnitI(52);
        sell.setQuantityUnitI(52);
        return sell;
    }

    /**
     * Moves on to the tick animation and passes tradeType in the bundle. It does nothing unless
     * navController and its f() result are non-null and that result's F equals
     * R.id.newTradeFragment.
     */
    public static void navigateToTickAnimation(NewTradeFragment fragment, int tradeType) {
        androidx.navigation.NavController controller = fragment.navController;
        if (controller != null && controller.f() != null && fragment.navController.f().F == R.id.newTradeFragment) {
            androidx.navigation.NavController currentController = fragment.navController;
            // The HashMap is only a staging step. tradeType is always put in, so the bundle always
            // carries it as an int.
            HashMap<String, Object> arguments = new HashMap<>();
            arguments.put("tradeType", tradeType);
            Bundle bundle = new Bundle();
            if (arguments.containsKey("tradeType")) {
                bundle.putInt("tradeType", (Integer) arguments.get("tradeType"));
            }
            currentController.k(R.id.action_newTradeFragment_to_tickAnimationFragment, bundle, null);
        }
    }

    /**
     * Passes the saved trade on to the trade screen. For tradeType 2, the snapshot's d() value and
     * the string form of its Buy (from vc.i_2) fill the buy slots of
     * ActionNewTradeFragmentToTradeFragment; for 3 they fill the sell slots; the other slots stay
     * null. The same R.id.newTradeFragment guard applies.
     */
    public static void navigateToTradeFragment(NewTradeFragment fragment, int tradeType, com.google.firebase.firestore.DocumentSnapshot documentSnapshot) {
        androidx.navigation.NavController controller = fragment.navController;
        if (controller != null && controller.f() != null && fragment.navController.f().F == R.id.newTradeFragment) {
            androidx.navigation.NavController currentController;
            ActionNewTradeFragmentToTradeFragment action;
            if (tradeType == 2) {
                String buyId = documentSnapshot.d();
                Buy buy = documentSnapshot.f(Buy.class);
                currentController = fragment.navController;
                String buyJson = new vc.i_2().j(buy);
                action = new ActionNewTradeFragmentToTradeFragment(tradeType, buyId, buyJson, null, null);
            } else {
                // Any tradeType other than 2 or 3 returns without navigating.
                if (tradeType != 3) {
                    return;
                }
                String sellId = documentSnapshot.d();
                Sell sell = documentSnapshot.f(Sell.class);
                currentController = fragment.navController;
                String sellJson = new vc.i_2().j(sell);
                action = new ActionNewTradeFragmentToTradeFragment(tradeType, null, null, sellId, sellJson);
            }
            currentController.m(action);
        }
    }

    /**
     * Shrinks one picked image, saves it as WEBP in the app's files directory and starts an upload
     * to Firebase Storage. GoodsImageUploadListener receives imageTag and the local file;
     * GoodsImageFailureListener receives the file. A non-null model, a non-null image URI and an
     * attached context are required; otherwise a Snackbar reports that images could not be added.
     * Any decode, file or stream error is printed and the method returns without uploading.
     */
    public static void uploadGoodsImage(NewTradeFragment fragment, ImageModel imageModel, String imageTag) {
        if (imageModel != null && imageModel.getImageUrl() != null && fragment.getContext() != null) {
            ContentResolver contentResolver = fragment.getContext().getContentResolver();
            Bitmap bitmap;
            try {
                // ImageDecoder arrived in API 28, so older devices fall back to
                // MediaStore.Images.Media.getBitmap.
                if (Build.VERSION.SDK_INT < 28) {
                    bitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageModel.getImageUrl());
                } else {
                    bitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, imageModel.getImageUrl()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            // Max width 420, keeping the aspect ratio
            double bitmapWidth = 420.0;
            double bitmapHeight;
            // A 1260x840 image becomes 420x280, since 420 / 1260 * 840 = 280. An image 420 wide or
            // narrower keeps its own size.
            if (bitmap.getWidth() > 420) {
                double height = bitmap.getHeight();
                bitmapHeight = 420.0 / bitmap.getWidth() * height;
            } else {
                bitmapHeight = bitmap.getHeight();
                bitmapWidth = bitmap.getWidth();
            }
            // An image with a zero dimension is skipped, because createScaledBitmap rejects a zero
            // width or height.
            if (bitmapHeight == 0.0 || bitmapWidth == 0.0) {
                return;
            }
            Bitmap bitmapScaled = Bitmap.createScaledBitmap(bitmap, (int) bitmapWidth, (int) bitmapHeight, true);

            // The file name is goodsImage followed by a random int, which may be negative, such as
            // goodsImage-1234.
            File file = new File(fragment.getActivity().getFilesDir(), "goodsImage" + new Random().nextInt());
            FileOutputStream os;
            try {
                os = new FileOutputStream(file);
                // WEBP at quality 66 keeps the upload small; compress writes straight into the
                // open stream.
                bitmapScaled.compress(Bitmap.CompressFormat.WEBP, 66, os);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            try {
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            // The same path is reopened as a File and a URI; that File is also handed to both
            // listeners.
            String path = file.getAbsolutePath();
            File compressedFile = new File(path);
            Uri compressedUri = Uri.fromFile(compressedFile);
            if (compressedUri == null) {
                return;
            }
            // The storage path ends in actualGoodsImage/, then the current user's P0() value
            // without its first character, then /original/ and the current time in milliseconds,
            // so each upload gets its own name.
            com.google.firebase.storage.StorageTask uploadTask = com.google.firebase.storage.FirebaseStorage.a().c()
                    .b("ganeshMandi/actualGoodsImage/" + fragment.currentUser.P0().substring(1)
                            + "/original/" + System.currentTimeMillis()).e(compressedUri);
            uploadTask.b.a(null, new GoodsImageUploadListener(fragment, imageTag, compressedFile));
            uploadTask.c.a(null, new GoodsImageFailureListener(fragment, compressedFile));
        } else {
            // requireView throws IllegalStateException once the view is gone, so the Snackbar is
            // wrapped and any error is only logged.
            try {
                Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.sorry_unable_to_add_your_commodity_images), Snackbar.LENGTH_SHORT);
                snackbar.i(fragment.tradeButton);
                snackbar.o();
            } catch (Exception e) {
                Log.d(TAG, "uploadGoodsImage: " + e.getMessage());
            }
        }
    }

    /**
     * Clears price and quantity after a unit chip is switched, so a figure typed for one unit is
     * not read in another. It returns at once when both fields are already blank. Otherwise it
     * restores the grey area and district subtitle, clears both fields and their helper text,
     * focuses the price field, hides the keyboard and shows a Snackbar asking for the bid again.
     * The min lot field is left as it is.
     */
    public static void resetBidInputs(NewTradeFragment fragment) {
        // A lone "." counts as a blank price. Only the case where both fields are blank skips the
        // reset; price "" with quantity "10" still resets.
        if (fragment.binding.priceEdit.getText() == null || fragment.binding.priceEdit.getText().toString().isEmpty() || fragment.binding.priceEdit.getText().toString().trim().equals(".")) {
            if (fragment.binding.quantityEdit.getText() == null || fragment.binding.quantityEdit.getText().toString().isEmpty()) {
                return;
            }
        }

        // The subtitle is reset here too, because the text watchers that would also reset it exist
        // only when there is a current user.
        fragment.binding.toolbar.setSubtitle(fragment.areaName + ", " + fragment.districtName);
        fragment.binding.toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(fragment.context, R.color.grey));

        // Helper text is switched off and emptied for each field, so no conversion from the old
        // unit stays on screen.
        fragment.binding.priceEdit.setText("");
        fragment.binding.priceLayout.setHelperTextEnabled(false);
        fragment.binding.priceLayout.setHelperText("");

        fragment.binding.quantityEdit.setText("");
        fragment.binding.quantityLayout.setHelperTextEnabled(false);
        fragment.binding.quantityLayout.setHelperText("");

        fragment.binding.priceEdit.requestFocus();
        // getActivity and getView are used without a null check, so this must run while the
        // fragment is attached and has a view, as it is from a chip click.
        InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(fragment.getView().getWindowToken(), 0);

        Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.context.getResources().getString(R.string.re_enter_bid_details), Snackbar.LENGTH_SHORT);
        snackbar.i(fragment.binding.tradeButton);
        snackbar.o();
    }

    /**
     * Creates the TextToSpeech engine before inflating, with this fragment as its init listener;
     * onDestroy shuts it down.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        tts = new TextToSpeech(getActivity(), this);
        // Inflate the layout for this fragment
        binding = FragmentTradeNewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty or unset language falls back to English.
        languageCode = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (languageCode.equals("")) {
            languageCode = "en";
        }
        // Later label lookups use this wrapped context, so the screen follows the saved language
        // rather than the device's language.
        context = LocaleUtil.setLocale(getContext(), languageCode);

        // The catalogue item and location arrive as strings and are parsed back into objects
        // through vc.i_2.
        goodsId = NewTradeFragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        catalogueItem = new vc.i_2().d(NewTradeFragmentArgs.fromBundle(getArguments()).getCatalogueItem(), CatalogueItem.class);
        location = new vc.i_2().d(NewTradeFragmentArgs.fromBundle(getArguments()).getLocation(), Location.class);
        tradeType = NewTradeFragmentArgs.fromBundle(getArguments()).getTradeType();
        // The buy id argument goes into argumentKey and the sell id into tradeId.
        argumentKey = NewTradeFragmentArgs.fromBundle(getArguments()).getBuyId();
        existingBuy = NewTradeFragmentArgs.fromBundle(getArguments()).getBuy();
        tradeId = NewTradeFragmentArgs.fromBundle(getArguments()).getSellId();
        existingSell = NewTradeFragmentArgs.fromBundle(getArguments()).getSell();

        currentUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();

        // Taken from the view here, before any listener that needs it is attached.
        navController = androidx.navigation.Navigation.f(view);

        progressBar = view.findViewById(R.id.progressBar_trade);

        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_new_trade);
        MaterialTextView serviceTypeTitle = view.findViewById(R.id.textView_service_type_title);
        priceLayout = view.findViewById(R.id.textInputLayout_trade_price);
        priceEdit = view.findViewById(R.id.editText_trade_price);
        // DecimalInputFilter governs what can be typed into the price field; the quantity and
        // min-lot fields get no filter here.
        priceEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        quantityLayout = view.findViewById(R.id.textInputLayout_trade_quantity);
        quantityEdit = view.findViewById(R.id.editText_trade_quantity);
        minLotLayout = view.findViewById(R.id.textInputLayout_trade_min_lot);
        minLotEdit = view.findViewById(R.id.editText_trade_min_lot);
        validityLayout = view.findViewById(R.id.textInputLayout_trade_validity);
        validityDropdown = view.findViewById(R.id.autoCompleteTextView_trade_validity);


        // Declarations
        goodsImageList = view.findViewById(R.id.recycler_view_actual_good_image);

        addImageButton = view.findViewById(R.id.button_actual_good_image_v1);

        sellerQualityCheck = view.findViewById(R.id.checkBox_sellerQualityDeclaration);
        sellerSupplyCheck = view.findViewById(R.id.checkBox_sellerCommoditySupplyDeclaration);
        buyerPickUpCheck = view.findViewById(R.id.checkBox_buyerCommodityPickUpDeclaration);
        buyerPaymentCheck = view.findViewById(R.id.checkBox_buyerCommodityPaymentDeclaration);

        tradeButton = view.findViewById(R.id.button_trade);


        // The title is the goods name in the current language. If the translation map is null, the
        // title set in the layout is kept.
        Map<String, String> goodsNameTranslations = (Map<String, String>) catalogueItem.getCatalogueItemMapTranslated().get("goodsName");
        if (goodsNameTranslations != null) {
            String goodsName = goodsNameTranslations.get(languageCode);
            toolbar.setTitle(goodsName);
        }
        Map<String, Map<String, String>> locationTranslations = location.getLocMapTranslated();
        if (locationTranslations != null) {
            // Access the area and district translations for the specific languageCode
            Map<String, String> areaTranslations = locationTranslations.get("area");
            if (areaTranslations != null) {
                areaName = areaTranslations.get(languageCode);
            }
            Map<String, String> districtTranslations = locationTranslations.get("district");
            if (districtTranslations != null) {
                districtName = districtTranslations.get(languageCode);
            }
            if (areaName != null && districtName != null) {
                // For the "or" language, a name ending in "|" loses its last two characters, so
                // "Puri |" becomes "Puri".
                if (Objects.equals(languageCode, "or")) {
                    int areaIndex = areaName.lastIndexOf("|");
                    if (areaIndex == areaName.length() - 1) {
                        areaName = areaName.substring(0, areaName.length() - 2);
                    }
                    int districtIndex = districtName.lastIndexOf("|");
                    if (districtIndex == districtName.length() - 1) {
                        districtName = districtName.substring(0, districtName.length() - 2);
                    }
                }
                // The subtitle is set only when both names were found.
                toolbar.setSubtitle(areaName + ", " + districtName);
            }

        }
        toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));
        // The toolbar back arrow acts only while the R.id.newTradeFragment guard holds and
        // canNavigateBack is true, so it is ignored during a submit.
        toolbar.setNavigationOnClickListener(view13 -> {
            if (navController != null && navController.f() != null && navController.f().F == R.id.newTradeFragment) {
                if (canNavigateBack) {
                    navController.n();
                }
            }
        });

        serviceTypeTitle.setText(context.getResources().getString(R.string.spot_market));

        Chip tonChip = binding.tonChip;
        tonChip.setText(context.getResources().getString(R.string.ton));

        Chip quintalChip = binding.quintalChip;
        quintalChip.setText(context.getResources().getString(R.string.quintal));

        Chip kgChip = binding.kgChip;
        kgChip.setText(context.getResources().getString(R.string.kg));

        // The starting unit follows the chip checked in the layout. With no chip checked, or an
        // unexpected one, kg (53) is used for both price and quantity.
        int checkedChipId = binding.quantityUnitGroup.getCheckedChipId();

        if (checkedChipId != Chip.NO_ID) {
            if (checkedChipId == R.id.chip_kg) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
                bidUnit = 53;
                quantityUnit = 53;
            } else if (checkedChipId == R.id.chip_quintal) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                bidUnit = 52;
                quantityUnit = 52;
            } else if (checkedChipId == R.id.chip_ton) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.ton));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.ton));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.ton));
                bidUnit = 51;
                quantityUnit = 51;
            } else {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
                bidUnit = 53;
                quantityUnit = 53;
            }
        } else {
            binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
            binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
            binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
            bidUnit = 53;
            quantityUnit = 53;
        }

        // Each unit chip puts its suffix on all three fields and sets both unit codes to one
        // value, then calls resetBidInputs so old numbers are not read in the new unit. It acts
        // only when the chip is checked after the click.
        binding.tonChip.setOnClickListener(view14 -> {
            if (binding.tonChip.isChecked()) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.ton));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.ton));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.ton));
                bidUnit = 51;
                quantityUnit = 51;

                resetBidInputs(this);
            }
        });
        // Quintal chip: the same steps with code 52.
        binding.quintalChip.setOnClickListener(view15 -> {
            if (binding.quintalChip.isChecked()) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                bidUnit = 52;
                quantityUnit = 52;

                resetBidInputs(this);
            }
        });
        // Kg chip: the same steps with code 53.
        binding.kgChip.setOnClickListener(view16 -> {
            if (binding.kgChip.isChecked()) {
                binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
                binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
                binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
                bidUnit = 53;
                quantityUnit = 53;

                resetBidInputs(this);
            }
        });

        // Helper text for price and quantity stays hidden until the watchers fill it with
        // conversions.
        priceLayout.setHelperTextEnabled(false);
        quantityLayout.setHelperText(context.getResources().getString(R.string.maximum_trade_quantity));
        quantityLayout.setHelperTextEnabled(false);

        minLotLayout.setHint(context.getResources().getString(R.string.bid_min_lot));

        minLotLayout.setHelperText(context.getResources().getString(R.string.helper1));

        validityLayout.setHelperText(context.getResources().getString(R.string.helper2));
        validityLayout.setHint(context.getResources().getString(R.string.hint1));
        // The validity dropdown is built here, so its options are in place before the user can
        // open it.
        setupValidityDropdown();

        MaterialTextView offerText = binding.offerText;
        offerText.setText(context.getResources().getString(R.string.offer_text));

        // The offer text grows from 60% to full size over 7 seconds, once for each view creation;
        // the animation does not repeat.
        ValueAnimator scaleAnimation = ValueAnimator.ofFloat(0.6f, 1.0f);
        scaleAnimation.setDuration(7000);
        scaleAnimation.addUpdateListener(animator -> {
            float scale = (float) animator.getAnimatedValue();
            binding.offerText.setScaleX(scale);
            binding.offerText.setScaleY(scale);
        });
        scaleAnimation.start();

        // Buy layout: green button, buy hints and the buyer declarations. The image button is
        // hidden, because only sell offers take photos.
        if (tradeType == 2) {
            tradeButton.setText(context.getResources().getString(R.string.buy));
            tradeButton.setBackgroundColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.green_dark));
            tradeButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.white));
            priceLayout.setHint(context.getResources().getString(R.string.buy_bid_price));
            quantityLayout.setHint(context.getResources().getString(R.string.buy_bid_quantity));

            // Fills the form from the existing buy. Unit codes outside 51 to 53, or any exception
            // while reading them, fall back to quintal (52). setChecked on a chip does not fire
            // its OnClickListener, so resetBidInputs is not triggered. The text watchers are
            // attached later, so the prefilled numbers get no helper text until edited.
            if (existingBuy != null) {
                try {
                    if (existingBuy.getBidUnitI() == 53) {
                        bidUnit = 53;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
                        binding.kgChip.setChecked(true);
                    } else if (existingBuy.getBidUnitI() == 52) {
                        bidUnit = 52;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    } else if (existingBuy.getBidUnitI() == 51) {
                        bidUnit = 51;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.ton));
                        binding.tonChip.setChecked(true);
                    } else {
                        bidUnit = 52;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    }
                } catch (Exception exception) {
                    bidUnit = 52;
                    binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                    binding.quintalChip.setChecked(true);
                }

                // Quantity and min-lot suffixes follow the stored quantity unit, with the same
                // fallback to 52.
                try {
                    if (existingBuy.getQuantityUnitI() == 53) {
                        quantityUnit = 53;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
                        binding.kgChip.setChecked(true);
                    } else if (existingBuy.getQuantityUnitI() == 52) {
                        quantityUnit = 52;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    } else if (existingBuy.getQuantityUnitI() == 51) {
                        quantityUnit = 51;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.ton));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.ton));
                        binding.tonChip.setChecked(true);
                    } else {
                        quantityUnit = 52;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    }
                } catch (Exception exception) {
                    quantityUnit = 52;
                    binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                    binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                    binding.quintalChip.setChecked(true);
                }

                // Stored prices are per quintal and are converted back for display: 2500 shows as
                // 25.00 per kg or 25000.00 per ton.
                if (bidUnit == 53) {
                    priceEdit.setText(String.format("%.2f", existingBuy.getBidPrice() / 100));
                } else if (bidUnit == 52) {
                    priceEdit.setText(String.format("%.2f", existingBuy.getBidPrice()));
                } else {
                    priceEdit.setText(String.format("%.2f", existingBuy.getBidPrice() * 10));
                }

                // Stored quantities are in quintals: 5 shows as 500 kg or 5 quintals. Only whole
                // numbers are shown because of %.0f.
                if (quantityUnit == 53) {
                    quantityEdit.setText(String.format("%.0f", existingBuy.getBidQuantity() * 100));
                } else if (quantityUnit == 52) {
                    quantityEdit.setText(String.format("%.0f", existingBuy.getBidQuantity()));
                } else {
                    quantityEdit.setText(String.format("%.0f", existingBuy.getBidQuantity() / 10));
                }

            }

            addImageButton.setVisibility(View.GONE);

            buyerPickUpCheck.setVisibility(View.VISIBLE);
            buyerPickUpCheck.setText(context.getResources().getString(R.string.buyer_commodity_pickup_declaration));

            buyerPaymentCheck.setVisibility(View.VISIBLE);
            buyerPaymentCheck.setText(context.getResources().getString(R.string.buyer_commodity_payment_declaration));

        } else if (tradeType == 3) {
            tradeButton.setText(context.getResources().getString(R.string.sell));
            tradeButton.setBackgroundColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.red));
            tradeButton.setTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.white));
            priceLayout.setHint(context.getResources().getString(R.string.sell_bid_price));
            quantityLayout.setHint(context.getResources().getString(R.string.sell_bid_quantity));

            if (existingSell != null) {
                try {
                    if (existingSell.getBidUnitI() == 53) {
                        bidUnit = 53;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.kg));
                        binding.kgChip.setChecked(true);
                    } else if (existingSell.getBidUnitI() == 52) {
                        bidUnit = 52;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    } else if (existingSell.getBidUnitI() == 51) {
                        bidUnit = 51;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.ton));
                        binding.tonChip.setChecked(true);
                    } else {
                        bidUnit = 52;
                        binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    }
                } catch (Exception exception) {
                    bidUnit = 52;
                    binding.priceLayout.setSuffixText("/" + context.getResources().getString(R.string.quintal));
                    binding.quintalChip.setChecked(true);
                }
                try {
                    if (existingSell.getQuantityUnitI() == 53) {
                        quantityUnit = 53;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.kg));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.kg));
                        binding.kgChip.setChecked(true);
                    } else if (existingSell.getQuantityUnitI() == 52) {
                        quantityUnit = 52;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    } else if (existingSell.getQuantityUnitI() == 51) {
                        quantityUnit = 51;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.ton));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.ton));
                        binding.tonChip.setChecked(true);
                    } else {
                        quantityUnit = 52;
                        binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                        binding.quintalChip.setChecked(true);
                    }
                } catch (Exception exception) {
                    quantityUnit = 52;
                    binding.quantityLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                    binding.minLotLayout.setSuffixText(context.getResources().getString(R.string.quintal));
                    binding.quintalChip.setChecked(true);
                }

                // The ask price is converted back from per quintal, as for a buy.
                if (bidUnit == 53) {
                    priceEdit.setText(String.format("%.2f", existingSell.getAskPrice() / 100));
                } else if (bidUnit == 52) {
                    priceEdit.setText(String.format("%.2f", existingSell.getAskPrice()));
                } else {
                    priceEdit.setText(String.format("%.2f", existingSell.getAskPrice() * 10));
                }

                // The offered quantity is converted back from quintals, as for a buy.
                if (quantityUnit == 53) {
                    quantityEdit.setText(String.format("%.0f", existingSell.getOfferedQuantity() * 100));
                } else if (quantityUnit == 52) {
                    quantityEdit.setText(String.format("%.0f", existingSell.getOfferedQuantity()));
                } else {
                    quantityEdit.setText(String.format("%.0f", existingSell.getOfferedQuantity() / 10));
                }

            } else {
                addImageButton.setText(context.getResources().getString(R.string.add_actual_commodity_photo));
                addImageButton.setVisibility(View.VISIBLE);
            }

            sellerQualityCheck.setVisibility(View.VISIBLE);
            sellerQualityCheck.setText(context.getResources().getString(R.string.seller_quality_declaration));
            sellerSupplyCheck.setVisibility(View.VISIBLE);
            sellerSupplyCheck.setText(context.getResources().getString(R.string.seller_commodity_supply_declaration));

        }

        // Everything below needs a current user, since the trades document and the later requests
        // are built around it.
        if (currentUser != null) {
            tradesQuery = firestore.a("trades")
                    .z(catalogueItem.getGoodsCd() + "_" + location.getPostalCd());
            // The listener receives a DocumentSnapshot. Only when its a() check is false and every
            // field it copies is non-null does it build a Live record for this goods and place and
            // pass it to tradesQuery.j. The district code here keeps the location's own state
            // code, without the IN-AS mapping used in createBuy.
            tradesQuery.g(1).g(new com.google.android.gms.tasks.OnSuccessListener() {
                @Override
                public void c(Object result) {
                    com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) result;
                    if (documentSnapshot != null && !documentSnapshot.a() && goodsId != null && catalogueItem != null && catalogueItem.getCatalogueItemMapTranslated() != null && location != null && location.getLocMapTranslated() != null && tradesQuery != null) {
                        Live live = new Live();
                        live.setCatalogueItemId(goodsId);
                        live.setCatalogueItem(catalogueItem);
                        live.setGoodsCd(catalogueItem.getGoodsCd());
                        live.setGoodsPhotoUrl(catalogueItem.getGoodsPhotoUrl());
                        live.setCatalogueItemMapTranslated(catalogueItem.getCatalogueItemMapTranslated());
                        live.setPostalCd(location.getPostalCd());
                        live.setDistrictCd(location.getStateCd() + "-" + (location.getLocMapDefault().get("district")).replaceAll("\\s", ""));
                        live.setStateCd(location.getStateCd());
                        live.setGeohash(location.getGeohash());
                        live.setLat(location.getLat());
                        live.setLng(location.getLng());
                        live.setLocMapTranslated(location.getLocMapTranslated());
                        live.setEnable(true);
                        tradesQuery.j(live);
                    }
                }
            });

            // Four counters, keyed by name, under the same trades document.
            demandRef = new ShardedCounter(tradesQuery, "demand");
            supplyRef = new ShardedCounter(tradesQuery, "supply");
            buyersRef = new ShardedCounter(tradesQuery, "buyers");
            sellersRef = new ShardedCounter(tradesQuery, "sellers");

            // The image list is wired here so the delete handler can find selectedImages and
            // addImageButton.
            setupGoodsImageList();


            priceEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int BidCount) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && !editable.toString().isEmpty() && !editable.toString().equals(".")) {

                        if (quantityEdit.getText() != null && !quantityEdit.getText().toString().isEmpty()) {

                            double bidPrice = Double.parseDouble(editable.toString());
                            double bidQuantity = Double.parseDouble(quantityEdit.getText().toString().trim());

                            double totalAmount = bidQuantity * bidPrice;

                            // DecimalFormat("#") with up to two fraction digits prints 12500 as
                            // 12500 and 12500.456 as 12500.46.
                            DecimalFormat df = new DecimalFormat("#");
                            df.setMaximumFractionDigits(2);
                            toolbar.setSubtitle(context.getResources().getString(R.string.bid_value) + " " + "\u20B9" + df.format(totalAmount));
                            if (totalAmount >= 10000 && totalAmount <= 10000000) {
                                toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.primary_green));
                            } else {
                                toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.bright_red));
                            }
                        }

                        DecimalFormat df = new DecimalFormat("#");
                        df.setMaximumFractionDigits(2);

                        double bidPrice = Double.parseDouble(editable.toString());

                        // 25 per kg gives 25000 per ton and 2500 per quintal; 2500 per quintal
                        // gives 25000 per ton and 25 per kg.
                        if (bidUnit == 53) {
                            double pricePerTon = bidPrice * 1000;
                            double pricePerQuintal = bidPrice * 100;
                            priceLayout.setHelperText("\u20B9" + df.format(pricePerTon) + "/" + context.getResources().getString(R.string.ton) + ", " + "\u20B9" + df.format(pricePerQuintal) + "/" + context.getResources().getString(R.string.quintal));
                        } else if (bidUnit == 52) {
                            double pricePerTon = bidPrice * 10;
                            double pricePerKg = bidPrice / 100;
                            priceLayout.setHelperText("\u20B9" + df.format(pricePerTon) + "/" + context.getResources().getString(R.string.ton) + ", " + "\u20B9" + df.format(pricePerKg) + "/" + context.getResources().getString(R.string.kg));
                        } else if (bidUnit == 51) {
                            double pricePerQuintal = bidPrice / 10;
                            double pricePerKg = bidPrice / 1000;
                            priceLayout.setHelperText("\u20B9" + df.format(pricePerQuintal) + "/" + context.getResources().getString(R.string.quintal) + ", " + "\u20B9" + df.format(pricePerKg) + "/" + context.getResources().getString(R.string.kg));
                        }

                        priceLayout.setHelperTextEnabled(true);
                    } else {
                        toolbar.setSubtitle(areaName + ", " + districtName);
                        toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));

                        priceLayout.setHelperTextEnabled(false);
                        priceLayout.setHelperText("");
                    }
                }
            });

            quantityEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int BidCount) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && !editable.toString().isEmpty()) {

                        double bidQuantity = Double.parseDouble(editable.toString());

                        if (priceEdit.getText() != null && !priceEdit.getText().toString().isEmpty() && !priceEdit.getText().toString().trim().equals(".")) {
                            double bidPrice = Double.parseDouble(priceEdit.getText().toString().trim());

                            double totalAmount = bidPrice * bidQuantity;

                            DecimalFormat df = new DecimalFormat("#");
                            df.setMaximumFractionDigits(2);
                            toolbar.setSubtitle(context.getResources().getString(R.string.bid_value) + " " + "\u20B9" + df.format(totalAmount));
                            if (totalAmount >= 10000 && totalAmount <= 10000000) {
                                toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.primary_green));
                            } else {
                                toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.bright_red));
                            }
                        }

                        DecimalFormat df = new DecimalFormat("#");
                        df.setMaximumFractionDigits(2);

                        // 500 kg shows as 0.5 ton and 5 quintals; 2 tons show as 20 quintals and
                        // 2000 kg.
                        if (quantityUnit == 53) {
                            double qtyPerTon = bidQuantity / 1000;
                            double qtyPerQuintal = bidQuantity / 100;
                            quantityLayout.setHelperText(df.format(qtyPerTon) + " " + context.getResources().getString(R.string.ton) + ", " + df.format(qtyPerQuintal) + " " + context.getResources().getString(R.string.quintal));
                        } else if (quantityUnit == 52) {
                            double qtyPerTon = bidQuantity / 10;
                            double qtyPerKg = bidQuantity * 100;
                            quantityLayout.setHelperText(df.format(qtyPerTon) + " " + context.getResources().getString(R.string.ton) + ", " + df.format(qtyPerKg) + " " + context.getResources().getString(R.string.kg));
                        } else if (quantityUnit == 51) {
                            double qtyPerQuintal = bidQuantity * 10;
                            double qtyPerKg = bidQuantity * 1000;
                            quantityLayout.setHelperText(df.format(qtyPerQuintal) + " " + context.getResources().getString(R.string.quintal) + ", " + df.format(qtyPerKg) + " " + context.getResources().getString(R.string.kg));
                        }

                        quantityLayout.setHelperTextEnabled(true);
                    } else {
                        toolbar.setSubtitle(areaName + ", " + districtName);
                        toolbar.setSubtitleTextColor(androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.grey));

                        quantityLayout.setHelperTextEnabled(false);
                        quantityLayout.setHelperText("");
                    }
                }
            });

            // Add Actual Goods Image
            addImageButton.setOnClickListener(v -> {
                // Clears focus and disables the button, so a second tap cannot open a second
                // picker. selectImages re-enables it only when there is no context.
                priceEdit.clearFocus();
                quantityEdit.clearFocus();
                addImageButton.setEnabled(false);
                selectImages();
            });

            // Reference Declarations
            sellerQualityCheck.setOnClickListener(view1 -> {
                // Each declaration box disables the trade button when it is unticked and enables
                // it only when its partner is also ticked. The buyer pair below works the same
                // way.
                if (!sellerQualityCheck.isChecked()) {
                    tradeButton.setEnabled(false);
                    return;
                } else if (!sellerSupplyCheck.isChecked()) {
                    return;
                }
                tradeButton.setEnabled(true);
            });
            sellerSupplyCheck.setOnClickListener(view1 -> {
                if (!sellerSupplyCheck.isChecked()) {
                    tradeButton.setEnabled(false);
                    return;
                } else if (!sellerQualityCheck.isChecked()) {
                    return;
                }
                tradeButton.setEnabled(true);
            });
            // Buyer pair: pick-up and payment must both be ticked before the button is enabled.
            buyerPickUpCheck.setOnClickListener(view1 -> {
                if (!buyerPickUpCheck.isChecked()) {
                    tradeButton.setEnabled(false);
                    return;
                } else if (!buyerPaymentCheck.isChecked()) {
                    return;
                }

                tradeButton.setEnabled(true);
            });
            buyerPaymentCheck.setOnClickListener(view1 -> {
                if (!buyerPaymentCheck.isChecked()) {
                    tradeButton.setEnabled(false);
                    return;
                } else if (!buyerPickUpCheck.isChecked()) {
                    return;
                }
                tradeButton.setEnabled(true);
            });
            // BUY AND SELL BUTTON
            tradeButton.setOnClickListener(view1 -> {
                // Checks the form in this order: price present; price within the unit's range;
                // quantity at the unit's minimum; quantity present and at least 1; min lot from 1
                // up to the quantity; not identical to the existing trade; bid value from 10000 to
                // 10000000. The first failure shows a Snackbar and re-enables the button, and
                // success opens the confirmation sheet.
                if (getContext() == null) {
                    return;
                }
                // Disabled first, so a double tap cannot start two checks. Every failing path
                // turns it back on below.
                tradeButton.setEnabled(false);

                priceEdit.clearFocus();
                quantityEdit.clearFocus();
                minLotEdit.clearFocus();
                validityDropdown.clearFocus();

                String priceString = priceEdit.getText().toString().trim();
                // A lone "." counts as no price.
                if (priceString.equals(".")) {
                    priceString = "";
                }
                boolean isPriceValid = !priceString.isEmpty();

                double bidPrice = 0.0;
                if (isPriceValid) {
                    bidPrice = Double.parseDouble(priceString);
                }

                String quantityString = quantityEdit.getText().toString().trim();
                boolean isQuantityValid = !quantityString.isEmpty();

                double bidQuantity = 0.0;
                if (isQuantityValid) {
                    bidQuantity = Double.parseDouble(quantityString);
                }

                String minLotString = minLotEdit.getText().toString().trim();
                boolean isMinLotValid = !minLotString.isEmpty();

                // An empty min lot means 1.
                double minLot = 1.0;
                if (isMinLotValid) {
                    minLot = Double.parseDouble(minLotString);
                }

                boolean isValid = false;

                if (isPriceValid) {
                    boolean isMinPriceException = false;
                    boolean isMinQuantityException = false;
                    boolean isAlreadyPlaced = false;
                    int priceValidationMessage = R.string.validation_min_price;

                    // The price ranges cover the same span in each unit: 3 to 5000 per kg, 300 to
                    // 500000 per quintal, 3000 to 5000000 per ton. Each unit picks its own
                    // message.
                    if (bidUnit == 53) {
                        if (bidPrice < 3) {
                            isMinPriceException = true;
                        } else if (bidPrice > 5000) {
                            isMinPriceException = true;
                        }
                        priceValidationMessage = R.string.validation_min_price_kg;
                    } else if (bidUnit == 52) {
                        if (bidPrice < 300) {
                            isMinPriceException = true;
                        } else if (bidPrice > 500000) {
                            isMinPriceException = true;
                        }
                        priceValidationMessage = R.string.validation_min_price;
                    } else if (bidUnit == 51) {
                        if (bidPrice < 3000) {
                            isMinPriceException = true;
                        } else if (bidPrice > 5000000) {
                            isMinPriceException = true;
                        }
                        priceValidationMessage = R.string.validation_min_price_ton;
                    }

                    // The minimum quantities are the same amount in every unit: 100 kg, 1 quintal,
                    // 0.1 ton. An empty quantity parses as 0, so it hits this minimum.
                    if (quantityUnit == 53) {
                        if (bidQuantity < 100) {
                            isMinQuantityException = true;
                        }
                    } else if (quantityUnit == 52) {
                        if (bidQuantity < 1) {
                            isMinQuantityException = true;
                        }
                    } else if (quantityUnit == 51) {
                        if (bidQuantity < 0.1) {
                            isMinQuantityException = true;
                        }
                    }

                    if (isMinPriceException) {
                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(priceValidationMessage), Snackbar.LENGTH_SHORT);
                        snackbar.i(binding.tradeButton);
                        snackbar.o();
                    } else if (!isMinQuantityException) {
                        if (!isQuantityValid) {
                            Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_quantity), Snackbar.LENGTH_SHORT);
                            snackbar.i(tradeButton);
                            snackbar.o();
                        } else if (bidQuantity < 1) {
                            Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_min_bid_quantity), Snackbar.LENGTH_SHORT);
                            snackbar.i(tradeButton);
                            snackbar.o();
                        } else if (minLot < 1) {
                            Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_min_lot), Snackbar.LENGTH_SHORT);
                            snackbar.i(tradeButton);
                            snackbar.o();
                        } else if (minLot > bidQuantity) {
                            Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_min_lot), Snackbar.LENGTH_SHORT);
                            snackbar.i(tradeButton);
                            snackbar.o();
                        } else {
                            // An unchanged resubmit of an existing trade is refused. All six
                            // values (price, quantity, min lot, validity and both unit codes) must
                            // match exactly, and unit codes that cannot be read count as 52.
                            if (tradeType == 2) {
                                if (existingBuy != null) {
                                    int previousBidUnit = 52;
                                    int previousQuantityUnit = 52;
                                    try {
                                        previousBidUnit = existingBuy.getBidUnitI();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        previousQuantityUnit = existingBuy.getQuantityUnitI();
                                    } catch (Exception ignored) {
                                    }

                                    if (bidPrice == existingBuy.getBidPrice() && bidQuantity == existingBuy.getBidQuantity() && minLot == existingBuy.getMinLotSize() && validityDays == existingBuy.getValidity() && previousBidUnit == bidUnit && previousQuantityUnit == quantityUnit) {
                                        isAlreadyPlaced = true;
                                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_modification), Snackbar.LENGTH_SHORT);
                                        snackbar.i(tradeButton);
                                        snackbar.o();
                                    }
                                }
                            } else if (tradeType == 3) {
                                if (existingSell != null) {
                                    int previousBidUnit = 52;
                                    int previousQuantityUnit = 52;
                                    try {
                                        previousBidUnit = existingSell.getBidUnitI();
                                    } catch (Exception ignored) {
                                    }
                                    try {
                                        previousQuantityUnit = existingSell.getQuantityUnitI();
                                    } catch (Exception ignored) {
                                    }

                                    if (bidPrice == existingSell.getAskPrice() && bidQuantity == existingSell.getOfferedQuantity() && minLot == existingSell.getMinLotSize() && validityDays == existingSell.getValidity() && previousBidUnit == bidUnit && previousQuantityUnit == quantityUnit) {
                                        isAlreadyPlaced = true;
                                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_modification), Snackbar.LENGTH_SHORT);
                                        snackbar.i(tradeButton);
                                        snackbar.o();
                                    }
                                }
                            }
                            if (!isAlreadyPlaced) {
                                // The bid value is price times quantity in the chosen unit. 25 per
                                // kg times 500 kg is 12500 and passes; 20 per kg times 400 kg is
                                // 8000 and fails.
                                double bidValue = bidPrice * bidQuantity;
                                if (bidValue < 10000) {
                                    // The bound is formatted with "#.##" and passed into the
                                    // message string as its argument.
                                    DecimalFormat df = new DecimalFormat("#.##");
                                    String formattedMinValue = df.format(10000.0);
                                    Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_min_value, formattedMinValue), Snackbar.LENGTH_SHORT);
                                    snackbar.i(tradeButton);
                                    snackbar.o();
                                } else if (bidValue > 10000000) {
                                    DecimalFormat df = new DecimalFormat("#.##");
                                    String formattedMaxValue = df.format(10000000.0);
                                    Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_bid_max_value, formattedMaxValue), Snackbar.LENGTH_SHORT);
                                    snackbar.i(tradeButton);
                                    snackbar.o();
                                } else {
                                    isValid = true;
                                }
                            }
                        }

                    } else {
                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_min_quantity), Snackbar.LENGTH_SHORT);
                        snackbar.i(binding.tradeButton);
                        snackbar.o();
                    }

                } else {
                    if (tradeType == 2) {
                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_enter_buy_bid_price), Snackbar.LENGTH_SHORT);
                        snackbar.i(tradeButton);
                        snackbar.o();
                    } else if (tradeType == 3) {
                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.validation_enter_sell_bid_price), Snackbar.LENGTH_SHORT);
                        snackbar.i(tradeButton);
                        snackbar.o();
                    }
                }

                // Every failed check ends here with the button re-enabled.
                if (!isValid) {
                    tradeButton.setEnabled(true);
                    return;
                }

                // Confirmation sheet. Its confirm button starts disabled and follows the value
                // check box.
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(requireContext());
                bottomSheetDialog.setContentView(R.layout.bottom_sheet_trade_confirmation);

                MaterialTextView confirmationTitle = bottomSheetDialog.findViewById(R.id.materialTextView_trade_confirmation);
                Button bidConfirmation = bottomSheetDialog.findViewById(R.id.materialButton_bid_confirmation);
                com.google.android.material.checkbox.MaterialCheckBox bidValueConfirmation = bottomSheetDialog.findViewById(R.id.checkBox_bidValueConfirmation);
                MaterialTextView bestWishes = bottomSheetDialog.findViewById(R.id.textView_trade_best_wishes);

                bidConfirmation.setEnabled(false);

                DecimalFormat df = new DecimalFormat("#");
                df.setMaximumFractionDigits(2);

                double totalBidPrice = bidQuantity * bidPrice;
                // The text lists the total amount, the validity in days, the modify and cancel
                // note and the best wishes, each ending in ". ".
                StringBuilder checkBoxText = new StringBuilder();
                checkBoxText.append(context.getResources().getString(R.string.total_bid_amount));
                checkBoxText.append(" ").append("\u20B9").append(df.format(totalBidPrice)).append(". ");
                checkBoxText.append(context.getResources().getString(R.string.bid_validity)).append(" ").append(validityDays).append(" ").append(context.getResources().getString(R.string.days)).append(". ");
                checkBoxText.append(context.getResources().getString(R.string.trade_modify_cancel_message)).append(". ");
                checkBoxText.append(context.getResources().getString(R.string.trade_best_wishes)).append(". ");

                bidValueConfirmation.setText(checkBoxText.toString());

                // Ticking the box reads its text aloud and enables confirm; unticking only
                // disables confirm.
                bidValueConfirmation.setOnClickListener(view13 -> {
                    if (bidValueConfirmation.isChecked()) {
                        tts.speak(bidValueConfirmation.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                    }
                    bidConfirmation.setEnabled(bidValueConfirmation.isChecked());
                });

                // The sheet is already built, but it is shown only when both declarations for the
                // trade type are ticked.
                if (tradeType == 2) {
                    if (!buyerPickUpCheck.isChecked()) {
                        return;
                    } else if (!buyerPaymentCheck.isChecked()) {
                        return;
                    }
                } else if (tradeType == 3) {
                    if (!sellerQualityCheck.isChecked()) {
                        return;
                    } else if (!sellerSupplyCheck.isChecked()) {
                        return;
                    }
                }

                if (tradeType == 2) {
                    bidConfirmation.setText(context.getResources().getString(R.string.confirm_buy_bid));
                    // Holds price, quantity and min lot, as entered, for the success path reached
                    // through the BuyerLoadListener below.
                    TradeClickListener.BuyConfirmClickListener buyConfirm = new TradeClickListener.BuyConfirmClickListener(new TradeClickListener(this), bidPrice, bidQuantity, minLot);
                    // On confirm, back navigation is blocked, the sheet closed, the trade button
                    // disabled and progress shown before the request on the businessmen collection
                    // starts.
                    bidConfirmation.setOnClickListener(v -> {
                        canNavigateBack = false;
                        bottomSheetDialog.dismiss();
                        tradeButton.setEnabled(false);
                        progressBar.setVisibility(View.VISIBLE);
                        com.google.firebase.firestore.CollectionReference businessmen = firestore.a("businessmen");
                        businessmen.z(currentUser.P0()).g(2)
                                .g(new TradeClickListener.BuyConfirmClickListener.BuyerLoadListener(buyConfirm) {
                                    @Override
                                    public void c(Object result) {
                                        com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) result;
                                        if (documentSnapshot.a()) {
                                            BusinessMan businessMan = documentSnapshot.f(BusinessMan.class);
                                            if (businessMan != null && businessMan.isActive() && !businessMan.isBlocked() && !businessMan.isSuspended() && !businessMan.isBlockBuyForToday()) {
                                                documentSnapshot.e().c("businesses").g(2)
                                                        .g(new BuyConfirmSuccessListener(this, businessMan))
                                                        .e(new ErrorSnackbarListener(NewTradeFragment.this));
                                                return;
                                            } else if (businessMan != null && businessMan.isBlockBuyForToday()) {
                                                // The builder is filled with the alert and
                                                // daily_buy_limit_reached strings and an ok action.
                                                // The view returned for BUTTON_POSITIVE gets black
                                                // text.
                                                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), 0);
                                                alertDialogBuilder.a.d = context.getResources().getString(R.string.alert);
                                                alertDialogBuilder.a.f = context.getResources().getString(R.string.daily_buy_limit_reached);
                                                alertDialogBuilder.l(context.getResources().getString(R.string.ok), new BuyLimitDialogClickListener());
                                                alertDialogBuilder.j().r(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                                            } else {
                                                try {
                                                    Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                                    snackbar.i(tradeButton);
                                                    snackbar.o();
                                                } catch (Exception ignored) {
                                                }
                                            }
                                        }
                                        // Unlocks the screen: back is allowed, the button is on
                                        // and progress is hidden.
                                        canNavigateBack = true;
                                        tradeButton.setEnabled(true);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }).e(e -> {
                                    // Failure listener for the businessmen request: an error
                                    // Snackbar, then the same unlock.
                                    try {
                                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                        snackbar.i(tradeButton);
                                        snackbar.o();
                                    } catch (Exception ignored) {
                                    }

                                    canNavigateBack = true;
                                    tradeButton.setEnabled(true);
                                    progressBar.setVisibility(View.GONE);
                                });
                    });
                    // The trade button is usable again while the sheet is up, so closing the sheet
                    // without confirming leaves the form ready.
                    tradeButton.setEnabled(true);
                    // Closing the sheet by any route stops speech.
                    bottomSheetDialog.setOnDismissListener(dialog -> {
                        if (tts != null) {
                            tts.stop();
                        }
                    });
                    bottomSheetDialog.show();
                } else if (tradeType == 3) {
                    // Checks the seller declarations again before the sell sheet is shown.
                    if (!sellerQualityCheck.isChecked()) {
                        return;
                    } else if (!sellerSupplyCheck.isChecked()) {
                        return;
                    }
                    bidConfirmation.setText(context.getResources().getString(R.string.confirm_sell_bid));
                    tradeButton.setEnabled(true);
                    bottomSheetDialog.setOnDismissListener(dialog -> {
                        if (tts != null) {
                            tts.stop();
                        }
                    });
                    // The sheet is shown first and the confirm listener attached right after. Both
                    // happen in this one click handler, so no tap can reach confirm before the
                    // listener exists.
                    bottomSheetDialog.show();
                    // Holds the sell offer's price, quantity and min lot for the success path.
                    TradeClickListener.SellConfirmClickListener sellConfirm = new TradeClickListener.SellConfirmClickListener(new TradeClickListener(this), bidPrice, bidQuantity, minLot);
                    bidConfirmation.setOnClickListener(v -> {
                        // Same lock as for a buy: back blocked, button disabled, sheet closed and
                        // progress shown.
                        canNavigateBack = false;
                        tradeButton.setEnabled(false);
                        bottomSheetDialog.dismiss();
                        progressBar.setVisibility(View.VISIBLE);

                        com.google.firebase.firestore.CollectionReference businessmen = firestore.a("businessmen");
                        businessmen.z(currentUser.P0()).g(2)
                                .g(new TradeClickListener.SellConfirmClickListener.SellerLoadListener(sellConfirm) {
                                    @Override
                                    public void c(Object result) {
                                        com.google.firebase.firestore.DocumentSnapshot documentSnapshot = (com.google.firebase.firestore.DocumentSnapshot) result;
                                        if (documentSnapshot.a()) {
                                            BusinessMan businessMan = documentSnapshot.f(BusinessMan.class);
                                            if (businessMan != null && businessMan.isActive() && !businessMan.isBlocked() && !businessMan.isSuspended() && !businessMan.isBlockSellForToday()) {
                                                documentSnapshot.e().c("businesses").g(2)
                                                        .g(new SellConfirmSuccessListener(this, businessMan))
                                                        .e(new TradeFailureListener(this));
                                                return;
                                            } else if (businessMan != null && businessMan.isBlockSellForToday()) {
                                                com.google.android.material.dialog.MaterialAlertDialogBuilder alertDialogBuilder = new com.google.android.material.dialog.MaterialAlertDialogBuilder(requireContext(), 0);
                                                alertDialogBuilder.a.d = context.getResources().getString(R.string.alert);
                                                alertDialogBuilder.a.f = context.getResources().getString(R.string.daily_sell_limit_reached);
                                                alertDialogBuilder.l(context.getResources().getString(R.string.ok), new DismissDialogClickListener());
                                                alertDialogBuilder.j().r(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.black));
                                            } else {
                                                try {
                                                    Log.d(TAG, "onSuccess: businessman is not active");
                                                    Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                                    snackbar.i(tradeButton);
                                                    snackbar.o();
                                                } catch (Exception ignored) {
                                                }
                                            }

                                        } else {
                                            try {
                                                Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                                snackbar.i(tradeButton);
                                                snackbar.o();
                                            } catch (Exception ignored) {
                                            }
                                        }
                                        canNavigateBack = true;
                                        tradeButton.setEnabled(true);
                                        progressBar.setVisibility(View.GONE);
                                    }
                                }).e(e -> {
                                    // Failure listener: an error Snackbar, then the unlock.
                                    try {
                                        Snackbar snackbar = Snackbar.n(requireView(), context.getResources().getString(R.string.error), Snackbar.LENGTH_SHORT);
                                        snackbar.i(tradeButton);
                                        snackbar.o();
                                    } catch (Exception ignored) {
                                    }

                                    canNavigateBack = true;
                                    tradeButton.setEnabled(true);
                                    progressBar.setVisibility(View.GONE);
                                });
                    });
                }
            });
        }
    }

    /**
     * Connects selectedImages to a horizontal RecyclerView through ImageAdapter and handles
     * deletes. Item animations are off, so notifyDataSetChanged redraws without animation. Returns
     * early when there is no context.
     */
    public final void setupGoodsImageList() {

        if (getContext() == null) {
            return;
        }

        goodsImageAdapter = new ImageAdapter(selectedImages);

        goodsImageAdapter.deleteListener = new ImageAdapter.DeleteListener() {
            @Override
            public void onItemDeleted(int position) {
                // Adapter positions count from the other end of the list: with 3 images, position
                // 0 removes index 2 and position 2 removes index 0.
                int arraySize = selectedImages.size();
                Log.d(TAG, "OnActualGoodsImageDeleted: arraySize " + arraySize);
                Log.d(TAG, "OnActualGoodsImageDeleted: position " + position);
                selectedImages.remove(arraySize - position - 1);
                goodsImageAdapter.notifyDataSetChanged();
                // Below seven images the add button shows again; seven is the same cap that
                // selectImages works from.
                if (selectedImages.size() < 7) {
                    addImageButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCleared() {
            }
        };

        goodsImageList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        goodsImageList.setItemAnimator(null);
        goodsImageList.setAdapter(goodsImageAdapter);
    }

    /**
     * Opens the album picker with red colours and a localized title, passing 7 minus the images
     * already held (3 when 4 are held). NewTradeImagesListener and NewTradeCancelListener, both
     * holding this fragment, are set on the builder. Without a context, it only re-enables the add
     * button that the click handler disabled.
     */
    private void selectImages() {
        Log.d(TAG, "selectImages: 1");

        if (getContext() != null) {
            album.ImageMultipleWrapper imagePickerBuilder = (album.ImageMultipleWrapper) album.Album.b(this).g();
            imagePickerBuilder.f = true;
            imagePickerBuilder.g = 3;
            // The remaining room under the cap of seven.
            imagePickerBuilder.i = 7 - selectedImages.size();
            imagePickerBuilder.e = null;
            album.Widget.Builder configBuilder = new album.Widget.Builder(requireContext());
            configBuilder.e = context.getResources().getString(R.string.capture_or_select_your_commodity_photographs);

            configBuilder.c = androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.bright_red);
            configBuilder.b = androidx.core.content.ContextCompat.Api23Impl.a(context, R.color.bright_red);

            imagePickerBuilder.d = new album.Widget(configBuilder);

            imagePickerBuilder.b = (album.Action<Object>) (album.Action) new NewTradeImagesListener(NewTradeFragment.this);
            imagePickerBuilder.c = (album.Action<Object>) (album.Action) new NewTradeCancelListener(NewTradeFragment.this);

            imagePickerBuilder.a();
        } else {
            addImageButton.setEnabled(true);
        }
        Log.d(TAG, "selectImages: 2");
    }

    /**
     * Registers a back-press callback tied to this fragment's lifecycle. It consumes every back
     * press and acts only when the R.id.newTradeFragment guard holds and canNavigateBack is true,
     * so back is swallowed while a trade request runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (navController != null && navController.f() != null && navController.f().F == R.id.newTradeFragment) {
                    if (canNavigateBack) {
                        navController.n();
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().a(this, callback);
    }

    /**
     * Stops any speech and shuts the engine down before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        // Shutdown TTS
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Sets the speech language to the app locale only when isLanguageAvailable returns exactly
     * LANG_AVAILABLE; a locale that matches only by country or variant keeps the engine's default
     * language. An init failure is only logged.
     */
    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            int availability = tts.isLanguageAvailable(LocaleUtil.getLocale(context));
            if (availability == TextToSpeech.LANG_AVAILABLE) {
                int result = tts.setLanguage(LocaleUtil.getLocale(context));
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "This Language is not supported");
                }
            }
        } else {
            Log.e("TTS", "Initilization Failed!");
        }
    }

    /**
     * Offers 1 to 7 days in the validity dropdown and writes the picked value into validityDays,
     * which keeps its default of 14 until a pick is made. A threshold of 1 lets suggestions appear
     * after one typed character.
     */
    public final void setupValidityDropdown() {
        validityOptions.add(1);
        validityOptions.add(2);
        validityOptions.add(3);
        validityOptions.add(4);
        validityOptions.add(5);
        validityOptions.add(6);
        validityOptions.add(7);

        ArrayAdapter<Integer> adapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, validityOptions);
        validityDropdown.setAdapter(adapter);

        validityDropdown.setThreshold(1);

        // Add a listener to handle selection changes
        validityDropdown.setOnItemClickListener((parent, view, position, id) -> {
            // The adapter holds Integers, so the picked item unboxes straight to int.
            validityDays = (int) parent.getItemAtPosition(position);
        });
    }

    // The trade button's listener with the sheets' confirm buttons, which carry the bid's price, quantity and min lot,
    // and the listeners that read my businessman document on confirm.
    public static final class TradeClickListener {
        /**
         * The fragment that the confirm paths act on.
         */
        public final NewTradeFragment this$0;

        public TradeClickListener(NewTradeFragment fragment) {
            this.this$0 = fragment;
        }

        /**
         * Carries one confirmed buy's price, quantity and min lot (in val$thirdValue), as entered
         * in the chosen units, for BuyerLoadListener subclasses.
         */
        public static final class BuyConfirmClickListener {
            public final TradeClickListener this$1;
            public final double val$priceValue;
            public final double val$quantityValue;
            public final double val$thirdValue;

            public BuyConfirmClickListener(TradeClickListener tradeClickListener, double priceValue, double quantityValue, double minLot) {
                this.this$1 = tradeClickListener;
                this.val$priceValue = priceValue;
                this.val$quantityValue = quantityValue;
                this.val$thirdValue = minLot;
            }

            /**
             * Abstract base for the success listener on the businessmen request. The anonymous
             * subclass in onViewCreated supplies c and reaches the bid values through this$2.
             */
            public abstract static class BuyerLoadListener implements com.google.android.gms.tasks.OnSuccessListener {
                public final BuyConfirmClickListener this$2;

                public BuyerLoadListener(BuyConfirmClickListener confirmClickListener) {
                    this.this$2 = confirmClickListener;
                }
            }
        }

        /**
         * Sell counterpart: carries the offer's price, quantity and min lot for SellerLoadListener
         * subclasses.
         */
        public static final class SellConfirmClickListener {
            public final TradeClickListener this$1;
            public final double val$priceValue;
            public final double val$quantityValue;
            public final double val$thirdValue;

            public SellConfirmClickListener(TradeClickListener tradeClickListener, double priceValue, double quantityValue, double minLot) {
                this.this$1 = tradeClickListener;
                this.val$priceValue = priceValue;
                this.val$quantityValue = quantityValue;
                this.val$thirdValue = minLot;
            }

            /**
             * Abstract base for the sell path's success listener, with the confirm data held in
             * this$2.
             */
            public abstract static class SellerLoadListener implements com.google.android.gms.tasks.OnSuccessListener {
                public final SellConfirmClickListener this$2;

                public SellerLoadListener(SellConfirmClickListener confirmClickListener) {
                    this.this$2 = confirmClickListener;
                }
            }
        }
    }
}
