/*
 * Keeps a fragment's post list in step with a live Firestore query by applying each document
 * change to fragment.posts, the parallel id list fragment.postIds and the helper's adapter
 * notices. Both lists share one index per post, so each change updates them together and notifies
 * the adapter at that same position. Added posts go to the end, and the oldest is dropped once the
 * list reaches 108. Each change runs in its own try block, so one bad document is logged and the
 * rest of the batch still applies.
 */
package app.bidding;

import android.util.Log;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.GoodsAsPerCategoryFragment;

    public final class GoodsAsPerCategoryListener implements EventListener<QuerySnapshot> {


        public final GoodsAsPerCategoryFragment fragment;


        @Override
        public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {
            // A listen error is only logged, and the lists stay as they were.
            if (error != null) {
                Log.d("GoodsAsPerCategoryFragment", "onEvent: Listen failed.", error);
            } else {
                try {
                    // If value were null here, getDocumentChanges would throw, and the outer catch
                    // would log it and end the call.
                    for (int k = 0; k < value.getDocumentChanges().size(); k++) {
                        DocumentChange docChanged=null;
                        try {
                            docChanged = value.getDocumentChanges().get(k);
                        } catch (Exception e) {
                            Log.d("GoodsAsPerCategoryFragment", "onEvent: 1 " + e.getMessage());
                        }
                        if (docChanged != null) {
                            switch (docChanged.getType()) {
                                case ADDED:
                                    try {
                                        Post p = docChanged.getDocument().toObject(Post.class);


                                        // Ids already present are skipped so the same post is not
                                        // shown twice, for example ones added by
                                        // GoodsPageLoadListener's page load.
                                        if (!fragment.postIds.contains(docChanged.getDocument().getId())) {
                                            fragment.posts.add(p);
                                            fragment.postIds.add(docChanged.getDocument().getId());

                                            fragment.helper.notifyItemInserted(fragment.posts.size() - 1);
                                            // Keep the list bounded by dropping the oldest post.
                                            if(fragment.posts.size()==108){
                                                fragment.posts.remove(0);
                                                fragment.helper.notifyItemRemoved(0);
                                                fragment.postIds.remove(0);
                                            }


                                            Log.d("GoodsAsPerCategoryFragment", "onEvent: ADDED " + fragment.posts.size());
                                        }
                                    } catch (Exception e) {
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: ADDED exception " + e.getMessage());
                                    }
                                    break;
                                case MODIFIED:
                                    try {
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: MODIFIED 1");
                                        Post p = docChanged.getDocument().toObject(Post.class);
                                        // The position comes from postIds. An id not in the list
                                        // gives -1, so set fails into the catch and the change is
                                        // dropped.
                                        fragment.posts.set(fragment.postIds.indexOf(docChanged.getDocument().getId()), p);
                                        fragment.helper.notifyItemChanged(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: MODIFIED 2");
                                    } catch (Exception e) {
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: MODIFIED exception " + e.getMessage());
                                    }
                                    break;
                                case REMOVED:
                                    try {
                                        Post p = docChanged.getDocument().toObject(Post.class);
                                        // The index is looked up in postIds before that list
                                        // changes, so the posts removal and the adapter notice use
                                        // the same row. The id is then removed from postIds by
                                        // value, not by position.
                                        fragment.posts.remove(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                        fragment.helper.notifyItemRemoved(fragment.postIds.indexOf(docChanged.getDocument().getId()));
                                        fragment.postIds.remove(docChanged.getDocument().getId());
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: REMOVED");
                                    } catch (Exception e) {
                                        Log.d("GoodsAsPerCategoryFragment", "onEvent: REMOVED exception " + e.getMessage());
                                    }
                                    break;
                                default:
                                    Log.d("GoodsAsPerCategoryFragment", "onEvent: default");
                                    break;
                            }

                        }
                    }
                } catch (Exception e) {
                    Log.d("GoodsAsPerCategoryFragment", "onEvent: exception " + e.getMessage());
                }
            }

        }

        /**
         * The fragment is kept, and its lists are changed in place on every event.
         */
        public GoodsAsPerCategoryListener(GoodsAsPerCategoryFragment fragment) {
            this.fragment = fragment;
        }
    }
