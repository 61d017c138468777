/*
 * Lists buyers or sellers from Firestore, chosen by a trader type of 2 or 3 from the navigation
 * arguments, and navigates to a trade's deals when the buyer adapter reports a tap. onViewCreated
 * turns a saved language into a localized context for the toolbar text, requests a banner ad, and,
 * only when session is non-null, wires toolbar navigation and calls bindTradeList. bindTradeList
 * builds a query from session.P0() and either reuses or creates the matching adapter.
 * navigationAllowed is cleared while a load runs and set again by the buyer adapter's callbacks,
 * and both the toolbar click and the back callback check it before calling n().
 */
package com.drabevel.ganeshmandi.trade;

import androidx.navigation.Navigation;
import app.trade.ui.TradersFragmentArgs;
import app.trade.ui.TradersToDealsDirections;

import com.firebase.ui.firestore.ClassSnapshotParser;

import com.google.firebase.auth.FirebaseUser;

import androidx.navigation.NavController;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.m_2;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Buyer;
import com.drabevel.ganeshmandi.model.Seller;
import com.drabevel.ganeshmandi.trade.adapter.YourBuyerAdapter;
import com.drabevel.ganeshmandi.trade.adapter.YourSellerAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

public class TradersFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Null when getAuth().f is null; then no list is bound and the toolbar gets no navigation
     * listener.
     */
    public FirebaseUser session;

    /**
     * 2 selects buyers and 3 selects sellers; bindTradeList returns without an adapter for any
     * other value. Stays 0 until onViewCreated reads the arguments.
     */
    public int tradeType = 0;

    public NavController navController;

    public ProgressBar progressBar;
    public MaterialToolbar toolbar;
    public RecyclerView recyclerView;
    public MaterialTextView noDataView;
    /**
     * Kept across binds so bindTradeList can pass new options to the existing adapter through i()
     * rather than build another one.
     */
    public YourSellerAdapter sellerAdapter;
    public YourBuyerAdapter buyerAdapter;

    public AdView adView;

    /**
     * Starts true, so back and toolbar navigation work before any load begins.
     */
    public boolean navigationAllowed = true;
    public String language;
    /**
     * Built in onViewCreated and used only for the toolbar and empty-state strings.
     */
    public Context localizedContext;

    /**
     * Static so the anonymous buyer listener can navigate through a given fragment. It navigates
     * only when the controller and its f() are non-null and F equals the traders fragment id;
     * otherwise the tap is dropped.
     */
    public static void openTradeDetail(TradersFragment fragment, int traderType, String tradeId, String deviceId){
        if (fragment.navController != null && fragment.navController.f() != null){
            int currentDestination = fragment.navController.f().F;
            if (currentDestination == R.id.tradersFragment){
                fragment.navController.m(
                        new TradersToDealsDirections(traderType, tradeId, deviceId)
                );
            }
        }
    }

    public TradersFragment() {

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences sharedPreferences = requireActivity().getSharedPreferences(
                "userLangPreference", Context.MODE_PRIVATE);
        // A missing or empty lang preference falls back to en.
        language = sharedPreferences.getString("lang", "");
        if (language.equals("")) language = "en";
        localizedContext = LocaleUtil.wrapContext(getContext(), language);

        // Read here, not in onCreate, and reused by onResume when it rebinds.
        tradeType = TradersFragmentArgs.fromBundle(getArguments()).getTraderType();

        session = FirebaseProvider.getAuth().f;
        FirebaseProvider.getFirestore();

        navController = Navigation.f(view);

        progressBar = view.findViewById(R.id.progressBar_traders);
        toolbar = view.findViewById(R.id.toolbar_traders);
        recyclerView = view.findViewById(R.id.recycler_view_traders);
        noDataView = view.findViewById(R.id.textView_no_data);
        adView = view.findViewById(R.id.adView);
        // Initialization is requested only when a context is attached, but the ad request below is
        // made either way.
        if (getContext() != null){
            com.google.android.gms.ads.MobileAds.u(requireContext(), new TradersCallback());
        }
        com.google.android.gms.ads.AdRequest.Builder adRequestBuilder = new com.google.android.gms.ads.AdRequest.Builder();
        final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(adRequestBuilder);
        adView.a(adRequest);

        // Any trader type other than 2, including ones bindTradeList ignores, gets the sellers
        // title.
        if(tradeType == 2){
            toolbar.setTitle(localizedContext.getResources().getString(R.string.buyers));
        }
        else{
            toolbar.setTitle(localizedContext.getResources().getString(R.string.sellers));
        }

        toolbar.setSubtitle(localizedContext.getResources().getString(R.string.spot_market));

        m_2.j(localizedContext, R.string.nothing_to_show, noDataView);

        // With no session nothing is bound, so the progress bar is never shown and
        // navigationAllowed stays true.
        if (session != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (navController != null && navController.f() != null) {
                        int currentDestination = navController.f().F;
                        // The flag blocks leaving while a load is still pending.
                        if (currentDestination == R.id.tradersFragment && navigationAllowed) {
                            navController.n();
                        }
                    }
                }
            });
            bindTradeList(tradeType);
        }
    }

    /**
     * Shows progress and clears navigationAllowed before it picks a query, so neither the toolbar
     * nor the back button leaves while the list loads. Type 2 binds buyers, type 3 binds sellers,
     * and any other type returns after those two steps.
     */
    public final void bindTradeList(int tradeType){
        // Holds back restoring the saved scroll position until the adapter has items, because
        // query results arrive after the adapter is set.
        RecyclerView.Adapter.StateRestorationPolicy prevent = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY;

        progressBar.setVisibility(View.VISIBLE);
        navigationAllowed = false;

        FirestoreRecyclerAdapter adapter;

        if(tradeType == 2){
            // Built from session.P0(), so session must be non-null here; onViewCreated and
            // onResume check this before calling.
            Query query = FirebaseProvider.getFirestore()
                    .a("businessmen")
                    .z(session.P0())
                    .c("buyers")
                    .j("timestamp", 2)
                    .h(108L);

            com.firebase.ui.firestore.FirestoreRecyclerOptions<Buyer> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(new com.firebase.ui.firestore.FirestoreArray<>(query, new ClassSnapshotParser(Buyer.class)));

            // The existing adapter is stopped before i() receives the new options; a new adapter
            // is created only on the first bind.
            if(buyerAdapter != null){
                buyerAdapter.stopListening();
                buyerAdapter.i(options);
            }
            else {
                session.P0();
                buyerAdapter = new YourBuyerAdapter(options);
            }

            recyclerView.setAdapter(buyerAdapter);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Set on every bind, since the adapter may be new.
            buyerAdapter.setStateRestorationPolicy(prevent);

            adapter = buyerAdapter;

            // Replaced on every bind. onDataSet and onEmptyDataSet both hide progress and restore
            // navigation, and differ only in whether the list or the empty text is shown.
            buyerAdapter.listener = new YourBuyerAdapter.TradersListener() {
                @Override
                public void onDataSet() {
                    noDataView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    navigationAllowed = true;
                }

                @Override
                public void onEmptyDataSet() {
                    recyclerView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    navigationAllowed = true;
                }

                @Override
                public void onTraderClick(int tradeMode, String tradeId, String buyerDeviceId) {
                    // tradeMode comes from the adapter, not from this fragment's tradeType.
                    openTradeDetail(TradersFragment.this, tradeMode, tradeId, buyerDeviceId);
                }
            };
        }
        else if(tradeType == 3){
            Query query = FirebaseProvider.getFirestore()
                    .a("businessmen")
                    .z(session.P0())
                    .c("sellers")
                    .j("timestamp", 2)
                    .h(108L);

            com.firebase.ui.firestore.FirestoreRecyclerOptions<Seller> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(new com.firebase.ui.firestore.FirestoreArray<>(query, new ClassSnapshotParser(Seller.class)));

            if(sellerAdapter != null){
                sellerAdapter.stopListening();
                sellerAdapter.i(options);
            }
            else {
                session.P0();
                sellerAdapter = new YourSellerAdapter(options);
            }

            recyclerView.setAdapter(sellerAdapter);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            sellerAdapter.setStateRestorationPolicy(prevent);

            adapter= sellerAdapter;

            // A new listener holding this fragment replaces the previous one on each bind.
            sellerAdapter.listener = new TradersSellerListener(this);

        }
        else {
            return;
        }

        // Started only after the adapter, layout and listener are in place, so the first results
        // reach the current listener.
        adapter.startListening();
    }

    // The sellers adapter's listener: the adapter opens a seller's deals and shows the list through its fragment.
    public static final class TradersSellerListener implements YourSellerAdapter.SellerListener {
        /**
         * The fragment this listener was created with.
         */
        public final TradersFragment fragment;

        public TradersSellerListener(TradersFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }

        // Takes the back press while the fragment is active, and calls n() only when F equals the
        // traders fragment id and no load is pending; otherwise the press is consumed and nothing
        // happens.
        OnBackPressedCallback onBackPressedCallback =
                new OnBackPressedCallback(true /* enabled by default */) {
                    @Override
                    public void handleOnBackPressed() {
                        // Handle the back button event
                        if (navController != null && navController.f() != null) {
                            int currentDestination = navController.f().F;
                            if (currentDestination == R.id.tradersFragment && navigationAllowed) {
                                navController.n();
                            }
                        }
                    }
                };
        // Tied to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_traders, container, false);
    }

    /**
     * Starts whichever adapter exists, checking buyers first, then rebinds if there is a session;
     * the rebind stops that adapter, swaps in fresh options and starts it again. onResume follows
     * onViewCreated, so the first resume binds a second time.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if(buyerAdapter != null){
            buyerAdapter.startListening();
        }
        else if (sellerAdapter != null) {
            sellerAdapter.startListening();
        }
        if (session != null) {
            bindTradeList(tradeType);
        }
    }

    /**
     * Stops at most one adapter, checking buyers first as onResume does, before calling
     * super.onStop.
     */
    @Override
    public final void onStop() {
        if(buyerAdapter != null){
            buyerAdapter.stopListening();
        }
        else if (sellerAdapter != null) {
            sellerAdapter.stopListening();
        }
        super.onStop();
    }
}
