/*
 * Lists catalogue goods in a three-column grid and narrows them by name as the user types in a
 * toolbar search box. onViewCreated reads the language, wires the SearchView and, when user is
 * non-null, builds one GoodAdapter over a goods query built with goodsName. Both SearchView text
 * callbacks pass the typed text to searchGoods, which builds a name-range query and swaps it into
 * that same adapter. onStart and onStop start and stop the adapter's listening.
 */
package com.drabevel.ganeshmandi.catalogue;

import androidx.navigation.Navigation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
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

public class GoodSearchFragment extends Fragment {
    public RecyclerView recyclerView;
    /**
     * Created only in onViewCreated when user is non-null. searchGoods dereferences it without a
     * check, so it must exist before any search text arrives.
     */
    public GoodAdapter adapter;
    public int sourceType;
    public int pageIndex;
    public FirebaseFirestore firestore;
    public NavController navController;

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
        return inflater.inflate(R.layout.fragment_good_search, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SharedPreferences pref = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE);
        String language = pref.getString("lang", "");
        // An absent or empty "lang" becomes "en", and that value is passed to GoodAdapter.
        if (language.equals("")) {
            language = "en";
        }
        Context localizedContext = LocaleUtil.getLocalizedContext(getContext(), language);
        sourceType = GoodSearchFragmentArgs.fromBundle(getArguments()).getServiceType();
        pageIndex = GoodSearchFragmentArgs.fromBundle(getArguments()).getPostType();
        Log.d("GoodSearchFragment", "onViewCreated: ");
        FirebaseUser user = FirebaseProvider.getAuth().f;
        firestore = FirebaseProvider.getFirestore();
        navController = Navigation.f(view);
        MaterialToolbar toolbar = view.findViewById(R.id.toolbar_search_good);
        recyclerView = view.findViewById(R.id.recycler_view_good_search);
        ProgressBar progressBar = view.findViewById(R.id.progressBar_good_search);

        toolbar.n(R.menu.goods_search_option);
        MenuItem searchCommodityMenuItem = toolbar.getMenu().findItem(R.id.app_bar_search_goods);
        String searchFarmProduct = localizedContext.getResources().getString(R.string.search_label_search_goods_here);
        SearchView searchCommoditySearchView = (SearchView) searchCommodityMenuItem.getActionView();
        // Integer.MAX_VALUE lifts the width cap so the search field can fill the toolbar, and
        // setIconifiedByDefault(false) keeps it expanded instead of shown as an icon.
        searchCommoditySearchView.setMaxWidth(Integer.MAX_VALUE);
        searchCommoditySearchView.setIconifiedByDefault(false);
        searchCommoditySearchView.u(null);
        searchCommoditySearchView.setQueryHint(searchFarmProduct);
        // Whichever of a or b the SearchView calls, the text goes unchanged to searchGoods, so
        // each call replaces the list with a fresh query.
        searchCommoditySearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public void a(String query) {
                Log.w("GoodSearchFragment", "onQueryTextChange()");
                searchGoods(GoodSearchFragment.this, query);
            }

            @Override
            public void b(String query) {
                Log.w("GoodSearchFragment", "onQueryTextSubmit()");
                searchGoods(GoodSearchFragment.this, query);
            }
        });
        searchCommoditySearchView.setOnCloseListener(new SearchCloseListener());

        if (user != null) {
            progressBar.setVisibility(View.VISIBLE);
            Log.d("GoodSearchFragment", "initGoodsRecyclerView: ");
            // Unlike searchGoods, no bounds from typed text are added here.
            Query query = firestore.a("goods").i("goodsName");
            ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
            FirestoreArray snapshots = new FirestoreArray<>(query, parser);
            FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(snapshots);
            adapter = new GoodAdapter(options, language);
            recyclerView.setAdapter(adapter);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.startListening();
            adapter.listener = new GoodSearchItemListener(GoodSearchFragment.this);
            progressBar.setVisibility(View.GONE);
        }
    }

    public static void searchGoods(GoodSearchFragment fragment, String query) {
        // Prefix search: every name starting with the typed text
        Query firestoreQuery = fragment.firestore.a("goods")
                .i("goodsName")
                .o(query)
                .e(query + "\uf8ff");
        ClassSnapshotParser parser = new ClassSnapshotParser(CatalogueItem.class);
        FirestoreArray snapshots = new FirestoreArray<>(firestoreQuery, parser);
        FirestoreRecyclerOptions<CatalogueItem> options = new FirestoreRecyclerOptions<>(snapshots);

        // The new options go to the existing adapter through i; notifyDataSetChanged then redraws,
        // and startListening runs for every search.
        fragment.adapter.i(options);
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.startListening();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adapter != null) {
            adapter.startListening();
        }
    }

    @Override
    public void onStop() {
        // Stops snapshot updates before the fragment itself stops.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onStop();
    }
    
}
