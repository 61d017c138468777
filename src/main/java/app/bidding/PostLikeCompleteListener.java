/*
 * Reacts to a query over the post's postLikes documents and chooses by result size: none, exactly
 * one, or more. With one, it flips that document's liked flag and moves the sharded like counter
 * by -1 or +1 once the write succeeds. With none, it loads the user's BusinessMan profile and adds
 * a new liked PostLike. With more than one, it changes nothing. Each path sets the fragment's busy
 * flag back to false, either at once or in the callback of its last task.
 */
package app.bidding;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.SetOptions;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostLike;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import java.util.ArrayList;
import java.util.HashMap;

import common.TextUtils2;

/**
 * Class: PostLikeCompleteListener
 * Purpose: Toggles the current user's like on a post, or adds a new like when the user has
 * none yet, and adjusts the like counter on success.
 */

public final class PostLikeCompleteListener implements OnCompleteListener<QuerySnapshot> {

    /**
     * Reached through owner.outer.fragment for the busy flag, the Firestore instance and the
     * current user.
     */
    public final PostItemListener owner;

    public final DocumentReference postRef;

    /**
     * Changed only after a like write succeeds, so a failed write leaves the count as it was.
     */
    public final ShardedCounter counter;

    @Override
    public final void onComplete(Task<QuerySnapshot> task) {

        // A failed lookup changes nothing but must still clear busy, or the flag would stay set.
        if (!task.isSuccessful()) {
            owner.outer.fragment.busy = false;
            return;
        }

        Log.d("PostFragment", TextUtils2.newBuilder("onComplete: task.getResult().size() ").append(task.getResult().size()).toString());
        // task1 and listener are chosen by the branches below and joined once at the end; every
        // branch that does not return assigns both.
        Task task1;
        OnCompleteListener listener;
        if (task.getResult().size() != 0) {
            // More than one like document is only logged, and no document or counter is changed.
            if (task.getResult().size() != 1) {
                Log.d("PostFragment", TextUtils2.newBuilder("onComplete: task.getResult().size() : ").append(task.getResult().size()).toString());
                owner.outer.fragment.busy = false;
                return;
            }
            // The single document is read both as a PostLike and for its id, so the update below
            // targets that same document.
            PostLike postLike = ((DocumentSnapshot) ((ArrayList) task.getResult().getDocuments()).get(0)).toObject(PostLike.class);
            String postLikeId = ((DocumentSnapshot) ((ArrayList) task.getResult().getDocuments()).get(0)).getId();
            // A document that cannot be mapped to PostLike is skipped, with busy cleared.
            if (postLike == null) {
                owner.outer.fragment.busy = false;
                return;
            }
            HashMap map = new HashMap();
            // A liked document becomes unliked with counter -1; an unliked one becomes liked with
            // +1. For example, a count of 5 with this like present goes to 4. lastUpdateTimestamp
            // is set in the same write.
            if (postLike.isLiked()) {
                map.put("liked", false);
                map.put("lastUpdateTimestamp", FieldValue.a);
                task1 = postRef.collection("postLikes").document(postLikeId).set(map, SetOptions.d);
                listener = (new OnCompleteListener<Void>() {

                    @Override
                    public final void onComplete(Task<Void> it) {
                        if (it.isSuccessful()) {
                            counter.increment((double) -1);
                        }

                        // busy is cleared whether or not the write succeeded; only the counter
                        // depends on success.
                        owner.outer.fragment.busy = false;
                    }
                });
            } else {
                map.put("liked", true);
                map.put("lastUpdateTimestamp", FieldValue.a);
                task1 = postRef.collection("postLikes").document(postLikeId).set(map, SetOptions.d);
                listener = (new OnCompleteListener<Void>() {

                    @Override
                    public final void onComplete(Task<Void> it) {
                        if (it.isSuccessful()) {
                            counter.increment((double) 1);
                        }

                        owner.outer.fragment.busy = false;
                    }
                });
            }

        } else {
            // No like document yet: the profile is fetched first because the new like copies name,
            // photo and mobile from it.
            CollectionReference businessmenRef1 = owner.outer.fragment.firestore.collection("businessmen");
            task1 = androidx.appcompat.widget.z_2.d(owner.outer.fragment.currentUser, businessmenRef1, 3);
            listener = (new OnCompleteListener<DocumentSnapshot>() {

                @Override
                public final void onComplete(Task<DocumentSnapshot> it) {
                    Task task2;
                    OnCompleteListener listener2;
                    if (it.isSuccessful()) {
                        BusinessMan businessMan = it.getResult().toObject(BusinessMan.class);
                        // Name and phone are required; a profile missing either adds no like and
                        // only clears busy.
                        if (businessMan == null || businessMan.getName() == null || businessMan.getPhone() == null) {
                            owner.outer.fragment.busy = false;
                            return;
                        }
                        PostLike postLike = new PostLike();
                        postLike.setLikerId(owner.outer.fragment.currentUser.getUid());
                        postLike.setLikerName(businessMan.getName());
                        postLike.setLikerPhotoUrl(businessMan.getPhotoUrl());
                        postLike.setLikerMobile(businessMan.getPhone());
                        postLike.setLiked(true);
                        // add stores a document under a generated id; the counter moves by +1 only
                        // once it is stored.
                        task2 = postRef.collection("postLikes").add(postLike);
                        listener2 = (new OnCompleteListener<DocumentReference>() {
                            @Override
                            public final void onComplete(Task<DocumentReference> added) {
                                if (added.isSuccessful()) {
                                    counter.increment((double) 1);
                                }

                                owner.outer.fragment.busy = false;
                            }

                        });
                    } else {
                        // If the first profile fetch fails, a second fetch with 2 instead of 3 as
                        // the last argument is tried. It applies the same checks and the same add.
                        CollectionReference businessmenRef2 = owner.outer.fragment.firestore.collection("businessmen");
                        task2 = androidx.appcompat.widget.z_2.d(owner.outer.fragment.currentUser, businessmenRef2, 2);
                        listener2 = (new OnCompleteListener<DocumentSnapshot>() {

                            @Override
                            public final void onComplete(Task<DocumentSnapshot> result) {
                                if (result.isSuccessful()) {
                                    BusinessMan businessMan = result.getResult().toObject(BusinessMan.class);
                                    if (businessMan != null && businessMan.getName() != null && businessMan.getPhone() != null) {
                                        PostLike postLike = new PostLike();
                                        postLike.setLikerId(owner.outer.fragment.currentUser.getUid());
                                        postLike.setLikerName(businessMan.getName());
                                        postLike.setLikerPhotoUrl(businessMan.getPhotoUrl());
                                        postLike.setLikerMobile(businessMan.getPhone());
                                        postLike.setLiked(true);
                                        postRef.collection("postLikes").add(postLike)
                                                .addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                                            @Override
                                            public final void onComplete(Task<DocumentReference> added) {
                                                if (added.isSuccessful()) {
                                                    counter.increment((double) 1);
                                                }

                                                owner.outer.fragment.busy = false;
                                            }

                                        });
                                        return;
                                    }
                                }
                                // Reached when the second fetch fails or its profile lacks name or
                                // phone; the successful add path returned above and clears busy in
                                // its own callback.
                                owner.outer.fragment.busy = false;
                            }
                        });
                    }
                    // task2 is assigned on both branches that reach this line; the early return
                    // above skips it.
                    task2.addOnCompleteListener(listener2);
                }
            });
        }
        // Single attachment point for every branch that did not return early.
        task1.addOnCompleteListener(listener);
    }

    public PostLikeCompleteListener(PostItemListener owner, DocumentReference postRef, ShardedCounter counter) {
        super();
        this.owner = owner;
        this.postRef = postRef;
        this.counter = counter;
    }
}
