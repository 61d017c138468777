/*
 * Lists the open buy or sell bids for one goods code and postal code taken from the navigation
 * arguments, and lets a user with a session switch between the two lists with chips or start a buy
 * or sell by first looking up trade locations. onViewCreated wires views and listeners once;
 * onResume then calls reloadBids, which settles tradeMode from the chips, replaces the buyers and
 * sellers counter registrations and swaps in a fresh listening adapter for the chosen list. The
 * shared isIdle flag goes false whenever a load or lookup starts and true again when the sell
 * adapter's listener reports data or no data, and back navigation does nothing while it is false.
 * onStop drops the adapters and onDestroyView removes the counter registrations.
 */
package com.drabevel.ganeshmandi.trade;

import androidx.navigation.Navigation;

import common.ButtonTextUtils;
import uitext.ChipTextUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.trade.ui.OpenBidsFragmentArgs;
import app.trade.ui.OpenBidsTotalTypeThreeListener;
import app.trade.ui.OpenBidsTotalTypeTwoListener;
import app.trade.ui.OpenBidsLocationListener;
import app.trade.ui.OpenBidsTabFailureListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buy;
import com.drabevel.ganeshmandi.model.Sell;
import com.drabevel.ganeshmandi.trade.adapter.OpenBuyBidsAdapter;
import com.drabevel.ganeshmandi.trade.adapter.OpenSellBidsAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.drabevel.ganeshmandi.util.ShardedCounter;
import com.drabevel.ganeshmandi.util.ShardedCounter.RegistrationGroup;

import com.bumptech.glide.Glide;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.google.firebase.storage.FirebaseStorage;

import com.google.firebase.auth.FirebaseUser;

public class OpenBidsFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    /**
     * Busy flag that gates both the system back callback and the toolbar navigation click;
     * reloadBids and loadTradeLocations clear it, and OnData, OnEmptyData and the no-mode branch
     * of reloadBids set it again.
     */
    public boolean isIdle = true;

    /**
     * Context rebuilt by LocaleUtil for the saved language; strings, colours and adapters read
     * from it instead of getContext(), and it stays null until onViewCreated runs.
     */
    public Context context;

    public MaterialTextView openBidLabel;

    public MaterialButton buyButton;
    public MaterialButton sellButton;

    public RecyclerView bidsRecyclerView;
    public MaterialTextView noDataView;
    public ProgressBar progressBar;

    /**
     * At most one of the two adapters is kept after reloadBids, and onStop sets both back to null.
     */
    public OpenBuyBidsAdapter buyBidsAdapter;
    public OpenSellBidsAdapter sellBidsAdapter;

    public Chip sellChip;
    public Chip buyChip;

    public androidx.navigation.NavController navController;

    /**
     * The next four fields come from OpenBidsFragmentArgs in onViewCreated and feed the queries,
     * the counter document key and the toolbar.
     */
    public String goodsCode;
    public String postalCode;
    public String tradeCategory;
    public String title;
    // 2 lists buy bids, 3 lists sell bids.
    public int tradeMode;
    public FirebaseUser userSession;

    /**
     * Keyed by goodsCode and postalCode joined with an underscore, so goods "G1" at postal code
     * "411001" gives the key "G1_411001"; both counters below are built on it.
     */
    public com.google.firebase.firestore.DocumentReference tradeDocument;

    /**
     * Created only when userSession is non-null; reloadBids checks them for null before listening.
     */
    public ShardedCounter buyersSource;
    public ShardedCounter sellersSource;

    /**
     * The current listen handles; reloadBids removes the old one before storing a new one, and
     * onDestroyView removes and clears both.
     */
    public RegistrationGroup buyersRegistration;
    public RegistrationGroup sellersRegistration;

    public FirebaseFirestore firestore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Acts only when navController.f().F equals R.id.openBidsFragment, the same check
                // the toolbar click makes below.
                if (navController != null && navController.f() != null && navController.f().F == R.id.openBidsFragment) {
                    if (isIdle) {
                        navController.n();
                    }
                }
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_open_bids, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        // A missing or empty "lang" preference falls back to "en".
        String lang = sharedPreferences.getString("lang", "");
        if (lang.equals("")) {
            lang = "en";
        }
        context = LocaleUtil.getLocalizedContext(getContext(), lang);
        goodsCode = OpenBidsFragmentArgs.fromBundle(getArguments()).getGoodsCode();
        postalCode = OpenBidsFragmentArgs.fromBundle(getArguments()).getPostalCode();
        tradeCategory = OpenBidsFragmentArgs.fromBundle(getArguments()).getTradeCategory();
        String location = OpenBidsFragmentArgs.fromBundle(getArguments()).getLocation();
        String state = OpenBidsFragmentArgs.fromBundle(getArguments()).getState();
        title = OpenBidsFragmentArgs.fromBundle(getArguments()).getTitle();
        tradeMode = OpenBidsFragmentArgs.fromBundle(getArguments()).getTradeMode();
        // Everything below splits on this value: with no session, none of the listeners, counters
        // or chip handlers are set up.
        userSession = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = Navigation.findNavController(view);
        progressBar = view.findViewById(R.id.progressBar_open_bids);
        Toolbar toolbar = (MaterialToolbar) view.findViewById(R.id.toolbar_open_bid);
        openBidLabel = view.findViewById(R.id.textView_open_bid_label);
        buyButton = view.findViewById(R.id.button_buy);
        sellButton = view.findViewById(R.id.button_sell);
        sellChip = view.findViewById(R.id.chip_sell);
        buyChip = view.findViewById(R.id.chip_buy);
        toolbar.setTitle(title);
        toolbar.setSubtitle(location + ", " + state);
        androidx.recyclerview.widget.m_2.j(context, R.string.open_bids_label, openBidLabel);
        ChipTextUtils.setChipText(context, R.string.seller, sellChip);
        // The buyer chip's text is set directly from the localized resources, while the seller
        // chip goes through ChipTextUtils.
        buyChip.setText(context.getResources().getString(R.string.buyer));
        bidsRecyclerView = view.findViewById(R.id.recycler_view_open_bids);
        noDataView = view.findViewById(R.id.textView_no_data);

        tradeDocument = FirebaseProvider.getFirestore().a("trades").z(goodsCode + "_" + postalCode);

        if (userSession != null) {
            buyersSource = new ShardedCounter(tradeDocument, "buyers");
            sellersSource = new ShardedCounter(tradeDocument, "sellers");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navController != null && navController.f() != null && navController.f().F == R.id.openBidsFragment) {
                        if (isIdle) {
                            navController.n();
                        }
                    }
                }
            });
            // With no item animator, live query updates redraw rows without change animations.
            bidsRecyclerView.setItemAnimator(null);
            bidsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            buyChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trace for unchecking the buy chip: tradeMode becomes 3, then reloadBids
                    // finds neither chip checked, keeps 3 and checks the sell chip, so the list
                    // always lands on one of the two modes.
                    if (buyChip.isChecked()) {
                        tradeMode = 2;
                    } else {
                        tradeMode = 3;
                    }
                    // The parameters passed here are the same fields reloadBids would otherwise
                    // shadow.
                    reloadBids(goodsCode, postalCode);
                }
            });
            sellChip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sellChip.isChecked()) {
                        tradeMode = 3;
                    } else {
                        tradeMode = 2;
                    }
                    reloadBids(goodsCode, postalCode);
                }
            });
            ButtonTextUtils.setButtonText(context, R.string.buy, buyButton);
            ButtonTextUtils.setButtonText(context, R.string.sell, sellButton);
            buyButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            sellButton.setTextColor(ContextCompat.getColor(context, R.color.white));
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button is disabled before the lookup starts, so repeated taps cannot
                    // queue further lookups while one is running; the lookup's listeners are given
                    // the fragment and mode 2 for buy or 3 for sell.
                    buyButton.setEnabled(false);
                    loadTradeLocations(OpenBidsFragment.this, 2);
                }
            });
            sellButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sellButton.setEnabled(false);
                    loadTradeLocations(OpenBidsFragment.this, 3);
                }
            });
        } else {
            // Same destination check as the back handler, here guarding the action toward the
            // landing fragment.
            if (navController != null && navController.f() != null && navController.f().F == R.id.openBidsFragment) {
                navController.m(new androidx.navigation.ActionOnlyNavDirections(R.id.action_openBidsFragment_to_landingFragment));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Registrations are removed before the view goes, because their listeners hold this
        // fragment and would otherwise keep receiving counter updates.
        if (buyersRegistration != null) {
            buyersRegistration.remove();
            buyersRegistration = null;
        }
        if (sellersRegistration != null) {
            sellersRegistration.remove();
            sellersRegistration = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Adapters that survived without an onStop resume listening here; the reloadBids call
        // right after rebuilds the current one anyway.
        if (sellBidsAdapter != null) {
            sellBidsAdapter.startListening();
        }
        if (buyBidsAdapter != null) {
            buyBidsAdapter.startListening();
        }
        reloadBids(goodsCode, postalCode);
    }

    @Override
    public final void onStop() {
        // Both adapters are stopped and dropped, so the next onResume always builds fresh ones
        // through reloadBids.
        if (sellBidsAdapter != null) {
            sellBidsAdapter.stopListening();
            sellBidsAdapter = null;
        }
        if (buyBidsAdapter != null) {
            buyBidsAdapter.stopListening();
            buyBidsAdapter = null;
        }
        super.onStop();
    }

    public final void reloadBids(String goodsCode,
                                 String postalCode) {
        // Value compared against the "status" field in both queries.
        Integer activeStatus = 1;

        // A checked chip overrides tradeMode; tradeMode only decides which chip to check when
        // neither is. Example: first resume with tradeMode 2 from the arguments and no chip
        // checked leaves tradeMode at 2 and checks the buy chip. setChecked does not fire the
        // chips' click listeners, so this cannot loop back into reloadBids.
        if (buyChip.isChecked()) {
            tradeMode = 2;
        } else if (sellChip.isChecked()) {
            tradeMode = 3;
        } else {
            if (tradeMode == 2) {
                buyChip.setChecked(true);
            } else if (tradeMode == 3) {
                sellChip.setChecked(true);
            }
        }

        progressBar.setVisibility(View.VISIBLE);
        // Stays false until an adapter listener reports or the no-mode branch below resets it.
        isIdle = false;
        OpenBidsTotalTypeTwoListener openBidsTotalTypeTwoListener = new OpenBidsTotalTypeTwoListener(this);
        if (buyersSource != null) {
            // Removing the previous registration first keeps each resume or chip tap from stacking
            // another counter listener.
            if (buyersRegistration != null) {
                buyersRegistration.remove();
            }
            buyersRegistration = (RegistrationGroup) buyersSource.listen(openBidsTotalTypeTwoListener);
        }
        OpenBidsTotalTypeThreeListener openBidsTotalTypeThreeListener = new OpenBidsTotalTypeThreeListener(this);
        if (sellersSource != null) {
            if (sellersRegistration != null) {
                sellersRegistration.remove();
            }
            sellersRegistration = (RegistrationGroup) sellersSource.listen(openBidsTotalTypeThreeListener);
        }

        // Mode 2 reads the "buy" collection using goodsCd, buyPostalCd, status and timestamp and
        // the number 21; mode 3 mirrors it on "sell" with sellPostalCd.
        if (tradeMode == 2) {
            com.google.firebase.firestore.Query query = FirebaseProvider.getFirestore()
                    .b("buy")
                    .t("goodsCd", goodsCode)
                    .t("buyPostalCd", postalCode)
                    .t("status", activeStatus)
                    .j("timestamp", 2)
                    .h(21L);

            ClassSnapshotParser parser = new ClassSnapshotParser(Buy.class);
            com.firebase.ui.firestore.FirestoreArray snapshots = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions<Buy> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(snapshots);
            // The other mode's adapter is stopped and dropped, and the same mode's old adapter is
            // stopped before being replaced, so only one adapter is listening at a time.
            if (sellBidsAdapter != null) {
                sellBidsAdapter.stopListening();
                sellBidsAdapter = null;
            }
            if (buyBidsAdapter != null) {
                buyBidsAdapter.stopListening();
            }
            buyBidsAdapter = new OpenBuyBidsAdapter(options, userSession.P0(), context);
            bidsRecyclerView.setAdapter(buyBidsAdapter);
            // With PREVENT_WHEN_EMPTY, RecyclerView waits for the adapter to have items before
            // restoring saved scroll state.
            buyBidsAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // The callback is attached before startListening, so the adapter already has a host
            // when its first results arrive.
            buyBidsAdapter.callback = new OpenBidsFragmentCallbacks(this);
            buyBidsAdapter.startListening();

        } else if (tradeMode == 3) {
            com.google.firebase.firestore.Query query = FirebaseProvider.getFirestore()
                    .b("sell")
                    .t("goodsCd", goodsCode)
                    .t("sellPostalCd", postalCode)
                    .t("status", activeStatus)
                    .j("timestamp", 2)
                    .h(21L);

            ClassSnapshotParser parser = new ClassSnapshotParser(Sell.class);
            com.firebase.ui.firestore.FirestoreArray snapshots = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions<Sell> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(snapshots);
            if (buyBidsAdapter != null) {
                buyBidsAdapter.stopListening();
                buyBidsAdapter = null;
            }
            if (sellBidsAdapter != null) {
                sellBidsAdapter.stopListening();
            }
            sellBidsAdapter = new OpenSellBidsAdapter(options, userSession.P0(), context);
            bidsRecyclerView.setAdapter(sellBidsAdapter);
            sellBidsAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            sellBidsAdapter.listener = new OpenBidsListener(this);
            sellBidsAdapter.startListening();
        } else {
            // Any other tradeMode loads nothing and releases the busy state at once.
            progressBar.setVisibility(View.GONE);
            isIdle = true;
        }
    }

    /**
     * Static and given the fragment explicitly; it reads the fragment's firestore and postalCode
     * and hands the mode to both the success and failure listeners.
     */
    public static void loadTradeLocations(OpenBidsFragment fragment, int tradeMode) {
        fragment.isIdle = false;
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.firestore.a("tradeLocations")
                .t("postalCd", fragment.postalCode)
                .f()
                .g(new OpenBidsLocationListener(fragment, tradeMode))
                .e(new OpenBidsTabFailureListener(fragment, tradeMode));
    }

    // Shows a photo of a sell bid (its Storage path) over the list.
    public final void selectedImage(String imagePath) {
        // requireContext throws IllegalStateException if the fragment is no longer attached when a
        // photo is chosen.
        Dialog dialog = new Dialog(requireContext());
        ImageView imageView = new ImageView(requireContext());
        dialog.setContentView(imageView);
        // Glide loads the Storage reference straight into the dialog's ImageView, and the dialog
        // is shown without waiting for the image.
        Glide.with(requireContext()).load(FirebaseStorage.getInstance().fromUrl(imagePath)).into(imageView);
        dialog.show();
    }

    // The open buy bids adapter's host: it shows the empty text, hides the progress and frees the screen.
    public static final class OpenBidsFragmentCallbacks implements OpenBuyBidsAdapter.OpenBidsCallback {
        /**
         * The fragment this callback object is bound to; a new instance is made on each reloadBids
         * in buy mode.
         */
        public final OpenBidsFragment fragment;

        public OpenBidsFragmentCallbacks(OpenBidsFragment fragment) {
            this.fragment = fragment;
        }
    }

    // The open sell bids adapter's listener; a tapped photo of a sell comes back to the fragment through it.
    public static final class OpenBidsListener implements OpenSellBidsAdapter.OpenBidsListener {
        /**
         * Bound fragment whose noDataView, progressBar, context and isIdle the two callbacks below
         * update.
         */
        public final OpenBidsFragment fragment;

        public OpenBidsListener(OpenBidsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void OnEmptyData() {
            fragment.noDataView.setText(fragment.context.getResources().getString(R.string.nothing_to_show));
            fragment.noDataView.setVisibility(View.VISIBLE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.isIdle = true;
        }

        @Override
        public void OnData() {
            fragment.noDataView.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.isIdle = true;
        }
    }
}
