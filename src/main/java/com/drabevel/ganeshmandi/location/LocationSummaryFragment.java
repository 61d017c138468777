/*
 * Shows a screen where a signed-in user picks a trading location for one catalogue item, offering
 * three routes: a state chip, a recently viewed location, or a nearby location. onViewCreated
 * reads the navigation arguments and the saved language, then labels the toolbar and chips through
 * a localized context. It fills the recent list from a SharedPreferences cache, or else from a
 * Firestore query, and fills the nearby list from a stored BusinessManLocation. The three static
 * navigate methods share one guard and re-serialize the fragment's catalogue item to JSON for the
 * next destination.
 */
package com.drabevel.ganeshmandi.location;

import common.TextUtils2;
import app.location.adapter.NearbyLocationAdapter;
import app.location.adapter.RecentLocationAdapter;
import com.google.gson.Gson;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.MapSorter;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.model.BusinessManLocation;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

/**
 * Holds its state in public fields that are filled in onViewCreated and then read by the static
 * navigate helpers and by the listener objects that receive the fragment.
 */
public class LocationSummaryFragment  extends Fragment
{
    /**
     * Context wrapped with the chosen language, so every string lookup on this screen follows the
     * in-app language rather than the device locale.
     */
    public Context context;
    /**
     * Language code taken from the "lang" preference, or "en" when nothing is saved; it is also
     * handed to both adapters.
     */
    public String lang;
    /**
     * Made visible just before the Firestore query for recent locations starts.
     */
    public ProgressBar progressBar;
    /**
     * Item id from the catalogueItemId argument, passed on unchanged by every navigate helper.
     */
    public String tradeId;
    /**
     * screenMode comes from the serviceType argument and variantIndex from postType. screenMode 1
     * or 2 chooses the toolbar title, and only mode 1 adds the search menu. Both values are
     * forwarded on state navigation; variantIndex is also forwarded on nearby navigation.
     */
    public int screenMode,variantIndex;
    /**
     * Rebuilt from the JSON string argument with Gson, and turned back into JSON whenever this
     * screen navigates onward.
     */
    public CatalogueItem catalogueItem;
    public FirebaseUser currentUser;
    public FirebaseFirestore firestore;
    public NavController navController;
    public MaterialToolbar toolbar;
    public LinearLayoutCompat recentContainer, nearByContainer;
    public MaterialTextView recentTitle, nearByTitle;
    public RecyclerView recentRecyclerView,nearByRecyclerView;
    /**
     * nearestLocationKeys holds every key of the stored nearest-locations map in sorted order;
     * displayedLocationKeys holds only the first ten or fewer of those keys.
     */
    public ArrayList<String> nearestLocationKeys,displayedLocationKeys;
    public MaterialTextView stateTitle;
    /**
     * One chip per state or territory. Each gets a localized label and, for a signed-in user, a
     * click listener that sends its own fixed code string to navigateToState.
     */
    public Chip andhraPradeshChip,andamanNicobarChip,arunachalPradeshChip,assamChip,biharChip,chandigarhChip,chhattisgarhChip,
            delhiChip,goaChip,gujaratChip,haryanaChip,himachalPradeshChip,jammuKashmirChip,jharkhandChip,karnatakaChip,keralaChip,
            madhyaPradeshChip,maharashtraChip,manipurChip,meghalayaChip,mizoramChip,nagalandChip,odishaChip,punjabChip,
            rajasthanChip,sikkimChip,tamilNaduChip,telanganaChip,tripuraChip,uttarPradeshChip,uttarakhandChip,westBengalChip;
    public LocationSummaryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {


            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Only inflates the layout, without attaching it to the container. All view lookups and wiring
     * wait for onViewCreated, because Navigation.findNavController(view) needs the inflated view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.fragment_location_summary, container, false);
    }

    /**
     * Does all setup in a fixed order. It resolves language and arguments first, then finds views,
     * then sets labels, then attaches listeners, and last loads the lists. The listeners and lists
     * read fields set in the earlier steps.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The preference file is private to the app, and an empty stored value is treated the same
        // as a missing one.
        SharedPreferences preferences = requireActivity().getSharedPreferences("userLangPreference",
                Context.MODE_PRIVATE);
        lang = preferences.getString("lang", "");
        if (lang.equals(""))
        {
            lang = "en";
        }
        context = LocaleUtil.createLocalizedContext(getContext(), lang);
        // Every argument is read again through the generated fromBundle, so the bundle must carry
        // the catalogue item id, its JSON, serviceType and postType.
        tradeId = LocationSummaryFragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        Gson gson = new Gson();
        catalogueItem = gson.fromJson(LocationSummaryFragmentArgs.fromBundle(getArguments()).getCatalogueItem(),
                CatalogueItem.class);
        screenMode = LocationSummaryFragmentArgs.fromBundle(getArguments()).getServiceType();
        variantIndex = LocationSummaryFragmentArgs.fromBundle(getArguments()).getPostType();
        currentUser = FirebaseProvider.getAuth().getCurrentUser();
        firestore = FirebaseProvider.getFirestore();
        // Kept in a field so the toolbar, the chips and the static helpers all navigate with the
        // same controller.
        navController = Navigation.findNavController(view);
        progressBar = view.findViewById(R.id.progressBar_location_summary);
        toolbar = view.findViewById(R.id.toolbar_location_selection_summary);
        recentContainer = view.findViewById(R.id.linearLayoutCompat_businessman_good_location_recent_trend);
        nearByContainer = view.findViewById(R.id.linearLayoutCompat_businessman_nearBy_location);
        recentTitle = view.findViewById(R.id.textView_recent_good_location_title);
        recentRecyclerView = view.findViewById(R.id.recycler_view_recent_good_location);
        nearByTitle = view.findViewById(R.id.textView_nearBy_location_title);
        nearByRecyclerView = view.findViewById(R.id.recycler_view_nearBy_location);
        stateTitle = view.findViewById(R.id.textView_location_state_title);
        ChipGroup chipGroup = view.findViewById(R.id.chip_group_record_filters);
        andhraPradeshChip = view.findViewById(R.id.chip_andhra_pradesh);
        andamanNicobarChip = view.findViewById(R.id.chip_andaman_nicobar);
        arunachalPradeshChip = view.findViewById(R.id.chip_arunachal_pradesh);
        assamChip = view.findViewById(R.id.chip_assam);
        biharChip = view.findViewById(R.id.chip_bihar);
        chandigarhChip = view.findViewById(R.id.chip_chandigarh);
        chhattisgarhChip = view.findViewById(R.id.chip_chhattisgarh);
        delhiChip = view.findViewById(R.id.chip_delhi);
        goaChip = view.findViewById(R.id.chip_goa);
        gujaratChip = view.findViewById(R.id.chip_gujarat);
        haryanaChip = view.findViewById(R.id.chip_haryana);
        himachalPradeshChip = view.findViewById(R.id.chip_himachal_pradesh);
        jammuKashmirChip = view.findViewById(R.id.chip_jammu_kashmir);
        jharkhandChip = view.findViewById(R.id.chip_jharkhand);
        karnatakaChip = view.findViewById(R.id.chip_karnataka);
        keralaChip = view.findViewById(R.id.chip_kerala);
        madhyaPradeshChip = view.findViewById(R.id.chip_madhya_pradesh);
        maharashtraChip = view.findViewById(R.id.chip_maharashtra);
        manipurChip = view.findViewById(R.id.chip_manipur);
        meghalayaChip = view.findViewById(R.id.chip_meghalaya);
        mizoramChip = view.findViewById(R.id.chip_mizoram);
        nagalandChip = view.findViewById(R.id.chip_nagaland);
        odishaChip = view.findViewById(R.id.chip_odisha);
        punjabChip = view.findViewById(R.id.chip_punjab);
        rajasthanChip = view.findViewById(R.id.chip_rajasthan);
        sikkimChip = view.findViewById(R.id.chip_sikkim);
        tamilNaduChip = view.findViewById(R.id.chip_tamilnadu);
        telanganaChip = view.findViewById(R.id.chip_telangana);
        tripuraChip = view.findViewById(R.id.chip_tripura);
        uttarPradeshChip = view.findViewById(R.id.chip_uttarpradesh);
        uttarakhandChip = view.findViewById(R.id.chip_uttarakhand);
        westBengalChip = view.findViewById(R.id.chip_westbengal);
        // Example: screenMode 2 gives the marketplace title with the select-location subtitle. Any
        // mode other than 1 or 2 uses the select-location text as the title and sets no subtitle.
        if (screenMode == 1) {
            toolbar.setTitle(context.getResources().getString(R.string.spot_market));
            String subTitle = context.getResources().getString(R.string.toolbar_title_select_trade_location);
            toolbar.setSubtitle(subTitle);
        }
        else if (screenMode==2)
        {
            toolbar.setTitle(context.getResources().getString(R.string.marketplace));
            String subTitle = context.getResources().getString(R.string.toolbar_title_select_trade_location);
            toolbar.setSubtitle(subTitle);
        }
        else
        {
            String subTitle = context.getResources().getString(R.string.toolbar_title_select_trade_location);
            toolbar.setTitle(subTitle);
        }


        String productNameTranslated="";
        if (catalogueItem.getCatalogueItemMapTranslated()!=null)
        {
            Map<String, String> productName = catalogueItem.getCatalogueItemMapTranslated().get("goodsName");
            if (productName != null)
            {
                productNameTranslated = productName.get(lang);
            }
        }


        // Section titles and chip labels use the localized context, not getContext(), so they
        // match the language chosen above.
        recentTitle.setText(context.getResources().getString(R.string.recent_commodity_location));
        nearByTitle.setText(context.getResources().getString(R.string.near_by_location));
        stateTitle.setText(context.getResources().getString(R.string.select_state));
        // Each chip is labelled through TextUtils2.setChipLabel with the localized context and its
        // own string resource.
        TextUtils2.setChipLabel(context,R.string.andhraPradesh,andhraPradeshChip);
        TextUtils2.setChipLabel(context,R.string.andamanNicobar,andamanNicobarChip);
        TextUtils2.setChipLabel(context,R.string.arunachalPradesh,arunachalPradeshChip);
        TextUtils2.setChipLabel(context,R.string.assam,assamChip);
        TextUtils2.setChipLabel(context,R.string.bihar,biharChip);
        TextUtils2.setChipLabel(context,R.string.chandigarh,chandigarhChip);
        TextUtils2.setChipLabel(context,R.string.chhattisgarh,chhattisgarhChip);
        TextUtils2.setChipLabel(context,R.string.delhi,delhiChip);
        TextUtils2.setChipLabel(context,R.string.goa,goaChip);
        TextUtils2.setChipLabel(context,R.string.gujarat,gujaratChip);
        TextUtils2.setChipLabel(context,R.string.haryana,haryanaChip);
        TextUtils2.setChipLabel(context,R.string.himachalPradesh,himachalPradeshChip);
        TextUtils2.setChipLabel(context,R.string.jammuKashmir,jammuKashmirChip);
        TextUtils2.setChipLabel(context,R.string.jharkhand,jharkhandChip);
        TextUtils2.setChipLabel(context,R.string.karnataka,karnatakaChip);
        TextUtils2.setChipLabel(context,R.string.kerala,keralaChip);
        TextUtils2.setChipLabel(context,R.string.madhyaPradesh,madhyaPradeshChip);
        TextUtils2.setChipLabel(context,R.string.maharashtra,maharashtraChip);
        TextUtils2.setChipLabel(context,R.string.manipur,manipurChip);
        TextUtils2.setChipLabel(context,R.string.meghalaya,meghalayaChip);
        TextUtils2.setChipLabel(context,R.string.mizoram,mizoramChip);
        TextUtils2.setChipLabel(context,R.string.nagaland,nagalandChip);
        TextUtils2.setChipLabel(context,R.string.odisha,odishaChip);
        TextUtils2.setChipLabel(context,R.string.punjab,punjabChip);
        TextUtils2.setChipLabel(context,R.string.rajasthan,rajasthanChip);
        TextUtils2.setChipLabel(context,R.string.sikkim,sikkimChip);
        TextUtils2.setChipLabel(context,R.string.tamilNadu,tamilNaduChip);
        TextUtils2.setChipLabel(context,R.string.telangana,telanganaChip);
        TextUtils2.setChipLabel(context,R.string.tripura,tripuraChip);
        TextUtils2.setChipLabel(context,R.string.uttarPradesh,uttarPradeshChip);
        TextUtils2.setChipLabel(context,R.string.uttarakhand,uttarakhandChip);
        TextUtils2.setChipLabel(context,R.string.westBengal,westBengalChip);

        // The navigation-up click acts only while this fragment is the current destination. A tap
        // that arrives after navigation has already moved on therefore cannot pop some other
        // screen.
        toolbar.setNavigationOnClickListener(v -> {
            if (navController != null)
                if (navController.getCurrentDestination() != null)
                    if (navController.getCurrentDestination().getId() == R.id.locationSummaryFragment) {
                        navController.navigateUp();
                    }
        });
        // The search action exists only in screenMode 1. It passes this fragment's own argument
        // bundle to the search screen unchanged.
        if (screenMode == 1) {
            toolbar.inflateMenu(R.menu.search_option);
            toolbar.setOnMenuItemClickListener(item -> {
                navController.navigate(R.id.action_locationSummaryFragment_to_locationSearchFragment, getArguments(), null);
                return true;
            });
        }
        // Chip listeners and both location lists are set up only for a signed-in user, because the
        // Firestore path below needs the user's uid. With no user, the chips show labels but do
        // nothing on click.
        if (currentUser != null) {
            // A checkable chip updates its checked state before the click listener runs, so
            // isChecked() is true only when this tap selected the chip. A tap that unchecks it
            // navigates nowhere.
            andhraPradeshChip.setOnClickListener(v -> {
                if (andhraPradeshChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-AP");
                }
            });
            andamanNicobarChip.setOnClickListener(v -> {
                if (andamanNicobarChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-AN");
                }
            });
            arunachalPradeshChip.setOnClickListener(v -> {
                if (arunachalPradeshChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-AR");
                }
            });
            assamChip.setOnClickListener(v -> {
                if (assamChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-AS");
                }
            });
            biharChip.setOnClickListener(v -> {
                if (biharChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-BR");
                }
            });
            chandigarhChip.setOnClickListener(v -> {
                if (chandigarhChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-CH");
                }
            });
            chhattisgarhChip.setOnClickListener(v -> {
                if (chhattisgarhChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-CT");
                }
            });
            delhiChip.setOnClickListener(v -> {
                if (delhiChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-DL");
                }
            });
            goaChip.setOnClickListener(v -> {
                if (goaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-GA");
                }
            });
            gujaratChip.setOnClickListener(v -> {
                if (gujaratChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-GJ");
                }
            });
            haryanaChip.setOnClickListener(v -> {
                if (haryanaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-HR");
                }
            });
            himachalPradeshChip.setOnClickListener(v -> {
                if (himachalPradeshChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-HP");
                }
            });
            jammuKashmirChip.setOnClickListener(v -> {
                if (jammuKashmirChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-JK");
                }
            });
            jharkhandChip.setOnClickListener(v -> {
                if (jharkhandChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-JH");
                }
            });
            karnatakaChip.setOnClickListener(v -> {
                if (karnatakaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-KA");
                }
            });
            keralaChip.setOnClickListener(v -> {
                if (keralaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-KL");
                }
            });
            madhyaPradeshChip.setOnClickListener(v -> {
                if (madhyaPradeshChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-MP");
                }
            });
            maharashtraChip.setOnClickListener(v -> {
                if (maharashtraChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-MH");
                }
            });
            manipurChip.setOnClickListener(v -> {
                if (manipurChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-MN");
                }
            });
            meghalayaChip.setOnClickListener(v -> {
                if (meghalayaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-ML");
                }
            });
            mizoramChip.setOnClickListener(v -> {
                if (mizoramChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-MZ");
                }
            });
            nagalandChip.setOnClickListener(v -> {
                if (nagalandChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-NL");
                }
            });
            odishaChip.setOnClickListener(v -> {
                if (odishaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-OR");
                }
            });
            punjabChip.setOnClickListener(v -> {
                if (punjabChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-PB");
                }
            });
            rajasthanChip.setOnClickListener(v -> {
                if (rajasthanChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-RJ");
                }
            });
            sikkimChip.setOnClickListener(v -> {
                if (sikkimChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-SK");
                }
            });
            tamilNaduChip.setOnClickListener(v -> {
                if (tamilNaduChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-TN");
                }
            });
            telanganaChip.setOnClickListener(v -> {
                if (telanganaChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-TG");
                }
            });
            tripuraChip.setOnClickListener(v -> {
                if (tripuraChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-TR");
                }
            });
            uttarPradeshChip.setOnClickListener(v -> {
                if (uttarPradeshChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-UP");
                }
            });
            uttarakhandChip.setOnClickListener(v -> {
                if (uttarakhandChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-UT");
                }
            });
            westBengalChip.setOnClickListener(v -> {
                if (westBengalChip.isChecked()) {
                    navigateToState(this, tradeId, catalogueItem, "IN-WB");
                }
            });

            // The closure object supplies the generic Type that SharedPrefsUtils needs to rebuild
            // the stored Queue. The entry is read from the "goodsLocationsViewed" store under this
            // item's goods code.
            Type productViewedPoints = new LocationSummaryFragmentClosure35().getType();
            Queue recentLocations = (Queue) SharedPrefsUtils.getPrefObject(requireContext(),
                    "goodsLocationsViewed", catalogueItem.getGoodsCd(), productViewedPoints);
            // A non-empty cached queue fills the recent list at once, with no network call. A null
            // or empty queue falls through to the Firestore query.
            if (recentLocations != null && recentLocations.size() > 0) {
                // The queue is copied into a list for the adapter, keeping the queue's iteration
                // order.
                ArrayList arrayList = new ArrayList<>(recentLocations);
                RecentLocationAdapter adapter = new RecentLocationAdapter(arrayList, lang);
                adapter.listener = new TrendingBidLocationListener(this);
                recentRecyclerView.setAdapter(adapter);
                // Four columns, so the four entries the Firestore query can return fit on a single
                // row.
                recentRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                // Removing the item animator means items appear without change animations.
                recentRecyclerView.setItemAnimator(null);
                // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter
                // actually has items.
                adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                recentContainer.setVisibility(View.VISIBLE);
            } else {
                // The progress bar is shown before the asynchronous query starts.
                // RecentTradeLocationsListener gets the fragment so it can use the fragment's
                // fields when the result arrives.
                progressBar.setVisibility(View.VISIBLE);
                // Reads the businessmen/{uid}/recentViewedGoods/{goodsCd}/trendingBids
                // subcollection, newest lastViewedTimeStamp first, at most four documents.
                // Source.DEFAULT tries the server and falls back to Firestore's local cache if the
                // server cannot be reached.
                firestore.collection("businessmen")
                        .document(currentUser.getUid())
                        .collection("recentViewedGoods")
                        .document(catalogueItem.getGoodsCd())
                        .collection("trendingBids")
                        .orderBy("lastViewedTimeStamp", Query.Direction.DESCENDING)
                        .limit(4L)
                        .get(Source.DEFAULT)
                        .addOnCompleteListener(new RecentTradeLocationsListener(this));
            }
            // The nearby section appears only when the stored location has both a non-empty
            // nearest-locations map and a non-empty detail map. Otherwise its container keeps the
            // visibility set in the layout.
            BusinessManLocation pastNearestLocation = (BusinessManLocation) SharedPrefsUtils.getBusinessManLocation(getContext(), BusinessManLocation.class);
            if (pastNearestLocation != null
                    && pastNearestLocation.getNearestLocs() != null
                    && pastNearestLocation.getNearestLocs().size() > 0
                    && pastNearestLocation.getNearestDetailLocs() != null
                    && pastNearestLocation.getNearestDetailLocs().size() > 0)
            {
                // Keys follow the order of the map that MapSorter.sortByValue returns, so the
                // first ten shown depend on that sort order.
                Map<String, Double> sortedNearestLocs = MapSorter.sortByValue(pastNearestLocation.getNearestLocs());
                Set<String> nearBySetKeys = sortedNearestLocs.keySet();
                nearestLocationKeys = new ArrayList<>(nearBySetKeys);
                displayedLocationKeys = new ArrayList<>();
                // at most ten nearby locations are shown
                int nearByLocationLooper = 10;
                // Example: 15 sorted keys give a limit of 10, so keys 0 to 9 are shown. With 3
                // keys, all 3 are shown.
                int limit = nearestLocationKeys.size() < 10
                        ? nearestLocationKeys.size()
                        : 10;
                for (int i = 0; i < limit; i++) {
                    String locKey = nearestLocationKeys.get(i);
                    displayedLocationKeys.add(locKey);
                }
                ArrayList<Location> nearBySetKeyValues = new ArrayList<>();
                // The loop count equals the number of displayed keys: ten when ten were taken,
                // otherwise that smaller size.
                if (displayedLocationKeys.size() < 10) {
                    nearByLocationLooper = displayedLocationKeys.size();
                }
                // Each displayed key is looked up in the detail map, and keys with no detail entry
                // are skipped. Example: 12 keys with one of the first ten missing its detail gives
                // 10 displayed keys but only 9 adapter items.
                for (int i = 0; i < nearByLocationLooper; i++) {
                    Location nearbyLocation = pastNearestLocation.getNearestDetailLocs().get(displayedLocationKeys.get(i));
                    if (nearbyLocation != null) {
                        nearBySetKeyValues.add(nearbyLocation);
                    }
                }
                // LocationSummaryFragmentListener gets the fragment, so a tap on a nearby item can
                // use this fragment's navigation state.
                NearbyLocationAdapter adapter = new NearbyLocationAdapter(nearBySetKeyValues, lang);
                adapter.listener = new LocationSummaryFragmentListener(this);
                nearByRecyclerView.setAdapter(adapter);
                nearByRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
                nearByRecyclerView.setItemAnimator(null);
                adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                nearByContainer.setVisibility(View.VISIBLE);
           }
        }
    }
    /**
     * Opens the state-level location screen for a chip's code string. Like the other two helpers,
     * it navigates only while this fragment is the current destination, which stops a double tap
     * from navigating twice. The catalogue item is turned back into JSON so it can travel as a
     * string argument together with screenMode and variantIndex.
     */
    public static void navigateToState(LocationSummaryFragment locationSummaryFragment, String tradeId, CatalogueItem catalogueItem, String state)
    {
        NavController navController = locationSummaryFragment.navController;

        if (navController != null)
            if (navController.getCurrentDestination() != null)
                if (navController.getCurrentDestination().getId() == R.id.locationSummaryFragment)
                {
                    String catalogueJsonString = new Gson().toJson(catalogueItem);
                    navController.navigate(new LocationFragmentArgs2(tradeId, catalogueJsonString, state,
                            locationSummaryFragment.screenMode, locationSummaryFragment.variantIndex));
                }
    }
    /**
     * Opens the destination behind NorsaTraV2Args with the trade id, the catalogue item JSON and
     * the chosen location JSON. Neither screenMode nor variantIndex is forwarded here.
     */
    public static void navigateToRecentLocation(LocationSummaryFragment locationSummaryFragment, Location location)
    {
        NavController navController = locationSummaryFragment.navController;
        if (navController != null)
            if (navController.getCurrentDestination() != null)
                if (navController.getCurrentDestination().getId() == R.id.locationSummaryFragment)
                {
                    String tradeId = locationSummaryFragment.tradeId;
                    String catalogueItemAsString = new Gson().toJson(locationSummaryFragment.catalogueItem);
                    String locationAsString = new Gson().toJson(location);
                    navController.navigate(new NorsaTraV2Args(tradeId, catalogueItemAsString, locationAsString));
                }
    }
    /**
     * Opens the destination behind NewPostFragmentArgs with the trade id, the catalogue item JSON,
     * the nearby location JSON and variantIndex; screenMode is not forwarded.
     */
    public static void navigateToNearbyLocation(LocationSummaryFragment locationSummaryFragment, Location nearbyLocation) {
        NavController navController = locationSummaryFragment.navController;
        if (navController != null)
            if (navController.getCurrentDestination() != null)
                if (navController.getCurrentDestination().getId() == R.id.locationSummaryFragment)
                {
                    String tradeId = locationSummaryFragment.tradeId;
                    String catalogueItemAsString = new Gson().toJson(locationSummaryFragment.catalogueItem);
                    String locationAsString = new Gson().toJson(nearbyLocation);
                    navController.navigate(new NewPostFragmentArgs(tradeId,
                            catalogueItemAsString, locationAsString, locationSummaryFragment.variantIndex));
                }
    }
}
