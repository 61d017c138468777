/*
 * Lets the user pick a trade location for a catalogue item: state chips choose a state, that
 * state's locations are listed, and tapping one records it and moves on to the next screen.
 * onViewCreated loads the navigation arguments, stored language and user into fields, binds the
 * chips and, for a signed-in user, checks the starting chip and fills the list. Chip clicks and
 * onResume both go through selectState, which checks the chip, calls loadLocations (a
 * SharedPreferences cache, else a bundled JSON asset) and installs a fresh adapter whose listener
 * writes Firestore records and navigates by tradeMode. These paths read fields that onViewCreated
 * sets, so it must run first.
 */
package com.drabevel.ganeshmandi.location;

import common.TextUtils2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.RecentViewedGood;
import com.drabevel.ganeshmandi.model.TrendingBid;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.SharedPrefsUtils;

import app.location.adapter.LocationAdapter;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.google.firebase.firestore.SetOptions;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Holds all screen state in public fields so the anonymous listeners and the static navigation
 * helpers below can read it; everything except the lifecycle overrides depends on onViewCreated
 * having filled these fields.
 */
public class LocationFragment extends Fragment {

    /**
     * Context built from languageCode; every chip label, toolbar title and state title is read
     * through it instead of the fragment's own resources.
     */
    public Context localizedContext;
    /**
     * Key used to pick a translation out of the items' translation maps, both for sorting areas
     * and for the adapter; falls back to "en" when nothing is stored.
     */
    public String languageCode;
    public ProgressBar progressBar;
    public MaterialTextView stateNameTitle;
    public RecyclerView locationRecycler;
    /**
     * One chip per state or territory. The mapping from chip to a code such as "IN-KA" is written
     * out three times, in the click listeners, in onResume and in checkStateChip, and the code
     * also names the asset file, so adding or renaming a state means changing all of them
     * together.
     */
    public Chip andhraPradeshChip;
    public Chip andamanNicobarChip;
    public Chip arunachalPradeshChip;
    public Chip assamChip;
    public Chip biharChip;
    public Chip chandigarhChip;
    public Chip chhattisgarhChip;
    public Chip delhiChip;
    public Chip goaChip;
    public Chip gujaratChip;
    public Chip haryanaChip;
    public Chip himachalPradeshChip;
    public Chip jammuKashmirChip;
    public Chip jharkhandChip;
    public Chip karnatakaChip;
    public Chip keralaChip;
    public Chip madhyaPradeshChip;
    public Chip maharashtraChip;
    public Chip manipurChip;
    public Chip meghalayaChip;
    public Chip mizoramChip;
    public Chip nagalandChip;
    public Chip odishaChip;
    public Chip punjabChip;
    public Chip rajasthanChip;
    public Chip sikkimChip;
    public Chip tamilNaduChip;
    public Chip telanganaChip;
    public Chip tripuraChip;
    public Chip uttarPradeshChip;
    public Chip uttarakhandChip;
    public Chip westBengalChip;
    /**
     * Found from the fragment's view; the toolbar's back action and both navigation helpers act
     * only while its current destination is this fragment.
     */
    public NavController navController;
    /**
     * Catalogue item id from the navigation arguments, forwarded unchanged as the first argument
     * of both outgoing directions.
     */
    public String sourceKey;
    /**
     * Item decoded from the JSON string argument; its goods code keys the Firestore writes and it
     * is serialized back to JSON for the next screen.
     */
    public CatalogueItem catalogueItem;
    /**
     * Signed-in user captured once in onViewCreated; it decides whether the initial list is loaded
     * and supplies the uid stored in each TrendingBid.
     */
    public FirebaseUser session;
    public FirebaseFirestore firestore;
    /**
     * Chooses both the toolbar title and where a selected location leads: 1 opens the spot market
     * screen, 2 the new post screen; any other value uses neither title, and a selection then
     * records data without navigating.
     */
    public int tradeMode;
    /**
     * Post type from the arguments; only the marketplace direction carries it onward.
     */
    public int originType;
    /**
     * Replaced with a new instance on each state load, so the listener and state held by the
     * previous adapter are discarded.
     */
    public LocationAdapter locationAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    /**
     * Only inflates the layout; view lookups, listeners and the first load all happen in
     * onViewCreated.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    /**
     * Wires the screen in a fixed order: language and localized context first, because chip labels
     * and titles need them; then the arguments and Firebase handles; then views, toolbar and chip
     * listeners; last the initial list, which needs all of the above. For example, with stored
     * language "hi", stateCd "IN-MH" and a signed-in user, the Maharashtra chip is checked, the
     * title is read through the context built for "hi", and the list is loaded for "IN-MH".
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing key and a stored empty value are treated alike and fall back to "en", so
        // languageCode is not empty past this point.
        languageCode = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (languageCode.equals("")) {
            languageCode = "en";
        }
        // Built once per view; a language preference changed while this screen is shown has no
        // effect until onViewCreated runs again.
        localizedContext = LocaleUtil.getLocalizedContext(getContext(), languageCode);
        // Each getter re-reads the same arguments bundle; the catalogue item arrives as a JSON
        // string and is decoded with Gson into a CatalogueItem.
        sourceKey = LocationFragmentArgs.fromBundle(getArguments()).getCatalogueItemId();
        Gson catalogueItemGsonGoodToBeUpdated = new Gson();
        String updatedGoodJsonString = LocationFragmentArgs.fromBundle(getArguments()).getCatalogueItem();
        catalogueItem = catalogueItemGsonGoodToBeUpdated.fromJson(updatedGoodJsonString, CatalogueItem.class);
        // Starting state code, for example "IN-KA"; it is used only when a user is signed in.
        String stateCd = LocationFragmentArgs.fromBundle(getArguments()).getStateCd();
        // Service type becomes tradeMode and post type becomes originType; they steer the toolbar
        // and the navigation after a selection.
        tradeMode = LocationFragmentArgs.fromBundle(getArguments()).getServiceType();
        originType = LocationFragmentArgs.fromBundle(getArguments()).getPostType();
        // Read once; a sign-in or sign-out while the screen is open does not update this field.
        session = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();
        navController = Navigation.findController(view);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_location);
        stateNameTitle = view.findViewById(R.id.textView_state_name_title);
        ChipGroup recordFilters = view.findViewById(R.id.chip_group_record_filters);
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
        locationRecycler = view.findViewById(R.id.recycler_view_location);
        progressBar = view.findViewById(R.id.progressBar_location);
        // Chip labels are resolved through localizedContext, so they follow the stored language
        // code.
        TextUtils2.setLocalizedText(localizedContext, R.string.andhraPradesh, andhraPradeshChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.andamanNicobar, andamanNicobarChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.arunachalPradesh, arunachalPradeshChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.assam, assamChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.bihar, biharChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.chandigarh, chandigarhChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.chhattisgarh, chhattisgarhChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.delhi, delhiChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.goa, goaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.gujarat, gujaratChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.haryana, haryanaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.himachalPradesh, himachalPradeshChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.jammuKashmir, jammuKashmirChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.jharkhand, jharkhandChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.karnataka, karnatakaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.kerala, keralaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.madhyaPradesh, madhyaPradeshChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.maharashtra, maharashtraChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.manipur, manipurChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.meghalaya, meghalayaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.mizoram, mizoramChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.nagaland, nagalandChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.odisha, odishaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.punjab, punjabChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.rajasthan, rajasthanChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.sikkim, sikkimChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.tamilNadu, tamilNaduChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.telangana, telanganaChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.tripura, tripuraChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.uttarPradesh, uttarPradeshChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.uttarakhand, uttarakhandChip);
        TextUtils2.setLocalizedText(localizedContext, R.string.westBengal, westBengalChip);
        // The two known modes share the same subtitle resource; only the main title differs
        // between spot market (1) and marketplace (2).
        if (tradeMode == 1) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.spot_market));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_trade_location));
        } else if (tradeMode == 2) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.marketplace));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_trade_location));
        } else {
            w0_2.n(localizedContext, R.string.toolbar_title_select_trade_location, toolbar);
        }
        Map<String, Map<String, String>> goodsNameTranslations = catalogueItem.getCatalogueItemMapTranslated();
        Map<String, String> translations = null;
        if (goodsNameTranslations != null) {
            translations = goodsNameTranslations.get("goodsName");
        }

        if (translations != null) {
            String goodsName = translations.get(languageCode);
        }
        // Navigates up only while this fragment is the current destination, so a repeated tap
        // after leaving does nothing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (navController != null) {
                    if (navController.getCurrentDestination() != null) {
                        if (navController.getCurrentDestination().id == R.id.locationFragment) {
                            navController.navigateUp();
                        }
                    }
                }
            }
        });
        // Each chip listener follows the same pattern: a click that leaves the chip checked loads
        // that chip's state code through selectState; a click that unchecks it changes nothing, so
        // the list and title stay on the last state.
        andamanNicobarChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (andamanNicobarChip.isChecked()) {
                    selectState("IN-AN");
                }
            }
        });
        andhraPradeshChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (andhraPradeshChip.isChecked()) {
                    selectState("IN-AP");
                }
            }
        });
        arunachalPradeshChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (arunachalPradeshChip.isChecked()) {
                    selectState("IN-AR");
                }
            }
        });
        assamChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (assamChip.isChecked()) {
                    selectState("IN-AS");
                }
            }
        });
        biharChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (biharChip.isChecked()) {
                    selectState("IN-BR");
                }
            }
        });
        chandigarhChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chandigarhChip.isChecked()) {
                    selectState("IN-CH");
                }
            }
        });
        chhattisgarhChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chhattisgarhChip.isChecked()) {
                    selectState("IN-CT");
                }
            }
        });
        delhiChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delhiChip.isChecked()) {
                    selectState("IN-DL");
                }
            }
        });
        goaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (goaChip.isChecked()) {
                    selectState("IN-GA");
                }
            }
        });
        gujaratChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gujaratChip.isChecked()) {
                    selectState("IN-GJ");
                }
            }
        });
        haryanaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (haryanaChip.isChecked()) {
                    selectState("IN-HR");
                }
            }
        });
        himachalPradeshChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (himachalPradeshChip.isChecked()) {
                    selectState("IN-HP");
                }
            }
        });
        jammuKashmirChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jammuKashmirChip.isChecked()) {
                    selectState("IN-JK");
                }
            }
        });
        jharkhandChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jharkhandChip.isChecked()) {
                    selectState("IN-JH");
                }
            }
        });
        karnatakaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (karnatakaChip.isChecked()) {
                    selectState("IN-KA");
                }
            }
        });
        keralaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (keralaChip.isChecked()) {
                    selectState("IN-KL");
                }
            }
        });
        manipurChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (manipurChip.isChecked()) {
                    selectState("IN-MN");
                }
            }
        });
        mizoramChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mizoramChip.isChecked()) {
                    selectState("IN-MZ");
                }
            }
        });
        maharashtraChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maharashtraChip.isChecked()) {
                    selectState("IN-MH");
                }
            }
        });
        madhyaPradeshChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (madhyaPradeshChip.isChecked()) {
                    selectState("IN-MP");
                }
            }
        });
        meghalayaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (meghalayaChip.isChecked()) {
                    selectState("IN-ML");
                }
            }
        });
        nagalandChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nagalandChip.isChecked()) {
                    selectState("IN-NL");
                }
            }
        });
        odishaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (odishaChip.isChecked()) {
                    selectState("IN-OR");
                }
            }
        });
        punjabChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (punjabChip.isChecked()) {
                    selectState("IN-PB");
                }
            }
        });
        rajasthanChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rajasthanChip.isChecked()) {
                    selectState("IN-RJ");
                }
            }
        });
        sikkimChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (sikkimChip.isChecked()) {
                    selectState("IN-SK");
                }
            }
        });
        tamilNaduChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tamilNaduChip.isChecked()) {
                    selectState("IN-TN");
                }
            }
        });
        telanganaChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (telanganaChip.isChecked()) {
                    selectState("IN-TG");
                }
            }
        });
        tripuraChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tripuraChip.isChecked()) {
                    selectState("IN-TR");
                }
            }
        });
        uttarakhandChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uttarakhandChip.isChecked()) {
                    selectState("IN-UT");
                }
            }
        });
        uttarPradeshChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (uttarPradeshChip.isChecked()) {
                    selectState("IN-UP");
                }
            }
        });
        westBengalChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (westBengalChip.isChecked()) {
                    selectState("IN-WB");
                }
            }
        });
        // Without a signed-in user this block is skipped: nothing here checks a chip or fills the
        // list, and if no chip is checked onResume loads nothing either, so the list waits for a
        // chip tap.
        if (session != null) {
            String lang = languageCode;
            // Checking the chip first also sets the state title; setChecked does not trigger the
            // chips' click listeners, so this does not call selectState.
            checkStateChip(stateCd);
            // May return null when neither the cache nor the asset yields data; the result is
            // handed to the adapter as is.
            ArrayList<Location> locationList = loadLocations(stateCd);
            locationAdapter = new LocationAdapter(locationList, lang);
            locationRecycler.setAdapter(locationAdapter);
            // Removing the item animator stops change animations when items are updated.
            locationRecycler.setItemAnimator(null);
            // A new LinearLayoutManager gives a vertical list; the same setup is repeated in
            // selectState for every new adapter.
            locationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            // Lets RecyclerView restore a saved scroll position only once the adapter has items,
            // instead of losing it on an empty first pass.
            locationAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // This first adapter gets a TradeLocationSelectListener; selectState installs its own
            // inline listener instead, and onResume calls selectState whenever a chip is checked,
            // so after the first resume with a checked chip the inline listener is the one in use.
            locationAdapter.listener = new TradeLocationSelectListener(this);
        }
    }

    /**
     * Returns one state's locations sorted by their area name in languageCode, or null when
     * nothing could be read. It tries the cached list first and falls back to the asset named
     * after the state code, caching the parsed, sorted list for next time. Everything runs on the
     * calling thread, so the progress bar is shown and hidden within this one call.
     */
    public final ArrayList<Location> loadLocations(String stateCd) {
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<Location> locations = null;
        ArrayList<Location> locationList = null;
        // Use the cached list first; otherwise read the state's bundled JSON asset and cache it
        Type type1 = new LocationFragmentClosure36().getType();
        // Reads the object stored under the "tradeLocations" name and the state code, rebuilt with
        // the Type from LocationFragmentClosure36 and cast to a list of Location.
        locations = (ArrayList<Location>) SharedPrefsUtils.getPrefObject(requireContext(), "tradeLocations", stateCd, type1);
        // An empty cached list is treated like a missing one, so the asset is read again.
        if (locations != null && locations.size() > 0) {
            try {
                // Sorts by each location's "area" translation in languageCode with
                // String.compareTo, which compares UTF-16 code units: "Pune" comes before
                // "Satara", and a name starting upper case such as "Zirakpur" comes before one
                // starting lower case such as "agra".
                Collections.sort(locations, (location1, location2) -> {
                    Map<String, Map<String, String>> location1Map = location1.getLocMapTranslated();
                    Map<String, String> area1Map = location1Map.get("area");
                    String area1 = area1Map.get(languageCode);
                    Map<String, Map<String, String>> location2Map = location2.getLocMapTranslated();
                    Map<String, String> area2Map = location2Map.get("area");
                    String area2 = area2Map.get(languageCode);
                    return area1.compareTo(area2);
                });
            } catch (Exception e) {
                Log.e("LocationFragment", "getLocations1: " + e.getMessage());
            }
            progressBar.setVisibility(View.GONE);
            locationList = locations;
        } else {
            // Cache miss: the state's locations come from a JSON asset whose top level is an
            // object mapping keys to Location entries.
            Gson gson = new Gson();
            Type listType = new LocationFragmentClosure38().getType();
            String json = null;
            try {
                // The file is named after the state code, for example "IN-KA" opens "IN-KA.json"
                // from the app's assets.
                InputStream is = getActivity().getAssets().open(stateCd + ".json");
                int size = is.available();
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                // The bytes are decoded as UTF-8, so translated names in non-Latin scripts come
                // through intact.
                json = new String(buffer, StandardCharsets.UTF_8);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // The map's keys are dropped; only its values become the list, in the map's iteration
            // order until sorted.
            Map<String, Location> hashMap = gson.fromJson(json, listType);
            Collection<Location> values;
            if (hashMap != null) {
                values = hashMap.values();
                locations = new ArrayList<>(values);
                try {
                    Collections.sort(locations, (location1, location2) -> {
                        Map<String, Map<String, String>> location1Map = location1.getLocMapTranslated();
                        Map<String, String> area1Map = location1Map.get("area");
                        String area1 = area1Map.get(languageCode);
                        Map<String, Map<String, String>> location2Map = location2.getLocMapTranslated();
                        Map<String, String> area2Map = location2Map.get("area");
                        String area2 = area2Map.get(languageCode);
                        return area1.compareTo(area2);
                    });
                    // The list is cached only after the sort succeeds, since both steps share this
                    // try; if the sort throws, nothing is stored and the next call reads the asset
                    // again.
                    SharedPrefsUtils.putPrefObject(requireContext(), "tradeLocations", stateCd, locations);
                } catch (Exception e) {
                    Log.e("LocationFragment", "getLocations2: " + e.getMessage());
                }
                progressBar.setVisibility(View.GONE);
                locationList = locations;
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }
        return locationList;
    }

    /**
     * Shows one state: checks its chip and title, loads its sorted locations and swaps in a new
     * adapter. Called by the chip listeners and by onResume; it needs the views and
     * localizedContext set in onViewCreated.
     */
    public final void selectState(String stateCd) {
        checkStateChip(stateCd);
        ArrayList<Location> selectedLocationList = loadLocations(stateCd);
        // A new adapter per call, built with the current languageCode, replaces the old one
        // entirely.
        locationAdapter = new LocationAdapter(selectedLocationList, languageCode);
        locationRecycler.setAdapter(locationAdapter);
        locationRecycler.setItemAnimator(null);
        locationRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        locationAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        // Handles taps in the list; this replaces the listener the previous adapter had, including
        // the TradeLocationSelectListener set in onViewCreated.
        LocationAdapter.LocationListener adapterListener = new LocationAdapter.LocationListener() {
            @Override
            public void onPhotoClicked() {

            }

            @Override
            public void onLocationSelected(Location location) {
                // Does nothing unless both a location and the catalogue item are present.
                if (location != null && catalogueItem != null) {
                    // One TrendingBid pairs the goods code, the location's postal code and the
                    // user's uid; the same object is written to two places below.
                    TrendingBid trendingBid = new TrendingBid();
                    trendingBid.setGoodsCd(catalogueItem.getGoodsCd());
                    trendingBid.setPostalCd(location.getPostalCd());
                    trendingBid.setUid(session.getUid());
                    // Stores the bid at a document keyed by the postal code under a document keyed
                    // by the goods code. SetOptions.DEFAULT replaces any existing document rather
                    // than merging, and set returns a Task that nothing waits on, so navigation
                    // below starts before the write finishes.
                    androidx.activity.k_2.j(session, firestore.collection("businessmen"), "recentViewedGoods")
                            .document(catalogueItem.getGoodsCd())
                            .collection("trendingBids").document(location.getPostalCd()).set(trendingBid, SetOptions.DEFAULT);
                    // Writes the same bid again at a document keyed only by the postal code, so
                    // repeated selections of one location overwrite a single record there.
                    androidx.activity.k_2.j(session, firestore.collection("businessmen"), "recentViewedLocation")
                            .document(location.getPostalCd()).set(trendingBid, SetOptions.DEFAULT);
                    RecentViewedGood recentViewedGood = new RecentViewedGood();
                    recentViewedGood.setGoodsCd(catalogueItem.getGoodsCd());
                    // Records the good under the location's own document in the tradeLocations
                    // collection; the document id is the goods code, so each good appears at most
                    // once per location.
                    firestore.collection("tradeLocations").document(location.getPostalCd())
                            .collection("recentViewedGoods").document(catalogueItem.getGoodsCd())
                            .set(recentViewedGood, SetOptions.DEFAULT);
                    // Navigation depends on tradeMode; any other value leaves the user on this
                    // screen after the writes.
                    if (tradeMode == 1) {
                        openSpotMarketSelection(LocationFragment.this, location);
                    } else if (tradeMode == 2) {
                        openMarketplaceSelection(LocationFragment.this, location);
                    }
                    // Also records the pair through Location.addGoodRecentLocation, after
                    // navigation has been requested.
                    Location.addGoodRecentLocation(getContext(), catalogueItem, location);
                }
            }
        };
        locationAdapter.listener = adapterListener;
    }

    /**
     * Sends the item and the chosen location to the new post screen. Both objects travel as JSON
     * strings made by Gson, alongside sourceKey and originType. It is static and takes the
     * fragment explicitly, so it reads the same public fields the listener does.
     */
    public static void openMarketplaceSelection(LocationFragment fragment, Location location) {
        if (fragment.navController != null) {
            if (fragment.navController.getCurrentDestination() != null) {
                // Navigates only while this fragment is the current destination; navigating with
                // these directions from another destination would throw, so a repeated tap after
                // navigation already happened is ignored.
                if (fragment.navController.getCurrentDestination().id == R.id.locationFragment) {
                    final String hashKey = fragment.sourceKey;
                    final String dataParcelId = new Gson().toJson(fragment.catalogueItem);
                    final String locationParcelId = new Gson().toJson(location);
                    final int postType = fragment.originType;
                    LocationToNewPostDirections directionsToNewPostFragment = new LocationToNewPostDirections(hashKey, dataParcelId, locationParcelId, postType);
                    fragment.navController.navigate(directionsToNewPostFragment);
                }
            }
        }
    }

    /**
     * Same as openMarketplaceSelection but for the spot market screen, which takes only the item
     * id and the two JSON strings, without originType.
     */
    public static void openSpotMarketSelection(LocationFragment fragment, Location location) {
        if (fragment.navController != null) {
            if (fragment.navController.getCurrentDestination() != null) {
                if (fragment.navController.getCurrentDestination().id == R.id.locationFragment) {
                    final String hashKey = fragment.sourceKey;
                    final String dataParcelId = new Gson().toJson(fragment.catalogueItem);
                    final String locationParcelId = new Gson().toJson(location);
                    LocationToNorsaTraV2Directions directionsToNorsaTraV2Fragment = new LocationToNorsaTraV2Directions(hashKey, dataParcelId, locationParcelId);
                    fragment.navController.navigate(directionsToNorsaTraV2Fragment);
                }
            }
        }
    }

    /**
     * Reloads the state whose chip is checked each time the fragment resumes, rebuilding the list
     * and adapter. If no chip is checked it only calls super.onResume.
     */
    @Override
    public final void onResume() {
        String stateCd = "";
        // Chips are tested in a fixed order and the first checked one wins; for example with Assam
        // and Bihar both checked, "IN-AS" is loaded.
        if (andamanNicobarChip.isChecked()) {
            stateCd = "IN-AN";
        } else if (andhraPradeshChip.isChecked()) {
            stateCd = "IN-AP";
        } else if (arunachalPradeshChip.isChecked()) {
            stateCd = "IN-AR";
        } else if (assamChip.isChecked()) {
            stateCd = "IN-AS";
        } else if (biharChip.isChecked()) {
            stateCd = "IN-BR";
        } else if (chandigarhChip.isChecked()) {
            stateCd = "IN-CH";
        } else if (chhattisgarhChip.isChecked()) {
            stateCd = "IN-CT";
        } else if (delhiChip.isChecked()) {
            stateCd = "IN-DL";
        } else if (goaChip.isChecked()) {
            stateCd = "IN-GA";
        } else if (gujaratChip.isChecked()) {
            stateCd = "IN-GJ";
        } else if (haryanaChip.isChecked()) {
            stateCd = "IN-HR";
        } else if (himachalPradeshChip.isChecked()) {
            stateCd = "IN-HP";
        } else if (jammuKashmirChip.isChecked()) {
            stateCd = "IN-JK";
        } else if (jharkhandChip.isChecked()) {
            stateCd = "IN-JH";
        } else if (karnatakaChip.isChecked()) {
            stateCd = "IN-KA";
        } else if (keralaChip.isChecked()) {
            stateCd = "IN-KL";
        } else if (madhyaPradeshChip.isChecked()) {
            stateCd = "IN-MP";
        } else if (manipurChip.isChecked()) {
            stateCd = "IN-MN";
        } else if (maharashtraChip.isChecked()) {
            stateCd = "IN-MH";
        } else if (meghalayaChip.isChecked()) {
            stateCd = "IN-ML";
        } else if (mizoramChip.isChecked()) {
            stateCd = "IN-MZ";
        } else if (nagalandChip.isChecked()) {
            stateCd = "IN-NL";
        } else if (odishaChip.isChecked()) {
            stateCd = "IN-OR";
        } else if (punjabChip.isChecked()) {
            stateCd = "IN-PB";
        } else if (rajasthanChip.isChecked()) {
            stateCd = "IN-RJ";
        } else if (sikkimChip.isChecked()) {
            stateCd = "IN-SK";
        } else if (tamilNaduChip.isChecked()) {
            stateCd = "IN-TN";
        } else if (telanganaChip.isChecked()) {
            stateCd = "IN-TG";
        } else if (tripuraChip.isChecked()) {
            stateCd = "IN-TR";
        } else if (uttarakhandChip.isChecked()) {
            stateCd = "IN-UT";
        } else if (uttarPradeshChip.isChecked()) {
            stateCd = "IN-UP";
        } else if (westBengalChip.isChecked()) {
            stateCd = "IN-WB";
        } else {
            // No checked chip means nothing to reload; super.onResume is still reached on both
            // paths, here early and after selectState otherwise.
            super.onResume();
            return;
        }
        selectState(stateCd);
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Checks the chip for a state code and shows that state's localized name in the title. It
     * never unchecks other chips itself, and setChecked does not fire click listeners, so
     * selectState is not re-entered. A code that matches no case changes nothing.
     */
    public final void checkStateChip(String stateCd) {
        // A Java switch on a String throws NullPointerException for null, so callers must pass a
        // non-null code; each case compares the whole string exactly, so "in-ka" or "IN-KA "
        // matches nothing.
        switch (stateCd) {
            // For example "IN-AP" checks the Andhra Pradesh chip and sets the title from
            // R.string.andhraPradesh read through localizedContext.
            case "IN-AP":
                andhraPradeshChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.andhraPradesh));
                break;
            case "IN-AN":
                andamanNicobarChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.andamanNicobar));
                break;
            case "IN-AR":
                arunachalPradeshChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.arunachalPradesh));
                break;
            case "IN-AS":
                assamChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.assam));
                break;
            case "IN-BR":
                biharChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.bihar));
                break;
            case "IN-CH":
                chandigarhChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.chandigarh));
                break;
            case "IN-CT":
                chhattisgarhChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.chhattisgarh));
                break;
            case "IN-DL":
                delhiChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.delhi));
                break;
            case "IN-GA":
                goaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.goa));
                break;
            case "IN-GJ":
                gujaratChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.gujarat));
                break;
            case "IN-HR":
                haryanaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.haryana));
                break;
            case "IN-HP":
                himachalPradeshChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.himachalPradesh));
                break;
            case "IN-JK":
                jammuKashmirChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.jammuKashmir));
                break;
            case "IN-JH":
                jharkhandChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.jharkhand));
                break;
            case "IN-KA":
                karnatakaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.karnataka));
                break;
            case "IN-KL":
                keralaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.kerala));
                break;
            case "IN-MP":
                madhyaPradeshChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.madhyaPradesh));
                break;
            case "IN-MN":
                manipurChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.manipur));
                break;
            case "IN-MH":
                maharashtraChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.maharashtra));
                break;
            case "IN-ML":
                meghalayaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.meghalaya));
                break;
            case "IN-MZ":
                mizoramChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.mizoram));
                break;
            case "IN-NL":
                nagalandChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.nagaland));
                break;
            case "IN-OR":
                odishaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.odisha));
                break;
            case "IN-PB":
                punjabChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.punjab));
                break;
            case "IN-RJ":
                rajasthanChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.rajasthan));
                break;
            case "IN-SK":
                sikkimChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.sikkim));
                break;
            case "IN-TG":
                telanganaChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.telangana));
                break;
            case "IN-TN":
                tamilNaduChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.tamilNadu));
                break;
            case "IN-TR":
                tripuraChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.tripura));
                break;
            case "IN-UT":
                uttarakhandChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.uttarakhand));
                break;
            case "IN-UP":
                uttarPradeshChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.uttarPradesh));
                break;
            case "IN-WB":
                westBengalChip.setChecked(true);
                stateNameTitle.setText(localizedContext.getResources().getString(R.string.westBengal));
        }
    }
}
