/*
 * Firestore snapshot listener that copies live document changes into the fragment's posts list and
 * the parallel selectedGoodsCodes id list, then notifies the fragment's helper of each row change.
 * An added document is appended unless its id is already listed. A modified one replaces the entry
 * at its id's index, and a removed one is deleted at that index. The two lists must stay
 * index-aligned, because the id list is the only way to find a post's position. A failing change
 * is logged and the loop moves on, while a listen error returns before any list is touched.
 */
package app.bidding;

import android.util.Log;

import com.google.firebase.firestore.FirebaseFirestoreException;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.AllSpecificGoodsFragment;

import enums.EnumOrdinals;

import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.EventListener;

public final class GoodsChangeListener implements EventListener {
    public final AllSpecificGoodsFragment fragment;

    public GoodsChangeListener(AllSpecificGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        String format;
        Post p;
        Post p2;
        Post p3;
        // The cast assumes the listener was registered on a query, so the value delivered is a
        // QuerySnapshot.
        QuerySnapshot snapshot = (QuerySnapshot) obj;
        AllSpecificGoodsFragment fragment = this.fragment;
        // With an error there is no usable snapshot, so only the log runs.
        if (error != null) {
            Log.d("AllSpecificGoodsFragment", "onEvent: Listen failed.", error);
            return;
        }
        try {
            for (int i = 0; i < snapshot.getDocumentChanges(1).size(); i++) {
                DocumentChange documentChange = null;
                try {
                    documentChange = (DocumentChange) snapshot.getDocumentChanges(1).get(i);
                } catch (Exception error2) {
                    Log.d("AllSpecificGoodsFragment", "onEvent: 1 " + error2.getMessage());
                }
                // A change whose lookup threw stays null and is skipped rather than aborting the
                // whole batch.
                if (documentChange == null) {
                    continue;
                } else {
                    // Change type ordinal: 0 added, 1 modified, 2 removed
                    switch (EnumOrdinals.ordinal(documentChange.type)) {
                        case 0:
                            try {
                                p2 = documentChange.document.toObject(Post.class);
                                // The id check keeps a document from being listed twice, for
                                // example when a page load has already appended it and its id.
                                if (fragment.selectedGoodsCodes.contains(documentChange.document.getId())) {
                                    continue;
                                } else {
                                    fragment.posts.add(p2);
                                    fragment.selectedGoodsCodes.add(documentChange.document.getId());
                                    fragment.helper.notifyItemInserted(fragment.posts.size() - 1);
                                    // Growth is capped from the front: with 107 entries a new
                                    // insert makes 108, then index 0 is dropped from both lists
                                    // and 107 remain, so the lists stay aligned.
                                    if (fragment.posts.size() == 108) {
                                        fragment.posts.remove(0);
                                        fragment.helper.notifyItemRemoved(0);
                                        fragment.selectedGoodsCodes.remove(0);
                                    }
                                    Log.d("AllSpecificGoodsFragment", "onEvent: ADDED " + fragment.posts.size());
                                    continue;
                                }
                            } catch (Exception error5) {
                                format = "onEvent: ADDED exception " + error5.getMessage();
                                // break rather than continue sends this message to the shared log
                                // below the switch.
                                break;
                            }
                        case 1:
                            try {
                                Log.d("AllSpecificGoodsFragment", "onEvent: MODIFIED 1");
                                p = documentChange.document.toObject(Post.class);
                                // If the id is not in selectedGoodsCodes, indexOf returns -1, so
                                // set throws and the catch only logs, leaving the list unchanged.
                                fragment.posts.set(fragment.selectedGoodsCodes.indexOf(documentChange.document.getId()), p);
                                fragment.helper.notifyItemChanged(fragment.selectedGoodsCodes.indexOf(documentChange.document.getId()));
                                Log.d("AllSpecificGoodsFragment", "onEvent: MODIFIED 2");
                                continue;
                            } catch (Exception error3) {
                                Log.d("AllSpecificGoodsFragment", "onEvent: MODIFIED exception " + error3.getMessage());
                                continue;
                            }
                        case 2:
                            try {
                                p3 = documentChange.document.toObject(Post.class);
                                // The index is looked up again for the notify call, so
                                // notifyItemRemoved has to run before the id leaves
                                // selectedGoodsCodes, otherwise the lookup would give -1.
                                fragment.posts.remove(fragment.selectedGoodsCodes.indexOf(documentChange.document.getId()));
                                fragment.helper.notifyItemRemoved(fragment.selectedGoodsCodes.indexOf(documentChange.document.getId()));
                                // This removes the id by value, not by index, so both lists end up
                                // the same length.
                                fragment.selectedGoodsCodes.remove(documentChange.document.getId());
                                Log.d("AllSpecificGoodsFragment", "onEvent: REMOVED");
                                continue;
                            } catch (Exception error4) {
                                format = "onEvent: REMOVED exception " + error4.getMessage();
                                break;
                            }
                        default:
                            format = "onEvent: default";
                            break;
                    }
                    String tag = "AllSpecificGoodsFragment";
                    Log.d(tag, format);
                }
            }
        } catch (Exception error6) {
            // Catches failures outside the per-change handlers, such as reading the change list
            // itself.
            Log.d("AllSpecificGoodsFragment", "onEvent: exception " + error6.getMessage());
        }
    }
}
