/*
 * Shows a single marketplace post and drives the actions around it. onCreateView inflates the
 * layout, looks up each required child view and builds a MarketPlacePostBinding, throwing if any
 * view is absent. onViewCreated loads the saved language and the Firebase handles, checks the
 * postId and posterId arguments, and requests businessmen/{posterId}/posts/{postId}, passing the
 * result to PostLoadCallback; missing arguments or any exception send the user to the landing
 * screen. The shared processing flag blocks back and toolbar navigation while an action runs.
 * Static helpers take the fragment so other classes can read its state and store listener
 * registrations, which onPause removes.
 */
package com.drabevel.ganeshmandi.post;

import app.support.AppUtils2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ViewFinder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;

import databinding.MarketPlacePostBinding;

import com.google.firebase.firestore.ListenerRegistration;

import app.bidding.ContactTraderArgs;
import app.bidding.MarketPlaceCancelListener;
import app.bidding.MarketPlaceDismissListener;
import app.bidding.MarketPlacePostArgs;
import app.bidding.BidSubmitListener;

import app.post.adapter.ActualGoodsImageAdapter2;

import com.google.firebase.auth.FirebaseUser;

import com.google.gson.Gson;

public class MarketPlacePostFragment extends Fragment {

    public static final int NO_VALUE = 0;

    public NavController navController;
    /**
     * While true, both the back callback and the toolbar navigation click ignore navigate-up.
     * checkBids sets it, and navigateBackToLanding, navigateToBusinessman and the early exit of
     * showGoodsImages clear it.
     */
    public boolean processing = false;
    public FirebaseUser currentUser;
    public MarketPlacePostBinding binding;
    public FirebaseFirestore firestore;
    public int requestCodeFirst = 53;
    public int requestCodeSecond = 52;
    /**
     * Built in onViewCreated from language, and every user-visible string is read from its
     * resources, so the screen follows the saved language rather than the device locale.
     */
    public Context localizedContext;
    /**
     * Read from the "userLangPreference" preferences under key "lang", falling back to "en" when
     * the stored value is empty.
     */
    public String language;
    public EditText bidInput;
    public EditText offerInput;
    /**
     * Stored through the static assign helpers and removed in onPause; any of the three
     * registrations may still be null if it was never assigned.
     */
    public ListenerRegistration postListener;
    public ListenerRegistration bidsListener;
    public ListenerRegistration userListener;
    public TextInputLayout bidInputLayout, offerInputLayout;

    //required empty constructor
    public MarketPlacePostFragment() {
    }

    // returns the entry of the group with the highest count
    public static Palette.Swatch highestBid(MarketPlacePostFragment fragment, Palette group) {
        Palette.Swatch largest = null;
        for (Palette.Swatch entry : group.getEntries()) {
            // Using <= rather than < skips ties, so the earliest entry with the maximum count
            // wins; the null check lets the first entry always be taken.
            if (largest != null && entry.count <= largest.count)
                continue;
            largest = entry;
        }
        return largest;
    }

    /**
     * Binds each view by id inside a labelled block, recording the id in missingId before each
     * lookup so that a failed lookup breaks out with the exact id to report. Only a complete set
     * of views produces a binding and a returned root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_market_place_post, container, false);

        int missingId;
        // Every failed check breaks out of this block to the throw below, while a full pass
        // returns from inside it, so the throw runs only on a missing view.
        bindViews:
        {
            // Some views, like this app bar, are only checked for presence and are not passed to
            // the binding; the layout must still contain them or inflation fails.
            missingId = R.id.appbar_layout_marketplace_post;
            if ((AppBarLayout) ViewFinder.findChildViewById(view, R.id.appbar_layout_marketplace_post) == null)
                break bindViews;
            missingId = R.id.button_bid_now;
            MaterialButton buttonBidNow = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_bid_now);
            if (buttonBidNow == null)
                break bindViews;
            missingId = R.id.button_bids;
            MaterialButton buttonBids = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_bids);
            if (buttonBids == null)
                break bindViews;
            missingId = R.id.button_call;
            MaterialButton buttonCall = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_call);
            if (buttonCall == null)
                break bindViews;
            missingId = R.id.button_like;
            MaterialButton buttonLike = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_like);
            if (buttonLike == null)
                break bindViews;
            missingId = R.id.button_share;
            MaterialButton buttonShare = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_share);
            if (buttonShare == null)
                break bindViews;
            missingId = R.id.button_view_actual_images;
            MaterialButton buttonViewActualImages = (MaterialButton) ViewFinder.findChildViewById(view, R.id.button_view_actual_images);
            if (buttonViewActualImages == null)
                break bindViews;
            missingId = R.id.cicleImageView_buyer_seller_photo;
            CircleImageView buyerSellerPhoto = (CircleImageView) ViewFinder.findChildViewById(view, R.id.cicleImageView_buyer_seller_photo);
            if (buyerSellerPhoto == null)
                break bindViews;
            missingId = R.id.constraintLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.constraintLayout) == null)
                break bindViews;
            missingId = R.id.constraintLayout_trader_image;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.constraintLayout_trader_image) == null)
                break bindViews;
            missingId = R.id.divider16;
            View divider16 = ViewFinder.findChildViewById(view, R.id.divider16);
            if (divider16 == null)
                break bindViews;
            missingId = R.id.divider28;
            View divider28 = ViewFinder.findChildViewById(view, R.id.divider28);
            if (divider28 == null)
                break bindViews;
            missingId = R.id.imageView_goods_photo;
            ImageView goodsPhoto = (ImageView) ViewFinder.findChildViewById(view, R.id.imageView_goods_photo);
            if (goodsPhoto == null)
                break bindViews;
            missingId = R.id.imageview_trader_photo;
            ImageView traderPhoto = (ImageView) ViewFinder.findChildViewById(view, R.id.imageview_trader_photo);
            if (traderPhoto == null)
                break bindViews;
            missingId = R.id.linearLayoutCompat_trader_info;
            if ((LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.linearLayoutCompat_trader_info) == null)
                break bindViews;
            missingId = R.id.linearLayout_goods_name_location;
            if ((LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.linearLayout_goods_name_location) == null)
                break bindViews;
            missingId = R.id.linearLayout_post_offer;
            LinearLayoutCompat postOfferLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(view, R.id.linearLayout_post_offer);
            if (postOfferLayout == null)
                break bindViews;
            missingId = R.id.materialCardView_post;
            if ((MaterialCardView) ViewFinder.findChildViewById(view, R.id.materialCardView_post) == null)
                break bindViews;
            missingId = R.id.nestedScrollView;
            if ((NestedScrollView) ViewFinder.findChildViewById(view, R.id.nestedScrollView) == null)
                break bindViews;
            missingId = R.id.progressBar_marketplace_post;
            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, R.id.progressBar_marketplace_post);
            if (progressBar == null)
                break bindViews;
            missingId = R.id.recycler_view_actual_good_image;
            if ((RecyclerView) ViewFinder.findChildViewById(view, R.id.recycler_view_actual_good_image) == null)
                break bindViews;
            missingId = R.id.textView_bid_update;
            MaterialTextView bidUpdate = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_bid_update);
            if (bidUpdate == null)
                break bindViews;
            missingId = R.id.textView_goods_location;
            MaterialTextView goodsLocation = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_goods_location);
            if (goodsLocation == null)
                break bindViews;
            missingId = R.id.textView_goods_name;
            MaterialTextView goodsName = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_goods_name);
            if (goodsName == null)
                break bindViews;
            missingId = R.id.textView_no_data;
            TextView noData = (TextView) ViewFinder.findChildViewById(view, R.id.textView_no_data);
            if (noData == null)
                break bindViews;
            missingId = R.id.textView_post_base_price;
            MaterialTextView postBasePrice = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_post_base_price);
            if (postBasePrice == null)
                break bindViews;
            missingId = R.id.textView_post_timestamp;
            MaterialTextView postTimestamp = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_post_timestamp);
            if (postTimestamp == null)
                break bindViews;
            missingId = R.id.textView_trader_business_name;
            MaterialTextView traderBusinessName = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_trader_business_name);
            if (traderBusinessName == null)
                break bindViews;
            missingId = R.id.textView_trader_name;
            MaterialTextView traderName = (MaterialTextView) ViewFinder.findChildViewById(view, R.id.textView_trader_name);
            if (traderName == null)
                break bindViews;
            missingId = R.id.toolbar_marketplace_post;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(view, R.id.toolbar_marketplace_post);
            if (toolbar == null)
                break bindViews;

            // The inflated top-level view is cast to CoordinatorLayout and becomes both the
            // binding root and the returned view.
            CoordinatorLayout root = (CoordinatorLayout) view;
            this.binding = new MarketPlacePostBinding(root, buttonBidNow, buttonBids, buttonCall,
                    buttonLike, buttonShare, buttonViewActualImages, buyerSellerPhoto, divider16,
                    divider28, goodsPhoto, traderPhoto, postOfferLayout, progressBar, bidUpdate,
                    goodsLocation, goodsName, noData, postBasePrice, postTimestamp,
                    traderBusinessName, traderName, toolbar);
            return root;
        }

        // getResourceName turns the numeric id recorded in missingId into its resource name, so
        // the message names the view that was absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An empty stored value, including the default when the key is absent, is replaced with
        // "en" on the next line.
        language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals(""))
            language = "en";

        localizedContext = LocaleUtil.getLocalizedContext(getContext(), language);
        // currentUser may be null here; the argument check below tests the auth user again before
        // any post is loaded.
        currentUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);

        try {
            Bundle bundle = getArguments();
            if (bundle != null) {

                Log.d("MarketPlacePostFragment", "onViewCreated: args is not null");
                // Both ids come from the navigation arguments bundle; fromBundle is called twice,
                // once for each value.
                String postId = MarketPlacePostArgs.fromBundle(bundle).getPostId();
                String posterId = MarketPlacePostArgs.fromBundle(bundle).getPosterId();
                posterId = posterId.trim();
                // Loading proceeds only with a signed-in user, a bound view, an attached context
                // and non-blank post and poster ids; anything else falls through to
                // navigateBackToLanding.
                if (FirebaseProvider.getAuth().currentUser != null && binding != null && getContext() != null && !postId.trim().isEmpty() && !posterId.trim().isEmpty()) {
                    // The poster id is normalised to carry a leading "+", so "123" becomes "+123"
                    // and "+123" is left unchanged, before it is used as the businessmen document
                    // id.
                    if (!posterId.startsWith("+"))
                        posterId = "+" + posterId;

                    // now all requireds parameters have been captured
                    binding.toolbarMarketplacePost.setTitle(localizedContext.getResources().getString(R.string.marketplace));
                    // Toolbar texts use localizedContext so they match the saved language.
                    binding.toolbarMarketplacePost.setSubtitle(localizedContext.getResources().getString(R.string.offer));
                    binding.toolbarMarketplacePost.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Navigating up happens only when this fragment is the current
                            // destination and no action is processing, which stops a second tap
                            // from popping another screen.
                            if (navController != null && navController.getCurrentDestination() != null &&
                                    navController.getCurrentDestination().id == R.id.marketPlacePostFragment && !processing)
                                navController.navigateUp();
                        }
                    });

                    // The no-data view is made visible before the post request is issued.
                    binding.textViewNoData.setVisibility(View.VISIBLE);
                    // Fetches the post once, without a snapshot listener, and PostLoadCallback
                    // receives the fragment and postId to handle the result.
                    firestore.collection("businessmen").document(posterId)
                            .collection("posts").document(postId)
                            .get().addOnCompleteListener(new PostLoadCallback(this, postId));
                    // Returning here is what keeps a valid load from reaching
                    // navigateBackToLanding below.
                    return;

                }

            } else
                Log.d("MarketPlacePostFragment", "onViewCreated: args is null");

            // do not move forward if any argument is missing
            navigateBackToLanding();

        } catch (Exception exception) {
            // Any failure while reading or checking the arguments, such as a bundle without the
            // expected keys, is logged and treated like missing arguments.
            Log.d("MarketPlacePostFragment", "onViewCreated: exception " + exception.getMessage());

            // do not move forward
            navigateBackToLanding();
        }
    }

    /**
     * Sends the user to the landing screen only when this fragment is the current destination,
     * then re-enables the toolbar and clears processing. binding is used directly, so it must
     * already exist when this runs.
     */
    public void navigateBackToLanding() {

        if (navController != null)
            if (navController.getCurrentDestination() != null &&
                    navController.getCurrentDestination().id == R.id.marketPlacePostFragment)
                navController.navigate(new ActionOnlyNavDirections(R.id.action_marketPlacePostFragment_to_landingFragment));
        binding.toolbarMarketplacePost.setEnabled(true);
        processing = false;
    }

    /**
     * Opens a bottom sheet with a horizontal list of the post's goods image URLs. It does so only
     * for a signed-in user with a bound view, a non-null post of type 11 with at least one image,
     * and a sheet layout that contains the list.
     */
    public static void showGoodsImages(MarketPlacePostFragment fragment, Post post) {

        BottomSheetDialog bottomSheet = new BottomSheetDialog(fragment.requireContext());
        bottomSheet.setContentView(R.layout.bottom_sheet_actual_goods_images);
        RecyclerView recyclerView = bottomSheet.findViewById(R.id.recycler_view_all_actual_images);

        // On any failed condition the sheet is never shown, and the toolbar, processing flag and
        // progress bar are restored so the screen is usable again. This path still dereferences
        // fragment.binding.
        if (fragment.currentUser == null || fragment.binding == null || post == null
                || post.getPostGoodsImages() == null || post.getPostGoodsImages().isEmpty()
                || recyclerView == null || post.getPostType() != 11) {

            fragment.binding.toolbarMarketplacePost.setEnabled(true);
            fragment.processing = false;
            fragment.binding.progressBarMarketplacePost.setVisibility(View.GONE);
            return;
        }

        ArrayList<String> urls = post.getPostGoodsImages();
        RecyclerView.Adapter<?> imageAdapter = new ActualGoodsImageAdapter2(urls);

        recyclerView.setAdapter(imageAdapter);
        // Turning off the item animator means the image list is not animated.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.HORIZONTAL));

        // Both listeners receive the fragment, so closing the sheet in either way is handed back
        // to code that can reach its state.
        bottomSheet.setOnDismissListener(new MarketPlaceDismissListener(fragment));
        bottomSheet.setOnCancelListener(new MarketPlaceCancelListener(fragment));
        // showing dialog
        bottomSheet.show();

        // The progress bar is hidden once the sheet has been shown.
        fragment.binding.progressBarMarketplacePost.setVisibility(View.GONE);
    }


    /**
     * Navigates to the contact screen with the post id, the businessman serialised to JSON by Gson
     * and the imagesCSL string, but only when this fragment is the current destination. Unlike
     * navigateBackToLanding it clears processing without re-enabling the toolbar.
     */
    public void navigateToBusinessman(BusinessMan businessman, String postId, String imagesCSL) {


        if (navController != null)
            if (navController.getCurrentDestination() != null &&
                    navController.getCurrentDestination().id == R.id.marketPlacePostFragment)
                navController.navigate(new ContactTraderArgs(postId, (new Gson()).toJson(businessman), imagesCSL));

        // post is to remain disabled, unless anything else happens

        processing = false;
    }

    /**
     * Each assign helper stores the registration on the fragment and returns the same object, so a
     * caller can keep it for onPause and still use it in one expression.
     */
    public static ListenerRegistration assignPostListener(MarketPlacePostFragment fragment, ListenerRegistration removable) {
        fragment.postListener = removable;
        return removable;
    }


    public static ListenerRegistration assignBidsListener(MarketPlacePostFragment fragment, ListenerRegistration removable) {
        fragment.bidsListener = removable;
        return removable;
    }

    public static ListenerRegistration assignUserListener(MarketPlacePostFragment fragment, ListenerRegistration removable) {
        fragment.userListener = removable;
        return removable;
    }

    /**
     * Read-only access to the fragment's localized context, binding and language for classes that
     * hold only the fragment.
     */
    public static Context getLocalizedContext(MarketPlacePostFragment fragment) {
        return fragment.localizedContext;
    }

    public static MarketPlacePostBinding getBinding(MarketPlacePostFragment fragment) {
        return fragment.binding;
    }

    public static String getLanguage(MarketPlacePostFragment fragment) {
        return fragment.language;
    }

    /**
     * Decides whether bidding may go ahead. The poster's own post only shows a message. A post
     * with status 1 is fetched again and handled by BidSubmitListener. Any other status shows a
     * no-bids message. currentUser must be non-null, because its uid is read without a check.
     */
    public static void checkBids(MarketPlacePostFragment fragment, Post post, String postId) {
        // Set before any branch so navigation is blocked for the whole check.
        fragment.processing = true;

        // Ownership is decided by comparing the signed-in uid with the post's poster id.
        if (fragment.currentUser.getUid().equals(post.getPosterId())) {
            Snackbar.make(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.your_post), Snackbar.LENGTH_SHORT).show();
        } else if (post.getStatus() == 1) {
            fragment.binding.progressBarMarketplacePost.setVisibility(View.VISIBLE);
            // The document path is built from post.getPosterId() as stored, without the "+"
            // normalisation done in onViewCreated.
            fragment.firestore.collection("businessmen").document(post.getPosterId())
                    .collection("posts").document(postId)
                    .get().addOnCompleteListener(new BidSubmitListener(fragment, post, postId));
            // Returning skips the reset below, so processing stays true while the fetch is pending
            // and is left to the listener and the fragment methods it reaches.
            return;
        } else {
            Snackbar.make(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.no_bids), Snackbar.LENGTH_SHORT).show();
        }

        // Only the two message branches reach here, and they clear processing straight away
        // because no request is pending.
        fragment.processing = false;
    }


    /**
     * Registers the back-press handler at creation, before the nav controller is set; the handler
     * reads navController when back is pressed, so a press before onViewCreated does nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        // add custom behaviour after pressing back button
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {

                // The same guard as the toolbar: back goes up only from this destination and only
                // when no action is processing. Otherwise the press is consumed and nothing
                // happens.
                if (navController != null && navController.getCurrentDestination() != null &&
                        navController.getCurrentDestination().id == R.id.marketPlacePostFragment && !processing)
                    navController.navigateUp();
            }
        };


        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /**
     * Removes every stored Firestore registration when the fragment pauses, each behind a null
     * check because a listener may never have been assigned. The fields keep their references
     * after removal.
     */
    @Override
    public void onPause() {
        if (userListener != null)
            userListener.remove();

        if (this.bidsListener != null)
            bidsListener.remove();

        if (this.postListener != null)
            postListener.remove();
        super.onPause();
    }
}
