/*
 * Opens a bottom sheet from one of my post rows that lists live up to 54 of the people who called
 * about the post, newest update first. It uses the same guard as the bids sheet: the fragment's
 * processing flag is set here and cleared on cancel or dismiss through the row adapter's
 * MyPostsBidListener. Dismissing also stops the FirebaseUI adapter. PostsCallbackHolder gets the
 * list, the title view, the sheet's progress bar, the post and the sheet.
 */
package com.drabevel.ganeshmandi.post.adapter;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bidding.ClearFlagOnCancelListener;
import app.bidding.ClearFlagOnDismissListener;
import app.bidding.MyPostsBidListener;
import app.bidding.PostsCallbackHolder;

import com.drabevel.ganeshmandi.R;
import com.drabevel.ganeshmandi.model.Caller;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.MyPostsFragment;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.FirestoreArray;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.firestore.Query;

/**
 * The call button of one of my posts: a sheet with the people who called about it, latest first; calling one back
 * opens the contact-trader screen (CallerClickListener).
 */
public final class ShowCallersClickListener implements View.OnClickListener {

    /**
     * The row this click belongs to, which supplies the fragment and the language code.
     */
    public final MyPostsAdapter.PostViewHolder holder;
    public final Post post;
    public final String postId;

    public ShowCallersClickListener(MyPostsAdapter.PostViewHolder holder, Post post, String postId) {
        this.holder = holder;
        this.post = post;
        this.postId = postId;
    }

    @Override
    public void onClick(View v) {
        // The same cast as the bids button: it throws if bindingHolder is not a
        // MyPostsBidListener.
        final MyPostsBidListener listener = (MyPostsBidListener) holder.getAdapter().bindingHolder;
        final MyPostsFragment fragment = listener.fragment;
        // A tap while another sheet is open or loading is ignored, so only one callers query runs
        // at a time.
        if (fragment.processing) {
            return;
        }
        fragment.processing = true;
        final BottomSheetDialog sheet = new BottomSheetDialog(fragment.requireContext());
        sheet.setContentView(R.layout.bottom_sheet_callers);
        // The title view doubles as the count of callers; it is handed to the listener rather than
        // filled here.
        final MaterialTextView title = sheet.findViewById(R.id.textView_no_of_callers);
        final ProgressBar progressBar = sheet.findViewById(R.id.progressBar_callers);
        final RecyclerView callerList = sheet.findViewById(R.id.recycler_view_callers);
        // Turns on the fragment's own progress bar; the sheet's progress bar goes to the listener
        // instead.
        fragment.binding.progressBar.setVisibility(View.VISIBLE);

        // Sorted by updateTimestamp descending, so a caller who called again moves to the top.
        // Limited to 54 documents.
        final Query query = fragment.firestore.collection("businessmen").document(fragment.currentUser.getUid())
                .collection("posts").document(postId).collection("callers")
                .orderBy("updateTimestamp", Query.Direction.DESCENDING)
                .limit(54L);
        final CallbackAdapter adapter = new CallbackAdapter(
                new FirestoreRecyclerOptions<>(new FirestoreArray<>(query, new ClassSnapshotParser<>(Caller.class))),
                holder.getAdapter().languageCode);
        // The post itself is passed on, unlike for the bids sheet.
        adapter.listener = new PostsCallbackHolder(fragment, callerList, title, progressBar, post, sheet);
        callerList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        callerList.setAdapter(adapter);
        // Cancel only clears the flag, while dismiss also stops the adapter's snapshot listener.
        sheet.setOnCancelListener(new ClearFlagOnCancelListener(listener));
        final ClearFlagOnDismissListener clearFlag = new ClearFlagOnDismissListener(listener);
        sheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.stopListening();
                clearFlag.onDismiss(dialog);
            }
        });
        // Listening starts before the sheet is shown, so the callers begin loading at once.
        adapter.startListening();
        sheet.show();
    }
}
