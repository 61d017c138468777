/*
 * Drives the screen where a user picks a commodity for a spot market or marketplace. onViewCreated
 * reads the stored language, service type and post type, and sets the toolbar and section titles.
 * With a signed-in user it fills up to three lists. The first holds the user's recently viewed
 * goods, taken from a per-user SharedPreferences cache or, when that is empty, rebuilt by
 * RecentViewedGoodsListener. The second holds trending goods for up to ten nearest postal codes,
 * and the third a grid of enabled item categories. Its fields are public because
 * RecentViewedGoodsListener and the other callbacks read and fill them. Category listening starts
 * in onViewCreated and stops in onDestroyView.
 */
package com.drabevel.ganeshmandi.catalogue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodsCategoryAdapter;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.ItemCategory;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.StringPair;
import com.drabevel.ganeshmandi.util.CatalogueUtil;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import commodity.CommodityListeners;

import com.firebase.ui.firestore.ClassSnapshotParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import com.google.firebase.firestore.SetOptions;

import com.google.firebase.auth.FirebaseUser;

public class CommoditySummaryFragment extends Fragment {
    public FirebaseUser user;
    public FirebaseFirestore firestore;
    public androidx.navigation.NavController navController;
    public ProgressBar progressBar;
    public LinearLayoutCompat businessmanTrendLayout;
    public MaterialTextView businessmanTrendTitle;
    public LinearLayoutCompat nearByTrendLayout;
    public MaterialTextView nearByTrendTitle;
    public MaterialTextView categoryTitle;
    public RecyclerView businessmanTrendList;
    public RecyclerView nearByTrendList;
    public RecyclerView categoryList;
    public ArrayList<String> nearestLocations;
    public ArrayList<String> postalCodes;
    public GoodsCategoryAdapter goodsCategoryAdapter;
    /**
     * Taken from the serviceType navigation argument: 1 selects the spot market titles, 2 the
     * marketplace titles, and any other value gets only the select-commodity subtitle.
     */
    public int marketType;
    /**
     * Taken from the postType argument and passed on unchanged to the goods detail screen.
     */
    public int marketIndex;


    public static final int DEFAULT_VALUE = 0;

    /**
     * Language code from userLangPreference; an empty stored value becomes "en".
     */
    public String language;
    /**
     * Built from language in onViewCreated; every title on this screen is read through it.
     */
    public Context localizedContext;


    public CommoditySummaryFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_commodity_summary, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Reading the language first lets every string below use the chosen language.
        SharedPreferences pref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = pref.getString("lang", "");
        if(language.equals(""))
            language = "en";
        localizedContext = LocaleUtil.setLocale(getContext(), language);
        // Both values come from the same arguments bundle, so a missing argument affects both
        // reads.
        marketType = CommoditySummaryFragmentArgs.fromBundle(getArguments()).getServiceType();
        marketIndex = CommoditySummaryFragmentArgs.fromBundle(getArguments()).getPostType();
        // Everything after the toolbar setup runs only when this is non-null; without a user the
        // three lists stay unfilled.
        user = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = androidx.navigation.Navigation.f(view);

        progressBar = view.findViewById(R.id.progressBar_goods_selection_summary);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_goods_selection_summary);
        businessmanTrendLayout =  view.findViewById(R.id.linearLayoutCompat_businessman_good_recent_trend);
        businessmanTrendTitle =  view.findViewById(R.id.textView_businessman_good_recent_trend_title);
        businessmanTrendList = view.findViewById(R.id.recycler_view_businessman_good_recent_trend);
        nearByTrendLayout =  view.findViewById(R.id.linearLayoutCompat_nearBy_good_recent_trend);
        nearByTrendTitle=  view.findViewById(R.id.textView_nearBy_good_recent_trend_title);
        nearByTrendList = view.findViewById(R.id.recycler_view_nearBy_good_recent_trend);
        categoryTitle= view.findViewById(R.id.textView_goods_category_title);
        categoryList= view.findViewById(R.id.recycler_view_goods_category);
        // 1: spot market, 2: marketplace
        if(marketType == 1) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.spot_market));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_commodity));
        }
        else if(marketType == 2) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.marketplace));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_commodity));
        }
        else
            w0_2.n(localizedContext,R.string.toolbar_title_select_commodity,toolbar);
        m_2.j(localizedContext,R.string.commodities_based_on_your_trends ,businessmanTrendTitle);
        m_2.j(localizedContext,R.string.commodities_based_on_near_by_trends,nearByTrendTitle);
        categoryTitle.setText(localizedContext.getResources().getString(R.string.choose_commodity_category));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the controller's destination is this fragment, so a late tap
                // after leaving does not pop a second screen.
                if(navController!=null && navController.f()!=null && navController.f().F == R.id.commoditySummaryFragment)
                    navController.n();
            }
        });
        toolbar.n(R.menu.search_option);
        toolbar.setOnMenuItemClickListener(item -> {
            // Passes on this screen's own arguments, so the search screen receives the same
            // service and post type.
            navController.k(R.id.action_commoditySummaryFragment_to_goodSearchFragment, getArguments(), null);
            return true;
        });
        if(user!=null) {
            // Show the goods the user viewed recently

            Type type = new ViewedGoodsQueueType().getType();
            // The recently viewed queue is read under the "goodsViewed" key with a value from the
            // user, so each user has a separate cache.
            Queue<StringPair> queue = SharedPrefsUtils.getPrefObject(requireContext(),"goodsViewed",user.P0(),type);
            // A non-empty cache is shown at once; otherwise the records are fetched from Firestore
            // and RecentViewedGoodsListener fills the cache and builds this same list.
            if(queue!=null && queue.size() > 0) {
                ArrayList<StringPair> goods = new ArrayList<>(queue);
                CommodityListeners commodityAdapter = new CommodityListeners(goods,language);
                commodityAdapter.setCommodityClickListener(new CommodityListeners.CommodityItemListener() {
                    @Override
                    public void onCommodityClick(String goodsId, CatalogueItem c) {


                        //Add Click view to database
                        RecentViewedGood recentViewedGood = new RecentViewedGood();
                        // A click stores a record keyed by goods code under the user's
                        // recentViewedGoods, opens the detail screen, then updates the local
                        // cache.
                        recentViewedGood.setGoodsCd(c.getGoodsCd());
                        androidx.activity.k_2.j(user, firestore.a("businessmen"), "recentViewedGoods").z(c.getGoodsCd()).k(recentViewedGood, SetOptions.d);
                        navigateToGoodsDetail(CommoditySummaryFragment.this,goodsId, c,marketType, marketIndex);
                        CatalogueUtil.addRecentlyViewed(getContext(),goodsId,c,user.P0());
                    }
                });
                businessmanTrendList.setAdapter(commodityAdapter);
                //Add Grid Layout manager to RecyclerView
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
                businessmanTrendList.setLayoutManager(gridLayoutManager);
                businessmanTrendList.setItemAnimator(null);
                // With PREVENT_WHEN_EMPTY the RecyclerView waits until the adapter has items
                // before restoring saved scroll state.
                commodityAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                businessmanTrendLayout.setVisibility(View.VISIBLE);


            }
            else {
                // The progress bar stays visible until RecentViewedGoodsListener hides it, whether
                // the query succeeds or not.
                progressBar.setVisibility(View.VISIBLE);
                // Queries the recentViewedGoods records under the user's businessmen entry using
                // the lastViewedTimeStamp field, with RecentViewedGoodsListener as the completion
                // handler.
                firestore.a("businessmen").z(user.P0()).c("recentViewedGoods").j("lastViewedTimeStamp", 2).h(8).g(1).c(new RecentViewedGoodsListener(this));
            }


            BusinessManLocation businessManLocation = null;
            // The saved location is read only while the fragment is attached to a context.
            if(getContext()!=null)
                businessManLocation = (BusinessManLocation) SharedPrefsUtils.getBusinessManLocation(requireContext(),BusinessManLocation.class);
            // The nearby section is built only when both the nearest-location map and the
            // detailed-location map are non-empty.
            if(businessManLocation!=null && businessManLocation.getNearestLocs()!=null && businessManLocation.getNearestLocs().size() > 0 && businessManLocation.getNearestDetailLocs()!=null && businessManLocation.getNearestDetailLocs().size() > 0) {
                Map<String, Double> nearestLocs = businessManLocation.getNearestLocs();
                // Keys are taken in the order given by sorting the map on its Double values.
                Map<String, Double> sortedNearestLocs = MapSorter.sortByValue(nearestLocs);
                 nearestLocations = new ArrayList<>(sortedNearestLocs.keySet());

                postalCodes = new ArrayList<>();
                // At most the first ten keys are used: 14 nearest locations give 10 postal codes,
                // while 6 give all 6.
                int max = 10;
                if(nearestLocations.size() < 10)
                    max = nearestLocations.size();
                for(int i = 0 ; i < max; i++)
                    postalCodes.add(nearestLocations.get(i));

                LinkedList<StringPair> catalogueItemList  = new LinkedList<>();
                // TrendingBidsCallback receives the fragment and the empty list, and the list is
                // filled from the trendingGoods results for these postal codes.
                FirebaseProvider.getFirestore().b("trendingGoods").v("postalCd", postalCodes).j("lastViewedTimeStamp", 2).h(8).g(1).g(new TrendingBidsCallback(this, catalogueItemList));
            }

            // Reads itemCategories documents whose enable field is true, using the category field
            // and the value 12.
            Query query = FirebaseProvider.getFirestore().a("itemCategories").t("enable", true).i("category").h(12);
            ClassSnapshotParser parser = new ClassSnapshotParser(ItemCategory.class);
            // FirestoreArray parses each snapshot into an ItemCategory and backs the options given
            // to the adapter.
            com.firebase.ui.firestore.FirestoreArray snapshots = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(snapshots);
            goodsCategoryAdapter = new GoodsCategoryAdapter(options,language);
            GridLayoutManager gridLayoutManagerCategory = new GridLayoutManager(getContext(), 3);
            categoryList.setLayoutManager(gridLayoutManagerCategory);
            categoryList.setItemAnimator(null);
            // The click listener is set before the adapter is attached, so taps on the first rows
            // already reach CommoditySummaryCategoryListener.
            goodsCategoryAdapter.listener = new CommoditySummaryCategoryListener(this);
            categoryList.setAdapter(goodsCategoryAdapter);
            goodsCategoryAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // Category snapshots arrive only after this call; onDestroyView stops them.
            goodsCategoryAdapter.startListening();


        }



    }

    @Override
    public void onDestroyView() {
        // The adapter exists only if a user was present in onViewCreated, so it may still be null
        // here.
        if (goodsCategoryAdapter != null)
            goodsCategoryAdapter.stopListening();
        super.onDestroyView();
    }

    /**
     * Static and given the fragment explicitly so callbacks outside the fragment, such as
     * RecentViewedGoodsListener, can navigate from it.
     */
    public static void navigateToGoodsDetail(CommoditySummaryFragment commoditySummaryFragment,String goodsCD, CatalogueItem item, int serviceType, int postType){
        // Navigates only while this fragment is the current destination, which ignores a second
        // click after navigation has already happened.
        if(commoditySummaryFragment.navController != null && commoditySummaryFragment.navController.f() != null && commoditySummaryFragment.navController.f().F == R.id.commoditySummaryFragment) {
            // The item is turned into a String so it can go in the navigation arguments alongside
            // the goods code, service type and post type.
            String goodsItem = new vc.i_2().j(item);
            commoditySummaryFragment.navController.m(CommoditySummaryFragmentDirections.actionCommoditySummaryToLocationSummary(goodsCD,goodsItem,serviceType,postType));
        }
    }
}
