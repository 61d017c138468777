/*
 * Shows trade locations from the "tradeLocations" collection in a live FirebaseUI list and
 * re-queries on every search text typed into the toolbar search view. onViewCreated reads the
 * language preference, reads the catalogue item from the navigation arguments, wires the search
 * view and, only for a signed-in user, builds the adapter and starts it listening. searchLocations
 * gives that same adapter new query options, while onStart and onStop start and stop its
 * listening. The adapter field stays null when no user is signed in.
 */
package com.drabevel.ganeshmandi.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.location.adapter.LocationAdapter;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;

import com.firebase.ui.firestore.ClassSnapshotParser;

public class LocationSearchFragment extends Fragment {

    public LocationAdapter adapter;
    public RecyclerView recyclerView;
    public CatalogueItem catalogueItem;
    public androidx.navigation.NavController binding;
    public FirebaseFirestore firestore;
    public String goodsCd;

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
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SharedPreferences prefs = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);

        String language = prefs.getString("lang", "");
        // A missing key also yields "" here, so both cases fall back to "en".
        if (language.equals("")) {
            language = "en";
        }

        // Resources from this context supply the search hint in the chosen language rather than
        // the device language.
        final Context localizedContext = LocaleUtil
                .setLocale(getContext(), language);

        LocationSearchFragmentArgs args = LocationSearchFragmentArgs.fromBundle(getArguments());
        goodsCd = args.getCatalogueItemId();

        catalogueItem = new vc.i_2().d(args.getCatalogueItem(), CatalogueItem.class);

        com.google.firebase.auth.FirebaseUser currentUser = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        binding = androidx.navigation.Navigation.f(view);

        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_location_search);

        recyclerView = view.findViewById(R.id.recycler_view_location_search);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_location_search);
        toolbar.n(R.menu.locations_search_option);

        MenuItem item = toolbar.getMenu().findItem(R.id.app_bar_search_locations);
        String hint = localizedContext.getResources().getString(R.string.search_title_location);
        SearchView searchView = (SearchView) item.getActionView();
        // A maximum width of Integer.MAX_VALUE lets the field span the toolbar, and turning off
        // iconified-by-default keeps it expanded instead of showing only an icon.
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setIconifiedByDefault(false);
        searchView.u(null);
        searchView.setQueryHint(hint);

        // Both callbacks run the same search, so every call builds a fresh query from the current
        // text.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public void a(String newText) {
                Log.d("LocationSearchFragment", "onQueryTextChange()");
                LocationSearchFragment.searchLocations(LocationSearchFragment.this, newText);
            }

            @Override
            public void b(String query) {
                Log.d("LocationSearchFragment", "onQueryTextSubmit()");
                LocationSearchFragment.searchLocations(LocationSearchFragment.this, query);
            }
        });

        searchView.setOnCloseListener(new CloseListener());

        // Without a signed-in user no query or adapter is created and the list stays empty.
        if (currentUser != null) {
            progressBar.setVisibility(View.VISIBLE);
            Query query = firestore.a("tradeLocations")
                    .t("enable", true).i("postalCd");

            // FirebaseUI turns each document into a Location through ClassSnapshotParser.
            ClassSnapshotParser parser = new ClassSnapshotParser(Location.class);
            com.firebase.ui.firestore.FirestoreArray builder = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
            com.firebase.ui.firestore.FirestoreRecyclerOptions<Location> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(builder);
            adapter = new LocationAdapter(options, language);
            recyclerView.setAdapter(adapter);
            // With no item animator, rows are redrawn without animation as results arrive.
            recyclerView.setItemAnimator(null);
            getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(1));
            // PREVENT_WHEN_EMPTY holds back scroll-state restoration until the adapter has items,
            // which matters because results load asynchronously.
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.startListening();
            adapter.clickHandler = new LocationAdapterListener(this);
            // The progress bar is hidden as soon as startListening returns, not when the first
            // results arrive.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter is null when no user was signed in, so both lifecycle methods check it first.
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }

    // Prefix search on postal codes
    public static void searchLocations(LocationSearchFragment fragment, String searchText) {
        Query query = fragment.firestore.a("tradeLocations")
                .t("enable", true)
                .i("postalCd")
                .o(searchText)
                .e(searchText + '\uf8ff');

        ClassSnapshotParser parser = new ClassSnapshotParser(Location.class);
        com.firebase.ui.firestore.FirestoreArray builder = new com.firebase.ui.firestore.FirestoreArray<>(query, parser);
        com.firebase.ui.firestore.FirestoreRecyclerOptions<Location> options = new com.firebase.ui.firestore.FirestoreRecyclerOptions<>(builder);

        // The existing adapter object is reused, so the click handler set in onViewCreated carries
        // over to the new results.
        fragment.adapter.i(options);
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.startListening();
    }

}
