/*
 * Applies live Firestore changes to a PostFragment's list of posts. Each change is matched by
 * document id against fragment.postIds, whose positions line up with fragment.posts and with the
 * rows of fragment.postAdapter, so all three are updated together. A listen error or a null
 * snapshot ends the call without touching the lists. Every change is wrapped in its own try block,
 * so a failing document is logged and the loop moves on.
 */
package app.bidding;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

public final class PostEventListener implements EventListener<QuerySnapshot> {

        public final PostFragment fragment;


        @Override
        public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
            if (error != null) {
                Log.d("PostFragment", "onEvent: Listen failed.", error);
                return;
            }

            // Without this check, a null snapshot would throw on getDocumentChanges.
            if (value == null) {
                Log.d("PostFragment", "onEvent: value is null");
                return;
            }
            try {
                // Changes are applied in the order the snapshot lists them, so positions found for
                // a later change already reflect earlier ones in the same batch.
                for (int k = 0; k < value.getDocumentChanges().size(); k++) {
                    DocumentChange docChanged=null;
                    try {
                        docChanged = value.getDocumentChanges().get(k);
                    } catch (Exception e) {
                        Log.d("PostFragment", "onEvent: 1 " + e.getMessage());
                    }
                    if (docChanged != null) {
                        switch (docChanged.getType()) {
                            case ADDED:
                                try {
                                    Post p = docChanged.getDocument().toObject(Post.class);


                                    // Skipping ids already held stops posts loaded by
                                    // PostPageLoadListener, which also adds to postIds, from
                                    // appearing a second time.
                                    if (!fragment.postIds.contains(docChanged.getDocument().getId())) {
                                        fragment.posts.add(p);
                                        fragment.postIds.add(docChanged.getDocument().getId());

                                        fragment.postAdapter.notifyItemInserted(fragment.posts.size() - 1);
                                        // Keep the list bounded by dropping the oldest post.
                                        if (fragment.posts.size() == 108) {
                                            fragment.posts.remove(0);
                                            fragment.postAdapter.notifyItemRemoved(0);
                                            fragment.postIds.remove(0);
                                        }


                                        Log.d("PostFragment", "onEvent: ADDED " + fragment.posts.size());
                                    }
                                } catch (Exception e) {
                                    Log.d("PostFragment", "onEvent: ADDED exception " + e.getMessage());
                                }
                                break;
                            case MODIFIED:
                                try {
                                    Log.d("PostFragment", "onEvent: MODIFIED 1");
                                    Post p = docChanged.getDocument().toObject(Post.class);
                                    // indexOf runs once for set and once for the notice, and
                                    // nothing changes the lists in between, so both calls give the
                                    // same row. An unknown id yields -1, set throws, and the list
                                    // stays as it was.
                                    fragment.posts.set(fragment.postIds.indexOf(docChanged.getDocument().getId()), p);
                                    fragment.postAdapter.notifyItemChanged(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                    Log.d("PostFragment", "onEvent: MODIFIED 2");
                                } catch (Exception e) {
                                    Log.d("PostFragment", "onEvent: MODIFIED exception " + e.getMessage());
                                }
                                break;
                            case REMOVED:
                                try {
                                    Post p = docChanged.getDocument().toObject(Post.class);
                                    // The row is taken from postIds while it still holds the id
                                    // and is used for both the list and the adapter. Only then is
                                    // the id removed by value.
                                    fragment.posts.remove(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                    fragment.postAdapter.notifyItemRemoved(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                    fragment.postIds.remove(docChanged.getDocument().getId());
                                    Log.d("PostFragment", "onEvent: REMOVED");
                                } catch (Exception e) {
                                    Log.d("PostFragment", "onEvent: REMOVED exception " + e.getMessage());
                                }
                                break;
                            default:
                                Log.d("PostFragment", "onEvent: default");
                                break;
                        }

                    }
                }
            } catch (Exception e) {
                Log.d("PostFragment", "onEvent: exception " + e.getMessage());
            }
        }

        public PostEventListener(PostFragment fragment) {
            this.fragment = fragment;
        }
    }
