/*
 * Shows the marketplace posts for one commodity type, taken from the navigation arguments, and
 * sends the user on to contact a trader or bid on a post. onCreateView inflates the layout and
 * builds the binding, then onViewCreated sets up the locale, Firebase handles and toolbar, and
 * starts the first Firestore load on "posts" through PostsLoadCallback2. The static helpers take
 * the fragment as a parameter and read and write its public fields, shared with the listener and
 * callback classes that receive it. The paging flags isLoading, currentPage and hasMore are shared
 * state that these steps set and reset. The snapshot listener that listenForPosts registers is
 * removed in onDestroyView.
 */
package com.drabevel.ganeshmandi.post;

import app.support.AppUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.w0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;

import androidx.navigation.NavController;

import java.util.ArrayList;

import databinding.GoodsAsPerCategoryBinding;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import app.bidding.BidCheckListener2;
import app.bidding.GoodsAsPerCategoryFragmentArgs;
import app.bidding.GoodsAsPerCategoryListener;
import app.bidding.GoodsToContactTraderAction;
import app.bidding.PostsLoadCallback2;

import app.post.adapter.PostAdapter;

import com.google.gson.Gson;

import com.google.firebase.auth.FirebaseUser;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

public class GoodsAsPerCategoryFragment extends Fragment {

    public static final int ZERO_CODE = 0;

    public Context localizedContext;
    public FirebaseUser currentUser;
    public FirebaseFirestore firestore;
    public NavController navController;

    //Vars
    public PostAdapter helper;
    public ArrayList<Post> posts;
    public ArrayList<String> postIds;

    public TextInputLayout quantityLayout;
    public EditText quantityInput;

    public TextInputLayout priceLayout;
    public EditText priceInput;
    public MaterialCheckBox filterSelectorOne;
    public MaterialCheckBox filterSelectorTwo;
    public MaterialCheckBox filterSelectorThree;
    public MaterialCheckBox filterSelectorFour;
    public MaterialCheckBox filterSelectorFive;
    public MaterialCheckBox filterSelectorSix;
    public MaterialButton actionButton;

    public GoodsAsPerCategoryBinding binding;
    public String languageCode;
    /**
     * True while a load, bid check or navigation is in progress. It is set before each such step
     * and cleared by the branches that end it here.
     */
    public boolean isLoading = false;
    public int currentPage = 0;
    public boolean hasMore = true;

    public DocumentSnapshot pendingCall = null;
    public ListenerRegistration listenerRegistration = null;

    public boolean hasLoaded = false;
    /**
     * Defaults of 53 and 52, the same values rateUnit and quantityUnit start with below.
     */
    public int primaryCode = 53;
    public int secondaryCode = 52;

    // the new-bid sheet (app.bidding.BidCheckListener2) keeps the localized context, its views and units here
    public Context context;
    public TextInputLayout priceInputLayout;
    public EditText priceEditText;
    public TextInputLayout quantityInputLayout;
    public EditText quantityEditText;
    public MaterialCheckBox sellerQualityCheckBox;
    public MaterialCheckBox sellerSupplyCheckBox;
    public MaterialCheckBox buyerPickUpCheckBox;
    public MaterialCheckBox buyerPaymentCheckBox;
    public MaterialCheckBox shareNumberToBuyerCheckBox;
    public MaterialCheckBox shareNumberToSellerCheckBox;
    public MaterialButton newBidButton;
    public int rateUnit = 53;
    public int quantityUnit = 52;

    /**
     * Opens the contact-trader screen for a post. The BusinessMan is passed as a Gson JSON string
     * together with postId and process.
     */
    public static void navigateToBusinessman(GoodsAsPerCategoryFragment fragment, BusinessMan businessMan, String postId, String process) {
        // Navigates only while this fragment is the current destination. A second tap, or a call
        // arriving after the user has left, does nothing, because the action cannot be resolved
        // from another destination.
        if (fragment.navController != null && fragment.navController.getCurrentDestination() != null && fragment.navController.getCurrentDestination().id == R.id.goodsAsPerCategoryFragment) {
            fragment.navController.navigate(new GoodsToContactTraderAction(
                    postId, new Gson().toJson(businessMan), process));
            // Paging restarts from page 0 with more data expected, so posts reload from the top
            // when the user comes back.
            fragment.currentPage = 0;
            fragment.hasMore = true;
        }
        // Cleared in every case, including when navigation was skipped, so a later tap is not
        // blocked.
        fragment.isLoading = false;
    }

    /**
     * Replaces any live snapshot listener with one on "posts" for the given commodityType and
     * limit. GoodsAsPerCategoryListener receives the fragment.
     */
    public static void listenForPosts(GoodsAsPerCategoryFragment fragment, int limit, int commodityType) {
        // The old registration is removed first, so at most one listener delivers updates at a
        // time.
        if (fragment.listenerRegistration != null) {
            fragment.listenerRegistration.remove();
            fragment.listenerRegistration = null;
        }

        // The registration is kept on the fragment so that onDestroyView, or the next call here,
        // can remove it.
        fragment.listenerRegistration = fragment.firestore.b("posts")
                .t("commodityType", commodityType)
                .j("lastUpdateTimestamp", 2)
                .h(limit)
                .b(1, new GoodsAsPerCategoryListener(fragment));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_as_per_category, container, false);
        // Id of the view being looked up, reported if it is missing from the layout
        int missingId = R.id.appbar_layout_post_goods_as_per_category;
        // Each lookup first sets missingId to the id it is about to check. If, say, the
        // RecyclerView is absent, missingId already holds
        // recycler_view_post_goods_as_per_category, and the exception below names that view.
        if ((AppBarLayout) f_2.m(view, R.id.appbar_layout_post_goods_as_per_category) != null) {
            missingId = R.id.constraintLayout;
            if ((ConstraintLayout) f_2.m(view, R.id.constraintLayout) != null) {
                missingId = R.id.divider28;
                View divider = f_2.m(view, R.id.divider28);
                if (divider != null) {
                    missingId = R.id.floatingActionButton_new_demand_supply;
                    if ((FloatingActionButton) f_2.m(view, R.id.floatingActionButton_new_demand_supply) != null) {
                        missingId = R.id.imageView_background;
                        if ((ImageView) f_2.m(view, R.id.imageView_background) != null) {
                            missingId = R.id.progressBar_post_goods_as_per_category;
                            ProgressBar progressBar = (ProgressBar) f_2.m(view,
                                    R.id.progressBar_post_goods_as_per_category);
                            if (progressBar != null) {
                                missingId = R.id.recycler_view_post_goods_as_per_category;
                                RecyclerView recyclerView = (RecyclerView) f_2.m(view,
                                        R.id.recycler_view_post_goods_as_per_category);
                                if (recyclerView != null) {
                                    missingId = R.id.textView_no_data;
                                    TextView noDataText = (TextView) f_2.m(view, R.id.textView_no_data);
                                    if (noDataText != null) {
                                        missingId = R.id.toolbar_post_goods_as_per_category;
                                        MaterialToolbar toolbar = (MaterialToolbar) f_2.m(view,
                                                R.id.toolbar_post_goods_as_per_category);
                                        if (toolbar != null) {
                                            // The inflated root is cast to CoordinatorLayout, so
                                            // the layout's top element must be one.
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            binding = new GoodsAsPerCategoryBinding(root, divider, progressBar,
                                                    recyclerView, noDataText, toolbar);
                                            return root;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. It fails fast with the resource name of the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences sharedPreferences =
                requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // An absent "lang" key yields the default "", which the next check turns into "en".
        languageCode = sharedPreferences.getString("lang", "");

        if (languageCode.equals("")) {
            languageCode = "en";
        }

        localizedContext = LocaleUtil.createLocalizedContext(getContext(), languageCode);
        // The same localized context is stored in both fields, so the bid sheet's strings use the
        // user's chosen language.
        context = localizedContext;

        // Initialize the controller and repository
        currentUser = FirebaseProvider.getAuth().userSession;

        firestore = FirebaseProvider.getFirestore();

        navController = AppUtils2.findNavController(view);

        // The commodity type comes from the navigation arguments, so this fragment must be opened
        // with them.
        int commodityType = GoodsAsPerCategoryFragmentArgs.fromBundle(getArguments()).getCommodityType();

        // The Up arrow only navigates up while this fragment is current, which avoids a double pop
        // from quick taps.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if (navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.goodsAsPerCategoryFragment)
                navController.navigateUp();
        });

        // Set up the UI components and load the first posts
        if (currentUser != null && binding != null) {
            w0_2.n(localizedContext, R.string.marketplace, binding.toolbar);
            // Types 1 to 7 and 9 each map to a subtitle. Any other value, such as 8, leaves the
            // subtitle unset.
            if (commodityType == 1) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.vegetables));
            } else if (commodityType == 2) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.fruits));
            } else if (commodityType == 3) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.flowers));
            } else if (commodityType == 4) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.cereals));
            } else if (commodityType == 5) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.spices));
            } else if (commodityType == 6) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.oilSeeds));
            } else if (commodityType == 7) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.fishes));
            } else if (commodityType == 9) {
                binding.toolbar.setSubtitle(localizedContext.getResources().getString(R.string.others));
            }
            binding.noDataText.setText(localizedContext.getResources().getString(R.string.agri_market_info));

            // Marked as loading before the first query, and shown by the progress bar, until
            // PostsLoadCallback2 handles the result.
            isLoading = true;

            binding.progressBar.setVisibility(View.VISIBLE);

            // The first page is requested with a limit of 9. PostsLoadCallback2 gets the fragment
            // and the commodity type for later pages.
            firestore.b("posts")
                    .t("commodityType", commodityType)
                    .j("lastUpdateTimestamp", 2)
                    .h(9L)
                    .g(1)
                    .c(new PostsLoadCallback2(this, commodityType));
            // The return keeps signed-in users from reaching the redirect below.
            return;
        }

        // Without a signed-in user, the app leaves for the landing screen if this fragment is
        // still current, and resets paging for a fresh start.
        if (navController != null && navController.getCurrentDestination() != null && navController.getCurrentDestination().id == R.id.goodsAsPerCategoryFragment) {
            navController.navigate(R.id.action_goodsAsPerCategoryFragment_to_landingFragment, new Bundle(), null);
            currentPage = 0;
            hasMore = true;
        }

        binding.toolbar.setEnabled(true);
        isLoading = false;
    }

    /**
     * Decides what happens when a user taps a post. Users cannot bid on their own post, and only
     * posts with status 1 take bids. On an open post, the current user's existing bids are looked
     * up before anything else is shown.
     */
    public static void checkPostBids(GoodsAsPerCategoryFragment fragment, Post post, String postId) {
        fragment.isLoading = true;
        View decorView;
        // The poster check comes first. A user's own post gets the your_post message even when its
        // status is 1.
        if (fragment.currentUser.getUserId().equals(post.getPosterId())) {
            decorView = fragment.requireView();
            Snackbar.make(decorView, fragment.localizedContext.getResources().getString(R.string.your_post), Snackbar.LENGTH_SHORT).show();
            fragment.isLoading = false;
        } else if (post.getStatus() == 1) {
            com.google.firebase.firestore.Query postBidsRef = fragment.firestore.a("businessmen")
                    .z(post.getPosterId())
                    .c("posts")
                    .z(postId)
                    .c("postBids");

            // Only bids whose bidderId equals the current user's id are matched.
            com.google.firebase.firestore.Query query = postBidsRef.t("bidderId", fragment.currentUser.getUserId());

            // BidCheckListener2 handles the result and gets the query and postId for later use.
            // isLoading stays true on this branch when this method returns.
            query.f().c(new BidCheckListener2(fragment, post, query, postId));
        } else {
            // Any status other than 1 shows the no_bids message and clears the loading flag.
            decorView = fragment.requireView();
            Snackbar.make(decorView, fragment.localizedContext.getResources().getString(R.string.no_bids), Snackbar.LENGTH_SHORT).show();

            fragment.isLoading = false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String param1 = getArguments().getString("param1");
            String param2 = getArguments().getString("param2");
        }
    }

    @Override
    public final void onPause() {
        // A scroll still in flight is stopped, so a fling does not keep running while the fragment
        // is paused.
        if (binding.recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            binding.recyclerView.stopScroll();
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // The snapshot listener is removed together with the views, so updates do not arrive for a
        // binding that is gone. The field is nulled so that listenForPosts does not remove the
        // same registration again.
        if (listenerRegistration != null) {
            listenerRegistration.remove();
            listenerRegistration = null;
        }
        super.onDestroyView();
    }
}
