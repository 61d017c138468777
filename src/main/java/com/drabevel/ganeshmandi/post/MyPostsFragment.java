/*
 * Shows the signed-in user's posts from businessmen/{uid}/posts and offers static navigation
 * helpers for its listeners. onViewCreated fills the public fields that MyPostsBidListener and the
 * adapter reach through this fragment, then starts a live adapter that stops in onDestroyView.
 * Each helper takes the fragment explicitly and navigates only while the destination is still
 * myPostsFragment, so a repeated tap does not navigate twice.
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

import app.bidding.MyPostsBidListener;
import app.bidding.MyPostsToContactTraderAction;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.CatalogueItem;
import com.drabevel.ganeshmandi.model.Location;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.adapter.MyPostsAdapter;
import com.drabevel.ganeshmandi.util.FirebaseProvider;
import com.drabevel.ganeshmandi.util.LocaleUtil;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;

import databinding.FragmentMyPostsBinding;

/**
 * My posts (from my activities): my offers, newest first, with their photos, bids, callers, options and withdrawal
 * (MyPostsAdapter and its listeners do the work through this screen's fields).
 */
public class MyPostsFragment extends Fragment {

    public FragmentMyPostsBinding binding;
    // the localized context, under both names the listeners use
    public Context context;
    public Context localizedContext;
    // the signed-in user, under the three names the listeners use
    public FirebaseUser currentUser;
    public FirebaseUser user;
    public FirebaseUser session;
    public FirebaseFirestore firestore;
    public NavController navController;
    /**
     * These flags start false and are not changed in this class. They live on the fragment so
     * every listener holding it sees the same values.
     */
    public boolean navigating = false;
    public boolean processing = false;
    public boolean isDeleting = false;
    public boolean isLoading = false;
    public boolean isBottomSheetShown = false;
    public MyPostsAdapter adapter;

    /** The callers sheet: call a caller back through the contact-trader screen. */
    public static void callUser(MyPostsFragment fragment, BusinessMan businessMan, String phone) {
        // Calling a caller back uses the same route as contacting a bidder. Both open the
        // contact-trader screen with the phone and the person as JSON.
        navigateToPostDetail(fragment, businessMan, phone);
    }

    /** The bids sheet: contact a bidder through the contact-trader screen. */
    public static void navigateToPostDetail(MyPostsFragment fragment, BusinessMan businessMan, String phone) {
        // A null destination or any other destination skips navigation without notice.
        if (fragment.navController.getCurrentDestination() != null
                && fragment.navController.getCurrentDestination().id == R.id.myPostsFragment) {
            // The BusinessMan travels as a Gson JSON string, so the receiving screen must parse it
            // back with the same field names.
            fragment.navController.navigate(new MyPostsToContactTraderAction(phone, new Gson().toJson(businessMan)));
        }
    }

    /** Modify the post: the new-post screen on the existing post, once its catalogue item and location are read. */
    public static void editPost(MyPostsFragment fragment, String catalogueItemId, CatalogueItem catalogueItem,
            Location location, Post post, String postId) {
        // Returns before building anything when the screen is no longer current.
        if (fragment.navController.getCurrentDestination() == null
                || fragment.navController.getCurrentDestination().id != R.id.myPostsFragment) {
            return;
        }
        final Bundle args = new Bundle();
        args.putString("catalogueItemId", catalogueItemId);
        args.putString("catalogueItem", new Gson().toJson(catalogueItem));
        args.putString("location", new Gson().toJson(location));
        // postType is read from the post, so a null post throws here.
        args.putInt("postType", post.getPostType());
        // The catalogue item and location travel as JSON, but the post goes by Java serialization.
        // Post must be Serializable for this call to compile.
        args.putSerializable("existingPost", post);
        args.putString("existingPostId", postId);
        fragment.navController.navigate(R.id.action_myPostsFragment_to_newPostFragment, args, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMyPostsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        currentUser = FirebaseProvider.getAuth().currentUser;
        user = currentUser;
        session = currentUser;
        // All three user fields are assigned before this check, so they are all null together when
        // nobody is signed in. In that case nothing else is set, and the adapter stays null.
        if (currentUser == null || getContext() == null) {
            return;
        }
        String language = requireActivity().getSharedPreferences("userLangPreference", Context.MODE_PRIVATE).getString("lang", "");
        if (language.equals("")) {
            language = "en";
        }
        context = LocaleUtil.createLocalizedContext(getContext(), language);
        localizedContext = context;
        firestore = FirebaseProvider.getFirestore();
        navController = Navigation.findNavController(view);

        binding.toolbar.setTitle(context.getResources().getString(R.string.my_offers));
        binding.emptyState.setText(context.getResources().getString(R.string.nothing_to_show));
        // Lists only this user's posts, newest first. Firestore's orderBy leaves out any post
        // document that has no timestamp field.
        final Query query = firestore.collection("businessmen").document(currentUser.getUid()).collection("posts")
                .orderBy("timestamp", Query.Direction.DESCENDING);
        adapter = new MyPostsAdapter(new FirestoreRecyclerOptions<>(new FirestoreArray<>(query, new ClassSnapshotParser<>(Post.class))), language);
        adapter.bindingHolder = new MyPostsBidListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.startListening();
    }

    @Override
    public void onDestroyView() {
        // The adapter is null when onViewCreated returned early, so the check avoids a
        // NullPointerException.
        if (adapter != null) {
            adapter.stopListening();
        }
        super.onDestroyView();
    }
}
