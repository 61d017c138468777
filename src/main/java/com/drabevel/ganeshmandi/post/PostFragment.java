/*
 * Shows marketplace posts from Firestore and starts the flows that leave this screen. onCreateView
 * builds the binding. onViewCreated resolves language, user, Firestore and navigation, wires the
 * toolbar and the new-post button, and takes up to ten postal codes and a subtitle from the saved
 * trade location. It then reads the user's businessman document for two display preferences before
 * calling loadPosts. loadPosts and subscribePosts build the same query from those preferences; one
 * hands results to PostsLoadCallback and the other keeps a PostEventListener registration until
 * onDestroyView. State sits in public fields that the listener classes reach through the fragment,
 * and busy keeps taps and loads from overlapping.
 */
package com.drabevel.ganeshmandi.post;

import app.support.AppUtils2;

import common.ButtonTextUtils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import androidx.navigation.NavController;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import app.menu.MenuItemClickListener;

import app.bidding.ActionPostFragmentToCommoditySummaryFragment;
import app.bidding.ActionPostFragmentToContactTraderFragment;
import app.bidding.BidCheckListener;
import app.bidding.BusinessLookupListener;
import app.bidding.PostEventListener;
import app.bidding.PostsLoadCallback;

import app.post.adapter.PostAdapterV2;

import com.google.android.material.checkbox.MaterialCheckBox;

import com.google.gson.Gson;

import com.google.firebase.auth.FirebaseUser;

import app.databinding.FragmentPostBinding;

/**
 * Helpers are static and take the fragment as a parameter, and listener classes such as
 * PostsLoadCallback, PostEventListener and BidCheckListener are handed this fragment, so the
 * public fields below act as shared state.
 */
public class PostFragment extends Fragment {

    public static final int UNSET = 0;

    // Firestore.
    public FirebaseFirestore firestore;

    public NavController navController;

    public int demandRequestCode = 53;
    public int supplyRequestCode = 52;

    // User
    public FirebaseUser currentUser;
    /**
     * Read from the 'lang' key of the 'userLangPreference' preferences in onViewCreated; a missing
     * or empty value becomes 'en'.
     */
    public String languageCode;
    /**
     * Built by LocaleUtil.localize for languageCode; the toolbar title, snackbar messages and
     * button labels in this class are read from its resources rather than from the fragment's own
     * context.
     */
    public Context localizedContext;

    // Location
    public ArrayList<String> postalCodes;
    /**
     * Set in onViewCreated together with postalCodes from the saved location, and shown as the
     * toolbar subtitle only when loadPosts applied the postal-code condition. With locality L,
     * sub-admin area S and pincode P it reads 'L, S - P'; without a locality it reads 'S P';
     * without S it is the localized pincode label followed by P.
     */
    public String locationSubtitle;
    /**
     * Set to true, with loadCounter reset to 0, each time this fragment navigates away.
     */
    public boolean needsRefresh = true;

    //data fields.
    public ArrayList<Post> posts;

    public PostAdapterV2 postAdapter;
    /**
     * Both preferences come from the businessman document in onViewCreated. A
     * demandSupplyPostPreference of 32 adds the postal-code condition and 31 uses all posts; the
     * query builders rewrite any other value to 31. A commodityTypePreference of 0 means no
     * commodity condition.
     */
    public int commodityTypePreference;
    public int demandSupplyPostPreference;

    // State.
    public boolean initialized = false;
    /**
     * The toolbar click and the new-post button return early while this is true. Loads and the
     * post-detail flow set it before starting work, and it is cleared by completion paths, by the
     * sheet's cancel or dismiss, and by navigateToBusinessMan.
     */
    public boolean busy = false;
    public DocumentSnapshot locationListener = null;
    /**
     * Registration kept by subscribePosts. At most one is held, since subscribePosts removes the
     * previous one first and onDestroyView removes and nulls it.
     */
    public ListenerRegistration postsRegistration = null;
    /**
     * Reset to 0 alongside needsRefresh on every navigation away from this screen.
     */
    public int loadCounter = 0;

    // UI
    public BottomNavigationView bottomNavigation;
    public MaterialButton newPostButton;
    public FragmentPostBinding binding;
    public BottomSheetDialog postTypeSheet;

    public TextInputLayout filterInputLayout;
    public EditText filterEditText;
    public TextInputLayout searchInputLayout;
    public EditText searchEditText;

    public MaterialCheckBox spinnerType;
    public MaterialCheckBox spinnerStatus;
    public MaterialCheckBox spinnerCommodity;
    public MaterialCheckBox spinnerSort;
    public MaterialCheckBox spinnerRange;
    public MaterialCheckBox spinnerPeriod;
    // the seller-quality box of the new-bid sheet
    public MaterialCheckBox qualityCheckBox;

    public ArrayList<String> postIds;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Order matters here. The language and localized context are resolved first because every
     * later label uses them. The early exit happens before any view is wired, and the preferences
     * read ends in loadPosts, so the list only loads once the preferences are known.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        languageCode = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (languageCode.equals("")) {
            languageCode = "en";
        }
        localizedContext = LocaleUtil.localize(getContext(), languageCode);
        currentUser = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);

        // Without a signed-in user, binding, activity or context, nothing below can be wired. If
        // this screen is still the current destination it goes to the landing fragment, and the
        // method returns either way.
        if (currentUser == null || binding == null || getActivity() == null || getContext() == null) {
            try {
                // Navigation only runs when navController.f().F equals R.id.postFragment, a guard
                // repeated before each navigation call in this class because the action ids used
                // start from postFragment.
                if (navController != null && navController.f() != null && navController.f().F == R.id.postFragment) {
                    // bottomNavigation is only assigned at the end of this method, so on a first
                    // pass it is still null here.
                    if (bottomNavigation != null) {
                        bottomNavigation.setVisibility(View.GONE);
                    }
                    if (binding != null) {
                        binding.toolbarLocalMarket.setEnabled(true);
                    }
                    busy = false;
                    navController.k(R.id.action_postFragment_to_landingFragment, new Bundle(), null);
                    loadCounter = 0;
                    needsRefresh = true;
                }
            } catch (Exception ignored) {

            }
            // Reached whether or not navigation happened; any exception from the attempt above was
            // ignored.
            return;
        }

        // The lookup's result goes only to a BusinessLookupListener built without this fragment,
        // and nothing below waits for it.
        firestore.a("srivalliApp").z(String.valueOf(105)).g(1).c(new BusinessLookupListener());
        binding.toolbarLocalMarket.n(R.menu.demand_supply_post_option);
        MenuItem settingsItem = binding.toolbarLocalMarket.getMenu().findItem(R.id.app_bar_setting);
        // The menu is inflated from XML, so the settings title is replaced with the string from
        // localizedContext.
        settingsItem.setTitle(localizedContext.getResources().getString(R.string.settings));
        binding.toolbarLocalMarket.setOnMenuItemClickListener(new MenuItemClickListener(this));

        // Opens the trade-location search. busy blocks repeated taps, and since every step here is
        // synchronous, the toolbar is re-enabled and busy is cleared before the handler returns.
        binding.toolbarLocalMarket.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (busy) {
                    return;
                }
                busy = true;
                binding.toolbarLocalMarket.setEnabled(false);
                if (navController != null && navController.f() != null && navController.f().F == R.id.postFragment) {
                    navController.k(R.id.action_postFragment_to_businessManLocationSearch, new Bundle(), null);
                    loadCounter = 0;
                    needsRefresh = true;
                }
                bottomNavigation.setVisibility(View.GONE);
                binding.toolbarLocalMarket.setEnabled(true);
                busy = false;
            }
        });

        // A saved location without nearest locations is treated like no saved location, so
        // postalCodes and locationSubtitle keep their earlier values.
        BusinessManLocation businessManLocation = SharedPrefsUtils.getBusinessManLocation(requireContext(), BusinessManLocation.class);
        if (businessManLocation != null && businessManLocation.getNearestLocs() != null) {
            // MapSorter orders the nearest-location map by value and the LinkedHashMap keeps that
            // order, so the first keys taken below follow the sort.
            LinkedHashMap sortedPostalCodes = (LinkedHashMap) MapSorter.sortByValue(businessManLocation.getNearestLocs());
            Set keySet = sortedPostalCodes.keySet();
            ArrayList<String> postalCodeList = new ArrayList<>(keySet);
            postalCodes = new ArrayList<>();
            // Keeps at most ten postal codes: 14 sorted keys give a limit of 10, and 3 keys give
            // 3.
            int limit = postalCodeList.size() < 10 ? postalCodeList.size() : 10;
            for (int i = 0; i < limit; i++) {
                postalCodes.add(postalCodeList.get(i));
            }

            if (businessManLocation.getLocality() != null && businessManLocation.getSubAdminArea() != null) {
                locationSubtitle = businessManLocation.getLocality() + ", " + businessManLocation.getSubAdminArea() + " - " + businessManLocation.getPincode();
            } else if (businessManLocation.getSubAdminArea() != null) {
                locationSubtitle = businessManLocation.getSubAdminArea() + " " + businessManLocation.getPincode();
            } else {
                locationSubtitle = localizedContext.getResources().getString(R.string.pincode) + " " + businessManLocation.getPincode();
            }
        } else {
            // postalCodes is left as it was, so on a first run preference 32 falls back to the
            // whole posts collection.
            binding.toolbarLocalMarket.setSubtitle(localizedContext.getResources().getString(R.string.set_trade_location));
        }

        // Held while the businessman document is read; the completion handler clears it and
        // loadPosts sets it again at once.
        busy = true;

        CollectionReference businessmenCollection = FirebaseProvider.getFirestore().a("businessmen");

        // The user's businessman document is fetched via z_2.d. The defaults 31 and 0 are used
        // when task.r() is false, when the document maps to null, or when a getter throws, so
        // loadPosts is reached with usable preferences on each of those paths.
        z_2.d(currentUser, businessmenCollection, 3).c(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(Task<DocumentSnapshot> task) {
                if (task.r()) {
                    BusinessMan businessMan = task.n().f(BusinessMan.class);
                    if (businessMan != null) {
                        try {
                            // Each preference has its own try, so one failing getter does not
                            // discard the other; for example, a throwing commodity getter still
                            // keeps the demand/supply value.
                            demandSupplyPostPreference = businessMan.getDemandSupplyPostDisplayPreference();
                        } catch (Exception e) {
                            demandSupplyPostPreference = 31;
                        }
                        try {
                            commodityTypePreference = businessMan.getDemandSupplyPostCommodityTypeDisplayPreference();
                        } catch (Exception e) {
                            commodityTypePreference = 0;
                        }
                    } else {
                        demandSupplyPostPreference = 31;
                        commodityTypePreference = 0;
                    }
                } else {
                    demandSupplyPostPreference = 31;
                    commodityTypePreference = 0;
                }
                busy = false;
                loadPosts(PostFragment.this, demandSupplyPostPreference, commodityTypePreference);
            }
        });
        binding.textViewNoData.setText(localizedContext.getResources().getString(R.string.agri_market_info));
        // Opens a sheet to choose a supply (11) or demand (12) post. The button stays disabled and
        // busy stays true while the sheet is open; cancelling or dismissing the sheet restores
        // both.
        binding.fabNewDemandSupply.setOnClickListener(view1 -> {

            if (busy || binding == null) {
                return;
            }
            busy = true;
            binding.fabNewDemandSupply.setEnabled(false);
            BottomSheetDialog sheet = new BottomSheetDialog(requireContext());
            sheet.setContentView(R.layout.bottom_sheet_post_type_selection);

            MaterialButton postSupplyBtn = sheet.findViewById(R.id.materialButton_post_type_supply);
            MaterialButton postDemandBtn = sheet.findViewById(R.id.materialButton_post_type_demand);

            ButtonTextUtils.setButtonText(localizedContext, R.string.post_supply, postSupplyBtn);
            postDemandBtn.setText(localizedContext.getResources().getString(R.string.post_demand));

            // onPostTypeChosen passes the chosen type to
            // ActionPostFragmentToCommoditySummaryFragment.
            postSupplyBtn.setOnClickListener(view11 -> onPostTypeChosen(this, 11, sheet));

            postDemandBtn.setOnClickListener(view12 -> onPostTypeChosen(this, 12, sheet));

            sheet.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    busy = false;
                    binding.fabNewDemandSupply.setEnabled(true);
                }
            });

            // Also runs when onPostTypeChosen calls sheet.dismiss(), and Android calls the dismiss
            // listener after a cancel too, so the reset happens however the sheet closes.
            sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    busy = false;
                    binding.fabNewDemandSupply.setEnabled(true);
                }
            });
            sheet.show();
        });

        // Found in the activity's layout, not this fragment's view, and made visible only after
        // the rest of the wiring has run.
        bottomNavigation = getActivity().findViewById(R.id.bottom_nav);
        bottomNavigation.setVisibility(View.VISIBLE);
    }

    /**
     * Binds the layout by hand. Each required id is passed to f_2.m in a fixed order and the
     * result is null-checked, with the first null ending the chain. Only when all ten are present
     * is binding created and the root returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_post, container, false);
        int id = R.id.appbar_layout_local_market;
        AppBarLayout appBar = com.bumptech.glide.f_2.m(root, id);
        if (appBar != null) {
            id = R.id.constraintLayout;
            ConstraintLayout mainLayout = com.bumptech.glide.f_2.m(root, id);
            if (mainLayout != null) {
                id = R.id.divider28;
                View divider28 = com.bumptech.glide.f_2.m(root, id);
                if (divider28 != null) {
                    id = R.id.floatingActionButton_new_demand_supply;
                    FloatingActionButton fabNewDemandSupply = com.bumptech.glide.f_2.m(root, id);
                    if (fabNewDemandSupply != null) {
                        id = R.id.imageView_background;
                        ImageView imageView = com.bumptech.glide.f_2.m(root, id);
                        if (imageView != null) {
                            id = R.id.nestedScrollView;
                            NestedScrollView nestedScrollView = com.bumptech.glide.f_2.m(root, id);
                            if (nestedScrollView != null) {
                                id = R.id.progressBar_post;
                                ProgressBar progressBarPost = com.bumptech.glide.f_2.m(root, id);
                                if (progressBarPost != null) {
                                    id = R.id.recycler_view_post;
                                    RecyclerView postRecyclerView = com.bumptech.glide.f_2.m(root, id);
                                    if (postRecyclerView != null) {
                                        id = R.id.textView_no_data;
                                        TextView textViewNoData = com.bumptech.glide.f_2.m(root, id);
                                        if (textViewNoData != null) {
                                            id = R.id.toolbar_local_market;
                                            MaterialToolbar toolbarLocalMarket = com.bumptech.glide.f_2.m(root, id);
                                            if (toolbarLocalMarket != null) {
                                                // The binding takes seven of the views; the app bar,
                                                // constraint layout, background image and scroll
                                                // view only have to be non-null. The root must be a
                                                // CoordinatorLayout or the cast throws.
                                                binding = new FragmentPostBinding((CoordinatorLayout) root, divider28, fabNewDemandSupply, progressBarPost, postRecyclerView, textViewNoData, toolbarLocalMarket);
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
        }
        // id still holds the id whose lookup failed. For example, with no progress bar in the
        // layout it is R.id.progressBar_post, and the message names that resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Calls recyclerViewPost.n0() only while the list is not idle; binding must be set, as it is
     * once onCreateView has returned.
     */
    @Override
    public final void onPause() {

        if (binding.recyclerViewPost.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            binding.recyclerViewPost.n0();
        }
        super.onPause();
    }

    /**
     * Removing the registration stops updates to PostEventListener once the view is gone, and
     * nulling it lets a later subscribePosts start with none held.
     */
    @Override
    public void onDestroyView() {
        if (postsRegistration != null) {
            postsRegistration.remove();
            postsRegistration = null;
        }
        super.onDestroyView();
    }

    /**
     * Replaces any earlier registration and builds the query the same way as loadPosts. It then
     * passes the caller's limit to h, hands a PostEventListener for this fragment to b, and keeps
     * the result in postsRegistration.
     */
    public static void subscribePosts(PostFragment fragment, int limit, int demandSupplyPostPreference, int commodityTypePreference) {

        if (fragment.postsRegistration != null) {
            fragment.postsRegistration.remove();
            fragment.postsRegistration = null;
        }

        //commodityTypePreference=0 means all.
        Query postsQuery;

        // Preference 32 with at least one postal code passes 'postalCd' and the list to v.
        // Preference 32 without codes, and preference 31, use the whole 'posts' collection. Any
        // other value also uses it and rewrites the fragment's field to 31; for example, 32 with
        // null postalCodes gives the unfiltered collection.
        if (commodityTypePreference == 0) {

            switch (demandSupplyPostPreference) {
                case 32:
                    if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                        postsQuery = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);
                    } else {
                        postsQuery = fragment.firestore.b("posts");
                    }
                    break;
                case 31:
                    postsQuery = fragment.firestore.b("posts");
                    break;
                default:
                    // Only the field is rewritten; the demandSupplyPostPreference argument keeps
                    // its value for the rest of this call.
                    fragment.demandSupplyPostPreference = 31;
                    postsQuery = fragment.firestore.b("posts");
                    break;
            }
        } else {

            switch (demandSupplyPostPreference) {
                case 32:
                    if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                        postsQuery = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);
                    } else {
                        postsQuery = fragment.firestore.b("posts");
                    }
                    break;
                case 31:
                    postsQuery = fragment.firestore.b("posts");
                    break;
                default:
                    fragment.demandSupplyPostPreference = 31;
                    postsQuery = fragment.firestore.b("posts");
                    break;
            }

            // A non-zero commodity type is passed with 'commodityType' to t after the base query
            // is chosen, so it combines with either base.
            postsQuery = postsQuery.t("commodityType", commodityTypePreference);
        }

        // The 'lastUpdateTimestamp' call with 2 matches the one in loadPosts, so both paths build
        // the same query apart from the limit.
        postsQuery = postsQuery.j("lastUpdateTimestamp", 2);

        fragment.postsRegistration = postsQuery.h(limit).b(1, new PostEventListener(fragment));
    }

    /**
     * Gson turns the BusinessMan into JSON for ActionPostFragmentToContactTraderFragment, along
     * with contactNo and commodity. The bottom bar is hidden and busy is cleared whether or not
     * the destination check let navigation happen.
     */
    public static void navigateToBusinessMan(PostFragment fragment, BusinessMan businessMan, String contactNo, String commodity) {
        if (fragment.navController != null && fragment.navController.f() != null && fragment.navController.f().F == R.id.postFragment) {

            fragment.navController.m(new ActionPostFragmentToContactTraderFragment(contactNo, new Gson().toJson(businessMan), commodity));
            fragment.loadCounter = 0;
            fragment.needsRefresh = true;
        }
        fragment.bottomNavigation.setVisibility(View.GONE);
        fragment.busy = false;
    }

    /**
     * Builds the same query as subscribePosts, records whether the postal-code condition applied,
     * and styles the toolbar from that. It then passes 9 to h and hands the result of g(1) to a
     * PostsLoadCallback holding the fragment and commodity preference. busy and the progress bar
     * are left on; nothing in this method turns them off.
     */
    public static void loadPosts(PostFragment fragment, int demandSupplyPostPreference, int commodityTypePreference) {

        fragment.busy = true;
        fragment.binding.progressBarPost.setVisibility(View.VISIBLE);
        // Title and subtitle are cleared first; the title is set again below, but the subtitle
        // only on the postal-code path.
        fragment.binding.toolbarLocalMarket.setTitle("");
        fragment.binding.toolbarLocalMarket.setSubtitle("");

        Query postsQuery;
        // True only for preference 32 with a non-empty postalCodes. For example, 32 with no saved
        // location stays false and gets the large title and no subtitle.
        boolean filteredByPostalCode = false;
        if (commodityTypePreference == 0) {

            switch (demandSupplyPostPreference) {
                case 32:
                    if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                        postsQuery = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);
                        filteredByPostalCode = true;
                    } else {
                        postsQuery = fragment.firestore.b("posts");
                    }
                    break;
                case 31:
                    postsQuery = fragment.firestore.b("posts");
                    break;
                default:
                    fragment.demandSupplyPostPreference = 31;
                    postsQuery = fragment.firestore.b("posts");
                    break;
            }
        } else {

            switch (demandSupplyPostPreference) {
                case 32:
                    if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                        postsQuery = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);
                        filteredByPostalCode = true;
                    } else {
                        postsQuery = fragment.firestore.b("posts");
                    }
                    break;
                case 31:
                    postsQuery = fragment.firestore.b("posts");
                    break;
                default:
                    fragment.demandSupplyPostPreference = 31;
                    postsQuery = fragment.firestore.b("posts");
                    break;
            }

            postsQuery = postsQuery.t("commodityType", commodityTypePreference);
        }

        // Fixed at 9 here, while subscribePosts takes its limit from the caller.
        int limit = 9;
        // Nearby-area results show the trade location as the toolbar subtitle.
        if (filteredByPostalCode) {
            fragment.binding.toolbarLocalMarket.v(fragment.localizedContext, R.style.TextAppearance_Material3_TitleMedium);
            fragment.binding.toolbarLocalMarket.v(fragment.localizedContext, R.style.TextAppearance_Material3_TitleSmall);
            w0_2.n(fragment.localizedContext, R.string
                    .marketplace, fragment.binding.toolbarLocalMarket);

            // postalCodes and locationSubtitle are set together in onViewCreated, so on this path
            // the subtitle comes from the same saved location as the codes.
            fragment.binding.toolbarLocalMarket.setSubtitle(fragment.locationSubtitle);
        } else {
            fragment.binding.toolbarLocalMarket.v(fragment.localizedContext, R.style.TextAppearance_Material3_TitleLarge);
            w0_2.n(fragment.localizedContext, R.string
                    .marketplace, fragment.binding.toolbarLocalMarket);
        }

        final int finalLimit = limit;
        Query query;
        query = postsQuery.j("lastUpdateTimestamp", 2).h(finalLimit);
        query.g(1).c(new PostsLoadCallback(fragment, commodityTypePreference));
    }

    public static String getLanguageCode(PostFragment fragment) {
        return fragment.languageCode;
    }

    /**
     * Needs currentUser to be non-null, which holds once onViewCreated got past its early return.
     * Own posts, and posts whose status is not 1, end with a snackbar and busy cleared. Status 1
     * keeps busy true and shows progress while the poster's post document is read for
     * BidCheckListener.
     */
    public static void openPostDetail(PostFragment fragment, Post post, String postId) {

        fragment.busy = true;

        // Compares the signed-in user's uid with the poster id; a match ends the flow here.
        if (fragment.currentUser.getUid().equals(post.getPosterId())) {
            Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.your_post), Snackbar.LENGTH_SHORT);
            snackbar.o();
            fragment.busy = false;
            return;
        }

        boolean hasBids = false;
        if (post.getStatus() == 1) {
            hasBids = true;
        }

        if (hasBids) {
            fragment.binding.progressBarPost.setVisibility(View.VISIBLE);
            // The chain passes the poster's id and this post's id under 'businessmen' and 'posts',
            // and the result goes to BidCheckListener with the post and its id.
            fragment.firestore.a("businessmen").z(post.getPosterId()).c("posts").z(postId).f().c(new BidCheckListener(fragment, post, postId));
        } else {
            Snackbar snackbar = Snackbar.n(fragment.requireView(), fragment.localizedContext.getResources().getString(R.string.no_bids), Snackbar.LENGTH_SHORT);
            snackbar.o();
            fragment.busy = false;
        }
    }

    public static Context getLocalizedContext(PostFragment fragment) {
        return fragment.localizedContext;
    }

    /**
     * Trace: the button is re-enabled and busy is set to true, then sheet.dismiss() runs the
     * dismiss listener from onViewCreated, which sets busy back to false and enables the button
     * again. Navigation with the chosen type only happens from postFragment; the bottom bar is
     * hidden either way.
     */
    public static void onPostTypeChosen(PostFragment fragment, int commodityPostType, BottomSheetDialog sheet) {
        if (fragment.navController != null && fragment.navController.f() != null && fragment.navController.f().F == R.id.postFragment) {

            fragment.navController.m(new ActionPostFragmentToCommoditySummaryFragment(commodityPostType));
            fragment.loadCounter = 0;
            fragment.needsRefresh = true;
        }
        fragment.bottomNavigation.setVisibility(View.GONE);
        fragment.binding.fabNewDemandSupply.setEnabled(true);
        fragment.busy = true;
        sheet.dismiss();
    }
}
