/*
 * Shows the signed-in user's preferred goods in a three-column grid and lets the user pick more
 * from a bottom sheet of catalogue goods filtered by category chips. onCreateView builds the
 * binding, and onViewCreated wires the toolbar, the FAB, the preferred-goods adapter and the
 * sheet. A FAB click finds the sheet's views, wires its chips and calls selectCategory, which
 * points goodAdapter at one category and installs GoodSelectionListener. The shared flags
 * sheetReady, selectionInProgress and canNavigateBack stop the sheet opening twice, stop a second
 * pick, and hold back navigation.
 */
package com.drabevel.ganeshmandi.trade;

import app.support.AppUtils2;

import common.TextUtils2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.w0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.catalogue.adapter.GoodAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import com.firebase.ui.firestore.ClassSnapshotParser;

import app.trade.ui.PreferredCommodityAdapterListener;

import com.google.firebase.auth.FirebaseUser;

import androidx.navigation.NavController;

import databinding.FragmentPreferredBinding;

import com.firebase.ui.firestore.FirestoreArray;

import com.firebase.ui.firestore.FirestoreRecyclerOptions;

public class PreferredCommodityFragment extends Fragment {

    /**
     * The grid of the user's preferred goods; kept across view recreation and given new options
     * rather than rebuilt.
     */
    public GoodAdapter preferredAdapter;
    /**
     * The sheet's category grid; created on the first selectCategory call and reused for every
     * later category.
     */
    public GoodAdapter goodAdapter;
    public MaterialTextView categoryText;
    public Chip chipVegetables, chipFruits, chipFlowers, chipCereals, chipSpices, chipOilSeeds, chipFishes,
            chipPoultry, chipOthers;
    public ConstraintLayout goodsLayout;
    public RecyclerView categoryGoodsList;
    /**
     * Created once near the end of onViewCreated's signed-in branch; the FAB handler reads its
     * views, so it must exist before the FAB is tapped.
     */
    public BottomSheetDialog bottomSheet;
    public Context context;
    public NavController navController;
    /**
     * Checked by both the toolbar's navigation click and the system back callback;
     * GoodSelectionListener clears it when a pick starts.
     */
    public boolean canNavigateBack = true;
    /**
     * Set by GoodSelectionListener on the first tap; while it is true, further taps on goods
     * return at once.
     */
    public boolean selectionInProgress = false;
    /**
     * False from a FAB click until the sheet is dismissed, so a second tap can't set up and show
     * the sheet again.
     */
    public boolean sheetReady = true;
    /**
     * Stored language code, defaulting to en; it is also the language passed to a newly built
     * GoodAdapter.
     */
    public String language;
    public FirebaseUser user;
    public FirebaseFirestore firestore;
    public FragmentPreferredBinding binding;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_preferred_commodity, container, false);

        // Look up the binding's views; the first missing one is reported by its resource name
        int missingId = R.id.appbar_layout_preferred_commodity;
        // missingId is moved to the next id just before each check, so when a check fails it still
        // names that view; for example, if the progress bar is absent, the exception reports
        // progressBar_preferred_commodity.
        if (com.bumptech.glide.f_2.m(view, R.id.appbar_layout_preferred_commodity) != null) {
            missingId = R.id.constraintLayout;
            if (com.bumptech.glide.f_2.m(view, R.id.constraintLayout) != null) {
                missingId = R.id.floatingActionButton_preferred_commodity;
                FloatingActionButton fab = (FloatingActionButton) com.bumptech.glide.f_2.m(view,
                        R.id.floatingActionButton_preferred_commodity);
                if (fab != null) {
                    missingId = R.id.progressBar_preferred_commodity;
                    ProgressBar progressBar = (ProgressBar) com.bumptech.glide.f_2.m(view,
                            R.id.progressBar_preferred_commodity);
                    if (progressBar != null) {
                        missingId = R.id.recycler_view_preferred_commodity;
                        RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.f_2.m(view,
                                R.id.recycler_view_preferred_commodity);
                        if (recyclerView != null) {
                            missingId = R.id.textView_no_data;
                            TextView noDataText = (TextView) com.bumptech.glide.f_2.m(view, R.id.textView_no_data);
                            if (noDataText != null) {
                                missingId = R.id.toolbar_preferred_commodity;
                                MaterialToolbar toolbar = (MaterialToolbar) com.bumptech.glide.f_2.m(view,
                                        R.id.toolbar_preferred_commodity);
                                if (toolbar != null) {
                                    // The root is cast to CoordinatorLayout, so the layout's root
                                    // must be one or the cast throws.
                                    binding = new FragmentPreferredBinding((CoordinatorLayout) view, fab,
                                            progressBar, recyclerView, noDataText, toolbar);
                                    return view;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven checks fails, so a half-bound view is never returned.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // An absent key and a stored empty string both fall back to en below.
        SharedPreferences userPreference = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        language = userPreference.getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        // Strings in this fragment are read from this context, so labels follow the stored
        // language rather than the device locale.
        context = LocaleUtil.getLocalizedContext(getContext(), language);

        user = FirebaseProvider.getAuth().currentUser;
        firestore = FirebaseProvider.getFirestore();

        navController = AppUtils2.findNavController(view);

        // With no signed-in user or no binding, nothing is wired: there is no list, no FAB handler
        // and no bottom sheet.
        if (FirebaseProvider.getAuth().currentUser != null && binding != null) {
            MaterialToolbar toolbar = binding.toolbar;

            // Set localized title text on toolbar
            w0_2.n(context, R.string.my_commodities, toolbar);
            // It acts only when the current destination id is prefferedCommodityFragment and
            // canNavigateBack holds, so a pick that is being added keeps the user on this screen.
            binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ensure NavController is not null
                    if (navController != null && navController.f() != null) {
                        // Get the current destination ID
                        if (navController.f().F == R.id.prefferedCommodityFragment && canNavigateBack) {
                            navController.n(); // Navigate back
                        }
                    }
                }
            });
            binding.noDataText.setText(context.getResources().getString(R.string.nothing_to_show));

            binding.fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Disabling the FAB and clearing sheetReady together stop the sheet from being
                    // set up twice; the dismiss listener restores both.
                    if(!sheetReady) {
                        return;
                    }
                    binding.fab.setEnabled(false);
                    sheetReady = false;
                    // Initialize the views inside the bottom sheet
                    goodsLayout = bottomSheet.findViewById(R.id.constraint_layout_goods);
                    MaterialToolbar toolbar = bottomSheet.findViewById(R.id.toolbar_goods);
                    categoryText = bottomSheet.findViewById(R.id.textView_commodity_category);
                    chipVegetables = bottomSheet.findViewById(R.id.chip_vegetables);
                    chipFruits = bottomSheet.findViewById(R.id.chip_fruits);
                    chipFlowers = bottomSheet.findViewById(R.id.chip_flowers);
                    chipCereals = bottomSheet.findViewById(R.id.chip_cereals);
                    chipSpices = bottomSheet.findViewById(R.id.chip_spices);
                    chipOilSeeds = bottomSheet.findViewById(R.id.chip_oilSeeds);
                    chipFishes = bottomSheet.findViewById(R.id.chip_fishes);
                    chipPoultry = bottomSheet.findViewById(R.id.chip_poultry);
                    chipOthers = bottomSheet.findViewById(R.id.chip_others);

                    w0_2.n(context, R.string.toolbar_title_select_commodity, toolbar);

                    TextUtils2.setLocalizedText(context, R.string.vegetables, chipVegetables);
                    TextUtils2.setLocalizedText(context, R.string.fruits, chipFruits);
                    TextUtils2.setLocalizedText(context, R.string.flowers, chipFlowers);
                    TextUtils2.setLocalizedText(context, R.string.cereals, chipCereals);
                    TextUtils2.setLocalizedText(context, R.string.spices, chipSpices);
                    TextUtils2.setLocalizedText(context, R.string.oilSeeds, chipOilSeeds);
                    TextUtils2.setLocalizedText(context, R.string.fishes, chipFishes);
                    TextUtils2.setLocalizedText(context, R.string.poultry, chipPoultry);
                    TextUtils2.setLocalizedText(context, R.string.others, chipOthers);

                    // Chip numbers 1 to 9 match selectCategory's branches and the commodityType
                    // values it queries; a click reloads only when it leaves the chip checked.
                    chipVegetables.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (chipVegetables.isChecked()) {
                                        m_2.j(context, R.string.vegetables, categoryText);

                                        selectCategory(language, 1);
                                    }
                                }
                            }
                    );
                    chipFruits.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipFruits.isChecked()) {
                                m_2.j(context, R.string.fruits, categoryText);

                                selectCategory(language, 2);
                            }
                        }
                    });
                    chipFlowers.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipFlowers.isChecked()) {
                                m_2.j(context, R.string.flowers, categoryText);

                                selectCategory(language, 3);
                            }
                        }
                    });
                    chipCereals.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipCereals.isChecked()) {
                                m_2.j(context, R.string.cereals, categoryText);

                                selectCategory(language, 4);
                            }
                        }
                    });
                    chipSpices.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipSpices.isChecked()) {
                                m_2.j(context, R.string.spices, categoryText);

                                selectCategory(language, 5);
                            }
                        }
                    });
                    chipOilSeeds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipOilSeeds.isChecked()) {
                                m_2.j(context, R.string.oilSeeds, categoryText);

                                selectCategory(language, 6);
                            }
                        }
                    });
                    chipFishes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipFishes.isChecked()) {
                                m_2.j(context, R.string.fishes, categoryText);

                                selectCategory(language, 7);
                            }
                        }
                    });
                    chipPoultry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipPoultry.isChecked()) {
                                m_2.j(context, R.string.poultry, categoryText);

                                selectCategory(language, 8);
                            }
                        }
                    });
                    chipOthers.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (chipOthers.isChecked()) {
                                m_2.j(context, R.string.others, categoryText);

                                selectCategory(language, 9);
                            }
                        }
                    });

                    // This must be assigned before selectCategory runs, because that method sets
                    // this list's adapter and layout manager.
                    categoryGoodsList = bottomSheet.findViewById(R.id.recycler_view_goods);
                    // Start with vegetables
                    selectCategory(language, 1);

                    ProgressBar progressBar = bottomSheet.findViewById(R.id.progressBar_goods);

                    // Shown last, once the chips and the first category are in place.
                    bottomSheet.show();
                }
            });

            binding.progressBar.setVisibility(View.VISIBLE);

            // user was read from the same currentUser that the guard above checked, so getUid has
            // a user here; the query is rooted at that uid inside businessmen, in preferredGoods.
            com.google.firebase.firestore.Query query = firestore.a("businessmen").z(user.getUid()).c("preferredGoods")
                    .j("lastUpdateTimestamp", 2)
                    .h(36L);

            // ClassSnapshotParser turns each snapshot into a CatalogueItem, FirestoreArray ties
            // the parser to the query, and the options carry both to the adapter.
            ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
            FirestoreArray builder = new FirestoreArray<>(query, parser);
            FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(builder);

            // On a recreated view, the kept adapter takes the new options through i, and it keeps
            // the language it was first built with.
            if (preferredAdapter != null) {
                preferredAdapter.i(options);
            } else {
                preferredAdapter = new GoodAdapter(options, language);
            }

            // Attach the adapter to the RecyclerView
            binding.recyclerView.setAdapter(preferredAdapter);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3)); // Grid with 3 columns
            // With no item animator, snapshot updates redraw items without change animations.
            binding.recyclerView.setItemAnimator(null);

            // Stopping before starting leaves the adapter listening exactly once, whether or not
            // it was listening before; PREVENT_WHEN_EMPTY holds back scroll-state restoration
            // until items arrive.
            preferredAdapter.stopListening();
            preferredAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            preferredAdapter.startListening();
            // Set after every setup, so a reused adapter reports to this fragment instance rather
            // than an earlier one.
            preferredAdapter.listener = new PreferredCommodityAdapterListener(this);

            // Built with requireContext rather than the localized context; its layout's views are
            // looked up on each FAB click, not here.
            bottomSheet = new BottomSheetDialog(requireContext());
            bottomSheet.setContentView(R.layout.bottom_sheet_goods);

            // In the code shown, dismissal is the only path that re-enables the FAB and sets
            // sheetReady back to true.
            bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    binding.fab.setEnabled(true);
                    sheetReady = true;
                }
            });
        }
    }

    /**
     * For commodityType 1 to 9 (1 vegetables through 9 others), this checks the matching chip and
     * sets the heading, then points goodAdapter at goods with that commodityType and enable true,
     * using goodsCd. Any other value returns with nothing changed. The chips, categoryText and
     * categoryGoodsList must already have been found by the FAB handler, or this throws
     * NullPointerException. For example, 3 checks chipFlowers, shows the flowers string and
     * queries commodityType 3.
     */
    public void selectCategory(String language, int commodityType) {
        if (commodityType == 1) {
            chipVegetables.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.vegetables));
        } else if (commodityType == 2) {
            chipFruits.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.fruits));
        } else if (commodityType == 3) {
            chipFlowers.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.flowers));
        } else if (commodityType == 4) {
            chipCereals.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.cereals));
        } else if (commodityType == 5) {
            chipSpices.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.spices));
        } else if (commodityType == 6) {
            chipOilSeeds.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.oilSeeds));
        } else if (commodityType == 7) {
            chipFishes.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.fishes));
        } else if (commodityType == 8) {
            chipPoultry.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.poultry));
        } else if (commodityType == 9) {
            chipOthers.setChecked(true);
            categoryText.setText(context.getResources().getString(R.string.others));
        } else {
            return;
        }

        // Create a query to fetch from firebase based on commodityType
        com.google.firebase.firestore.Query query = firestore.a("goods")
                .t("commodityType", commodityType)
                .t("enable", true)
                .i("goodsCd");

        // Same parser, array and options pipeline as the preferred-goods list, here over the
        // category query.
        ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
        FirestoreArray builder = new FirestoreArray<>(query, parser);
        FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(builder);

        // The language argument matters only the first time; a reused adapter keeps the language
        // it was built with.
        if (goodAdapter != null) {
            goodAdapter.i(options);
        } else {
            goodAdapter = new GoodAdapter(options, language);
        }
        // Attach the adapter to the RecyclerView
        categoryGoodsList.setAdapter(goodAdapter);
        categoryGoodsList.setLayoutManager(new GridLayoutManager(getContext(), 3)); // Grid with 3 columns
        categoryGoodsList.setItemAnimator(null);

        // Stop-then-start makes the adapter listen on the new category's options, with the same
        // restoration policy as the preferred list.
        goodAdapter.stopListening();
        goodAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        goodAdapter.startListening();
        // Each call installs a new GoodSelectionListener, replacing the previous one.
        goodAdapter.listener = new GoodSelectionListener(this);
    }

    // The goods sheet's pick as the add lookup (PreferredCommodityCompleteListener) holds it.
    public static final class AddCommodityListener {
        public final PreferredCommodityFragment this$0;

        public AddCommodityListener(PreferredCommodityFragment fragment) {
            this$0 = fragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }

        // Enabled from the start and registered with this fragment as lifecycle owner, so while
        // the fragment is active it takes every system back press; when canNavigateBack is false
        // or the destination differs, back does nothing.
        OnBackPressedCallback backCallback =
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        Log.d("PreferredCommodityFragment", "handleOnBackPressed: ");
                        // navController stays null until onViewCreated runs, so a back press
                        // before then is simply swallowed.
                        if(navController != null && navController.f() != null &&
                                navController.f().F == R.id.prefferedCommodityFragment &&
                                canNavigateBack) {
                            navController.n();
                        }
                    }
                };
        requireActivity()
                .getOnBackPressedDispatcher()
                .addCallback(this, backCallback);
    }
}
