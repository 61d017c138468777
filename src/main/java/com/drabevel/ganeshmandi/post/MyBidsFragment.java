/*
 * Shows the signed-in user's bids. onViewCreated resolves the language, localized context,
 * Firestore and nav controller into public fields. It then builds a live, query-backed
 * MyBidsAdapter whose action listener holds this fragment. The adapter listens from onViewCreated
 * until onDestroyView, so the list lives exactly as long as the view.
 */
package com.drabevel.ganeshmandi.post;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.bidding.MyBidsActionListener;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.PostBid;
import com.drabevel.ganeshmandi.post.adapter.MyBidsAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

import databinding.FragmentMyBidsBinding;

/**
 * My bids (from my activities): the bids I placed on any post (collection group postBids where I am the bidder),
 * newest first; MyBidsAdapter's options sheet calls the poster, shows other bids, edits or removes a bid.
 */
public class MyBidsFragment extends Fragment {

    public FragmentMyBidsBinding binding;
    // the localized context, under both names the listeners use
    public Context context;
    public Context localizedContext;
    public String language;
    public FirebaseFirestore firestore;
    public NavController navController;
    /**
     * Both flags start false and are neither read nor changed in this class. They are public so
     * that holders of the fragment can use them.
     */
    public boolean busy = false;
    public boolean navigating = false;
    public MyBidsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyBidsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final FirebaseUser user = FirebaseProvider.getAuth().currentUser;
        // With no signed-in user or no context, the method returns before any field is set, so the
        // screen stays empty. The adapter then stays null, and onDestroyView skips stopListening.
        if (user == null || getContext() == null) {
            return;
        }
        language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        // An unset preference reads as "" and is replaced by "en", so the language passed on is
        // never empty.
        if (language.equals("")) {
            language = "en";
        }
        context = LocaleUtil.createLocalizedContext(getContext(), language);
        localizedContext = context;
        firestore = FirebaseProvider.getFirestore();
        navController = Navigation.findNavController(view);

        binding.toolbar.setTitle(context.getResources().getString(R.string.my_bids));
        binding.emptyState.setText(context.getResources().getString(R.string.nothing_to_show));
        // This collection group query spans every postBids collection. Filtering on bidderId while
        // ordering on timestamp needs a matching composite index in Firestore.
        final Query query = firestore.collectionGroup("postBids").whereEqualTo("bidderId", user.getUid())
                .orderBy("timestamp", Query.Direction.DESCENDING);
        adapter = new MyBidsAdapter(new FirestoreRecyclerOptions<>(new FirestoreArray<>(query, new ClassSnapshotParser<>(PostBid.class))), language);
        adapter.bindingHolder = new MyBidsActionListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // Listening starts here and stops in onDestroyView, giving one listener per view; a
        // recreated view builds a fresh adapter.
        adapter.startListening();
    }

    @Override
    public void onDestroyView() {
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroyView();
    }
}
