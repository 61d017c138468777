/*
 * Shows the catalogue goods of one commodity category as a live three-column grid and lets the
 * user switch category with nine chips. onViewCreated reads the stored language, the navigation
 * arguments and the Firebase handles, and labels the chips and toolbar through a localized
 * context. It then checks the chip named by the goodCategory argument and, when user is non-null,
 * builds the first GoodAdapter. Clicks that leave a chip checked, and each onResume with a checked
 * chip, go through loadGoods, which rebuilds the query for a category number and reuses that
 * adapter. The shared adapter starts listening when built, in onStart and in loadGoods, and stops
 * in onStop.
 */
package com.drabevel.ganeshmandi.catalogue;

import androidx.navigation.Navigation;

import common.TextUtils2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.w0_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import androidx.navigation.NavController;

import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;

import com.firebase.ui.firestore.ClassSnapshotParser;

import com.google.firebase.auth.FirebaseUser;

public class GoodFragment extends Fragment {
    /**
     * The nine category chips; their declaration order gives the category numbers 1 to 9 that
     * loadGoods and the goodCategory argument use, e.g. spicesChip is 5 and othersChip is 9.
     */
    public Chip vegetablesChip, fruitsChip, flowersChip, cerealsChip, spicesChip,
            oilSeedsChip, fishesChip, poultryChip, othersChip;
    /**
     * The one grid adapter. It stays null until onViewCreated builds it (non-null user and
     * category 1..9) or a first loadGoods does, which is why onStart and onStop test for null.
     */
    public GoodAdapter adapter;
    public FirebaseUser user;
    public FirebaseFirestore firestore;
    public RecyclerView recyclerView;
    public NavController navController;
    /**
     * Service type argument: 1 and 2 choose a fixed toolbar title, and any other value goes to
     * w0_2.n instead.
     */
    public int sourceType;
    public int pageIndex;
    public MaterialTextView categoryTitle;
    /**
     * Context for the stored language; labels are read through it rather than through the
     * fragment's own resources, so the text follows the stored preference.
     */
    public Context localizedContext;
    /**
     * Language code, never empty once onViewCreated has run because "en" replaces a blank value;
     * it is also handed to each GoodAdapter.
     */
    public String language;

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
        return inflater.inflate(R.layout.fragment_good, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences pref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = pref.getString("lang", "");
        // An absent key and a stored empty string both end up as "en".
        if (language.equals("")) {
            language = "en";
        }
        localizedContext = LocaleUtil.getLocalizedContext(getContext(), language);
        // Category from the navigation argument. A value of 0 or less leaves every chip unchecked
        // and builds no adapter, and onResume then finds nothing checked until a chip is clicked.
        final int[] category = {GoodFragmentArgs.fromBundle(getArguments()).getGoodCategory()};
        sourceType = GoodFragmentArgs.fromBundle(getArguments()).getServiceType();
        pageIndex = GoodFragmentArgs.fromBundle(getArguments()).getPostType();
        user = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        // Kept in a field because the toolbar's navigation listener reads it later.
        navController = Navigation.f(view);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_good);
        categoryTitle = view.findViewById(R.id.textView_commodity_category);
        vegetablesChip = view.findViewById(R.id.chip_vegetables);
        fruitsChip = view.findViewById(R.id.chip_fruits);
        flowersChip = view.findViewById(R.id.chip_flowers);
        cerealsChip = view.findViewById(R.id.chip_cereals);
        spicesChip = view.findViewById(R.id.chip_spices);
        oilSeedsChip = view.findViewById(R.id.chip_oilSeeds);
        fishesChip = view.findViewById(R.id.chip_fishes);
        poultryChip = view.findViewById(R.id.chip_poultry);
        othersChip = view.findViewById(R.id.chip_others);

        // Eight chips get their labels through TextUtils2.i and the others chip through a direct
        // setText; all of them read from localizedContext.
        TextUtils2.i(localizedContext, R.string.vegetables, vegetablesChip);
        TextUtils2.i(localizedContext, R.string.fruits, fruitsChip);
        TextUtils2.i(localizedContext, R.string.flowers, flowersChip);
        TextUtils2.i(localizedContext, R.string.cereals, cerealsChip);
        TextUtils2.i(localizedContext, R.string.spices, spicesChip);
        TextUtils2.i(localizedContext, R.string.oilSeeds, oilSeedsChip);
        TextUtils2.i(localizedContext, R.string.fishes, fishesChip);
        TextUtils2.i(localizedContext, R.string.poultry, poultryChip);
        othersChip.setText(localizedContext.getResources().getString(R.string.others));

        recyclerView = view.findViewById(R.id.recycler_view_good_search);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_good_search);

        // For example, 2 shows the marketplace label over the select-commodity subtitle.
        if (sourceType == 1) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.spot_market));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_commodity));
        } else if (sourceType == 2) {
            toolbar.setTitle(localizedContext.getResources().getString(R.string.marketplace));
            toolbar.setSubtitle(localizedContext.getResources().getString(R.string.toolbar_title_select_commodity));
        } else {
            w0_2.n(localizedContext, R.string.toolbar_title_select_commodity, toolbar);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nested checks keep the chained calls from failing on null; n() runs only
                // while the F of f() equals R.id.goodFragment.
                if (navController != null) {
                    if (navController.f() != null) {
                        if (navController.f().F == R.id.goodFragment) {
                            navController.n();
                        }
                    }
                }
            }
        });

        vegetablesChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each chip listener acts only when the click leaves the chip checked. It then
                // sets the title and reloads with that chip's number; a click that unchecks a chip
                // changes nothing.
                if (vegetablesChip.isChecked()) {
                    m_2.j(localizedContext, R.string.vegetables, categoryTitle);
                    loadGoods(1);
                }
            }
        });

        fruitsChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fruitsChip.isChecked()) {
                    m_2.j(localizedContext, R.string.fruits, categoryTitle);
                    loadGoods(2);
                }
            }
        });

        flowersChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flowersChip.isChecked()) {
                    m_2.j(localizedContext, R.string.flowers, categoryTitle);
                    loadGoods(3);
                }
            }
        });

        cerealsChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cerealsChip.isChecked()) {
                    m_2.j(localizedContext, R.string.cereals, categoryTitle);
                    loadGoods(4);
                }
            }
        });

        spicesChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spicesChip.isChecked()) {
                    m_2.j(localizedContext, R.string.spices, categoryTitle);
                    loadGoods(5);
                }
            }
        });

        oilSeedsChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oilSeedsChip.isChecked()) {
                    m_2.j(localizedContext, R.string.oilSeeds, categoryTitle);
                    loadGoods(6);
                }
            }
        });

        fishesChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fishesChip.isChecked()) {
                    m_2.j(localizedContext, R.string.fishes, categoryTitle);
                    loadGoods(7);
                }
            }
        });

        poultryChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (poultryChip.isChecked()) {
                    m_2.j(localizedContext, R.string.poultry, categoryTitle);
                    loadGoods(8);
                }
            }
        });

        othersChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (othersChip.isChecked()) {
                    m_2.j(localizedContext, R.string.others, categoryTitle);
                    loadGoods(9);
                }
            }
        });

        // With a null user nothing is preselected and no adapter is built here, though a
        // checked-chip click can still build one through loadGoods.
        if (user != null) {
            progressBar.setVisibility(View.VISIBLE);
            if (category[0] > 0) {
                // Maps the argument to a chip and a title, e.g. 4 checks cerealsChip and shows the
                // cereals label. setChecked does not fire the click listeners, so the query is
                // built below rather than through loadGoods.
                if (category[0] == 1) {
                    vegetablesChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.vegetables));
                } else if (category[0] == 2) {
                    fruitsChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.fruits));
                } else if (category[0] == 3) {
                    flowersChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.flowers));
                } else if (category[0] == 4) {
                    cerealsChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.cereals));
                } else if (category[0] == 5) {
                    spicesChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.spices));
                } else if (category[0] == 6) {
                    oilSeedsChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.oilSeeds));
                } else if (category[0] == 7) {
                    fishesChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.fishes));
                } else if (category[0] == 8) {
                    poultryChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.poultry));
                } else if (category[0] == 9) {
                    othersChip.setChecked(true);
                    categoryTitle.setText(localizedContext.getResources().getString(R.string.others));
                }

                // Only a known category (1..9) gets an adapter
                if (category[0] <= 9) {
                    // Built from the same collection, fields and values that loadGoods uses, so
                    // the first list matches what a later chip click for the same category shows.
                    Query query = firestore.a("goods")
                                                    .t("commodityType", category[0])
                                                    .t("enable", true)
                                                    .i("goodsCd");
                    ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
                    FirestoreArray snapshots = new FirestoreArray<>(query, parser);
                    FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(snapshots);
                    adapter = new GoodAdapter(options, language);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    // With no item animator, replacing the whole list via notifyDataSetChanged
                    // redraws it without per-item animations.
                    recyclerView.setItemAnimator(null);
                    // RecyclerView delays restoring saved scroll state until the adapter has
                    // items, which matters because Firestore results arrive after layout.
                    adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
                    // Listening starts here, before onStart calls startListening again on the same
                    // adapter.
                    adapter.startListening();
                    adapter.listener = new GoodFragmentItemListener(GoodFragment.this);
                }
            }
            // Hidden in the same call that showed it, so the bar does not stay visible while the
            // query results load.
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the query for category i (1 vegetables up to 9 others). It either passes the new
     * options to the existing adapter through i, followed by notifyDataSetChanged so the grid is
     * redrawn, or on first use creates and attaches an adapter set up like the one in
     * onViewCreated. Callers here pass only 1..9, and recyclerView must already be assigned, so
     * this may run only after onViewCreated.
     */
    public void loadGoods(int i) {
        Query query = firestore.a("goods")
                .t("commodityType", i)
                .t("enable", true)
                .i("goodsCd");
        ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
        FirestoreArray snapshots = new FirestoreArray<>(query, parser);
        FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(snapshots);
        if (adapter != null) {
            adapter.i(options);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new GoodAdapter(options, language);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            recyclerView.setItemAnimator(null);
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        }
        // Runs after either branch, so an adapter created here starts listening without waiting
        // for onStart.
        adapter.startListening();
    }

    /**
     * Resumes listening after onStop; the null check covers the case where no adapter was built.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    /**
     * Tests the chips in order 1 to 9 and reloads the first checked one, so the list is requeried
     * on every resume, including right after onViewCreated has already built it. With nothing
     * checked it only logs. The chips must already be assigned, which onViewCreated does before
     * any resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (vegetablesChip.isChecked()) {
            loadGoods(1);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.vegetables));
        } else if (fruitsChip.isChecked()) {
            loadGoods(2);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.fruits));
        } else if (flowersChip.isChecked()) {
            loadGoods(3);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.flowers));
        } else if (cerealsChip.isChecked()) {
            loadGoods(4);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.cereals));
        } else if (spicesChip.isChecked()) {
            loadGoods(5);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.spices));
        } else if (oilSeedsChip.isChecked()) {
            loadGoods(6);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.oilSeeds));
        } else if (fishesChip.isChecked()) {
            loadGoods(7);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.fishes));
        } else if (poultryChip.isChecked()) {
            loadGoods(8);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.poultry));
        } else if (othersChip.isChecked()) {
            loadGoods(9);
            categoryTitle.setText(localizedContext.getResources().getString(R.string.others));
        } else {
            Log.d("GoodFragment", "onResume: nothing is checked");
        }
    }

    @Override
    public void onStop() {
        // Listening stops before super.onStop, so no snapshot updates reach the adapter while the
        // fragment is stopped.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }
}
