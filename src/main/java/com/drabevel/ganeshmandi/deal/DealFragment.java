/*
 * Shows one deal to its buyer or its seller: onViewCreated rebuilds an Order from the JSON in the
 * navigation arguments and fills every view from it. The signed-in uid is compared with the
 * order's buyer and seller ids, and that picks the counterparty shown, the gain text, the status
 * banner and the subtotal colour; any other user is sent to the landing screen. Cancel and claim
 * clicks go to dialog listeners that receive this fragment and the views they change. Calls pass
 * through EasyPermissions before placeCall dials, and a Firestore-backed image adapter is started
 * in onViewCreated and stopped in onDestroyView.
 */
package com.drabevel.ganeshmandi.deal;

import app.support.AppUtils2;

import common.ButtonTextUtils;
import common.TextUtils2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.a_2;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.deal.adapter.ActualGoodsImageInDealAdapter;
import com.drabevel.ganeshmandi.model.ImageModel;
import com.drabevel.ganeshmandi.model.Order;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.NavController;

import de.hdodenhof.circleimageview.CircleImageView;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.AfterPermissionGranted;

import com.firebase.ui.firestore.ClassSnapshotParser;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import com.google.android.gms.ads.MobileAds;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.firebase.firestore.CollectionReference;

import dealargs.ImageClickHandler;
import dealargs.ScreenArgs;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import com.google.gson.Gson;

import com.google.android.gms.ads.AdRequest;

import com.amulyakhare.textdrawable.TextDrawable;

import com.amulyakhare.textdrawable.util.ColorGenerator;

import com.google.firebase.auth.FirebaseUser;

import androidx.core.content.ContextCompat;

public class DealFragment extends Fragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Zero. It is the amount a price difference must exceed before a gain is shown, and it is also
     * passed as the last argument to TextUtils2.trimEnd.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Horizontal list of the goods images, fed by adapterActualGoodsImage.
     */
    public RecyclerView goodsImageRecycler;
    public NavController navController;
    public FirebaseFirestore firestore;
    /**
     * Rebuilt from the argument JSON with Gson; every view on the screen is filled from this copy,
     * with no separate read of the order from Firestore.
     */
    public Order order;
    /**
     * Context set to the user's chosen language. All string lookups go through it so the text
     * follows the in-app language, while colours are still read from the fragment's own resources.
     */
    public Context localizedContext;
    public String quantityUnit;
    public String bidUnit;
    public FloatingActionButton callButton;

    /**
     * Counterparty's mobile number, copied from the order in onViewCreated and read by placeCall
     * to build the tel: URI.
     */
    public String contactPhone = null;
    /**
     * Checked by ReEnableButtonsOnDismiss through the cancel listener: while it is true,
     * dismissing that dialog leaves the cancel and claim buttons disabled.
     */
    public boolean isBusy = false;

    public AdView adView;

    /**
     * Kept so onDestroyView can stop its Firestore listener; it is null before the view is built
     * and after the view is destroyed.
     */
    private ActualGoodsImageInDealAdapter adapterActualGoodsImage;

    /**
     * Binds the whole screen in one pass. The localized context is built first because every text
     * set below reads from it, and the order is parsed before any view is filled.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // A missing or empty stored language falls back to "en".
        SharedPreferences userLocalePreferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        String userLang = userLocalePreferences.getString("lang", "");
        if (userLang.equals(""))
            userLang = "en";
        // The same code is the key into the translated goods, area and district maps below; a code
        // missing from a map gives null there.
        String language = userLang;
        localizedContext = LocaleUtil.getLocalizedContext(getContext(), language);

        String orderId = ScreenArgs.fromBundle(getArguments()).getOrderId();
        order = new Gson().fromJson(ScreenArgs.fromBundle(getArguments()).getOrderJson(), Order.class);
        // Type 2 labels the screen as a buy deal and type 3 as a sell deal; any other value leaves
        // the toolbar title and the location heading as the layout has them.
        int type = ScreenArgs.fromBundle(getArguments()).getType();
        // Null when nobody is signed in, which sends the flow to the landing-screen branch at the
        // end.
        FirebaseUser firebaseUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);

        final ProgressBar progressBarOrder = view.findViewById(R.id.progressBar_order);
        final MaterialToolbar toolbarDeal = view.findViewById(R.id.toolbar_deal);
        final ImageView goodsPhoto = view.findViewById(R.id.imageView_good_category_photo);
        final MaterialTextView dealDateTime = view.findViewById(R.id.textView_deal_date_time);
        final MaterialTextView dealId = view.findViewById(R.id.textView_deal_dealId);
        final MaterialTextView traderTitle = view.findViewById(R.id.textView_deal_buyer_seller_title);
        final CircleImageView traderProfilePhoto = view.findViewById(R.id.imageView_buyer_seller_photo);
        final ImageView traderAvatarPhoto = view.findViewById(R.id.imageView_buyer_seller_photo_text);
        final MaterialTextView traderName = view.findViewById(R.id.textView_deal_buyer_seller_name);
        final MaterialTextView traderBusinessName = view.findViewById(R.id.textView_deal_buyer_seller_business_name);
        final MaterialTextView traderContact = view.findViewById(R.id.textView_order_buyer_seller_contact);
        final MaterialTextView goodItemName = view.findViewById(R.id.textView_deal_item_name);
        final MaterialTextView quantityTitle = view.findViewById(R.id.textView_deal_item_quantity_label);
        final MaterialTextView goodsQuantity = view.findViewById(R.id.textView_deal_item_quantity);
        final MaterialTextView rateTitle = view.findViewById(R.id.textView_deal_item_rate_title);
        final MaterialTextView goodPrice = view.findViewById(R.id.textView_deal_item_rate);
        final MaterialTextView subtotalTitle = view.findViewById(R.id.textView_deal_item_subtotal_title);
        final MaterialTextView subTotal = view.findViewById(R.id.textView_deal_subtotal);
        final MaterialTextView tradeLocationTitle = view.findViewById(R.id.textView_deal_item_pickUp_title);
        final MaterialTextView tradeLocation = view.findViewById(R.id.textView_deal_item_trade_location);
        goodsImageRecycler = view.findViewById(R.id.recycler_view_actual_good_image);
        callButton = view.findViewById(R.id.button_call);
        adView = view.findViewById(R.id.adView);
        final MaterialButton cancelButton = view.findViewById(R.id.button_deal_cancel);
        final MaterialButton claimButton = view.findViewById(R.id.button_deal_claim);
        final MaterialTextView statusMessage = view.findViewById(R.id.textView_deal_status_message);
        final MaterialTextView instructionHeading = view.findViewById(R.id.textView_instruction_label);
        final MaterialTextView instructionLine1 = view.findViewById(R.id.textView_instruction_line1);
        final MaterialTextView instructionLine2 = view.findViewById(R.id.textView_instruction_line2);
        final MaterialTextView gain = view.findViewById(R.id.textView_deal_gain);

        // The button labels and the instruction heading are set from localizedContext before the
        // participant check, so they are set even for a user who is about to be sent away.
        ButtonTextUtils.setText(localizedContext, R.string.deal_cancel, cancelButton);

        ButtonTextUtils.setText(localizedContext, R.string.deal_claim, claimButton);

        m_2.j(localizedContext, R.string.instruction_label, instructionHeading);

        // Everything up to the final else assumes a signed-in user who is this order's buyer or
        // seller; each role test below checks the buyer first.
        if (firebaseUser != null &&
                (firebaseUser.getUid().equals(order.getBuyerId()) || firebaseUser.getUid().equals(order.getSellerId()))) {

            // One formatter serves the gain, the rate and the subtotal, so all three amounts print
            // the same way.
            NumberFormat gainedDiffFormat = androidx.activity.result.d_2.g("#", 2);

            if (firebaseUser.getUid().equals(order.getBuyerId())) {
                // The buyer's saving is how far the traded price fell below the buy offer, times
                // the traded quantity. An offer of 50, a traded price of 45 and a quantity of 10
                // give a diff of 5 and a net of 50, printed after the saved-from-deal text and "
                // ₹".
                double diff = order.getBuyOfferPrice() - order.getTradedPrice();
                // Only a positive difference is shown; zero or a negative difference leaves the
                // gain view as the layout has it.
                if (diff > DEFAULT_VALUE) {
                    double net = diff * order.getTradedQuantity();
                    StringBuilder gainText = new StringBuilder();
                    a_2.f(localizedContext, R.string.saved_from_deal, gainText, " \u20B9");
                    gain.setText(gainText.append(gainedDiffFormat.format(net)).toString());
                    gain.setVisibility(View.VISIBLE);
                }
            } else {
                if (firebaseUser.getUid().equals(order.getSellerId())) {
                    // The seller's gain is how far the traded price rose above the sell offer: an
                    // offer of 40, a traded price of 45 and a quantity of 10 give 50.
                    double diff = order.getTradedPrice() - order.getSellOfferPrice();
                    if (diff > DEFAULT_VALUE) {
                        double net = diff * order.getTradedQuantity();
                        StringBuilder gainText = new StringBuilder();
                        a_2.f(localizedContext, R.string.gained_from_deal, gainText, " \u20B9");
                        gain.setText(gainText.append(gainedDiffFormat.format(net)).toString());
                        gain.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Instructions appear only while the order is PLACED and the viewer has neither
            // accepted nor rejected it yet.
            if (order.getStatus() == Order.PLACED) {
                if (firebaseUser.getUid().equals(order.getBuyerId())) {
                    if (order.getBuyerStatus() != Order.BUYER_ACCEPTED && order.getBuyerStatus() != Order.BUYER_REJECTED) {
                        instructionHeading.setVisibility(View.VISIBLE);
                        instructionLine1.setVisibility(View.VISIBLE);
                        instructionLine2.setVisibility(View.VISIBLE);
                        m_2.j(localizedContext, R.string.instruction_line1_to_buyer, instructionLine1);
                        instructionLine2.setText(localizedContext.getResources().getString(R.string.instruction_line2_to_buyer));
                    }
                } else {
                    if (firebaseUser.getUid().equals(order.getSellerId())) {
                        if (order.getSellerStatus() != Order.SELLER_ACCEPTED && order.getSellerStatus() != Order.SELLER_REJECTED) {
                            instructionHeading.setVisibility(View.VISIBLE);
                            instructionLine1.setVisibility(View.VISIBLE);
                            instructionLine2.setVisibility(View.VISIBLE);
                            m_2.j(localizedContext, R.string.instruction_line1_to_seller, instructionLine1);
                            instructionLine2.setText(localizedContext.getResources().getString(R.string.instruction_line2_to_seller));
                        }
                    }
                }
            }

            // Expiry outranks every party status and hides both actions. Otherwise the viewer's
            // own status is tested before the other side's rejection, so a buyer who accepted sees
            // the self-claimed banner even if the seller rejected. When no case matches, the
            // buttons and the banner stay as the layout has them.
            if (order.getStatus() == Order.EXPIRED) {
                cancelButton.setVisibility(View.GONE);
                claimButton.setVisibility(View.GONE);
                statusMessage.setVisibility(View.VISIBLE);
                m_2.j(localizedContext, R.string.deal_expired, statusMessage);
            } else {
                if (firebaseUser.getUid().equals(order.getBuyerId())) {
                    if (order.getBuyerStatus() == Order.BUYER_ACCEPTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_self_claimed));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.green_dark));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    } else if (order.getBuyerStatus() == Order.BUYER_REJECTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_self_rejected));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.red));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    } else if (order.getSellerStatus() == Order.SELLER_REJECTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_seller_rejected));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.red));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    }
                } else if (firebaseUser.getUid().equals(order.getSellerId())) {
                    if (order.getSellerStatus() == Order.SELLER_ACCEPTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_self_claimed));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.green_dark));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    } else if (order.getSellerStatus() == Order.SELLER_REJECTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_self_rejected));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.red));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    } else if (order.getBuyerStatus() == Order.BUYER_REJECTED) {
                        statusMessage.setText(localizedContext.getResources().getString(R.string.deal_buyer_rejected));
                        cancelButton.setVisibility(View.GONE);
                        claimButton.setVisibility(View.GONE);
                        statusMessage.setBackgroundColor(getResources().getColor(R.color.red));
                        statusMessage.setTextColor(getResources().getColor(R.color.white));
                        statusMessage.setVisibility(View.VISIBLE);
                    }

                }
            }

            m_2.j(localizedContext, R.string.quantity, quantityTitle);
            m_2.j(localizedContext, R.string.rate, rateTitle);
            subtotalTitle.setText(new StringBuilder().append(localizedContext.getResources().getString(R.string.subtotal)).toString());

            toolbarDeal.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigates up only while this fragment is still the current destination, so a
                    // second tap after the back stack has moved does nothing.
                    if (navController != null &&
                            navController.getCurrentDestination() != null &&
                            navController.getCurrentDestination().id == R.id.dealFragment) {
                        navController.navigateUp();
                    }
                }
            });

            toolbarDeal.n(R.menu.deal_option);
            // The share item sends a plain-text invitation, with its message from the localized
            // resources, through a chooser; returning false for any other item leaves that item
            // unhandled here.
            toolbarDeal.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    if (menuItem.getItemId() == R.id.app_bar_deal_share) {
                        Intent sendIntent = new Intent(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                localizedContext.getResources().getString(R.string.invitation_message) +
                                        " https://www.market.example/invite"
                        );
                        startActivity(Intent.createChooser(sendIntent,
                                localizedContext.getResources().getString(R.string.app_invitation))
                        );
                        return true;
                    }
                    return false;
                }
            });

            if (type == 2) {
                w0_2.n(localizedContext, R.string.toolbar_label_buy_deal, toolbarDeal);
                tradeLocationTitle.setText(localizedContext.getResources().getString(R.string.collection_area));
            } else {
                if (type == 3) {
                    w0_2.n(localizedContext, R.string.toolbar_label_sell_deal, toolbarDeal);
                    tradeLocationTitle.setText(localizedContext.getResources().getString(R.string.delivery_area));
                }
            }

            // The goods photo is loaded from a Firebase Storage reference built from its URL. This
            // happens only when a URL exists and the fragment is attached, because requireContext
            // would throw otherwise.
            if (order.getGoodsPhotoUrl() != null && getContext() != null) {
                StorageReference req = FirebaseStorage.getInstance()
                        .fromUrl(order.getGoodsPhotoUrl());

                com.bumptech.glide.Glide
                        .e(requireContext())
                        .p(req)
                        .c()
                        .M(goodsPhoto);

            }

            // No Locale is passed, so day and month names follow the device locale rather than the
            // in-app language chosen above.
            SimpleDateFormat sdf = new SimpleDateFormat("E, dd MMM yyyy h:mm a");
            String strDate = sdf.format(order.getTimestamp());
            dealDateTime.setText(strDate);

            StringBuilder dealIdText = new StringBuilder();
            a_2.f(localizedContext, R.string.deal_id, dealIdText, " ");
            dealId.setText(dealIdText.append(order.getOrderId()).toString());

            // The translated catalogue map holds a per-language map under "goodsName".
            // requireNonNull makes a missing entry throw here rather than later, which ends view
            // creation.
            Map<String, String> goodsNameMap = (Map<String, String>) order.getCatalogueItemMapTranslated().get("goodsName");
            Objects.requireNonNull(goodsNameMap);
            goodItemName.setText(goodsNameMap.get(language));

            // Each side sees the other: the buyer gets the seller's details and the seller gets
            // the buyer's. contactPhone is set to that person's mobile for the call button.
            if (firebaseUser.getUid().equals(order.getBuyerId())) {
                m_2.j(localizedContext, R.string.seller_title, traderTitle);
                traderName.setText(order.getSellerName());
                if (order.getSellerBusinessName() != null) {
                    traderBusinessName.setText(order.getSellerBusinessName());
                    traderBusinessName.setVisibility(View.VISIBLE);
                }
                traderContact.setText(order.getSellerMobile());
                contactPhone = order.getSellerMobile();

                String photoUrl = order.getSellerPhotoUrl();
                // With no URL, a blank URL or no attached context, a letter avatar is drawn
                // instead. It uses the name's first character upper-cased (for example "ramesh"
                // becomes "R"), on a colour ColorGenerator picks from the name, so the same name
                // keeps the same colour.
                if (photoUrl == null || photoUrl.trim().isEmpty() || getContext() == null) {
                    TextDrawable.Builder builder = new TextDrawable.Builder();
                    String avatarString = String.valueOf(order.getSellerName().charAt(0)).toUpperCase();

                    traderAvatarPhoto.setImageDrawable(builder.build(avatarString, ColorGenerator.DEFAULT.getColor(order.getSellerName())));

                    // Exactly one of the two photo views is left visible.
                    traderProfilePhoto.setVisibility(View.GONE);
                    traderAvatarPhoto.setVisibility(View.VISIBLE);
                } else {
                    StorageReference req = FirebaseStorage.getInstance().fromUrl(photoUrl);

                    com.bumptech.glide.Glide.e(requireContext())
                            .p(req)
                            .c()
                            .M(traderProfilePhoto);

                    traderAvatarPhoto.setVisibility(View.GONE);
                    traderProfilePhoto.setVisibility(View.VISIBLE);
                }

            } else if (firebaseUser.getUid().equals(order.getSellerId())) {
                m_2.j(localizedContext, R.string.buyer_title, traderTitle);
                traderName.setText(order.getBuyerName());
                if (order.getBuyerBusinessName() != null) {
                    traderBusinessName.setText(order.getBuyerBusinessName());
                    traderBusinessName.setVisibility(View.VISIBLE);
                }
                traderContact.setText(order.getBuyerMobile());
                contactPhone = order.getBuyerMobile();

                String photoUrl = order.getBuyerPhotoUrl();
                // Same fallback as the seller branch, using the buyer's name and photo.
                if (photoUrl == null || photoUrl.trim().isEmpty() || getContext() == null) {
                    TextDrawable.Builder builder = new TextDrawable.Builder();
                    String avatarString = String.valueOf(order.getBuyerName().charAt(0)).toUpperCase();

                    traderAvatarPhoto.setImageDrawable(builder.build(avatarString, ColorGenerator.DEFAULT.getColor(order.getBuyerName())));

                    traderProfilePhoto.setVisibility(View.GONE);
                    traderAvatarPhoto.setVisibility(View.VISIBLE);
                } else {
                    StorageReference req = FirebaseStorage.getInstance().fromUrl(photoUrl);

                    com.bumptech.glide.Glide.e(requireContext())
                            .p(req)
                            .c()
                            .M(traderProfilePhoto);

                    traderAvatarPhoto.setVisibility(View.GONE);
                    traderProfilePhoto.setVisibility(View.VISIBLE);
                }
            }

            quantityUnit = order.getQuantityUnit();
            bidUnit = order.getBidUnit();

            // The quantity is rounded to a whole number, so 12.6 prints as 13, followed by a space
            // and the quantity unit.
            goodsQuantity.setText(new StringBuilder().append(String.format("%.0f", order.getTradedQuantity())).append(" ").append(quantityUnit).toString());

            // The rate reads as "₹ ", the formatted traded price, a space and the bid unit; the
            // subtotal below uses the same prefix and formatter.
            goodPrice.setText(new StringBuilder().append("₹ ").append(gainedDiffFormat.format(order.getTradedPrice())).append(" ").append(bidUnit).toString());

            subTotal.setText(new StringBuilder().append("₹ ").append(gainedDiffFormat.format(order.getSubTotal())).toString());

            // The subtotal is coloured by role: red for the buyer, green for the seller.
            if (firebaseUser.getUid().equals(order.getBuyerId())) {
                subTotal.setTextColor(getResources().getColor(R.color.bright_red));
            } else if (firebaseUser.getUid().equals(order.getSellerId())) {
                subTotal.setTextColor(getResources().getColor(R.color.primary_green));
            }

            // Area and district names are per-language maps inside the translated location map,
            // read with the same language code as the goods name.
            Map<String, String> areaMap = (Map<String, String>) order.getLocMapTranslated().get("area");
            Map<String, String> districtMap = (Map<String, String>) order.getLocMapTranslated().get("district");
            String area = areaMap.get(language);
            String district = districtMap.get(language);

            // The location line is written only when both names exist for this language; otherwise
            // the view keeps its layout text.
            if (area != null && district != null) {
                // Odia names may end with "|"; trim that ending
                if (language.equals("or")) {
                    // True when "|" is the last character. A name such as "a|b", where the bar
                    // sits elsewhere, does not match, because the index of the bar (1) differs
                    // from length minus one (2).
                    if (area.lastIndexOf("|") == area.length() - 1) {
                        area = TextUtils2.trimEnd(area, 2, DEFAULT_VALUE);
                    }
                    if (district.lastIndexOf("|") == district.length() - 1) {
                        district = TextUtils2.trimEnd(district, 2, DEFAULT_VALUE);
                    }
                }
                tradeLocation.setText(new StringBuilder().append(area).append(", ").append(district).toString());

            }

            // The image collection is reached through the order's seller id and sell id, so every
            // deal made on the same sell listing shows the same images.
            if (getContext() != null) {

                CollectionReference goodsImagesRef
                        = firestore.a("businessmen")
                        .z(order.getSellerId())
                        .c("sell")
                        .z(order.getSellId())
                        .c("actualGoodImages");

                // The parser turns each snapshot into an ImageModel; the FirestoreArray pairs the
                // parser with the collection, and the options hand that array to the adapter.
                ClassSnapshotParser parser = new ClassSnapshotParser(ImageModel.class);

                FirestoreArray firestoreOptionBuilder = new FirestoreArray<>(goodsImagesRef, parser);

                FirestoreRecyclerOptions<ImageModel> options = new FirestoreRecyclerOptions<>(firestoreOptionBuilder);

                adapterActualGoodsImage = new ActualGoodsImageInDealAdapter(options);

                goodsImageRecycler.setAdapter(adapterActualGoodsImage);

                // With no item animator, changes pushed by the listener appear without change
                // animations.
                goodsImageRecycler.setItemAnimator(null);

                goodsImageRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

                // Image clicks go to an ImageClickHandler that holds this fragment.
                adapterActualGoodsImage.goodsClickListener = new ImageClickHandler(this);

                // PREVENT_WHEN_EMPTY makes RecyclerView hold a saved scroll position until the
                // adapter has items, so the position is applied once the first snapshot arrives
                // rather than to an empty list.
                adapterActualGoodsImage.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);

                // The FirebaseUI adapter shows nothing until it is listening; the matching
                // stopListening call is in onDestroyView.
                adapterActualGoodsImage.startListening();

            }

            callButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (getContext() == null)
                        return;
                    // Disabled on tap so repeated taps cannot start a second call or request;
                    // placeCall, or a denial for request 111, enables it again.
                    callButton.setEnabled(false);

                    // If CALL_PHONE is already granted, the call is placed at once; otherwise
                    // EasyPermissions asks for it.
                    if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        placeCall();
                    } else {
                        getCallPhonePermissions();
                    }
                }
            });

            if (getContext() != null) {
                // The initialization result is ignored through a no-op listener, and the ad
                // request below is issued right away without waiting for it.
                MobileAds.initialize(requireContext(), new NoOpCompletionCallback());
            }

            AdRequest request = new AdRequest(new AdRequest.Builder());
            adView.a(request);

            // Both dialog listeners get the same buttons, progress bar, order id and message
            // views, so either one can update the screen after acting on the order.
            cancelButton.setOnClickListener(new CancelDialogClickListener(this, cancelButton, claimButton, firebaseUser, progressBarOrder, orderId, instructionHeading, instructionLine1, instructionLine2, statusMessage));
            claimButton.setOnClickListener(new AcceptDialogClickListener(this, cancelButton, claimButton, firebaseUser, progressBarOrder, orderId, instructionHeading, instructionLine1, instructionLine2, statusMessage));

        } else {
            // Signed-out users and users outside this deal are sent to the landing screen. This
            // happens only while this fragment is the current destination, so the navigation
            // cannot fire twice.
            if (navController != null &&
                    navController.getCurrentDestination() != null &&
                    navController.getCurrentDestination().id == R.id.dealFragment) {
                navController.navigate(R.id.action_dealFragment_to_landingFragment,
                        new Bundle(), null);
            }
        }
    }

    /**
     * ACTION_CALL dials straight away rather than opening the dialer, so it needs CALL_PHONE; both
     * callers reach here only after checking that the permission is granted. The call button is
     * re-enabled after the call activity starts.
     */
    public void placeCall() {
        Intent phoneCallIntent = new Intent(Intent.ACTION_CALL);
        phoneCallIntent.setData(Uri.parse(new StringBuilder().append("tel:").append(contactPhone).toString()));
        startActivity(phoneCallIntent);
        callButton.setEnabled(true);
    }

    /**
     * EasyPermissions runs this method again once every permission asked for with request code 111
     * is granted, so after the user allows the call the check passes and placeCall runs. The same
     * code 111 is tested in onPermissionsDenied.
     */
    @AfterPermissionGranted(111)
    private void getCallPhonePermissions() {
        if (getContext() == null) return;
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (EasyPermissions.hasPermissions(requireContext(), perms)) {
            placeCall();
        } else {
            // The rationale text comes from the localized resources, so it matches the screen
            // language.
            EasyPermissions.requestPermissions(this,
                    localizedContext.getResources().getString(R.string.call_rationale),
                    111, perms);
        }
    }

    @Override
    public void onRationaleDismissed() { }

    /**
     * For request 111, the call button that was disabled on tap is enabled again. When some
     * permission is permanently denied, a new request would show no system prompt, so an
     * AppSettingsDialog is built instead.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (requestCode == 111) {
            callButton.setEnabled(true);
        }
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new pub.devrel.easypermissions.AppSettingsDialog.Builder(this).a().b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Only inflates the layout without attaching it; all binding happens in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deal, container, false);
    }

    /**
     * Stops the Firestore listener before the view goes away. Clearing the field means a rebuilt
     * view gets a fresh adapter from onViewCreated, and this step never stops the same adapter
     * twice.
     */
    @Override
    public void onDestroyView() {
        if (adapterActualGoodsImage != null) {
            adapterActualGoodsImage.stopListening();
            adapterActualGoodsImage = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
