/*
 * Handles a completed post query and sets up paging for the fragment's post list. On a non-empty
 * result it rebuilds the parallel posts and postIds lists, attaches or refreshes the adapter,
 * stores the snapshot's last document as the paging cursor and subscribes for the loaded count. It
 * adds a scroll listener that shows or hides binding.b and the bottom navigation by scroll
 * direction and list edge. On downward scrolls that listener may post a query for the next page.
 */
package app.bidding;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.post.adapter.PostAdapterV2;

import com.google.firebase.firestore.Query;
import com.drabevel.ganeshmandi.model.Post;
import com.drabevel.ganeshmandi.post.PostFragment;

import java.util.ArrayList;

/**
 * Fills the post list from the first page of results and loads further pages while scrolling.
 */
public final class PostsLoadCallback implements com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.firestore.QuerySnapshot> {
    public final PostFragment fragment;
    public final int mode;

    public PostsLoadCallback(PostFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onComplete(com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> task) {
        // The lists are rebuilt only when task.r() holds and the result of n() has at least one
        // document. Otherwise the else branch hides binding.d and shows binding.e.
        if (task.r() && task.n().size() > 0) {
            if (fragment.posts != null) {
                fragment.posts.clear();
                fragment.postIds.clear();
            } else {
                fragment.posts = new ArrayList<>();
                fragment.postIds = new ArrayList<>();
            }
            // Index 0 of both lists is a null placeholder. A document whose f(Post.class) returns
            // null is skipped together with its id, which keeps the two lists aligned. For
            // example, three documents where the second fails to map give posts [null, p0, p2] and
            // postIds [null, id0, id2].
            fragment.posts.add(null);
            fragment.postIds.add(null);
            for (int i = 0; i < task.n().size(); i++) {
                Post post = task.n().f().get(i).f(Post.class);
                if (post != null) {
                    fragment.posts.add(post);
                    fragment.postIds.add(task.n().f().get(i).d());
                }
            }
            fragment.binding.d.setItemAnimator(null);
            fragment.binding.d.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
            if (fragment.postAdapter != null) {
                // An existing adapter is told that the whole list, placeholder included, was
                // inserted. Otherwise a new PostAdapterV2 is built from the language code, the
                // localized context and both lists.
                fragment.postAdapter.notifyItemRangeInserted(0, fragment.posts.size());
            } else {
                fragment.postAdapter = new PostAdapterV2(fragment.languageCode, fragment.localizedContext, fragment.posts, fragment.postIds);
            }
            fragment.binding.d.setAdapter(fragment.postAdapter);
            // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter
            // has items.
            fragment.postAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            // the last loaded document is the cursor for the next page
            fragment.locationListener = task.n().f().get(task.n().size() - 1);

            fragment.binding.e.setVisibility(View.GONE);
            fragment.binding.d.setVisibility(View.VISIBLE);
            // Passes the number of real posts, excluding the placeholder, so the example above
            // passes 2; the demand/supply preference and mode go along with it.
            PostFragment.subscribePosts(fragment, fragment.posts.size()-1, fragment.demandSupplyPostPreference, mode);
            fragment.binding.d.h(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // A scroll of more than 10 pixels down calls binding.b.i() and hides the
                    // bottom navigation. More than 10 up calls binding.b.o() and shows it. Moves
                    // of 10 or less change nothing.
                    if (dy > 10 && fragment.binding.b.isShown()) {
                        fragment.binding.b.i();
                    }
                    if (dy > 10 && fragment.bottomNavigation.isShown()) {
                        fragment.bottomNavigation.setVisibility(View.GONE);
                    }
                    if (dy < -10 && !fragment.binding.b.isShown()) {
                        fragment.binding.b.o();
                    }
                    if (dy < -10 && !fragment.bottomNavigation.isShown()) {
                        fragment.bottomNavigation.setVisibility(View.VISIBLE);
                    }
                    // These edge checks run after the direction checks and override them. At the
                    // bottom end, binding.b.i() is called and the navigation is hidden; at the top
                    // end, binding.b.o() is called and it is shown.
                    if (!recyclerView.canScrollVertically(1)) {
                        fragment.binding.b.i();
                        fragment.bottomNavigation.setVisibility(View.GONE);
                    }
                    if (!recyclerView.canScrollVertically(-1)) {
                        fragment.binding.b.o();
                        fragment.bottomNavigation.setVisibility(View.VISIBLE);
                    }
                    //dy > 0 means scrolled down
                    if (dy > 0) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) fragment.binding.d.getLayoutManager();
                        if (layoutManager != null) {
                            int firstVisiblePosition = layoutManager.F();
                            // loadCounter follows firstVisiblePosition (from layoutManager.F())
                            // downward. With loadCounter 5 and position 3, it becomes 3; reaching
                            // position 0 sets needsRefresh. While needsRefresh is set, a position
                            // above loadCounter clears it: with loadCounter 3 and position 4, the
                            // flag clears and loadCounter becomes 4.
                            if (firstVisiblePosition < fragment.loadCounter) {
                                fragment.loadCounter = firstVisiblePosition;
                                if (firstVisiblePosition == 0) {
                                    fragment.needsRefresh = true;
                                }
                            }
                            if (fragment.needsRefresh && firstVisiblePosition > fragment.loadCounter) {
                                fragment.needsRefresh = false;
                                fragment.loadCounter = firstVisiblePosition;
                            }
                            int lastVisiblePosition = layoutManager.W0();
                            //These conditions ensure that load next page is available when there are 3 or less items between currently visible last item and current locally available last item
                            if (!fragment.needsRefresh && (lastVisiblePosition + 3) >= firstVisiblePosition && fragment.posts.size() <= 108) {
                                // A no-argument Handler uses the current thread's Looper, so the
                                // task runs after this scroll callback returns.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Query q;
                                        final int demandSupplyPostPreference = fragment.demandSupplyPostPreference;
                                        // The next-page query is built only while
                                        // fragment.initialized is false. Building it sets that
                                        // flag and shows binding.c.
                                        if (!fragment.initialized) {
                                            fragment.initialized = true;
                                            fragment.binding.c.setVisibility(View.VISIBLE);
                                            // Both branches choose the base query by
                                            // demandSupplyPostPreference. 31 uses the whole posts
                                            // collection. 32 filters postalCd through v() with the
                                            // postal codes when that list is non-empty, and uses
                                            // the whole collection otherwise. Any other value is
                                            // reset to 31. A non-zero commodityTypePreference adds
                                            // a t() filter on commodityType.
                                            if (fragment.commodityTypePreference == 0) {
                                                switch (demandSupplyPostPreference) {
                                                    case 31:
                                                        q = fragment.firestore.b("posts");
                                                        break;
                                                    case 32:
                                                        if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                                                            q = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);

                                                        } else {
                                                            q = fragment.firestore.b("posts");
                                                        }
                                                        break;
                                                    default:
                                                        fragment.demandSupplyPostPreference = 31;
                                                        q = fragment.firestore.b("posts");
                                                        break;
                                                }
                                            } else {
                                                switch (demandSupplyPostPreference) {
                                                    case 31:
                                                        q = fragment.firestore.b("posts");
                                                        break;
                                                    case 32:
                                                        if (fragment.postalCodes != null && !fragment.postalCodes.isEmpty()) {
                                                            q = fragment.firestore.b("posts").v("postalCd", fragment.postalCodes);
                                                        } else {
                                                            q = fragment.firestore.b("posts");
                                                        }
                                                        break;
                                                    default:
                                                        fragment.demandSupplyPostPreference = 31;
                                                        q = fragment.firestore.b("posts");
                                                        break;
                                                }
                                                q = q.t("commodityType", fragment.commodityTypePreference);
                                            }
                                            // The chain passes the stored cursor
                                            // fragment.locationListener to n() and hands a
                                            // PostPageLoadListener for the fragment to c().
                                            q
                                                    .j("lastUpdateTimestamp", 2)
                                                    .n(fragment.locationListener)
                                                    .h(9L)
                                                    .g(1)
                                                    .c(new PostPageLoadListener(fragment));
                                        }
                                        // Runs in every posted task, even when no query was built,
                                        // so the next load waits until the loadCounter check
                                        // clears needsRefresh again.
                                        fragment.needsRefresh = true;
                                    }
                                });
                            }
                        }
                    }
                }
            });
            // Set after the adapter exists in both paths above, so each refill gives the adapter a
            // new PostItemListener tied to this callback.
            fragment.postAdapter.listener = new PostItemListener(this);
        } else {
            fragment.binding.d.setVisibility(View.GONE);
            fragment.binding.e.setVisibility(View.VISIBLE);
        }
        // Reached after either branch; clears busy and hides binding.c.
        fragment.busy = false;
        fragment.binding.c.setVisibility(View.GONE);
    }

}
