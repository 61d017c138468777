/*
 * Shows a live list of trades from Firestore, with a banner ad and a toolbar whose title and
 * subtitle depend on a display preference. Once the view exists and a user is signed in, it reads
 * the saved language to build a localized context. It then derives up to ten postal codes and a
 * location label from the stored location, requests a document from the businessmen collection to
 * learn the preference, and passes that preference to loadTrades. loadTrades builds the query,
 * creates or reuses the adapter and starts it listening, and the lifecycle callbacks stop and
 * restart that listening. The static helpers take the fragment as a parameter and work on its
 * fields.
 */
package com.drabevel.ganeshmandi.trade;

import app.support.AppUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.w0_2;
import androidx.appcompat.widget.z_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.live.adapter.GoodsLivePriceAdapter;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Live;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import com.google.android.gms.ads.AdRequest;

import com.google.firebase.auth.FirebaseUser;

import callback.FragmentActionListener;

import com.firebase.ui.firestore.ClassSnapshotParser;

import databinding.FragmentMarketsLiveBinding;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.ads.MobileAds;

import androidx.navigation.NavController;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.firebase.ui.firestore.FirestoreArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.trade.ui.LiveGoodsLookupListener;
import app.trade.ui.LiveMarketsClickListener;
import app.trade.ui.LiveSearchClickListener;
import app.trade.ui.MarketsLiveFailureListener;
import app.trade.ui.MarketsLivePriceListener;
import app.trade.ui.MarketsLiveScrollListener;
import app.trade.ui.NoOpCallback;
import app.trade.ui.OpenBidsFragmentArgs2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MarketsLiveFragment extends Fragment {
    public static final int ZERO = 0;
    
    private static final String TAG = "MarketsLiveFragment";
    /**
     * Set in onCreateView and used by every other method here, including the static helpers, so
     * none of them may run before the view is inflated.
     */
    public FragmentMarketsLiveBinding binding;
    public FirebaseUser auth;
    public FirebaseFirestore firestore;
    public com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public NavController navController;

    /**
     * Set to true before the preference request and inside loadTrades. Cleared when the preference
     * arrives and in goToOpenBids.
     */
    public boolean loading = false;
    /**
     * Holds at most ten codes, in the key order produced by MapSorter. It stays null when no
     * location is stored, and then loadTrades shows all trades.
     */
    public ArrayList<String> postalCodes;
    public GoodsLivePriceAdapter priceAdapter;

    public BottomNavigationView bottomNav;

    /**
     * 42 selects trades for postalCodes and 41 selects all trades. 31 is the fallback when the
     * preference can't be read, and loadTrades turns it into 41.
     */
    public int displayPreference;
    public String locationLabel;
    public ImageView backgroundImage;
    public MaterialTextView landingCaption;
    public AdView adView;
    /**
     * Resources resolved in the saved language, so strings and toolbar text follow that choice
     * rather than the device locale.
     */
    public Context localizedContext;
    public String language;

    public MarketsLiveFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentMarketsLiveBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Everything below runs only for a signed-in user. Without one, the fragment shows the
        // bare inflated layout, with no adapter and no listeners.
        auth = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = AppUtils2.findNavController(view);
        if (auth != null) {

            SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
            language = sharedPreferences.getString("lang", "");
            // A missing "lang" entry comes back as the empty default, so it is treated the same as
            // an explicit empty value.
            if (language.equals(""))
                language = "en"; //taking the default language as english.
            localizedContext = LocaleUtil.createLocalizedContext(getContext(), language);

            backgroundImage = view.findViewById(R.id.imageView_background);
            landingCaption = view.findViewById(R.id.materialTextView_landing_caption);
            adView = view.findViewById(R.id.adView);
            binding.materialTextViewLandingCaption.setText(localizedContext.getResources().getString(R.string.landing_caption));
            if(getContext()!=null) {
                // MobileAds is initialized only when the fragment is attached. The ad request
                // below is made either way.
                MobileAds.initialize(requireContext(), new NoOpCallback());
            }
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            adView.a(adRequest);
            binding.toolbarSpotMarket.n(R.menu.spot_market_option);
            binding.toolbarSpotMarket.getMenu().findItem(R.id.app_bar_setting).setTitle(localizedContext.getResources().getString(R.string.settings));
            binding.toolbarSpotMarket.setOnMenuItemClickListener(new FragmentActionListener(this, 8));
            binding.toolbarSpotMarket.setOnClickListener(new LiveSearchClickListener(MarketsLiveFragment.this));
            BusinessManLocation location = SharedPrefsUtils.getBusinessManLocation(requireContext(), BusinessManLocation.class);
            if (location != null && location.getNearestLocs() != null) {
                // The cast assumes sortByValue returns a LinkedHashMap; that type keeps the
                // value-sorted key order, which the copy below relies on when taking the first
                // entries.
                LinkedHashMap<String, Double> map = (LinkedHashMap<String, Double>) MapSorter.sortByValue(location.getNearestLocs());
                Set<String> keys = map.keySet();
                ArrayList<String> sPcList = new ArrayList<>(keys);
                postalCodes = new ArrayList<>();
                // keep at most the ten nearest postal codes
                int displayThreshold = 10;
                // For example, 4 stored codes set the threshold to 4 and copy all of them, while
                // 25 codes copy only the first 10.
                if (sPcList.size() < 10) {
                    displayThreshold = sPcList.size();
                }
                for (int i = 0; i < displayThreshold; i++) {
                    postalCodes.add(sPcList.get(i));
                }
                StringBuilder labelBuilder = new StringBuilder();
                String label;
                // The label takes one of three forms, for example "Locality, SubAdminArea -
                // pincode", "SubAdminArea pincode", or the localized pincode word followed by the
                // pincode when SubAdminArea is null.
                if (location.getLocality() != null && location.getSubAdminArea() != null)
                    labelBuilder.append(location.getLocality())
                            .append(", ")
                            .append(location.getSubAdminArea())
                            .append(" - ").append(location.getPincode());
                else if (location.getSubAdminArea() != null)
                    labelBuilder.append(location.getSubAdminArea()).append(" ").append(location.getPincode());
                else
                    labelBuilder.append(localizedContext.getResources().getString(R.string.pincode)).append(" ").append(location.getPincode());
                label = labelBuilder.toString();
                locationLabel = label;
            } else {
                // With no stored location, the label becomes a localized prompt instead, and
                // postalCodes stays null.
                locationLabel = localizedContext.getResources().getString(R.string.set_trade_location);
            }
            binding.fab.setOnClickListener(new LiveMarketsClickListener(MarketsLiveFragment.this));
            // The list is built only after the request below completes, so nothing is loaded until
            // the preference is known.
            loading = true;
            CollectionReference businessmanRef = FirebaseProvider.getFirestore().a("businessmen");
            z_2.d(auth, businessmanRef, 3).c(new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                    // Each failure path gives 31: a failed task, a document that converts to null,
                    // or an exception thrown while reading the preference.
                    if (task.r()) {
                        BusinessMan man = task.n().f(BusinessMan.class);
                        if (man != null) {
                            try {
                                displayPreference = man.getSpotMarketDisplayPreference();
                            } catch (Exception e) {
                                displayPreference = 31;
                            }
                        } else
                            displayPreference = 31;
                    } else
                        displayPreference = 31;
                    loading = false;
                    loadTrades(MarketsLiveFragment.this,displayPreference);
                }
            });


            // Made visible here and hidden again by goToOpenBids before navigation.
            bottomNav = getActivity().findViewById(R.id.bottom_nav);
            bottomNav.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds the trade list for a given option. It can be called again later to switch views,
     * because it reuses the existing adapter and resets the toolbar each time.
     */
    public static void loadTrades(MarketsLiveFragment marketsLiveFragment, int option){
        Query query;
        marketsLiveFragment.loading = true;
        marketsLiveFragment.binding.progressBar.setVisibility(View.VISIBLE);
        // Title and subtitle are cleared first because only the postal-code branch sets a
        // subtitle. Without this, switching to all trades would keep the old location label.
        marketsLiveFragment.binding.toolbarSpotMarket.setTitle("");
        marketsLiveFragment.binding.toolbarSpotMarket.setSubtitle("");
        switch (option){
            case 42:
                // An empty or null postalCodes list skips the break and falls through to the
                // all-trades query below.
                if(marketsLiveFragment.postalCodes!=null && !marketsLiveFragment.postalCodes.isEmpty()){
                    // The query uses the nearest postal codes on postalCd and requires enable to
                    // be true, with lastTradeTimestamp and 21 as the remaining arguments.
                    query = FirebaseProvider.getFirestore().a("trades")
                            .v("postalCd",marketsLiveFragment.postalCodes)
                            .t("enable",true)
                            .j("lastTradeTimestamp", 2)
                            .h(21);
                    marketsLiveFragment.binding.toolbarSpotMarket.v(marketsLiveFragment.localizedContext,R.style.TextAppearance_Material3_TitleMedium);
                    marketsLiveFragment.binding.toolbarSpotMarket.v(marketsLiveFragment.localizedContext,R.style.TextAppearance_Material3_TitleSmall);
                    w0_2.n(marketsLiveFragment.localizedContext, R.string.spot_market, marketsLiveFragment.binding.toolbarSpotMarket);
                    marketsLiveFragment.binding.toolbarSpotMarket.setSubtitle(marketsLiveFragment.locationLabel);
                    break;
                }
            case 41:
            default:
                // an unknown preference falls back to showing all trades
                if (option != 41 && option != 42)
                    marketsLiveFragment.displayPreference = 41;
                query = FirebaseProvider.getFirestore().a("trades")
                        .t("enable",true)
                        .j("lastTradeTimestamp", 2)
                        .h(21);
                marketsLiveFragment.binding.toolbarSpotMarket.v(marketsLiveFragment.localizedContext,R.style.TextAppearance_Material3_TitleLarge);
                w0_2.n(marketsLiveFragment.localizedContext, R.string.spot_market, marketsLiveFragment.binding.toolbarSpotMarket);
                break;
        }


        // Each snapshot returned by the query is parsed into a Live object for the adapter.
        FirestoreArray<Live> optionsBuilder =
                new FirestoreArray<>(query, new ClassSnapshotParser<>(Live.class));
        FirestoreRecyclerOptions<Live> options = new FirestoreRecyclerOptions<>(optionsBuilder);

        // An existing adapter stops listening before it receives the new options, so results from
        // the old query don't keep arriving. A new adapter is created only on the first call.
        if (marketsLiveFragment.priceAdapter != null) {
            marketsLiveFragment.priceAdapter.stopListening();
            marketsLiveFragment.priceAdapter.i(options);
        }
        else
            marketsLiveFragment.priceAdapter = new GoodsLivePriceAdapter(options,marketsLiveFragment.language);
        marketsLiveFragment.binding.recyclerViewLanding.setAdapter(marketsLiveFragment.priceAdapter);
        marketsLiveFragment.binding.recyclerViewLanding.setItemAnimator(null);
        marketsLiveFragment.binding.recyclerViewLanding.setLayoutManager(new LinearLayoutManager(marketsLiveFragment.getContext()));
        // PREVENT_WHEN_EMPTY makes the RecyclerView wait for items before restoring the saved
        // scroll position, which matters because the first results arrive asynchronously.
        marketsLiveFragment.priceAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // The listener is attached on every call, so a reused adapter also points at this
        // fragment.
        marketsLiveFragment.priceAdapter.host = new MarketsLivePriceListener(marketsLiveFragment);
        marketsLiveFragment.priceAdapter.startListening();
        marketsLiveFragment.binding.recyclerViewLanding.h(new MarketsLiveScrollListener(marketsLiveFragment));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onPause() {
        // Only when the list is still moving at pause time: listening stops, the adapter is
        // refreshed, and the RecyclerView is told to stop. onResume starts listening again.
        if(binding.recyclerViewLanding.getScrollState()!=RecyclerView.SCROLL_STATE_IDLE) {
            if (priceAdapter != null) {
                priceAdapter.stopListening();
                priceAdapter.notifyDataSetChanged();
            }
            binding.recyclerViewLanding.n0();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until the first loadTrades call, which waits on the preference
        // request.
        if(priceAdapter!=null) {
            Log.d(TAG, "onResume: startListening");
            priceAdapter.startListening();
        }
    }

    @Override
    public void onStop() {
        // Listening stops on every stop, so Firestore updates don't arrive while the fragment is
        // not visible. onResume restarts it.
        if (priceAdapter != null)
            priceAdapter.stopListening();
        super.onStop();
    }

    /**
     * Navigates to the open-bids screen only when the current destination is this fragment, which
     * keeps a repeated call from navigating again from another screen. The goods name is looked up
     * from the translated catalogue map under "goodsName", keyed by the current language. Any
     * exception, such as a missing entry, is logged, and navigation is skipped.
     */
    public static void goToOpenBids(MarketsLiveFragment marketsLiveFragment,String sellerId, CatalogueItem product, String tradeLocation, String city, String postA_cd, String productId, int parsePartialFill) {
        if (marketsLiveFragment.navController!=null && marketsLiveFragment.navController.f() != null && marketsLiveFragment.navController.f().F == R.id.marketsLiveFragment) {
            try {
                String ref = (String) ((Map) product.getCatalogueItemMapTranslated().get("goodsName")).get(marketsLiveFragment.language);
                marketsLiveFragment.navController.m(new OpenBidsFragmentArgs2(tradeLocation, productId, sellerId, city, postA_cd, ref, parsePartialFill));
            }catch(Exception e){
                Log.d(TAG, "goToOpenBids: "+ e.getMessage());
            }
        }
        // These two steps run even when navigation is skipped or fails.
        marketsLiveFragment.bottomNav.setVisibility(View.GONE);
        marketsLiveFragment.loading = false;
    }

    /**
     * Looks up the trade location matching the postal code of the given trade. Success is handled
     * by LiveGoodsLookupListener and failure by MarketsLiveFailureListener. A null trade returns
     * before the progress bar is shown.
     */
    public static void loadTradeLocation(MarketsLiveFragment marketsLiveFragment, Live live, int parsePartialFill) {
        if(live == null){
            return;
        }
        marketsLiveFragment.binding.progressBar.setVisibility(View.VISIBLE);
        FirebaseProvider.getFirestore().a("tradeLocations")
                .t("postalCd", live.getPostalCd())
                .f()
                .g(new LiveGoodsLookupListener(marketsLiveFragment,live,parsePartialFill))
                .e(new MarketsLiveFailureListener(marketsLiveFragment));
    }
}
