/*
 * Toggles a like on a post once a query over that post's likes completes, and the size of its
 * result picks the branch. With no result it loads the current user's businessmen document, builds
 * a PostLike from its name, phone and photo, and adds it to postLikes. With exactly one result it
 * flips the stored liked flag by a merge write stamped with the server time. The ShardedCounter
 * moves by +1 or -1 only after the matching write succeeds. Every exit path, including failures
 * and other result counts, resets fragment.processing.
 */
package app.bidding;

import androidx.appcompat.widget.UserDocuments;

import com.google.firebase.firestore.DocumentReference;
import com.drabevel.ganeshmandi.model.BusinessMan;
import com.drabevel.ganeshmandi.model.PostLike;
import com.drabevel.ganeshmandi.post.MarketPlacePostFragment;
import com.drabevel.ganeshmandi.util.ShardedCounter;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.SetOptions;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class PostLikeListener implements OnCompleteListener<QuerySnapshot> {
    public final MarketPlacePostFragment fragment;
    public final DocumentReference postRef;
    public final ShardedCounter likeCounter;

    public PostLikeListener(MarketPlacePostFragment fragment,
                           DocumentReference postRef, ShardedCounter likeCounter) {
        this.fragment = fragment;
        this.postRef = postRef;
        this.likeCounter = likeCounter;
    }

    @Override
    public final void onComplete(Task<QuerySnapshot> _task) {
        // A failed query leaves nothing to decide on, so the busy flag is reset and no write
        // happens.
        if (!_task.isSuccessful()) {
            fragment.processing = false;
            return;
        }
        // task and listener are set by the branches below and joined once at the end, while
        // branches that finish early return before that join.
        Task task;
        OnCompleteListener listener;
        // An empty result means no like entry exists yet, so a new one is built from the user's
        // businessmen document.
        if (_task.getResult().size() == 0) {
            CollectionReference businessmenRef = fragment.firestore.collection("businessmen");
            task = UserDocuments.fetch(fragment.currentUser, businessmenRef, 3);
            listener = new OnCompleteListener<DocumentSnapshot>() {
                @Override
                public final void onComplete(Task<DocumentSnapshot> t) {
                    if (!t.isSuccessful()) {
                        // First lookup failed: try again with fetch mode 2
                        CollectionReference retryRef = fragment.firestore.collection("businessmen");
                        UserDocuments.fetch(fragment.currentUser, retryRef, 2).addOnCompleteListener(
                                new OnCompleteListener<DocumentSnapshot>() {
                                    @Override
                                    public final void onComplete(Task<DocumentSnapshot> retry) {
                                        if (retry.isSuccessful()) {
                                            // The retry applies the same checks and the same write
                                            // as the first attempt: without a name and a phone,
                                            // only the busy flag is reset.
                                            BusinessMan retryMan = retry.getResult().toObject(BusinessMan.class);
                                            if (retryMan != null && retryMan.getName() != null
                                                    && retryMan.getPhone() != null) {
                                                PostLike retryLike = new PostLike();
                                                retryLike.setLikerId(fragment.currentUser.getUid());
                                                retryLike.setLikerName(retryMan.getName());
                                                retryLike.setLikerPhotoUrl(retryMan.getPhotoUrl());
                                                retryLike.setLikerMobile(retryMan.getPhone());
                                                retryLike.setLiked(true);
                                                postRef.collection("postLikes").add(retryLike)
                                                        .addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                                                            @Override
                                                            public final void onComplete(Task<DocumentReference> added) {
                                                                if (added.isSuccessful()) {
                                                                    // The counter only rises once the new like document
                                                                    // has been stored.
                                                                    likeCounter.increment(1.0);
                                                                }
                                                                fragment.processing = false;
                                                            }
                                                        });
                                                // Returning here skips the reset below, because the
                                                // add's completion handler does it instead.
                                                return;
                                            }
                                        }
                                        fragment.processing = false;
                                    }
                                });
                        // The retry handles its own completion, so the outer handler stops here.
                        return;
                    }
                    BusinessMan businessMan = t.getResult().toObject(BusinessMan.class);
                    // A missing document, name or phone aborts the like without any write.
                    if (businessMan == null || businessMan.getName() == null ||
                            businessMan.getPhone() == null) {
                        fragment.processing = false;
                        return;
                    }
                    // The new entry starts as liked and carries the liker's uid plus the name,
                    // photo URL and phone from the businessmen document.
                    PostLike pl = new PostLike();
                    pl.setLikerId(fragment.currentUser.getUid());
                    pl.setLikerName(businessMan.getName());
                    pl.setLikerPhotoUrl(businessMan.getPhotoUrl());
                    pl.setLikerMobile(businessMan.getPhone());
                    pl.setLiked(true);
                    Task<DocumentReference> newPostLikeTask = postRef.collection("postLikes").add(pl);
                    newPostLikeTask.addOnCompleteListener(new OnCompleteListener<DocumentReference>() {
                        @Override
                        public final void onComplete(Task<DocumentReference> t) {
                            if (t.isSuccessful()) {
                                likeCounter.increment(1.0);
                            }
                            fragment.processing = false;
                        }
                    });
                }
            };
        } else if (_task.getResult().size() == 1) {
            // Exactly one document means a like entry already exists, so it is toggled in place
            // rather than a second one being added.
            PostLike postLike = _task.getResult().getDocuments().get(0).toObject(PostLike.class);
            String postId = _task.getResult().getDocuments().get(0).getId();
            if (postLike == null) {
                fragment.processing = false;
                return;
            }
            // A merge write changes only liked and lastUpdateTimestamp and keeps the liker fields
            // already stored on the entry.
            Map<String, Object> postLikeData = new HashMap<>();
            // A liked entry is switched off and the counter decremented, while an unliked one is
            // switched on and incremented, so a like followed by an unlike returns the counter to
            // its starting total.
            if (postLike.isLiked()) {
                postLikeData.put("liked", false);
                postLikeData.put("lastUpdateTimestamp", FieldValue.SERVER_TIMESTAMP);
                task = postRef
                        .collection("postLikes")
                        .document(postId)
                        .set(postLikeData, SetOptions.MERGE);
                listener = new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> t) {
                        if (t.isSuccessful()) {
                            likeCounter.increment(-1.0);
                        }
                        fragment.processing = false;
                    }
                };
            } else {
                postLikeData.put("liked", true);
                postLikeData.put("lastUpdateTimestamp", FieldValue.SERVER_TIMESTAMP);
                task = postRef
                        .collection("postLikes")
                        .document(postId)
                        .set(postLikeData, SetOptions.MERGE);
                listener = new OnCompleteListener<Void>() {
                    @Override
                    public final void onComplete(Task<Void> t) {
                        if (t.isSuccessful()) {
                            likeCounter.increment(1.0);
                        }
                        fragment.processing = false;
                    }
                };
            }
        } else {
            // More than one document is left as it is: no write runs and only the busy flag is
            // reset.
            fragment.processing = false;
            return;
        }
        // This is reached only after a branch has set both task and listener.
        task.addOnCompleteListener(listener);
    }
}
