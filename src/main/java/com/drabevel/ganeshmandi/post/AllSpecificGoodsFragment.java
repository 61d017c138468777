/*
 * Shows marketplace posts for one goods code, or for the group of related codes it belongs to, and
 * starts the follow-up actions for a chosen post. onCreateView checks that the layout has its
 * required views and builds the binding. onViewCreated reads the stored language and the Firebase
 * session, then queries "posts" by the code list from getGoodsCodes and hands the results to
 * GoodsPostsLoadCallback; without a session it navigates to the landing screen. The static helpers
 * work on the fragment's public fields, and the listener registration kept in postsRegistration is
 * removed in onDestroyView.
 */
package com.drabevel.ganeshmandi.post;

import app.bidding.ActionAllSpecificGoodsFragmentToContactTraderFragment;
import app.bidding.AllSpecificGoodsFragmentArgs;
import app.bidding.BidSheetListener;
import app.bidding.GoodsChangeListener;
import app.bidding.GoodsPostsLoadCallback;
import app.post.adapter.PostAdapter;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.support.AppUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.w0_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.f_2;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.NavController;

import databinding.FragmentAllSpecificGoodsBinding;

import java.util.ArrayList;
import java.util.Arrays;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.ListenerRegistration;

import com.google.firebase.auth.FirebaseUser;

/**
 * The static methods below take the fragment as a parameter and read and write its public fields
 * directly, so any code holding the fragment can drive them.
 */
public class AllSpecificGoodsFragment extends Fragment {

    public ArrayList<String> selectedGoodsCodes;
    public TextInputLayout inputLayout;
    public EditText inputField;
    public TextInputLayout auxInputLayout;
    public EditText auxInputField;
    public MaterialCheckBox colorSetOne;
    public MaterialCheckBox colorSetTwo;
    public MaterialCheckBox colorSetThree;
    public MaterialCheckBox colorSetFour;
    public MaterialCheckBox colorSetFive;
    public MaterialCheckBox colorSetSix;
    public MaterialButton actionButton;

    public ArrayList<Post> posts;
    /**
     * Set to true before each asynchronous query in onViewCreated and showBidStatus, and set back
     * to false on every path here that ends without starting one.
     */
    public boolean isLoading = false;

    public FirebaseUser session;
    public Context context;
    public NavController navController;
    public FirebaseFirestore firestore;
    public FragmentAllSpecificGoodsBinding binding;

    public String languageCode;

    public static final int DEFAULT_INDEX = 0;
    /**
     * Both are reset to 0 and true after each navigation call in this class.
     */
    public int navigationCount = 0;
    public boolean canNavigate = true;

    /**
     * At most one registration is kept, because listenPosts removes the previous one before
     * storing a new one.
     */
    public ListenerRegistration postsRegistration = null;
    public DocumentSnapshot listenerRegistration = null;

    public boolean pending = false;
    public int altCategoryIndex = 53;
    public int categoryIndex = 52;
    public PostAdapter helper;

    /**
     * Android fragments need a public no-argument constructor so the system can recreate them.
     */
    public AllSpecificGoodsFragment(){

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_all_specific_goods, container, false);
        // missingId is moved to each id just before that id is checked, so when a check fails it
        // still names the failing view. For example, if the divider28 check returns null, the
        // exception reports R.id.divider28.
        int missingId = R.id.appbar_layout_post_specific_commodities;
        // Each id is passed to f_2.m with the inflated view, in a fixed order, and a null result
        // skips to the exception. Only the divider, progress bar, recycler, no-data text and
        // toolbar are kept for the binding; the other results are only null-checked.
        if (f_2.m(view, R.id.appbar_layout_post_specific_commodities) != null) {
            missingId = R.id.constraintLayout;
            if (f_2.m(view, R.id.constraintLayout) != null) {
                missingId = R.id.divider28;
                View divider = f_2.m(view, R.id.divider28);
                if (divider != null) {
                    missingId = R.id.floatingActionButton_new_demand_supply;
                    if (f_2.m(view, R.id.floatingActionButton_new_demand_supply) != null) {
                        missingId = R.id.imageView_background;
                        if (f_2.m(view, R.id.imageView_background) != null) {
                            missingId = R.id.progressBar_post_specific_commodities;
                            ProgressBar progressBar = (ProgressBar) f_2.m(view,
                                    R.id.progressBar_post_specific_commodities);
                            if (progressBar != null) {
                                missingId = R.id.recycler_view_post_specific_commodities;
                                RecyclerView recycler = (RecyclerView) f_2.m(view,
                                        R.id.recycler_view_post_specific_commodities);
                                if (recycler != null) {
                                    missingId = R.id.textView_no_data;
                                    TextView noDataText = (TextView) f_2.m(view, R.id.textView_no_data);
                                    if (noDataText != null) {
                                        missingId = R.id.toolbar_post_specific_commodities;
                                        MaterialToolbar toolbar = (MaterialToolbar) f_2.m(view,
                                                R.id.toolbar_post_specific_commodities);
                                        if (toolbar != null) {
                                            // The layout's root must be a CoordinatorLayout, or
                                            // this cast throws ClassCastException.
                                            CoordinatorLayout root = (CoordinatorLayout) view;
                                            binding = new FragmentAllSpecificGoodsBinding(root, divider, progressBar,
                                                    recycler, noDataText, toolbar);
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
        // Reached only when one of the checks above returned null; getResourceName turns the
        // numeric id into its resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences pref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        languageCode = pref.getString("lang", "");
        // Both a missing "lang" entry and an empty stored value fall back to "en".
        if(languageCode.equals("")) languageCode = "en";
        // String lookups below go through this localized context rather than getContext(), so the
        // texts follow the stored language.
        context = LocaleUtil.localize(getContext(), languageCode);

        session = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);

        // The arguments bundle is parsed again for each value: goodsCd selects the posts and
        // goodsName becomes the toolbar subtitle.
        String postCategory = AllSpecificGoodsFragmentArgs.fromBundle(getArguments()).getGoodsCd();
        AllSpecificGoodsFragmentArgs.fromBundle(getArguments()).getCommodityType();
        String commodityName = AllSpecificGoodsFragmentArgs.fromBundle(getArguments()).getGoodsName();

        // The listener calls n() only when navController and f() are non-null and f().F equals
        // R.id.allSpecificGoodsFragment.
        binding.toolbar.setNavigationOnClickListener(v -> {
            if(navController != null && navController.f() != null) {
                if (navController.f().F == R.id.allSpecificGoodsFragment) {
                    navController.n();
                }
            }
        });

        // binding is set in onCreateView; session is the FirebaseUser taken from
        // FirebaseProvider.getAuth().
        if(session != null && binding != null){

            w0_2.n(context, R.string.marketplace, binding.toolbar);
            binding.toolbar.setSubtitle(commodityName);
            binding.noDataText.setText(context.getResources().getString(R.string.agri_market_info));
            isLoading = true;
            binding.progressBar.setVisibility(View.VISIBLE);

            // Example: "P00203" yields six codes, so the subtitle gets " + " and the query uses v
            // with the whole list. A code in no group yields an empty array, so the query uses t
            // with postCategory alone.
            String[] genericCode = getGoodsCodes(postCategory);
            com.google.firebase.firestore.Query postsQuery;
            if(genericCode.length > 1) {
                w0_2.n(context, R.string.marketplace, binding.toolbar);
                binding.toolbar.setSubtitle(commodityName + " + ");
                postsQuery = firestore.b("posts").v("goodsCd", Arrays.asList(genericCode));
            } else postsQuery = firestore.b("posts").t("goodsCd", postCategory);

            // Same chain as listenPosts, but with 9 where listenPosts passes its limit. The
            // callback is given the fragment and the original postCategory, not the expanded
            // group.
            postsQuery.j("lastUpdateTimestamp", 2).h(9L)
                    .g(1)
                    .c(new GoodsPostsLoadCallback(this, postCategory));

        } else {
            // Without a session, the landing action runs only when f().F equals
            // R.id.allSpecificGoodsFragment. The toolbar is then enabled and isLoading cleared.
            if(navController != null && navController.f() != null) {
                if (navController.f().F == R.id.allSpecificGoodsFragment) {
                    navController.k(R.id.action_allSpecificGoodsFragment_to_landingFragment, new Bundle(), null);
                    navigationCount = 0;
                    canNavigate = true;
                }
            }

            binding.toolbar.setEnabled(true);
            isLoading = false;
        }
    }

    /**
     * Removes any earlier registration first, so only one listener stays attached. It then builds
     * the same code-group query as onViewCreated with the caller's limit, and stores the new
     * registration so that a later call or onDestroyView can remove it.
     */
    public static void listenPosts(AllSpecificGoodsFragment fragment, int limit, String postCategory){

        if (fragment.postsRegistration != null){
            fragment.postsRegistration.remove();
            fragment.postsRegistration = null;
        }

        String[] genericCode = fragment.getGoodsCodes(postCategory);
        com.google.firebase.firestore.Query postsQuery;
        if(genericCode.length > 1) postsQuery = fragment.firestore.b("posts").v("goodsCd", Arrays.asList(genericCode));
        else postsQuery = fragment.firestore.b("posts").t("goodsCd", postCategory);

        fragment.postsRegistration = postsQuery.j("lastUpdateTimestamp", 2).h(limit)
                .b(1, new GoodsChangeListener(fragment));
    }

    /**
     * Has three outcomes: the user's own post gives the your_post message, a post with status 1
     * starts a bid query, and any other status gives the no_bids message. Only the query path
     * leaves isLoading true, for BidSheetListener to handle.
     */
    public static void showBidStatus(AllSpecificGoodsFragment fragment, Post post, String postId){
        View view;
        fragment.isLoading = true;
        // Requires a non-null session; P0() on null would throw NullPointerException.
        if(fragment.session.P0().equals(post.getPosterId())){
            view = fragment.requireView();
            Snackbar.n(view, fragment.context.getResources().getString(R.string.your_post), Snackbar.LENGTH_SHORT).o();
            fragment.isLoading = false;
        } else {
            if(post.getStatus() == 1){
                // The query walks "businessmen", the poster id, "posts", postId and "postBids",
                // then applies t on "bidderId" with the session's P0() value. BidSheetListener
                // receives the query itself along with the post and postId.
                com.google.firebase.firestore.Query sheetQuery = fragment.firestore.a("businessmen").z(post.getPosterId()).c("posts")
                        .z(postId).c("postBids").t("bidderId", fragment.session.P0());
                sheetQuery.f().c(new BidSheetListener(fragment, post, sheetQuery, postId));

            } else {
                view = fragment.requireView();
                Snackbar.n(view, fragment.context.getResources().getString(R.string.no_bids), Snackbar.LENGTH_SHORT).o();
                fragment.isLoading = false;
            }
        }
    }

    @Override
    public final void onPause() {
        // n0 is called only when the recycler's scroll state is not SCROLL_STATE_IDLE, and before
        // super.onPause().
        if(binding.recycler.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
            binding.recycler.n0();
        }
        super.onPause();
    }

    @Override
    public final void onDestroyView() {
        // Removing the registration here keeps a posts listener from running after the view and
        // its binding are gone.
        if (postsRegistration != null) {
            postsRegistration.remove();
            postsRegistration = null;
        }
        super.onDestroyView();
    }

    /**
     * Navigation happens only when the current f().F equals R.id.allSpecificGoodsFragment. The
     * action carries postId, businessMan passed through new vc.i_2().j, and posterId. isLoading is
     * cleared whether or not the navigation ran.
     */
    public static void navigateToDetails(AllSpecificGoodsFragment fragment, BusinessMan businessMan, String postId, String posterId){
        if(fragment.navController != null && fragment.navController.f() != null) {
            if (fragment.navController.f().F == R.id.allSpecificGoodsFragment) {

                fragment.navController.m(new ActionAllSpecificGoodsFragmentToContactTraderFragment(postId,
                        new vc.i_2().j(businessMan), posterId));

                fragment.navigationCount = 0;
                fragment.canNavigate = true;
            }
        }
        fragment.isLoading = false;
    }

    // Related goods codes are grouped so that their posts are listed together.
    public final String[] getGoodsCodes(String category){

        // Stays empty when no case matches; callers treat a length of 1 or less as a single-code
        // query. Every listed group has at least two codes.
        String[] genericCode = new String[0];

        // A null category would make this string switch throw NullPointerException.
        switch (category) {
            case "P00201":
            case "P00202":
            case "P00203":
            case "P00204":
            case "P00205":
            case "P00206":
                // Every code in a group maps to the same full array. For example, "P00204" returns
                // all six P002 codes.
                genericCode = new String[]{"P00201", "P00202", "P00203", "P00204", "P00205", "P00206"};
                break;

            case "P00901":
            case "P00903":
            case "P00904":
            case "P00905":
            case "P00906":
                genericCode = new String[]{"P00901", "P00903", "P00904", "P00905", "P00906"};
                break;

            case "P01001":
            case "P01003":
                genericCode = new String[]{"P01001", "P01003"};
                break;

            case "S01401":
            case "S01402":
            case "S01403":
            case "S01404":
                // Besides its four case labels, this array also holds "P051", so the S014 query
                // returns P051 posts too. "P051" given as input maps to the P016 group below.
                genericCode = new String[]{"S01401", "S01402", "S01403", "P051", "S01404"};
                break;

            case "V00501":
            case "V00502":
                genericCode = new String[]{"V00501", "V00502"};
                break;

            case "V00701":
            case "V00702":
            case "V00703":
            case "V00704":
            case "V00705":
                genericCode = new String[]{"V00701", "V00702", "V00703", "V00704", "V00705"};
                break;

            case "V01101":
            case "V01102":
            case "V01103":
            case "V01104":
                genericCode = new String[]{"V01101", "V01102", "V01103", "V01104"};
                break;

            case "V01201":
            case "V01202":
                genericCode = new String[]{"V01201", "V01202"};
                break;

            case "V03001":
            case "V03002":
            case "V03003":
            case "V03004":
            case "V03005":
                genericCode = new String[]{"V03001", "V03002", "V03003", "V03004", "V03005"};
                break;

            case "V03401":
            case "V03402":
            case "V03403":
            case "V03405":
            case "V03406":
            case "V03410":
            case "V03412":
            case "V03413":
                genericCode = new String[]{"V03401", "V03402", "V03403", "V03405", "V03406", "V03410", "V03412", "V03413"};
                break;

            case "V03601":
            case "V03602":
                genericCode = new String[]{"V03601", "V03602"};
                break;

            case "V05001":
            case "V05002":
                genericCode = new String[]{"V05001", "V05002"};
                break;

            case "G008":
            case "G009":
            case "G012":
                genericCode = new String[]{"G008", "G009", "G012"};
                break;

            case "M014":
            case "O008":
                // The array order differs from the case order, but both codes return the same
                // two-code list.
                genericCode = new String[]{"O008", "M014"};
                break;

            case "P016":
            case "P044":
            case "P046":
            case "P051":
            case "P052":
            case "P053":
            case "P054":
                genericCode = new String[]{"P016", "P044", "P046", "P051", "P052", "P053", "P054"};
                break;

            case "P032":
            case "P037":
            case "P038":
            case "P040":
            case "P042":
                genericCode = new String[]{"P032", "P037", "P038", "P040", "P042"};
                break;

            case "S003":
            case "S011":
                genericCode = new String[]{"S003", "S011"};
                break;
        }

        // A new array is created on every call, so callers never share one.
        return genericCode;
    }
}
